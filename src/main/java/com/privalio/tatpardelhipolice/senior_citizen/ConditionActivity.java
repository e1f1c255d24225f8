/*
 * Shows two radio options and lets the user continue to CitizenVerify only once one of them is
 * selected; which option was picked is not used. The caviar font from AppUtilMethods is applied to
 * both options and the button. The screen finishes on continuing, so pressing back in the
 * verification screen does not come back here.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

public class ConditionActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton rbFirst, rbSecond;
    private RadioGroup radio_grp;
    private AppUtilMethods appUtilMethods;
    private Integer check;
    private Typeface tf;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_condition);
        appUtilMethods = new AppUtilMethods(ConditionActivity.this);
        rbFirst = findViewById(R.id.rb_first);
        rbSecond = findViewById(R.id.rb_second);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        tf = AppUtilMethods.getFontStyle_caviar(this);
        rbFirst.setTypeface(tf);
        rbSecond.setTypeface(tf);
        btnNext.setTypeface(tf);

        radio_grp = findViewById(R.id.radio_grp);
    }

    //    form validation method
    private boolean isValid() {
        // With nothing checked the id is -1, findViewById finds no view and indexOfChild returns
        // -1. Either selected option gives its index, 0 or higher, and passes.
        check = radio_grp.indexOfChild(findViewById(radio_grp.getCheckedRadioButtonId()));
        if (check == -1) {
            appUtilMethods.showMsg(ConditionActivity.this, "Please read and select option.", false);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (isValid()) {
                    Intent i = new Intent(ConditionActivity.this, CitizenVerify.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-hand slide animations play in reverse of the forward left-hand transition used
        // for Next.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
