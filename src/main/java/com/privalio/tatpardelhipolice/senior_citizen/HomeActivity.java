/*
 * Entry screen with new-user and existing-user buttons. New users go to ConditionActivity with
 * this screen left behind on the back stack. Existing users go to LoginActivity and this screen
 * finishes.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class HomeActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.senoir_citizen_activity_main);

        Button btnNew = findViewById(R.id.btn_newuser);
        Button btnExist = findViewById(R.id.btn_existinguser);
        btnNew.setOnClickListener(this);
        btnExist.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_newuser:
                Intent i = new Intent(HomeActivity.this, ConditionActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
        }
        // A second switch on the same id; each button matches only one of the two switches, so a
        // click starts one screen.
        switch (view.getId()) {
            case R.id.btn_existinguser:
                Intent j = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(j);
                // Existing users get the right-hand slide, the opposite direction from the
                // new-user path.
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                finish();
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }


}
