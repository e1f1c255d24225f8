/*
 * Shows a list of unidentified-person records as cards in a RecyclerView. The constructor keeps
 * the list and a context. RecyclerView calls onCreateViewHolder to inflate a card and cache its
 * child views in MyViewHolder, then calls onBindViewHolder for each visible position to fill those
 * views. Binding loads a photo with Glide from an address built from the record's image name,
 * rewrites two dates from year-first to day-first order, and fills each text field, showing "--"
 * where a value is missing. Holders are reused, so binding writes each view it handles on every
 * pass and no text from an earlier row stays behind.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class Adapter_ListOfUnidentifiedPersonsFound extends RecyclerView.Adapter<Adapter_ListOfUnidentifiedPersonsFound.MyViewHolder> {

    /**
     * The list is held by reference, not copied, so the adapter always reads the caller's current
     * list. After the caller changes that list, it has to notify the adapter before the rows
     * refresh.
     */
    private List<ListUnidentifiedPersonsFoundModel.DataResult> mListUnidentifiedPersonsFoundModel;
    /**
     * Passed to Glide.with, which ties each photo request to this context.
     */
    private Context mContext;
    /**
     * Both formats are rebuilt at the start of every bind. The Parse format reads server dates in
     * year-month-day order and the Response format writes them back in day-month-year order.
     */
    private DateFormat targetDateFormatForViewResponse, targetDateFormatForViewParse;

    /**
     * Neither argument is checked. The list has to be non-null, because getItemCount and binding
     * both read it directly.
     */
    public Adapter_ListOfUnidentifiedPersonsFound(List<ListUnidentifiedPersonsFoundModel.DataResult> mListUnidentifiedPersonsFoundModel, Context mContext) {
        this.mListUnidentifiedPersonsFoundModel = mListUnidentifiedPersonsFoundModel;
        this.mContext = mContext;
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of this view type to reuse.
     */
    @Override
    public Adapter_ListOfUnidentifiedPersonsFound.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params of the card's root come from its XML.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_of_unidentified_persons_found, parent, false);

        // Each inflated card gets one holder, so its view lookups run once here instead of on
        // every bind.
        return new MyViewHolder(itemView);
    }

    /**
     * Runs for every row that comes on screen, including rows in recycled holders. It overwrites
     * the photo and each value label so the new record fully replaces the old one.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both formats use the device's default locale and are lenient. An out-of-range part rolls
        // over instead of failing: 2019-13-05 reads as 05-01-2020.
        targetDateFormatForViewResponse = new SimpleDateFormat("dd-MM-yyyy");
        targetDateFormatForViewParse = new SimpleDateFormat("yyyy-MM-dd");
        // The record is looked up by the holder's current adapter position, not by the position
        // argument.
        final ListUnidentifiedPersonsFoundModel.DataResult mUnidentifiedPersonsFound = mListUnidentifiedPersonsFoundModel.get(holder.getAdapterPosition());
        // The photo address is the base from ServerAddress.of followed directly by the image name.
        // If the name is null, Java string concatenation appends the four letters null.
        String display_image = ServerAddress.of("http://zipnet.delhipolice.gov.in/uploads/uidb_upload/") + mUnidentifiedPersonsFound.getImageName();

        // If the load fails, ic_no_image is shown instead. Because the target is the holder's
        // ImageView, starting a new load for a recycled row replaces any request still pending on
        // that view.
        Glide.with(mContext).load(display_image).error(R.mipmap.ic_no_image).into(holder.ivProfilePhoto);

        // TextUtils.isEmpty is true for both null and zero-length strings, so either case shows
        // "--". The same rule applies to each text field below.
        holder.tvStateName.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getState()) ? "--" : mUnidentifiedPersonsFound.getState());
        holder.tvDistrict.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDistrict()) ? "--" : mUnidentifiedPersonsFound.getDistrict());
        holder.tvPoliceStation.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getPoliceStation()) ? "--" : mUnidentifiedPersonsFound.getPoliceStation());
        holder.tvDDNo.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDDNo()) ? "--" : mUnidentifiedPersonsFound.getDDNo());

        // A null DD date makes parse throw NullPointerException, and text it cannot read throws
        // ParseException; both go to the catch. Parsing stops after the day, so 2019-03-07 and
        // 2019-03-07 10:15 both show as 07-03-2019.
        try {
            holder.tvDDDate.setText(TextUtils.isEmpty(targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(mUnidentifiedPersonsFound.getDDDate()))) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(mUnidentifiedPersonsFound.getDDDate())));
        } catch (ParseException | NullPointerException e) {
            // The trace only goes to the log; the view is reset to "--" below.
            e.printStackTrace();
            // Clear any value left over from a recycled row
            holder.tvDDDate.setText("--");
        }

        holder.tvSerialNoValue.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getSerialNum()) ? "--" : mUnidentifiedPersonsFound.getSerialNum());

        // The found date-time goes through the same conversion. Any time after the date is
        // dropped, so 2020-11-02 18:40:00 shows as 02-11-2020.
        try {
            holder.tvFoundDate.setText(TextUtils.isEmpty(targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(mUnidentifiedPersonsFound.getFoundDateTime()))) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(mUnidentifiedPersonsFound.getFoundDateTime())));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            // Clear any value left over from a recycled row
            holder.tvFoundDate.setText("--");
        }

        // The kept-place value goes into the view named tvAddress.
        holder.tvFoundPlace.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getFoundPlace()) ? "--" : mUnidentifiedPersonsFound.getFoundPlace());
        holder.tvAddress.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getKeptPlace()) ? "--" : mUnidentifiedPersonsFound.getKeptPlace());
        holder.tvName.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getName()) ? "--" : mUnidentifiedPersonsFound.getName());
        holder.tvAge.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getAge()) ? "--" : mUnidentifiedPersonsFound.getAge());
        holder.tvReligion.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getReligion()) ? "--" : mUnidentifiedPersonsFound.getReligion());
        // The sex value fills tvGender.
        holder.tvGender.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getSex()) ? "--" : mUnidentifiedPersonsFound.getSex());
        holder.tvHeight.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getHeight()) ? "--" : mUnidentifiedPersonsFound.getHeight());
        // The built value fills tvBuild.
        holder.tvBuild.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getBuilt()) ? "--" : mUnidentifiedPersonsFound.getBuilt());
        holder.tvComplexion.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getComplexion()) ? "--" : mUnidentifiedPersonsFound.getComplexion());
        holder.tvFace.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getFace()) ? "--" : mUnidentifiedPersonsFound.getFace());
        holder.tvHair.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getHair()) ? "--" : mUnidentifiedPersonsFound.getHair());
        holder.tvEyes.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getEyes()) ? "--" : mUnidentifiedPersonsFound.getEyes());
        holder.tvDressUpper.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDressUpper()) ? "--" : mUnidentifiedPersonsFound.getDressUpper());
        holder.tvDressUpperColor.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDressUpperColor()) ? "--" : mUnidentifiedPersonsFound.getDressUpperColor());
        holder.tvDressLower.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDressLower()) ? "--" : mUnidentifiedPersonsFound.getDressLower());
        holder.tvDressLowerColor.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getDressLowerColor()) ? "--" : mUnidentifiedPersonsFound.getDressLowerColor());
        holder.tvRemarks.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getRemarks()) ? "--" : mUnidentifiedPersonsFound.getRemarks());
        holder.tvPolicePost.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getPolicePost()) ? "--" : mUnidentifiedPersonsFound.getPolicePost());
        holder.tvPostMortemResult.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getPostMortemResult()) ? "--" : mUnidentifiedPersonsFound.getPostMortemResult());
        holder.tvRewardAmount.setText(TextUtils.isEmpty(mUnidentifiedPersonsFound.getRewardAmt()) ? "--" : mUnidentifiedPersonsFound.getRewardAmt());
        // The test is inverted but the result is the same: the number shows unless it is null or
        // empty, in which case "--" shows.
        holder.tvNotificationNo.setText(!TextUtils.isEmpty(mUnidentifiedPersonsFound.getNotificationNo()) ? mUnidentifiedPersonsFound.getNotificationNo() : "--");

    }

    @Override
    public int getItemCount() {
        // The count is the list's size at the moment RecyclerView asks, so only entries present
        // then get rows.
        return mListUnidentifiedPersonsFoundModel.size();
    }


    /**
     * Looks up every view of the card once. It caches the layout rows (lv*), the title labels and
     * the value labels. Binding writes only to the photo and the value labels.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cvContent;
        private LinearLayout listContent, lvState, lvDistrict, lvPoliceStation, lvDDNo, lvDDDate, lvSerialNo, lvFoundDate, lvFoundPlace, lvAddress, lvName, lvAge, lvReligion, lvGender, lvHeight, lvBuild, lvComplexion, lvFace, lvHair, lvEyes, lvDressUpper, lvDressUpperColor, lvDressLower, lvDressLowerColor, lvRemarks, lvPolicePost, lvPostMortemResult, lvRewardAmount, lvNotificationNo;
        private ImageView ivProfilePhoto;
        private TextView tvStateTitle, tvStateName, tvDistrictTitle, tvDistrict, tvPoliceStationTitle, tvPoliceStation, tvDDNoTitle, tvDDNo, tvDDDateTitle, tvDDDate, tvSerialNoTitle, tvSerialNoValue, tvFoundDateTitle, tvFoundDate, tvFoundPlaceTitle, tvFoundPlace, tvAddressTitle, tvAddress, tvNameTitle, tvName, tvAgeTitle, tvAge, tvReligionTitle, tvReligion, tvGenderTitle, tvGender, tvHeightTitle, tvHeight, tvBuildTitle, tvBuild, tvComplexionTitle, tvComplexion, tvFaceTitle, tvFace, tvHairTitle, tvHair, tvEyesTitle, tvEyes, tvDressUpperTitle, tvDressUpper, tvDressUpperColorTitle, tvDressUpperColor, tvDressLowerTitle, tvDressLower, tvDressLowerColorTitle, tvDressLowerColor, tvRemarksTitle, tvRemarks, tvPolicePostTitle, tvPolicePost, tvPostMortemResultTitle, tvPostMortemResult, tvRewardAmountTitle, tvRewardAmount, tvNotificationNoTitle, tvNotificationNo;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each cast has to match the widget type used in
            // content_list_of_unidentified_persons_found. An id missing from that layout leaves
            // its field null.
            cvContent = (CardView) itemView.findViewById(R.id.cvContent);
            listContent = (LinearLayout) itemView.findViewById(R.id.listContent);
            ivProfilePhoto = (ImageView) itemView.findViewById(R.id.ivProfilePhoto);
            lvState = (LinearLayout) itemView.findViewById(R.id.lvState);
            tvStateTitle = (TextView) itemView.findViewById(R.id.tvStateTitle);
            tvStateName = (TextView) itemView.findViewById(R.id.tvStateName);
            lvDistrict = (LinearLayout) itemView.findViewById(R.id.lvDistrict);
            tvDistrictTitle = (TextView) itemView.findViewById(R.id.tvDistrictTitle);
            tvDistrict = (TextView) itemView.findViewById(R.id.tvDistrict);
            lvPoliceStation = (LinearLayout) itemView.findViewById(R.id.lvPoliceStation);
            tvPoliceStationTitle = (TextView) itemView.findViewById(R.id.tvPoliceStationTitle);
            tvPoliceStation = (TextView) itemView.findViewById(R.id.tvPoliceStation);
            lvDDNo = (LinearLayout) itemView.findViewById(R.id.lvDDNo);
            tvDDNoTitle = (TextView) itemView.findViewById(R.id.tvDDNoTitle);
            tvDDNo = (TextView) itemView.findViewById(R.id.tvDDNo);
            lvDDDate = (LinearLayout) itemView.findViewById(R.id.lvDDDate);
            tvDDDateTitle = (TextView) itemView.findViewById(R.id.tvDDDateTitle);
            tvDDDate = (TextView) itemView.findViewById(R.id.tvDDDate);
            lvSerialNo = (LinearLayout) itemView.findViewById(R.id.lvSerialNo);
            tvSerialNoTitle = (TextView) itemView.findViewById(R.id.tvSerialNoTitle);
            tvSerialNoValue = (TextView) itemView.findViewById(R.id.tvSerialNoValue);
            lvFoundDate = (LinearLayout) itemView.findViewById(R.id.lvFoundDate);
            tvFoundDateTitle = (TextView) itemView.findViewById(R.id.tvFoundDateTitle);
            tvFoundDate = (TextView) itemView.findViewById(R.id.tvFoundDate);
            lvFoundPlace = (LinearLayout) itemView.findViewById(R.id.lvFoundPlace);
            tvFoundPlaceTitle = (TextView) itemView.findViewById(R.id.tvFoundPlaceTitle);
            tvFoundPlace = (TextView) itemView.findViewById(R.id.tvFoundPlace);
            lvAddress = (LinearLayout) itemView.findViewById(R.id.lvAddress);
            tvAddressTitle = (TextView) itemView.findViewById(R.id.tvAddressTitle);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            lvName = (LinearLayout) itemView.findViewById(R.id.lvName);
            tvNameTitle = (TextView) itemView.findViewById(R.id.tvNameTitle);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            lvAge = (LinearLayout) itemView.findViewById(R.id.lvAge);
            tvAgeTitle = (TextView) itemView.findViewById(R.id.tvAgeTitle);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            lvReligion = (LinearLayout) itemView.findViewById(R.id.lvReligion);
            tvReligionTitle = (TextView) itemView.findViewById(R.id.tvReligionTitle);
            tvReligion = (TextView) itemView.findViewById(R.id.tvReligion);
            lvGender = (LinearLayout) itemView.findViewById(R.id.lvGender);
            tvGenderTitle = (TextView) itemView.findViewById(R.id.tvGenderTitle);
            tvGender = (TextView) itemView.findViewById(R.id.tvGender);
            lvHeight = (LinearLayout) itemView.findViewById(R.id.lvHeight);
            tvHeightTitle = (TextView) itemView.findViewById(R.id.tvHeightTitle);
            tvHeight = (TextView) itemView.findViewById(R.id.tvHeight);
            lvBuild = (LinearLayout) itemView.findViewById(R.id.lvBuild);
            tvBuildTitle = (TextView) itemView.findViewById(R.id.tvBuildTitle);
            tvBuild = (TextView) itemView.findViewById(R.id.tvBuild);
            lvComplexion = (LinearLayout) itemView.findViewById(R.id.lvComplexion);
            tvComplexionTitle = (TextView) itemView.findViewById(R.id.tvComplexionTitle);
            tvComplexion = (TextView) itemView.findViewById(R.id.tvComplexion);
            lvFace = (LinearLayout) itemView.findViewById(R.id.lvFace);
            tvFaceTitle = (TextView) itemView.findViewById(R.id.tvFaceTitle);
            tvFace = (TextView) itemView.findViewById(R.id.tvFace);
            lvHair = (LinearLayout) itemView.findViewById(R.id.lvHair);
            tvHairTitle = (TextView) itemView.findViewById(R.id.tvHairTitle);
            tvHair = (TextView) itemView.findViewById(R.id.tvHair);
            lvEyes = (LinearLayout) itemView.findViewById(R.id.lvEyes);
            tvEyesTitle = (TextView) itemView.findViewById(R.id.tvEyesTitle);
            tvEyes = (TextView) itemView.findViewById(R.id.tvEyes);
            lvDressUpper = (LinearLayout) itemView.findViewById(R.id.lvDressUpper);
            tvDressUpperTitle = (TextView) itemView.findViewById(R.id.tvDressUpperTitle);
            tvDressUpper = (TextView) itemView.findViewById(R.id.tvDressUpper);
            lvDressUpperColor = (LinearLayout) itemView.findViewById(R.id.lvDressUpperColor);
            tvDressUpperColorTitle = (TextView) itemView.findViewById(R.id.tvDressUpperColorTitle);
            tvDressUpperColor = (TextView) itemView.findViewById(R.id.tvDressUpperColor);
            lvDressLower = (LinearLayout) itemView.findViewById(R.id.lvDressLower);
            tvDressLowerTitle = (TextView) itemView.findViewById(R.id.tvDressLowerTitle);
            tvDressLower = (TextView) itemView.findViewById(R.id.tvDressLower);
            lvDressLowerColor = (LinearLayout) itemView.findViewById(R.id.lvDressLowerColor);
            tvDressLowerColorTitle = (TextView) itemView.findViewById(R.id.tvDressLowerColorTitle);
            tvDressLowerColor = (TextView) itemView.findViewById(R.id.tvDressLowerColor);
            lvRemarks = (LinearLayout) itemView.findViewById(R.id.lvRemarks);
            tvRemarksTitle = (TextView) itemView.findViewById(R.id.tvRemarksTitle);
            tvRemarks = (TextView) itemView.findViewById(R.id.tvRemarks);
            lvPolicePost = (LinearLayout) itemView.findViewById(R.id.lvPolicePost);
            tvPolicePostTitle = (TextView) itemView.findViewById(R.id.tvPolicePostTitle);
            tvPolicePost = (TextView) itemView.findViewById(R.id.tvPolicePost);
            lvPostMortemResult = (LinearLayout) itemView.findViewById(R.id.lvPostMortemResult);
            tvPostMortemResultTitle = (TextView) itemView.findViewById(R.id.tvPostMortemResultTitle);
            tvPostMortemResult = (TextView) itemView.findViewById(R.id.tvPostMortemResult);
            lvRewardAmount = (LinearLayout) itemView.findViewById(R.id.lvRewardAmount);
            tvRewardAmountTitle = (TextView) itemView.findViewById(R.id.tvRewardAmountTitle);
            tvRewardAmount = (TextView) itemView.findViewById(R.id.tvRewardAmount);
            lvNotificationNo = (LinearLayout) itemView.findViewById(R.id.lvNotificationNo);
            tvNotificationNoTitle = (TextView) itemView.findViewById(R.id.tvNotificationNoTitle);
            tvNotificationNo = (TextView) itemView.findViewById(R.id.tvNotificationNo);
        }
    }
}
