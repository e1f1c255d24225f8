/*
 * Binds a list of unidentified-dead-body records from ListOfUnidentifiedDeadBodyModel to cards in
 * a RecyclerView, one card per record. onCreateViewHolder inflates a card and MyViewHolder looks
 * up its views once. Each onBindViewHolder call then reads the record at the holder's position,
 * loads its photo with Glide, and writes every text field, showing "--" when a value is null,
 * empty or an unparseable date. The adapter holds the caller's list by reference, so that list
 * decides both the item count and what each card shows.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The RecyclerView calls onCreateViewHolder only when it has no recycled card to reuse, and calls
 * onBindViewHolder on every scroll to refill a reused card. So all per-record state is written in
 * onBindViewHolder and none is kept in the holder.
 */
public class Adapter_ListOfUnidentifiedDeadBody extends RecyclerView.Adapter<Adapter_ListOfUnidentifiedDeadBody.MyViewHolder> {
    /**
     * The same list object the caller passed in, not a copy. It must be non-null, because
     * getItemCount calls size() on it.
     */
    private List<ListOfUnidentifiedDeadBodyModel.DataResult> mListOfUnidentifiedDeadBody;
    /**
     * Used only as the Glide context, so image requests follow that context's lifecycle.
     */
    private Context mContext;
    /**
     * Both formatters are replaced with new SimpleDateFormat instances on every bind and are read
     * only inside onBindViewHolder.
     */
    private DateFormat targetDateFormatForViewParse;
    private DateFormat targetDateFormatForViewResponse;

    /**
     * Stores both arguments without checking them. The date formatters stay null until the first
     * bind.
     */
    public Adapter_ListOfUnidentifiedDeadBody(List<ListOfUnidentifiedDeadBodyModel.DataResult> listOfUnidentifiedDeadBody, Context context) {
        this.mListOfUnidentifiedDeadBody = listOfUnidentifiedDeadBody;
        this.mContext = context;
    }

