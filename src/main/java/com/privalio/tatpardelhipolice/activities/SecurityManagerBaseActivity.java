package com.privalio.tatpardelhipolice.activities;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Base of the screens that handle the user's own details (profile, sign-up, salary account). They
 * call isSecurutyCheck() first and close with "Malware Devices" when it answers true.
 */
public class SecurityManagerBaseActivity extends AppCompatActivity {

    /** Where an su binary (or the old Superuser app) sits on a rooted device. */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    /** Apps that root a device or hand out root. */
    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.kingroot.kinguser",
            "com.kingo.root", "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"
    };

    /**
     * True when the device shows a sign of being rooted: a build signed with test keys, an su binary
     * in one of the usual places, or a root-manager app installed.
     */
    public boolean isSecurutyCheck() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        PackageManager packageManager = getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed.
            }
        }
        return false;
    }
}
