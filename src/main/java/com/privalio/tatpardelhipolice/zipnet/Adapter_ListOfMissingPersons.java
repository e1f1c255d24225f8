/*
 * Shows missing person records in a RecyclerView, with one detailed row per entry of the list
 * given to the constructor. onCreateViewHolder inflates a row, and MyViewHolder looks up its photo
 * view and thirty-nine text views once. On each bind, onBindViewHolder starts a Glide photo load
 * into the row's image view. It then fills each text view from the record, using "--" for empty
 * values and turning three of the date fields from year-first into day-first order. The list and
 * the context are kept by reference, and the two date formats are rebuilt on every bind before
 * they are used.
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

public class Adapter_ListOfMissingPersons extends RecyclerView.Adapter<Adapter_ListOfMissingPersons.MyViewHolder> {

    /**
     * The backing list, kept by reference. It must not be null, because getItemCount calls size()
     * on it.
     */
    private List<ListOfMissingPersonsModel.DataResult> mListOfMissingPersons;
    /**
     * Used only to start Glide requests, which are tied to this context's lifecycle.
     */
    private Context mContext;
    /**
     * Output pattern dd-MM-yyyy. Together with the next field it turns "2021-03-05" into
     * "05-03-2021". Both are created with the default locale and time zone, so a date parsed and
     * formatted with them comes back as the same calendar day.
     */
    private DateFormat targetDateFormatForViewResponse;
    private DateFormat targetDateFormatForViewParse;

    public Adapter_ListOfMissingPersons(List<ListOfMissingPersonsModel.DataResult> mListOfMissingPersons, Context mContext) {
        this.mListOfMissingPersons = mListOfMissingPersons;
        this.mContext = mContext;
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself and the parent
     * still supplies the layout params.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_of_missing_persons, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binds every view in the row, so nothing from the record a recycled holder showed before
     * remains.
     */
    @Override
    public void onBindViewHolder(@NonNull final Adapter_ListOfMissingPersons.MyViewHolder holder, int position) {

        // Both formats are replaced on each bind, and only this method reads them.
        targetDateFormatForViewResponse = new SimpleDateFormat("dd-MM-yyyy");
        targetDateFormatForViewParse = new SimpleDateFormat("yyyy-MM-dd");

        ListOfMissingPersonsModel.DataResult model = mListOfMissingPersons.get(holder.getAdapterPosition());

        // The URL is the string from ServerAddress.of with the record's image name appended. If
        // the load fails, the border drawable is shown. Glide loads in the background, and a new
        // into() on the same ImageView replaces that view's earlier request, so a recycled row
        // does not end up with an older photo.
        Glide.with(mContext)
                .load(ServerAddress.of("http://zipnet.delhipolice.gov.in/uploads/missing_uploads/") + model.getImageName())
                .error(R.drawable.border)
                .into(holder.ivProfilePhoto);

        // Empty or null values show "--" here, while the mobiles list shows blank text for the
        // same case.
        holder.tvStateName.setText(TextUtils.isEmpty(model.getState()) ? "--" : model.getState());
        holder.tvDistrict.setText(TextUtils.isEmpty(model.getDistrict()) ? "--" : model.getDistrict());
        holder.tvPoliceStation.setText(TextUtils.isEmpty(model.getPoliceStation()) ? "--" : model.getPoliceStation());
        holder.tvFirNo.setText(TextUtils.isEmpty(model.getFirNo()) ? "--" : model.getFirNo());
        holder.tvDDNo.setText(TextUtils.isEmpty(model.getDDNo()) ? "--" : model.getDDNo());

        // An empty date shows "--" and is never parsed. SimpleDateFormat is lenient by default and
        // reads only the start of the string, so "2021-03-05 10:30:00" shows "05-03-2021" and
        // "2021-13-05" rolls over to "05-01-2022". Each date has its own try, so one unreadable
        // date prints a trace and is shown as received, and the fields after it are still bound.
        try {
            holder.tvDDDate.setText(TextUtils.isEmpty(model.getDDDate()) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(model.getDDDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            // For example, "05/03/2021" fails because the parser expects '-' after the year digits
            // and finds '/'. That raw string is then shown unchanged.
            holder.tvDDDate.setText(model.getDDDate());
        }

        holder.tvSerialNo.setText(TextUtils.isEmpty(model.getSerialNumber()) ? "--" : model.getSerialNumber());
        holder.tvPlaceMissingFrom.setText(TextUtils.isEmpty(model.getMissingFrom()) ? "--" : model.getMissingFrom());

        try {
            // Uses the same yyyy-MM-dd to dd-MM-yyyy conversion and the same fallback as the DD
            // date.
            holder.tvReportingDate.setText(TextUtils.isEmpty(model.getReportingDate()) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(model.getReportingDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvReportingDate.setText(model.getReportingDate());
        }

        try {
            // Same conversion again. Because this field has its own try, a bad reporting date
            // above does not stop it from being formatted.
            holder.tvDateFrom.setText(TextUtils.isEmpty(model.getDateFrom()) ? "--" : targetDateFormatForViewResponse.format(targetDateFormatForViewParse.parse(model.getDateFrom())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDateFrom.setText(model.getDateFrom());
        }

        holder.tvName.setText(TextUtils.isEmpty(model.getName()) ? "--" : model.getName());
        holder.tvGuardianName.setText(TextUtils.isEmpty(model.getGuardianName()) ? "--" : model.getGuardianName());
        holder.tvGuardianOccupation.setText(TextUtils.isEmpty(model.getGuardianOccupation()) ? "--" : model.getGuardianOccupation());
        holder.tvYearOfBirth.setText(TextUtils.isEmpty(model.getBirthYear()) ? "--" : model.getBirthYear());
        holder.tvCommunity.setText(TextUtils.isEmpty(model.getCommunity()) ? "--" : model.getCommunity());
        holder.tvReligion.setText(TextUtils.isEmpty(model.getReligion()) ? "--" : model.getReligion());
        holder.tvCategory.setText(TextUtils.isEmpty(model.getCategory()) ? "--" : model.getCategory());
        holder.tvGender.setText(TextUtils.isEmpty(model.getSex()) ? "--" : model.getSex());
        holder.tvAddress.setText(TextUtils.isEmpty(model.getAddress()) ? "--" : model.getAddress());
        holder.tvHeight.setText(TextUtils.isEmpty(model.getHeight()) ? "--" : model.getHeight());
        holder.tvBuild.setText(TextUtils.isEmpty(model.getBuild()) ? "--" : model.getBuild());
        holder.tvComplexion.setText(TextUtils.isEmpty(model.getComplexion()) ? "--" : model.getComplexion());
        holder.tvFace.setText(TextUtils.isEmpty(model.getFace()) ? "--" : model.getFace());
        holder.tvHair.setText(TextUtils.isEmpty(model.getHair()) ? "--" : model.getHair());
        holder.tvEyes.setText(TextUtils.isEmpty(model.getEyes()) ? "--" : model.getEyes());
        holder.tvDressUpper.setText(TextUtils.isEmpty(model.getDressUpper()) ? "--" : model.getDressUpper());
        holder.tvDressUpperColor.setText(TextUtils.isEmpty(model.getDressUpperColor()) ? "--" : model.getDressUpperColor());
        holder.tvDressLower.setText(TextUtils.isEmpty(model.getDressLower()) ? "--" : model.getDressLower());
        holder.tvDressLowerColor.setText(TextUtils.isEmpty(model.getDressLowerColor()) ? "--" : model.getDressLowerColor());
        // Unlike the three dates above, the tracing date is shown as received and is not
        // reformatted.
        holder.tvTracingDate.setText(TextUtils.isEmpty(model.getTracingDate()) ? "--" : model.getTracingDate());
        holder.tvRemarks.setText(TextUtils.isEmpty(model.getRemarks()) ? "--" : model.getRemarks());
        holder.tvPolicePost.setText(TextUtils.isEmpty(model.getPolicePost()) ? "--" : model.getPolicePost());
        holder.tvPersonalDetails.setText(TextUtils.isEmpty(model.getPersonalDetails()) ? "--" : model.getPersonalDetails());
        holder.tvPhysicalDetails.setText(TextUtils.isEmpty(model.getPhysicalDetails()) ? "--" : model.getPhysicalDetails());
        holder.tvDescription.setText(TextUtils.isEmpty(model.getDescription()) ? "--" : model.getDescription());
        holder.tvReportInformationTo.setText(TextUtils.isEmpty(model.getReportInformationTo()) ? "--" : model.getReportInformationTo());
        holder.tvComplainantsPhoneNo.setText(TextUtils.isEmpty(model.getComplainantPhoneNo()) ? "--" : model.getComplainantPhoneNo());
        // The reward is shown as text and is never parsed as a number, so any currency symbol or
        // separator appears as received.
        holder.tvRewardAmount.setText(TextUtils.isEmpty(model.getRewardAmt()) ? "--" : model.getRewardAmt());
        holder.tvNotificationNo.setText(TextUtils.isEmpty(model.getNotificationNo()) ? "--" : model.getNotificationNo());

    }

    /**
     * Returns the backing list's current size, which is read every time RecyclerView asks for the
     * count.
     */
    @Override
    public int getItemCount() {
        return mListOfMissingPersons.size();
    }

    /**
     * Holds the photo view and thirty-nine text views, all looked up once when the row is created,
     * so binds only need setText and the Glide call.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProfilePhoto;
        private TextView tvStateName;
        private TextView tvDistrict;
        private TextView tvPoliceStation;
        private TextView tvFirNo;
        private TextView tvDDNo;
        private TextView tvDDDate;
        private TextView tvSerialNo;
        private TextView tvPlaceMissingFrom;
        private TextView tvReportingDate;
        private TextView tvDateFrom;
        private TextView tvName;
        private TextView tvGuardianName;
        private TextView tvGuardianOccupation;
        private TextView tvYearOfBirth;
        private TextView tvCommunity;
        private TextView tvReligion;
        private TextView tvCategory;
        private TextView tvGender;
        private TextView tvAddress;
        private TextView tvHeight;
        private TextView tvBuild;
        private TextView tvComplexion;
        private TextView tvFace;
        private TextView tvHair;
        private TextView tvEyes;
        private TextView tvDressUpper;
        private TextView tvDressUpperColor;
        private TextView tvDressLower;
        private TextView tvDressLowerColor;
        private TextView tvTracingDate;
        private TextView tvRemarks;
        private TextView tvPolicePost;
        private TextView tvPersonalDetails;
        private TextView tvPhysicalDetails;
        private TextView tvDescription;
        private TextView tvReportInformationTo;
        private TextView tvComplainantsPhoneNo;
        private TextView tvRewardAmount;
        private TextView tvNotificationNo;

        /**
         * Private, but still callable by the enclosing adapter, so only onCreateViewHolder creates
         * holders.
         */
        private MyViewHolder(View view) {
            super(view);
            // Every id must exist in content_list_of_missing_persons. Otherwise its field stays
            // null and the matching call in onBindViewHolder throws.
            ivProfilePhoto = (ImageView) view.findViewById(R.id.ivProfilePhoto);
            tvStateName = (TextView) view.findViewById(R.id.tvStateName);
            tvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
            tvPoliceStation = (TextView) view.findViewById(R.id.tvPoliceStation);
            tvFirNo = (TextView) view.findViewById(R.id.tvFirNo);
            tvDDNo = (TextView) view.findViewById(R.id.tvDDNo);
            tvDDDate = (TextView) view.findViewById(R.id.tvDDDate);
            tvSerialNo = (TextView) view.findViewById(R.id.tvSerialNo);
            tvPlaceMissingFrom = (TextView) view.findViewById(R.id.tvPlaceMissingFrom);
            tvReportingDate = (TextView) view.findViewById(R.id.tvReportingDate);
            tvDateFrom = (TextView) view.findViewById(R.id.tvDateFrom);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvGuardianName = (TextView) view.findViewById(R.id.tvGuardianName);
            tvGuardianOccupation = (TextView) view.findViewById(R.id.tvGuardianOccupation);
            tvYearOfBirth = (TextView) view.findViewById(R.id.tvYearOfBirth);
            tvCommunity = (TextView) view.findViewById(R.id.tvCommunity);
            tvReligion = (TextView) view.findViewById(R.id.tvReligion);
            tvCategory = (TextView) view.findViewById(R.id.tvCategory);
            tvGender = (TextView) view.findViewById(R.id.tvGender);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvHeight = (TextView) view.findViewById(R.id.tvHeight);
            tvBuild = (TextView) view.findViewById(R.id.tvBuild);
            tvComplexion = (TextView) view.findViewById(R.id.tvComplexion);
            tvFace = (TextView) view.findViewById(R.id.tvFace);
            tvHair = (TextView) view.findViewById(R.id.tvHair);
            tvEyes = (TextView) view.findViewById(R.id.tvEyes);
            tvDressUpper = (TextView) view.findViewById(R.id.tvDressUpper);
            tvDressUpperColor = (TextView) view.findViewById(R.id.tvDressUpperColor);
            tvDressLower = (TextView) view.findViewById(R.id.tvDressLower);
            tvDressLowerColor = (TextView) view.findViewById(R.id.tvDressLowerColor);
            tvTracingDate = (TextView) view.findViewById(R.id.tvTracingDate);
            tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
            tvPolicePost = (TextView) view.findViewById(R.id.tvPolicePost);
            tvPersonalDetails = (TextView) view.findViewById(R.id.tvPersonalDetails);
            tvPhysicalDetails = (TextView) view.findViewById(R.id.tvPhysicalDetails);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvReportInformationTo = (TextView) view.findViewById(R.id.tvReportInformationTo);
            tvComplainantsPhoneNo = (TextView) view.findViewById(R.id.tvComplainantsPhoneNo);
            tvRewardAmount = (TextView) view.findViewById(R.id.tvRewardAmount);
            tvNotificationNo = (TextView) view.findViewById(R.id.tvNotificationNo);
        }
    }
}
