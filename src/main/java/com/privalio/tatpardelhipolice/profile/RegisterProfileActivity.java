package com.privalio.tatpardelhipolice.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.activities.SecurityManagerBaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterProfileActivity extends SecurityManagerBaseActivity implements View.OnClickListener {

    private final int REQUEST_CODE_WRITE_STORAGE = 1;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    @BindView(R.id.page1)
    LinearLayout linearLayout_1;
    @BindView(R.id.reg_relative)
    RelativeLayout reg_relative;
    @BindView(R.id.txt_footer)
    LinearLayout txtFooter;
    @BindView(R.id.visible_edt)
    EditText visible_edt;
    @BindView(R.id.firstName)
    EditText edtFirstname;
    @BindView(R.id.lastName)
    EditText edtLastname;
    @BindView(R.id.email)
    EditText edtEmail;
    @BindView(R.id.area)
    EditText edtArea;
    @BindView(R.id.address)
    EditText edtAddress;
    @BindView(R.id.occupation)
    EditText occupation;
    @BindView(R.id.regi_dob)
    EditText edtDob;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.spinnerCountryName)
    Spinner spinnerCountry;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.imageerror)
    EditText imageerror;
    @BindView(R.id.profile_pic)
    CircleImageView profile_pic;
    @BindView(R.id.upload_pic)
    CircleImageView upload_pic;
    @BindView(R.id.editImage)
    ImageView edit_img;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;

    private static final String TAG = "RegisterPage1";
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private int isGallery = 0;
    private Bitmap bMap;
    private Toolbar mToolbar;
    private byte[] byteArray;
    private AlertDialog mDialog;
    public static Uri selectedImage;

    private List<String> stateList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> countryList = new ArrayList<>();
    private String profileImageStr, oldProfileImageStr;
    private Retrofit retrofitState;
    private Retrofit retrofitCountry;
    private int mYear, mMonth, mDay;
    private Boolean isCamera = false;
    private ProgressDialog mRegProgress;
    private List<File> cameraImageFiles;
    private File output = null;
    private String state_responce, gender, dob_str;
    public String countryName, state, countryName_str, state_str, firstName_str,
            lastName_str, address_str, occupation_str, email_str, area_str, gender_str;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    public static int page1_success;
    private boolean isEdit;
    private String contactNo;
    private String userChoosenTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isSecurutyCheck()) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RegisterProfileActivity.this);
            builder.setTitle("Malware Devices");
            builder.setMessage("detects malware and notifies you of any suspicious activity")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            final androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.show();


        } else {

            setContentView(R.layout.activity_register_profile);
            ButterKnife.bind(this);

            mToolbar = findViewById(R.id.profile_toolbar);
            mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            mToolbar.setTitle("My Profile");
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mSharedPreferences = getEncryptedSharedPrefs();
            mEditor = mSharedPreferences.edit();

            Intent intent = getIntent();
            contactNo = intent.getStringExtra("mno");

            mRegProgress = new ProgressDialog(this);
            edtDob.setOnClickListener(this);
            radioGroup.clearCheck();
            getCountries();


            upload_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        selectImage();
                    } else {
                        String[] PERMISSIONS = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        ActivityCompat.requestPermissions(RegisterProfileActivity.this, PERMISSIONS, 12);
                    }
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);

                    gender = String.valueOf(radioButton.getText());
                }
            });

            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    countryName = String.valueOf(parent.getItemAtPosition(position));
                    getState(countryName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    state = String.valueOf(parent.getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            firstName_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", "");
            edtFirstname.setText(firstName_str);

            // Compare the screen height with the layout height to detect the soft keyboard
            reg_relative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int heightDiff = reg_relative.getRootView().getHeight() - reg_relative.getHeight();
                    if (heightDiff > reg_relative.getRootView().getHeight() / 3) {
                        txtFooter.setVisibility(View.GONE);
                    } else {
                        txtFooter.setVisibility(View.GONE);
                    }
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Log.d(TAG, "onClick: ____________submit");

                    firstName_str = edtFirstname.getText().toString().trim();
                    lastName_str = edtLastname.getText().toString().trim();
                    email_str = edtEmail.getText().toString().trim();
                    address_str = edtAddress.getText().toString().trim();
                    occupation_str = occupation.getText().toString().trim();
                    area_str = edtArea.getText().toString().trim();
                    dob_str = edtDob.getText().toString().trim();
                    countryName_str = countryName;
                    state_str = state;
                    gender_str = gender;

                    if (firstName_str.isEmpty()) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter Your Name", Toast.LENGTH_SHORT).show();
                        edtFirstname.setError("Enter Your Name");
                        return;
                    } else if (!firstName_str.matches("[a-zA-Z ]*")) {
                        Toast.makeText(RegisterProfileActivity.this, "Special character not allowed", Toast.LENGTH_SHORT).show();
                        edtFirstname.setError("Special character not allowed");
                        return;
                    } else {
                        edtFirstname.setError(null);
                    }
                    if (email_str.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email_str).matches()) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter valid Email Id", Toast.LENGTH_SHORT).show();
                        edtEmail.setError("Enter valid Email Id");
                        return;
                    } else {
                        edtEmail.setError(null);
                    }
                    if (TextUtils.isEmpty(gender_str)) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter gender", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(countryName_str)) {
                        Toast.makeText(RegisterProfileActivity.this, "Country not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(state_str)) {
                        Toast.makeText(RegisterProfileActivity.this, "state not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (area_str.isEmpty()) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter valid Area", Toast.LENGTH_SHORT).show();
                        edtArea.setError("Enter valid Area");
                        return;
                    } else {
                        edtArea.setError(null);
                    }
                    if (address_str.isEmpty()) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                        edtAddress.setError("Enter Address");
                        return;
                    } else {
                        edtAddress.setError(null);
                    }
                    if ((dob_str.isEmpty())) {
                        Toast.makeText(RegisterProfileActivity.this, "Enter BirthDate", Toast.LENGTH_SHORT).show();
                        edtDob.setError("Enter BirthDate");
                        return;
                    } else {
                        edtDob.setError(null);
                    }
                    hideSoftKeyboard();
                    if (TextUtils.isEmpty(firstName_str) || TextUtils.isEmpty(email_str) || TextUtils.isEmpty(state_str) || TextUtils.isEmpty(address_str) || TextUtils.isEmpty(area_str) || TextUtils.isEmpty(dob_str)) {
                        Toast.makeText(RegisterProfileActivity.this, "Please provide valid information", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d(TAG, "onClick: ____________Please wait...");

                        mRegProgress.setMessage("Please wait...");
                        mRegProgress.setCanceledOnTouchOutside(false);
                        mRegProgress.show();


                        mEditor.putString("EmailCamera", email_str);
                        mEditor.apply();


                        getRegisterData();
                    }
                }

            });

            edit_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mRegProgress.setMessage("Please wait...");
                    mRegProgress.setCanceledOnTouchOutside(false);
                    mRegProgress.show();
                    getProfileData();
                }
            });

            checkPreference();
        }
    }

    private void checkPreference() {
        firstName_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", "");
        lastName_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("lastName", "");
        email_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("email", "");
        address_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("address", "");
        occupation_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("occupation", "");
        area_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("area", "");
        dob_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("dob", "");
        state_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("state", "");
        gender_str = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("gender", "");
        String profilePhoto = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("PROFILE_PHOTO", "");

        if (!TextUtils.isEmpty(firstName_str) && !TextUtils.isEmpty(email_str) && !TextUtils.isEmpty(state_str) &&
                !TextUtils.isEmpty(occupation_str) && !TextUtils.isEmpty(address_str) && !TextUtils.isEmpty(area_str)
                && !TextUtils.isEmpty(dob_str) && !TextUtils.isEmpty(gender_str)) {
            edtFirstname.setText(firstName_str);
            edtLastname.setText(lastName_str);
            edtEmail.setText(email_str);
            edtAddress.setText(address_str);
            occupation.setText(occupation_str);
            edtArea.setText(area_str);
            edtDob.setText(dob_str);
            isEdit = true;
            this.state_responce = state_str;
            if (gender_str.equals("Transgender")) {
                radioButton3.setChecked(true);
            }
            if (gender_str.equals("Female")) {
                radioButton2.setChecked(true);
            }
            if (gender_str.equals("Male")) {
                radioButton1.setChecked(true);
            }

        } else {
            getProfileData();
        }

        if (!TextUtils.isEmpty(profilePhoto)) {
            byte[] byteArray = Base64.decode(profilePhoto, Base64.DEFAULT);
            Bitmap compressedBitmap = bMap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
            profile_pic.setImageBitmap(compressedBitmap);

            Bitmap immagex = bMap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            oldProfileImageStr = Base64.encodeToString(b, Base64.DEFAULT);
        } else {
            new DownloadImage().execute(ServerAddress.of("https://profile-service.example/mob_data/kmlFileDownload?mob_no=") + contactNo);
        }

    }


    private void showUpdateDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Profile has been updated successfully...");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();
        mDialog.show();
    }

    private void showDOBDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You Can't Select Today Date..!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicked OK button
                edtDob.setText("");
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();
        mDialog.show();
    }

    public static boolean checkPermission(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Explain why the storage permission is needed before asking again
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                });

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
            return false;
        } else {
            return true;
        }
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = checkPermission(RegisterProfileActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        captureImage();
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageerror.setVisibility(View.GONE);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        bMap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                        if (isGallery == 2) {
                            bMap = Bitmap.createScaledBitmap(bMap, 200, 250, false);
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bMap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byteArray = byteArrayOutputStream.toByteArray();
                        profileImageStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        imageerror.setVisibility(View.GONE);
                        profile_pic.setImageBitmap(bMap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                if (data != null) {
                    try {

                        isCamera = false;
                        isGallery = 2;
                        Uri imageUri = data.getData();
                        startCropImageActivity(imageUri);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_CAMERA) {
                if (data != null) {
                    isCamera = true;
                    isGallery = 1;
                    onCaptureImageResult(data);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled image capture",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Sorry! Failed to capture image",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byteArray = bytes.toByteArray();
        profileImageStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        FileOutputStream fo = null;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) try { fo.close(); } catch (IOException ignored) {}
        }
        startCropImageActivity(Uri.fromFile(destination));
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                byteArray = bytes.toByteArray();
                imageerror.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        profile_pic.setImageBitmap(bm);
    }

    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
        Log.d(TAG, "startCropImageActivity");
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void hideSoftKeyboard() {
        Log.d(TAG, "hideSoftKeyboard");
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void getCountries() {

        retrofitCountry = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://profile-service.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Log.d(TAG, "getCountries");
        retrofitCountry.create(Response.class).getCountry().enqueue(new Callback<ArrayList<String>>() {

            @Override
            public void onResponse(Call<ArrayList<String>> call, retrofit2.Response<ArrayList<String>> response) {
                if (response.code() == 200) {
                    ArrayList<String> dataList = response.body();
                    stateList.clear();
                    cityList.clear();

                    countryList.add("India");

                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterProfileActivity.this, android.R.layout.simple_spinner_item, countryList);
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCountry.setAdapter(aa);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
            }
        });

    }

    private void getState(String name) {
        retrofitState = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://profile-service.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Log.d(TAG, "getstate");
        retrofitState.create(Response.class).getstate().enqueue(new Callback<ArrayList<String>>() {

            @Override
            public void onResponse(Call<ArrayList<String>> call, retrofit2.Response<ArrayList<String>> response) {
                int selectedItem = 0;
                if (response.code() == 200) {
                    ArrayList<String> dataList = response.body();
                    stateList.clear();

                    // The list holds pairs; only every other entry is a state name
                    for (int i = 0; i < dataList.size(); i = i + 2) {
                        if (name.equalsIgnoreCase("India")) {
                            stateList.add(dataList.get(i));
                        }
                    }
                    for (int i = 0; i < stateList.size(); i++) {
                        if (stateList.get(i).equalsIgnoreCase("DELHI")) {
                            selectedItem = i;
                        }
                    }

                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterProfileActivity.this, android.R.layout.simple_spinner_item, stateList);
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerState.setAdapter(aa);
                    spinnerState.setSelection(selectedItem);

                    if (isEdit && !TextUtils.isEmpty(state_responce)) {
                        int selectedPos = 0;
                        for (int i = 0; i < stateList.size(); i++) {
                            if (stateList.get(i).equalsIgnoreCase(state_responce)) {
                                selectedPos = i;
                            }
                        }
                        spinnerState.setSelection(selectedPos);

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v == edtDob) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            final Calendar todaysDate = Calendar.getInstance();
                            final Date todaysdate = todaysDate.getTime();
                            SimpleDateFormat dateFormatc = new SimpleDateFormat("dd-M-yyyy");
                            String formattedTodaysDate = dateFormatc.format(todaysdate);
                            String s1 = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            if (s1.equalsIgnoreCase(formattedTodaysDate)) {
                                showDOBDialog();
                            } else {
                                edtDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }

                        }
                    }, mYear, mMonth, mDay);
            // Users must be at least ten years old
            c.add(Calendar.YEAR, -10);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            datePickerDialog.setTitle("Please Click on YEAR to select & change Year of Birth");
            datePickerDialog.show();

        }
    }

    private void getRegisterData() {

        Log.d(TAG, "getRegisterData: ");

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://profile-service.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        final Response retrofitInterface = retrofit.create(Response.class);
        String regKey = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
        String emergencyNo = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("emergencyNo", "");
        Map<String, String> mMap = new HashMap<>();
        mMap.put("fname", firstName_str);
        mMap.put("lname", "");
        mMap.put("email", email_str);
        mMap.put("gender", gender_str);
        mMap.put("occupation", occupation_str);
        mMap.put("pin", "");
        mMap.put("country", "India");
        mMap.put("state", state_str);
        mMap.put("area", area_str);
        mMap.put("add", address_str);
        mMap.put("ps", "");
        mMap.put("dob", dob_str);
        mMap.put("dob_type", "");
        mMap.put("rel_name", "");
        mMap.put("relative_name", "");
        mMap.put("mobile", "");
        mMap.put("relation", "");
        mMap.put("add_relative", "");
        mMap.put("dom_help", "");
        mMap.put("driver", "");
        mMap.put("watchman", "");
        mMap.put("tenant", "");
        mMap.put("senior_checkbox", "");
        mMap.put("mob_no", contactNo);
        if (profileImageStr != null) {
            mMap.put("uploadedfile", profileImageStr);
        } else {
            if (oldProfileImageStr != null) {
                mMap.put("uploadedfile", oldProfileImageStr);
            } else {
                mMap.put("uploadedfile", "");
            }
        }
        mMap.put("uploaded_doc", "");
        mMap.put("contry", "");
        mMap.put("emergency_contact", emergencyNo);
        mMap.put("himmat_plus_reg_key", regKey);
        mMap.put("hid_file", "");
        mMap.put("relative", "");

        Call<ArrayList<TokenResponse>> call = retrofitInterface.getTokenAccess(mMap);
        call.enqueue(new Callback<ArrayList<TokenResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<TokenResponse>> call, retrofit2.Response<ArrayList<TokenResponse>> response) {
                if (response.code() == 200) {
                    SharedPreferences encryptedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                    if (response.body().get(0).getStatus().equalsIgnoreCase("true")) {
                        showUpdateDetailsDialog();
                        encryptedPreferences.edit().putString("user_name", firstName_str).apply();
                        encryptedPreferences.edit().putString("firstName", firstName_str).apply();
                        encryptedPreferences.edit().putString("lastName", "").apply();
                        encryptedPreferences.edit().putString("email", email_str).apply();
                        encryptedPreferences.edit().putString("gender", gender_str).apply();
                        encryptedPreferences.edit().putString("occupation", occupation_str).apply();
                        encryptedPreferences.edit().putString("state", state_str).apply();
                        encryptedPreferences.edit().putString("area", area_str).apply();
                        encryptedPreferences.edit().putString("address", address_str).apply();
                        encryptedPreferences.edit().putString("dob", dob_str).apply();

                        if (profileImageStr != null) {
                            encryptedPreferences.edit().putString("PROFILE_PHOTO", encodeTobase64(bMap)).apply();
                        } else if (oldProfileImageStr != null) {
                            encryptedPreferences.edit().putString("PROFILE_PHOTO", encodeTobase64(bMap)).apply();
                        } else {
                            encryptedPreferences.edit().putString("PROFILE_PHOTO", "").apply();
                        }
                    }
                }
                mRegProgress.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<TokenResponse>> call, Throwable t) {
                mRegProgress.dismiss();
                Log.d(TAG, "onFailure: _______" + t.getMessage());
                Toast.makeText(RegisterProfileActivity.this, "There is something wrong.\nPlease try again later.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getProfileData() {
        Log.d(TAG, "getProfileData: ");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://profile-service.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final Response retrofitInterface = retrofit.create(Response.class);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("mob_no", contactNo);
        Call<ArrayList<ProfileResponse>> call = retrofitInterface.getProfileDetail(mMap);
        call.enqueue(new Callback<ArrayList<ProfileResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ProfileResponse>> call, retrofit2.Response<ArrayList<ProfileResponse>> response) {
                if (response.code() == 200) {
                    Log.d(TAG, "onResponse: " + response.message());
                    if (response.body().size() > 0) {
                        isEdit = true;
                        ArrayList<ProfileResponse> responses = response.body();
                        for (int i = 0; i < responses.size(); i++) {
                            if (responses.get(i).getStatus().equalsIgnoreCase("true")) {
                                edtFirstname.setText(TextUtils.isEmpty(responses.get(i).getFname()) ? "" : responses.get(i).getFname());
                                edtEmail.setText(TextUtils.isEmpty(responses.get(i).getEmail()) ? "" : responses.get(i).getEmail());
                                edtAddress.setText(TextUtils.isEmpty(responses.get(i).getAddress()) ? "" : responses.get(i).getAddress());
                                edtArea.setText(TextUtils.isEmpty(responses.get(i).getArea()) ? "" : responses.get(i).getArea());
                                occupation.setText(TextUtils.isEmpty(responses.get(i).getOccupation()) ? "" : responses.get(i).getOccupation());
                                edtDob.setText(TextUtils.isEmpty(responses.get(i).getDob()) ? "" : responses.get(i).getDob());
                                String gender = TextUtils.isEmpty(responses.get(i).getGender()) ? "" : responses.get(i).getGender();
                                if (gender.equals("Transgender")) {
                                    radioButton3.setChecked(true);
                                }
                                if (gender.equals("Female")) {
                                    radioButton2.setChecked(true);
                                }
                                if (gender.equals("Male")) {
                                    radioButton1.setChecked(true);
                                }
                                String email = edtEmail.getText().toString();
                                if (!TextUtils.isEmpty(email)) {
                                    mEditor.putString("EmailCamera", email);
                                    mEditor.apply();
                                }

                                state_responce = responses.get(i).getState();
                                new DownloadImage().execute(ServerAddress.of("https://profile-service.example/mob_data/kmlFileDownload?mob_no=") + contactNo);
                            } else {
                                Log.e("No Data Found", "No Data Found");
                            }
                        }
                    }
                }
                mRegProgress.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<ProfileResponse>> call, Throwable t) {
                mRegProgress.dismiss();
                Log.d(TAG, "onFailure: _______" + t.getMessage());
            }
        });


    }

    public class DownloadImage extends AsyncTask<String, Integer, Drawable> {
        @Override
        protected Drawable doInBackground(String... args) {
            return downloadImage(args[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {

            if (result != null && profileImageStr == null) {
                bMap = ((BitmapDrawable) result).getBitmap();
                saveProfileImage();
                setImage(result);
            }
        }

        private Drawable downloadImage(String url) {

            InputStream is = null;
            try {
                is = new URL(url).openStream();

                BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
                Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);

                if (is != null) {
                    is.close();
                }

                bufferedInputStream.close();

                return bitmap != null ? new BitmapDrawable(bitmap) : null;

            } catch (Exception e) {
                Log.e("Error reading file", e.toString());
            } finally {
                if (is != null) try { is.close(); } catch (IOException ignored) {}
            }
            return null;
        }
    }

    private void setImage(Drawable drawable) {
        retriveProfileImage();
    }

    private void saveProfileImage() {
        SharedPreferences encryptedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
        SharedPreferences.Editor editor = encryptedPreferences.edit();
        editor.putString("PROFILE_PHOTO", encodeTobase64(bMap));
        editor.commit();
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();

        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }

    private void retriveProfileImage() {
        SharedPreferences encryptedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
        String imageEncoded = encryptedPreferences.getString("PROFILE_PHOTO", "photo");
        if (!imageEncoded.equals("photo")) {
            byte[] byteArray = Base64.decode(imageEncoded, Base64.DEFAULT);
            Bitmap compressedBitmap = bMap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
            profile_pic.setImageBitmap(compressedBitmap);
            Bitmap immagex = bMap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            oldProfileImageStr = Base64.encodeToString(b, Base64.DEFAULT);
        }
    }

    /*For Back Press Activity*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    public SharedPreferences getEncryptedSharedPrefs() {

        String masterKey = null;
        try {
            masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        try {
            mSharedPreferences = EncryptedSharedPreferences.create(
                    "Privalio",
                    masterKey,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mSharedPreferences;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 0
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 0
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                selectImage();
            } else {

                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RegisterProfileActivity.this);
                builder.setTitle("Permissions required!");
                builder.setMessage("Profile needs Camera permissions to work properly. You need to allow them.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                String[] PERMISSIONS = {
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                };
                                ActivityCompat.requestPermissions(RegisterProfileActivity.this, PERMISSIONS, 12);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                final androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.show();

            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
