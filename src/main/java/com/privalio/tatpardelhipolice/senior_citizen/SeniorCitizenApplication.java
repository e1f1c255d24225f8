/*
 * Starts ACRA crash reporting when the application process is created; the annotation sets it to
 * notify the user with a toast showing the text_crash string.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Application;

import com.privalio.tatpardelhipolice.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        mailTo = "crash.reports@app.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.text_crash,
        formKey = "")

public class SeniorCitizenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
    }
}
