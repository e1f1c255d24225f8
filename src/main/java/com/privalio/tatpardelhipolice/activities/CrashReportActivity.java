/*
 * Displays the crash text passed in the "error_report" intent extra. ButterKnife fills the three
 * view fields, and the close button finishes the activity.
 */
package com.privalio.tatpardelhipolice.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.tatpardelhipolice.R;

public class CrashReportActivity extends AppCompatActivity {
    private static final String TAG = "CrashReportActivity";

    private String crash_data;
    private String MyId;

    @BindView(R.id.error_report)
    TextView _errorReport;
    @BindView(R.id.btnsubmit)
    Button _submitBtn;
    @BindView(R.id.btnclose)
    Button _closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "CrashReportActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_report);
        // Must follow setContentView, because the binding looks the views up in the layout that
        // has just been set.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so this screen expects to be
        // started with "error_report" set.
        crash_data = extras.getString("error_report");
        _errorReport.setText(crash_data);
        _closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