    @NonNull
    @Override
    public Adapter_ListOfUnidentifiedDeadBody.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to the parent itself.
        // Passing parent still lets the card's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_of_unidentified_deadbodies, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills all the text views of a reused card, so no value from the record it showed before can
     * remain. A field that was skipped here would keep showing the old record's data.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The index is read from the holder rather than taken from the position parameter, and the
        // same index selects the record below.
        int adapterPos = holder.getAdapterPosition();
        // Dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy
        targetDateFormatForViewResponse = new SimpleDateFormat("dd-MM-yyyy");
        // SimpleDateFormat uses the default locale and is lenient by default. For example,
        // "2020-13-01" does not fail but rolls over to 1 January 2021 and is shown as
        // "01-01-2021".
        targetDateFormatForViewParse = new SimpleDateFormat("yyyy-MM-dd");
        final ListOfUnidentifiedDeadBodyModel.DataResult temp = mListOfUnidentifiedDeadBody.get(adapterPos);
        // The photo address is ServerAddress.of applied to the fixed upload folder, followed by
        // the record's image name. If the request fails, the no-image icon is shown. Glide cancels
        // any earlier request aimed at the same ImageView, so a reused card does not end up with
        // another record's photo.
        Glide.with(mContext).load(ServerAddress.of("http://zipnet.delhipolice.gov.in/uploads/uidb_upload/") + temp.getImageName()).error(R.mipmap.ic_no_image).into(holder.ivProfilePhoto);
        // Each plain text field follows the same rule: TextUtils.isEmpty treats both null and ""
        // as missing, and a missing value is shown as "--".
        holder.tvStateName.setText(TextUtils.isEmpty(temp.getState()) ? "--" : temp.getState());
        holder.tvDistrict.setText(TextUtils.isEmpty(temp.getDistrict()) ? "--" : temp.getDistrict());
        holder.tvPoliceStation.setText(TextUtils.isEmpty(temp.getPoliceStation()) ? "--" : temp.getPoliceStation());
        holder.tvDDNo.setText(TextUtils.isEmpty(temp.getDDNo()) ? "--" : temp.getDDNo());
        try {
            // The empty check runs before parse, so a null date shows "--" instead of being passed
            // to the parser. parse(String) reads only the start of the text, so "2021-07-04" and
            // "2021-07-04 18:20:00" are both shown as "04-07-2021".
            holder.tvDDDate.setText(TextUtils.isEmpty(temp.getDDDate()) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(temp.getDDDate())));
        } catch (ParseException e) {
            holder.tvDDDate.setText("--");
            e.printStackTrace();
        }
        holder.tvUIDBSerialNo.setText(TextUtils.isEmpty(temp.getSerialNum()) ? "--" : temp.getSerialNum());
        try {
            // The found date-time goes through the same parse and format as the DD date, so any
            // time part is dropped. For example, "2019-11-30T06:45" is shown as "30-11-2019".
            holder.tvFoundDate.setText(TextUtils.isEmpty(temp.getFoundDateTime()) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(temp.getFoundDateTime())));
        } catch (ParseException e) {
            // If parsing fails here, only the found-date view shows "--", because each date has
            // its own try block and the fields after it are still bound.
            holder.tvFoundDate.setText("--");
            e.printStackTrace();
        }
        holder.tvFoundPlace.setText(TextUtils.isEmpty(temp.getFoundPlace()) ? "--" : temp.getFoundPlace());
        // The tvAddress view shows the record's kept place value, not a separate address field.
        holder.tvAddress.setText(TextUtils.isEmpty(temp.getKeptPlace()) ? "--" : temp.getKeptPlace());
        holder.tvName.setText(TextUtils.isEmpty(temp.getName()) ? "--" : temp.getName());
        // Age, height, reward amount and the other values are written exactly as received, with no
        // number parsing, so text such as "approx 40" passes through unchanged.
        holder.tvAge.setText(TextUtils.isEmpty(temp.getAge()) ? "--" : temp.getAge());
        holder.tvReligion.setText(TextUtils.isEmpty(temp.getReligion()) ? "--" : temp.getReligion());
        holder.tvGender.setText(TextUtils.isEmpty(temp.getSex()) ? "--" : temp.getSex());
        holder.tvHeight.setText(TextUtils.isEmpty(temp.getHeight()) ? "--" : temp.getHeight());
        holder.tvBuild.setText(TextUtils.isEmpty(temp.getBuilt()) ? "--" : temp.getBuilt());
        holder.tvComplexion.setText(TextUtils.isEmpty(temp.getComplexion()) ? "--" : temp.getComplexion());
        holder.tvFace.setText(TextUtils.isEmpty(temp.getFace()) ? "--" : temp.getFace());
        holder.tvHair.setText(TextUtils.isEmpty(temp.getHair()) ? "--" : temp.getHair());
        holder.tvEyes.setText(TextUtils.isEmpty(temp.getEyes()) ? "--" : temp.getEyes());
        holder.tvDressUpper.setText(TextUtils.isEmpty(temp.getDressUpper()) ? "--" : temp.getDressUpper());
        holder.tvDressUpperColor.setText(TextUtils.isEmpty(temp.getDressUpperColor()) ? "--" : temp.getDressUpperColor());
        holder.tvDressLower.setText(TextUtils.isEmpty(temp.getDressLower()) ? "--" : temp.getDressLower());
        holder.tvDressLowerColor.setText(TextUtils.isEmpty(temp.getDressLowerColor()) ? "--" : temp.getDressLowerColor());
        holder.tvRemarks.setText(TextUtils.isEmpty(temp.getRemarks()) ? "--" : temp.getRemarks());
        holder.tvPolicePost.setText(TextUtils.isEmpty(temp.getPolicePost()) ? "--" : temp.getPolicePost());
        holder.tvPostMortemResult.setText(TextUtils.isEmpty(temp.getPostMortemResult()) ? "--" : temp.getPostMortemResult());
        holder.tvRewardAmount.setText(TextUtils.isEmpty(temp.getRewardAmt()) ? "--" : temp.getRewardAmt());
        holder.tvNotificationNo.setText(TextUtils.isEmpty(temp.getNotificationNo()) ? "--" : temp.getNotificationNo());
    }

    /**
     * Reports the current size of the shared list. If the caller changes that list, it must also
     * notify the adapter so the count and the bound cards stay in step.
     */
    @Override
    public int getItemCount() {
        return mListOfUnidentifiedDeadBody.size();
    }

    /**
     * Caches every view reference of one card, so onBindViewHolder does not have to call
     * findViewById again each time a card is reused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivProfilePhoto;
        private TextView tvStateTitle, tvStateName, tvDistrictTitle, tvDistrict, tvPoliceStationTitle, tvPoliceStation,
                tvDDNoTitle, tvDDNo, tvDDDateTitle, tvDDDate, tvUIDBSerialNoTitle, tvUIDBSerialNo, tvFoundDateTitle,
                tvFoundDate, tvFoundPlaceTitle, tvFoundPlace, tvAddressTitle, tvAddress, tvNameTitle, tvName,
                tvAgeTitle, tvAge, tvReligionTitle, tvReligion, tvGenderTitle, tvGender, tvHeightTitle, tvHeight,
                tvBuildTitle, tvBuild, tvComplexionTitle, tvComplexion, tvFaceTitle, tvFace, tvHairTitle, tvHair,
                tvEyesTitle, tvEyes, tvDressUpperTitle, tvDressUpper, tvDressUpperColorTitle, tvDressUpperColor,
                tvDressLowerTitle, tvDressLower, tvDressLowerColorTitle, tvDressLowerColor, tvRemarksTitle, tvRemarks,
                tvPolicePostTitle, tvPolicePost, tvPostMortemResultTitle, tvPostMortemResult, tvRewardAmountTitle,
                tvRewardAmount, tvNotificationNoTitle, tvNotificationNo;

        /**
         * Every findViewById result is cast directly. If the layout lacks an id, the field becomes
         * null, and binding to it throws. Only the value views and the photo are written by the
         * adapter. The title views are looked up but not changed here.
         */
        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);

            ivProfilePhoto = (ImageView) itemView.findViewById(R.id.ivProfilePhoto);
            tvStateTitle = (TextView) itemView.findViewById(R.id.tvStateTitle);
            tvStateName = (TextView) itemView.findViewById(R.id.tvStateName);
            tvDistrictTitle = (TextView) itemView.findViewById(R.id.tvDistrictTitle);
            tvDistrict = (TextView) itemView.findViewById(R.id.tvDistrict);
            tvPoliceStationTitle = (TextView) itemView.findViewById(R.id.tvPoliceStationTitle);
            tvPoliceStation = (TextView) itemView.findViewById(R.id.tvPoliceStation);
            tvDDNoTitle = (TextView) itemView.findViewById(R.id.tvDDNoTitle);
            tvDDNo = (TextView) itemView.findViewById(R.id.tvDDNo);
            tvDDDateTitle = (TextView) itemView.findViewById(R.id.tvDDDateTitle);
            tvDDDate = (TextView) itemView.findViewById(R.id.tvDDDate);
            tvUIDBSerialNoTitle = (TextView) itemView.findViewById(R.id.tvUIDBSerialNoTitle);
            tvUIDBSerialNo = (TextView) itemView.findViewById(R.id.tvUIDBSerialNo);
            tvFoundDateTitle = (TextView) itemView.findViewById(R.id.tvFoundDateTitle);
            tvFoundDate = (TextView) itemView.findViewById(R.id.tvFoundDate);
            tvFoundPlaceTitle = (TextView) itemView.findViewById(R.id.tvFoundPlaceTitle);
            tvFoundPlace = (TextView) itemView.findViewById(R.id.tvFoundPlace);
            tvAddressTitle = (TextView) itemView.findViewById(R.id.tvAddressTitle);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvNameTitle = (TextView) itemView.findViewById(R.id.tvNameTitle);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvAgeTitle = (TextView) itemView.findViewById(R.id.tvAgeTitle);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            tvReligionTitle = (TextView) itemView.findViewById(R.id.tvReligionTitle);
            tvReligion = (TextView) itemView.findViewById(R.id.tvReligion);
            tvGenderTitle = (TextView) itemView.findViewById(R.id.tvGenderTitle);
            tvGender = (TextView) itemView.findViewById(R.id.tvGender);
            tvHeightTitle = (TextView) itemView.findViewById(R.id.tvHeightTitle);
            tvHeight = (TextView) itemView.findViewById(R.id.tvHeight);
            tvBuildTitle = (TextView) itemView.findViewById(R.id.tvBuildTitle);
            tvBuild = (TextView) itemView.findViewById(R.id.tvBuild);
            tvComplexionTitle = (TextView) itemView.findViewById(R.id.tvComplexionTitle);
            tvComplexion = (TextView) itemView.findViewById(R.id.tvComplexion);
            tvFaceTitle = (TextView) itemView.findViewById(R.id.tvFaceTitle);
            tvFace = (TextView) itemView.findViewById(R.id.tvFace);
            tvHairTitle = (TextView) itemView.findViewById(R.id.tvHairTitle);
            tvHair = (TextView) itemView.findViewById(R.id.tvHair);
            tvEyesTitle = (TextView) itemView.findViewById(R.id.tvEyesTitle);
            tvEyes = (TextView) itemView.findViewById(R.id.tvEyes);
            tvDressUpperTitle = (TextView) itemView.findViewById(R.id.tvDressUpperTitle);
            tvDressUpper = (TextView) itemView.findViewById(R.id.tvDressUpper);
            tvDressUpperColorTitle = (TextView) itemView.findViewById(R.id.tvDressUpperColorTitle);
            tvDressUpperColor = (TextView) itemView.findViewById(R.id.tvDressUpperColor);
            tvDressLowerTitle = (TextView) itemView.findViewById(R.id.tvDressLowerTitle);
            tvDressLower = (TextView) itemView.findViewById(R.id.tvDressLower);
            tvDressLowerColorTitle = (TextView) itemView.findViewById(R.id.tvDressLowerColorTitle);
            tvDressLowerColor = (TextView) itemView.findViewById(R.id.tvDressLowerColor);
            tvRemarksTitle = (TextView) itemView.findViewById(R.id.tvRemarksTitle);
            tvRemarks = (TextView) itemView.findViewById(R.id.tvRemarks);
            tvPolicePostTitle = (TextView) itemView.findViewById(R.id.tvPolicePostTitle);
            tvPolicePost = (TextView) itemView.findViewById(R.id.tvPolicePost);
            tvPostMortemResultTitle = (TextView) itemView.findViewById(R.id.tvPostMortemResultTitle);
            tvPostMortemResult = (TextView) itemView.findViewById(R.id.tvPostMortemResult);
            tvRewardAmountTitle = (TextView) itemView.findViewById(R.id.tvRewardAmountTitle);
            tvRewardAmount = (TextView) itemView.findViewById(R.id.tvRewardAmount);
            tvNotificationNoTitle = (TextView) itemView.findViewById(R.id.tvNotificationNoTitle);
            tvNotificationNo = (TextView) itemView.findViewById(R.id.tvNotificationNo);
        }
    }
}
