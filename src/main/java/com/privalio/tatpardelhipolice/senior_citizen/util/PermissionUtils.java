/*
 * Checks a set of runtime permissions for an activity and, when any are missing, requests only the
 * missing ones. If Android reports that a rationale is due, it first shows an OK/Cancel
 * explanation dialog. hasPermissions returns at once, and the outcome of any request arrives later
 * in the activity's permission-result callback under the given requestCode.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String PERMISSION_FORMAT = "Please grant %s permission(s)";

    public static boolean hasPermissions(final Activity activity, final int requestCode,
                                         String... permissions) {
        // Stays true only if every permission is already granted. If no permissions are passed at
        // all, it stays true and nothing is requested.
        boolean hasAllPermissions = true;
        final List<String> deniedPermissions= new ArrayList<String>(permissions.length);

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;
                deniedPermissions.add(permission);
            }
        }
        boolean isRationalNeeded = false;
        // One denied permission that needs a rationale is enough to send the whole request through
        // the dialog.
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                isRationalNeeded = true;
                break;
            }
        }

        if (!hasAllPermissions)  {
            // IF PERMISSION DENIED
            if (isRationalNeeded) {
                // Choosing Cancel closes the dialog without requesting anything, so the
                // permissions stay denied and the method still returns false.
                showMessageOKCancel(
                        activity,
                        String.format(PERMISSION_FORMAT,
                                buildPermissionRationalString(deniedPermissions)),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                requestPermissions(activity, requestCode,
                                        deniedPermissions);
                            }
                        });
            } else {
                // IF PERMISSION NOT GRANTED
                requestPermissions(activity, requestCode, deniedPermissions);
            }
        }
        return hasAllPermissions;
    }



    private static void requestPermissions(Activity activity, int requestCode,
                                           List<String> deniedPermissions) {
        ActivityCompat.requestPermissions(activity,
                deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
    }

    /**
     * Display alert dialog to enable permission
     *
     * @param activity
     *            The activity
     * @param msg
     *            Message to display
     * @param onClickListener
     *            The on click listener to handle click action
     */
    private static void showMessageOKCancel(Activity activity, String msg,
                                            DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Restructure the permission to desired format requested by alert dialog
     *
     * @param permissions
     *            List of denied permissions
     * @return formated string of permissions
     */

    private static String buildPermissionRationalString(
            List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            sb.append(permission.replace("android.permission.", "")).append(
                    ", ");
        }
        // Dropping the last two characters removes the trailing ", ". For example,
        // android.permission.CAMERA and android.permission.READ_CONTACTS give "CAMERA,
        // READ_CONTACTS". The list is never empty here, because this method is only reached after
        // at least one denial.
        return sb.substring(0, sb.length() - 2);
    }
}
