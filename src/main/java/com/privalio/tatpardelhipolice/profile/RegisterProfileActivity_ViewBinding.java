/*
 * Looks up the registration screen's views by id, stores them in fields of
 * RegisterProfileActivity, and sets those fields back to null on unbind. Create it after the
 * activity's layout is set, since every lookup is required. Call unbind once; after it the
 * activity's view fields are null.
 */
package com.privalio.tatpardelhipolice.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.tatpardelhipolice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RegisterProfileActivity target;

  public RegisterProfileActivity_ViewBinding(RegisterProfileActivity target) {
    // Uses the window's decor view, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterProfileActivity_ViewBinding(RegisterProfileActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type. The field name in the message
    // identifies which binding failed.
    target.linearLayout_1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'linearLayout_1'", LinearLayout.class);
    // Some ids and field names differ: R.id.page1 is linearLayout_1, R.id.firstName is
    // edtFirstname, R.id.regi_dob is edtDob, R.id.spinnerCountryName is spinnerCountry and
    // R.id.editImage is edit_img. A renamed id must be changed here too.
    target.reg_relative = Utils.findRequiredViewAsType(source, R.id.reg_relative, "field 'reg_relative'", RelativeLayout.class);
    // The class argument must match the view in the layout. Here txtFooter is a LinearLayout and
    // imageerror is an EditText.
    target.txtFooter = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'txtFooter'", LinearLayout.class);
    target.visible_edt = Utils.findRequiredViewAsType(source, R.id.visible_edt, "field 'visible_edt'", EditText.class);
    target.edtFirstname = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'edtFirstname'", EditText.class);
    target.edtLastname = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'edtLastname'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'edtEmail'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'edtArea'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'edtAddress'", EditText.class);
    target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", EditText.class);
    target.edtDob = Utils.findRequiredViewAsType(source, R.id.regi_dob, "field 'edtDob'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountryName, "field 'spinnerCountry'", Spinner.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    target.imageerror = Utils.findRequiredViewAsType(source, R.id.imageerror, "field 'imageerror'", EditText.class);
    // profile_pic and upload_pic are both CircleImageView views.
    target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", CircleImageView.class);
    target.upload_pic = Utils.findRequiredViewAsType(source, R.id.upload_pic, "field 'upload_pic'", CircleImageView.class);
    target.edit_img = Utils.findRequiredViewAsType(source, R.id.editImage, "field 'edit_img'", ImageView.class);
    // The radio group and each of its three buttons are bound separately.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    RegisterProfileActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field. A field added there must also be set to null here,
    // or it keeps its view after unbind.
    target.linearLayout_1 = null;
    target.reg_relative = null;
    target.txtFooter = null;
    target.visible_edt = null;
    target.edtFirstname = null;
    target.edtLastname = null;
    target.edtEmail = null;
    target.edtArea = null;
    target.edtAddress = null;
    target.occupation = null;
    target.edtDob = null;
    target.submit = null;
    target.spinnerCountry = null;
    target.spinnerState = null;
    target.imageerror = null;
    target.profile_pic = null;
    target.upload_pic = null;
    target.edit_img = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
  }
}
