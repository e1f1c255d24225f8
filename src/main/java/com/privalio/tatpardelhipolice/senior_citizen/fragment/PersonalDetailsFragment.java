/*
 * Collects and validates a user's personal details as one page of a ViewPager signup flow hosted
 * by SignupActivity. onCreateView binds the form and fills the police-station spinner from the
 * local database. In edit mode it then prefills the form from the activity's user detail model. On
 * save, getData copies the widgets into fields, isValid checks those fields, and a new
 * PersonalDetailModel replaces the activity's copy before the pager moves to page index 2. Photos
 * come from gallery or camera intents started on the host activity. setImage and setPoliceStation
 * let other code push a chosen image path or station into the form.
 */
package com.privalio.tatpardelhipolice.senior_citizen.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.SignupActivity;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.PoliceStationCursorAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.SimpleSpinAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.model.PersonalDetailModel;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.Hardcodedata;
import com.privalio.tatpardelhipolice.senior_citizen.util.ImageUtils;
import com.privalio.tatpardelhipolice.senior_citizen.util.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Every activity access casts getActivity() to SignupActivity, so the fragment only works inside
 * that host and while attached.
 */
public class PersonalDetailsFragment extends Fragment implements View.OnClickListener {

	private AppSharedPreference preference;
	private ViewPager viewpager;
    private CircleImageView iv_profilepic;
	private AppUtilMethods appUtilMethods;
	private Button btn_save;
    /**
     * Station code sent on save; isValid fails while it is empty, even if the label shows a name.
     */
    private String selectedPoliceStationCode;
	private EditText etName, et_phonenumber, et_address, et_email, etOccupation,
	      et_mobile, etDesignation;
	private String username, telephoneno, mobileno, address, emailaddress, occupation, designation;
	private String selectedImagePath;
	/**
	 * The spouse values start as empty strings so the emptiness checks in edit and save work
	 * before getData first runs.
	 */
	private String userType,spouseName = "",spouseMobno = "",adhaarNumber;
	private Spinner spn_gender, spn_policestation;
	/**
	 * Spinner position copied by getData; isValid rejects values of 0 or below.
	 */
	private int gender;
	private String policeStationName;
	private boolean isBackPressed;
    private PoliceStationListDbHelper mDbHelper;
    private PoliceStationCursorAdapter mPoliceStationCursorAdapter;
    private TextView tvSearchPoliceStation,tvXtraMob;
    private EditText etSpouseName,etSpouseMobno,etAdhaar;
    
    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.person_details, container, false);

		// The pager lives in the activity layout, not this fragment's view, so it is looked up on
		// the activity.
		viewpager = (ViewPager) getActivity().findViewById(R.id.pager_path);
		appUtilMethods = new AppUtilMethods(getActivity());
		preference     = AppSharedPreference.getInstance(getActivity());

		tvXtraMob        = (TextView) rootView.findViewById(R.id.tv_extra_smob);
		btn_save          = (Button) rootView.findViewById(R.id.btn_save);
		etName             = (EditText) rootView.findViewById(R.id.et_name);
		et_phonenumber     = (EditText) rootView.findViewById(R.id.et_phonenumber);
		et_mobile          = (EditText) rootView.findViewById(R.id.et_mobile);
		et_address         = (EditText) rootView.findViewById(R.id.et_address);
		et_email           = (EditText) rootView.findViewById(R.id.et_email);
		etOccupation       = (EditText) rootView.findViewById(R.id.et_occupation);
		etDesignation      = (EditText) rootView.findViewById(R.id.et_designation);
		etSpouseName       = (EditText) rootView.findViewById(R.id.et_spouse_name);
		etSpouseMobno      = (EditText) rootView.findViewById(R.id.et_spouse_mobno);
        etAdhaar           = rootView.findViewById(R.id.et_adhaar);
		iv_profilepic = (CircleImageView) rootView.findViewById(R.id.iv_profilepic);
		tvSearchPoliceStation = rootView.findViewById(R.id.tv_search_police_stn);
		tvSearchPoliceStation.setOnClickListener(this);

		btn_save.setOnClickListener(this);
		iv_profilepic.setOnClickListener(this);

		spn_gender = (Spinner) rootView.findViewById(R.id.spn_gender);
		spn_policestation = (Spinner) rootView.findViewById(R.id.spn_policestation);
		
		spn_gender.setAdapter(new SimpleSpinAdapter(getActivity(), Hardcodedata.getGenderList()));
		// This must run before getdata_foredit below, because it creates mDbHelper, which the edit
		// lookups query.
		setSpinnerData();

        LinearLayout llMobno = (LinearLayout)rootView.findViewById(R.id.ll_mobno);
        TextView tvMobno = rootView.findViewById(R.id.tv_mobile);

        userType = preference.getUserType();

		// Both branches hide the mobile row. Only the non-SHO/BO branch also hides et_mobile and
		// fills it from the stored citizen mobile, so getData still picks a value up.
		if (userType.equalsIgnoreCase(AppConstants.TYPE_SHO)
				  || userType.equalsIgnoreCase(AppConstants.TYPE_BO)) {
			llMobno.setVisibility(View.GONE);
			tvMobno.setVisibility(View.GONE);
		} else {
			llMobno.setVisibility(View.GONE);
			tvMobno.setVisibility(View.GONE);
			et_mobile.setVisibility(View.GONE);
			et_mobile.setText(preference.getCitMobNo());
		}

		if (((SignupActivity) getActivity()).isEdit()) {
			getdata_foredit();
		}

		return rootView;
	}

	/**
	 * Shows the spouse fields only when the residing status equals "Only With Spouse(not with
	 * family)", ignoring case. Any other non-empty status also clears them, so stale spouse data
	 * is not saved. With no spouse model, nothing changes.
	 */
	public void setVisibilityBasedOnStatus() {
	    SignupActivity signupActivity = (SignupActivity)getActivity();
        if (signupActivity.getUserDetailModel().getSpoudedetailsmodel() != null) {
            String status = signupActivity.getUserDetailModel().getSpoudedetailsmodel().getResiding();
            if (!TextUtils.isEmpty(status)) {
                if (status.equalsIgnoreCase("Only With Spouse(not with family)")) {
                    etSpouseName.setVisibility(View.VISIBLE);
                    etSpouseMobno.setVisibility(View.VISIBLE);
                    tvXtraMob.setVisibility(View.VISIBLE);
                } else {
                    etSpouseName.setText("");
                    etSpouseMobno.setText("");
                    etSpouseName.setVisibility(View.GONE);
                    etSpouseMobno.setVisibility(View.GONE);
                    tvXtraMob.setVisibility(View.GONE);
                }
            } else {
                etSpouseName.setVisibility(View.GONE);
                etSpouseMobno.setVisibility(View.GONE);
                tvXtraMob.setVisibility(View.GONE);
            }
        }
    }

    private void setSpinnerData() {
        mDbHelper = PoliceStationListDbHelper.getInstance(getActivity());
        Cursor cursor = mDbHelper.query("police_station",
                null, null, null, null, null, null);
        // Prepend a "Select" placeholder row to the police station list
        MatrixCursor extras = new MatrixCursor(new String[] { "_id", "police_station_code","police_station_name" });
        extras.addRow(new String[] { "-1", "","Select" });
        Cursor[] cursors = { extras, cursor };
        Cursor extendedCursor = new MergeCursor(cursors);
        mPoliceStationCursorAdapter = new PoliceStationCursorAdapter(getActivity(), extendedCursor);
        spn_policestation.setAdapter(mPoliceStationCursorAdapter);
    }

    /**
     * The image path field is first decoded as Base64. If that yields no bitmap and the text
     * starts with "http", it is loaded with Glide instead. An empty path shows the default
     * drawable.
     */
    private void getdata_foredit() {
		SignupActivity signupActivity = (SignupActivity) getActivity();

        policeStationName = signupActivity.getUserDetailModel().getPersonaldetailmodel().getPolicestation();
        selectedPoliceStationCode = signupActivity.getUserDetailModel().getPersonaldetailmodel().getPolicestationId();
        Bitmap bitmap = null;
		if (signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getImagepath() != null && !signupActivity
                .getUserDetailModel().getPersonaldetailmodel().getImagepath().isEmpty()) {

			 bitmap =  AppUtilMethods
					.getBitmapFromBase64(signupActivity
							.getUserDetailModel().getPersonaldetailmodel().getImagepath());
		}
	if (signupActivity.getUserDetailModel().getPersonaldetailmodel().getSpouseName() != null && !signupActivity
            .getUserDetailModel().getPersonaldetailmodel().getSpouseName().isEmpty()) {
        spouseName = (signupActivity
                .getUserDetailModel().getPersonaldetailmodel().getSpouseName());
    }
    if (signupActivity.getUserDetailModel().getPersonaldetailmodel().getSpouseMobno() != null && !signupActivity
            .getUserDetailModel().getPersonaldetailmodel().getSpouseMobno().isEmpty()) {
        spouseMobno = (signupActivity
                .getUserDetailModel().getPersonaldetailmodel().getSpouseMobno());
    }
    // Only spouseName decides visibility here, and tvXtraMob is left as it is.
    // setVisibilityBasedOnStatus applies the full rule.
    if (TextUtils.isEmpty(spouseName)) {
	    etSpouseName.setVisibility(View.GONE);
	    etSpouseMobno.setVisibility(View.GONE);
    }

		//bitmap - This is current profile image
		if (bitmap != null) {
			iv_profilepic.setImageBitmap(bitmap);
		} else if (TextUtils.isEmpty(signupActivity.getUserDetailModel().getPersonaldetailmodel().getImagepath())) {
			iv_profilepic.setImageResource(R.drawable.profile);
		} else if (signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getImagepath().startsWith("http")) {
			Glide.with(this)
			.load(signupActivity.getUserDetailModel().getPersonaldetailmodel().getImagepath())
			.transform(new CropCircleTransformation(getActivity()))
			.fallback(R.drawable.profile)
			.placeholder(R.drawable.profile)
			.into(iv_profilepic);
		}

		selectedImagePath = signupActivity.getUserDetailModel()
				.getPersonaldetailmodel().getImagepath();
		etName.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getName());
		// Name, gender and Aadhaar are locked in edit mode, so the values loaded here are the ones
		// saved.
		etName.setFocusable(false);
		// indexOf returns -1 when the stored gender is not in the list. The spinner is then handed
		// -1.
		int genderPosition = Hardcodedata.getGenderList().indexOf(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getGender());

		spn_gender.setSelection(genderPosition);
		spn_gender.setFocusable(false);
        spn_gender.setEnabled(false);

		et_phonenumber.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getTelephoneno());
		et_address.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getAddress());
		et_email.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getEmailaddress());
		etOccupation.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getOccupation());

		etDesignation.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getDesignation());
		// A spouse value saved as "NULL" when empty comes back here as the text "null" in any case
		// and is shown as blank. For example, "NULL" becomes "".
		etSpouseName.setText( (spouseName != null && !spouseName.equalsIgnoreCase("null") ? spouseName : ""));
		etSpouseMobno.setText( (spouseMobno != null && !spouseMobno.equalsIgnoreCase("null") ? spouseMobno : ""));
        // The raw stored value is shown upper-cased first. The code-lookup branch below replaces
        // it with the table's station name when the value matches a station code.
        tvSearchPoliceStation.setText(policeStationName != null ? policeStationName.toUpperCase():"");
        // Empty, "null" and the escaped N/A placeholder all reset the label to "Select", which
        // isValid rejects while no code is set.
        if (TextUtils.isEmpty(policeStationName) || policeStationName.equalsIgnoreCase("N\\/A") || policeStationName.equalsIgnoreCase("null")) {
            tvSearchPoliceStation.setText("Select");
        } else {
            Cursor cursor = mDbHelper.query("police_station", null,
                    "police_station_code =  ? ",
                    new String[]{policeStationName},
                    null,
                    null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    final String value = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow("police_station_name"));
                    tvSearchPoliceStation.setText(value);
                    // The stored value is then a code (a login stores the server's PS there), and
                    // is the code the save sends.
                    selectedPoliceStationCode = policeStationName;
                }
                cursor.close();
            }
        }

        // Runs when the stored station was a name rather than a code. It resolves the code by an
        // exact name match. If no row matches, the code stays empty and save is blocked.
        if ((selectedPoliceStationCode == null || selectedPoliceStationCode.isEmpty()) && policeStationName != null) {
            Cursor cursor = mDbHelper.query("police_station", null,
                    "police_station_name =  ? ",
                    new String[]{policeStationName},
                    null,
                    null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    selectedPoliceStationCode = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow("police_station_code"));
                }
                cursor.close();
            }
        }

        et_mobile.setText(signupActivity
				.getUserDetailModel().getPersonaldetailmodel().getMobileno());
        etAdhaar.setText(signupActivity.getUserDetailModel().getPersonaldetailmodel().getAdhaar());

        etAdhaar.setFocusable(false);
        etAdhaar.setEnabled(false);
	}

	/**
	 * Reads the fields set by getData, not the widgets, except for the email, station label and
	 * Aadhaar. getData must therefore run first, as the save click does. Checks stop at the first
	 * failure and show one message.
	 */
	public boolean isValid() {
		if (etName.getText().toString().trim().length() == 0) {
			appUtilMethods.showMsg(getActivity(),"Please enter your name.", false);
			return false;
		} else if (gender <= 0) {
			appUtilMethods.showMsg(getActivity(),"Please select your gender.", false);
			return false;
		} else if (et_address.getText().toString().trim().length() == 0) {
			appUtilMethods.showMsg(getActivity(),"Please enter your address.", false);
			return false;
		} else if (et_email.getText().toString().trim().length() > 0
				&& !Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches()) {
			appUtilMethods.showMsg(getActivity(),"Please enter valid email address.", false);
			return false;
		} else if (tvSearchPoliceStation.getText().toString().length() < 2 || TextUtils.isEmpty(selectedPoliceStationCode)) {
			appUtilMethods.showMsg(getActivity(),"Please select police station.", false);
			return false;
		} else if (etAdhaar.getText().toString().length() < 12) {
			appUtilMethods.showMsg(getActivity(),"Please enter 12 digit adhaar number.", false);
			return false;
		}
		SignupActivity signupActivity = (SignupActivity) getActivity();
		if (signupActivity.getUserDetailModel().getSpoudedetailsmodel() != null) {
			String status = signupActivity.getUserDetailModel().getSpoudedetailsmodel().getResiding();
			if (!TextUtils.isEmpty(status)) {
				if (status.equalsIgnoreCase("Only With Spouse(not with family)")) {
					if (TextUtils.isEmpty(spouseName)) {
						appUtilMethods.showMsg(getActivity(), "Please enter spouse name", false);
						return false;
					}
					if (TextUtils.isEmpty(spouseMobno)) {
						appUtilMethods.showMsg(getActivity(), "Please enter spouse mobile number", false);
						return false;
					}
					// With both spouse fields filled, a name of 2 or fewer characters is
					// rejected, as is a mobile under 10.
					if (spouseName.length() <= 2) {
						appUtilMethods.showMsg(getActivity(), "Spouse name cannot be less than three(3) character", false);
						return false;
					}
					if (spouseMobno.length() < 10) {
						appUtilMethods.showMsg(getActivity(), "Spouse mobile number cannot be less than ten(10) digit", false);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * A null path leaves the current image and path unchanged. Otherwise the bitmap is rotated by
	 * the EXIF orientation matrix, built with the screen width in pixels, shown, and then passed
	 * back to ImageUtils.saveImageToFile with the same path.
	 */
	public void setImage(String mFilePath) {
		if (mFilePath != null) {
			selectedImagePath = mFilePath;
			//Get image EXIF
			int orientation = ImageUtils.getOrientation(selectedImagePath);
			Matrix mtx = ImageUtils.getRotationMatrix(orientation);

			Bitmap bitmap = ImageUtils.getProfileImageBitmap(selectedImagePath, mtx, getResources()
					.getDisplayMetrics().widthPixels);

			iv_profilepic.setImageBitmap(bitmap);
			ImageUtils.saveImageToFile(bitmap, mFilePath);
		}
	}

	/**
	 * Flag only stored and returned here; this class never reads it itself.
	 */
	public boolean isBackPressed() {
		return isBackPressed;
	}

	public void setBackPressed(boolean isBackPressed) {
		this.isBackPressed = isBackPressed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_profilepic:
			//Check permission before use of storage need.
			if(PermissionUtils.hasPermissions(getActivity(), AppConstants.RC_ASK_PERMISSIONS_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				startDialog();
			break;
		case R.id.btn_save:
			// getData must come before isValid, which reads the copied fields.
			getData();
			if (isValid()) {
				SignupActivity signupActivity = (SignupActivity) getActivity();
				// A new model replaces the old one, so fields not set here, such as the police
				// station ID used in edit mode, are not carried over.
				PersonalDetailModel personaldetailmodel = new PersonalDetailModel();
				personaldetailmodel.setName(username);
				personaldetailmodel.setTelephoneno(telephoneno);
				personaldetailmodel.setMobileno(mobileno);
				personaldetailmodel.setAddress(address);
				personaldetailmodel.setEmailaddress(emailaddress);
				personaldetailmodel.setOccupation(occupation);
				personaldetailmodel.setDesignation(designation);
				personaldetailmodel.setAdhaar(adhaarNumber);
				if (TextUtils.isEmpty(spouseName)) {
					// The literal "NULL" stands for no spouse data. The edit path turns it back
					// into an empty field.
					personaldetailmodel.setSpouseName("NULL");
				} else {
					personaldetailmodel.setSpouseName(spouseName);
				}
				if (TextUtils.isEmpty(spouseMobno)) {
					personaldetailmodel.setSpouseMobno("NULL");
				} else {
					personaldetailmodel.setSpouseMobno(spouseMobno);
				}
				personaldetailmodel.setGender((String) spn_gender
						.getSelectedItem());
				personaldetailmodel.setDistrict("");
				personaldetailmodel.setPolicestation(selectedPoliceStationCode);
				// When no image was chosen or loaded, the new model's image path is left unset.
				if (selectedImagePath != null) {
					personaldetailmodel.setImagepath(selectedImagePath);
				}
				signupActivity.getUserDetailModel()
						.setPersonaldetailmodel(personaldetailmodel);
				// The page moves only after validation passes. A failure keeps the user here with
				// a message.
				viewpager.setCurrentItem(2);
			}
			break;
            case R.id.tv_search_police_stn:
                // The fragment itself is handed to the dialog helper. setPoliceStation is the
                // method here that updates both the label and the code.
                AppUtilMethods.createSearchPoliceStationDialog(getActivity(), PersonalDetailsFragment.this);
                break;
		}
	}

	/**
	 * The name and the spouse mobile are not trimmed, unlike the other text fields. The Aadhaar
	 * length check in isValid reads the widget directly.
	 */
	private void getData() {
		username = etName.getText().toString();
		gender = spn_gender.getSelectedItemPosition();
		telephoneno = et_phonenumber.getText().toString().trim();
		mobileno = et_mobile.getText().toString().trim();
		address = et_address.getText().toString().trim();
		emailaddress = et_email.getText().toString().trim();
		occupation = etOccupation.getText().toString().trim();
		designation = etDesignation.getText().toString().trim();
		spouseName = etSpouseName.getText().toString().trim();
		// Because this is untrimmed, spaces count toward the 10-character minimum in isValid.
		spouseMobno = etSpouseMobno.getText().toString();
		adhaarNumber = etAdhaar.getText().toString();
	}

	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");
		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {

					// The gallery opens without a permission check here; the storage permission
					// was already checked before this dialog was shown.
					public void onClick(DialogInterface dialog, int which) {
						launchGallery();
					}
				});

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						//Check permission before use of camera need.
						if(PermissionUtils.hasPermissions(getActivity(), AppConstants.RC_ASK_PERMISSIONS_CAMERA, Manifest.permission.CAMERA))
							launchCamera();
					}
				});
		myAlertDialog.show();
	}

	/**
	 * Started on the activity, so the result arrives in the activity's onActivityResult with
	 * REQUEST_GALLERY, not in this fragment.
	 */
	public void launchGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
		android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		getActivity().startActivityForResult(intent, AppConstants.REQUEST_GALLERY);
	}

	public void launchCamera() {
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// mkdir creates only the last directory level; a failure is not checked.
		File tempfolder = new File(AppConstants.APP_DIRECTORY_PATH);
		if (!tempfolder.isDirectory())
			tempfolder.mkdir();
		// The timestamp makes each capture's file name distinct.
		String mImagePath = File.separator + "citizen_image_"
				+ System.currentTimeMillis() + ".png";
        // The full path is stored in preferences before launch, so it persists beyond this method
        // call.
        preference.setImagePath(AppConstants.APP_DIRECTORY_PATH + mImagePath);
		Uri outputFileUri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), ".sampark"
				+ mImagePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		try {
			intent.putExtra("return-data", true);
			// Request code 101 marks a camera result. If no camera app exists, the exception is
			// logged and the earlier image path is kept.
			getActivity().startActivityForResult(intent, AppConstants.REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

    /**
     * Sets the code used on save and the visible label together. The code must be non-empty for
     * isValid to pass.
     */
    public void setPoliceStation(String policeStationName, String policeStationCode) {
        selectedPoliceStationCode = policeStationCode;
        tvSearchPoliceStation.setText(policeStationName);
    }
}
