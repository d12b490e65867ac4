/*
 * Drives Android runtime permission requests for six fixed permissions held in requestPermissions,
 * either one at a time by index or all missing ones in a batch. requestPermission and
 * requestMultiPermissions start a request, showing an OK/Cancel rationale dialog first when the
 * system says one is due. The host activity must pass its onRequestPermissionsResult arguments to
 * requestPermissionsResult, which routes on the request code. A grant reaches
 * PermissionCallback.onGranted with the index or CODE_MULTI_PERMISSION, and a denial offers the
 * app's system settings page instead.
 */
package com.zalnolio.framework.utils.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PermissionUtils {
    private static final String TAG = "devuser";
    /**
     * Each code from 0 to 5 is also the index of its permission in requestPermissions, so their
     * order must match that array.
     */
    public static final int CODE_RECORD_AUDIO = 0;
    public static final int CODE_READ_PHONE_STATE = 1;
    public static final int CODE_CAMERA = 2;
    public static final int CODE_READ_EXTERNAL_STORAGE = 3;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 4;
    public static final int CODE_SYSTEM_ALERT_WINDOW = 5;
    /**
     * Lies outside 0 to 5, so results carrying it never fall into the single-permission branch.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    public PermissionUtils() {
    }

    /**
     * requestCode is the index into requestPermissions. An out-of-range code only logs a warning,
     * and a null activity does nothing. If the permission is already granted the callback fires
     * immediately; otherwise the result arrives later through requestPermissionsResult.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionUtils.PermissionCallback callback) {
        if (activity != null) {
            Log.i("devuser", "requestPermission requestCode:" + requestCode);
            if (requestCode >= 0 && requestCode < requestPermissions.length) {
                String perm = requestPermissions[requestCode];

                int checkSelfPermission;
                try {
                    checkSelfPermission = ActivityCompat.checkSelfPermission(activity, perm);
                } catch (Exception e) {
                    Toast.makeText(activity, "please open this permission", 0).show();
                    Log.e("devuser", "RuntimeException:" + e.getMessage());
                    return;
                }

                // Zero is PackageManager.PERMISSION_GRANTED, so any other value means the
                // permission is missing.
                if (checkSelfPermission != 0) {
                    Log.i("devuser", "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
                    // When a rationale is due, the request waits until the user taps OK in the
                    // dialog. Cancel leaves the permission unrequested, and no callback fires.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                        Log.i("devuser", "requestPermission shouldShowRequestPermissionRationale");
                        shouldShowRationale(activity, requestCode, perm);
                    } else {
                        Log.d("devuser", "requestCameraPermission else");
                        ActivityCompat.requestPermissions(activity, new String[]{perm}, requestCode);
                    }
                } else {
                    Log.d("devuser", "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
                    Toast.makeText(activity, "opened:" + requestPermissions[requestCode], 0).show();
                    if (callback != null) {
                        callback.onGranted(requestCode);
                    }
                }

            } else {
                Log.w("devuser", "requestPermission illegal requestCode:" + requestCode);
            }
        }
    }

    private static void shouldShowRationale(final Activity activity, final int requestCode, final String perm) {
        String message = "Rationale: " + perm;
        showMessageOKCancel(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(activity, new String[]{perm}, requestCode);
                Log.d("devuser", "showMessageOKCancel requestPermissions:" + perm);
            }
        });
    }

    /**
     * Expects grantResults to parallel permissions. An empty array, as from an interrupted
     * request, counts as not granted. Any denial offers the settings page instead of asking again.
     */
    private static void requestMultiResult(Activity activity, String[] permissions, int[] grantResults, PermissionUtils.PermissionCallback callback) {
        if (activity != null) {
            Log.d("devuser", "onRequestPermissionsResult permissions length:" + permissions.length);
            Map<String, Integer> perms = new HashMap();
            ArrayList<String> notGrantedPermissions = new ArrayList();

            for (int i = 0; i < permissions.length; ++i) {
                Log.d("devuser", "permissions: [i]:" + i + ", permissions[i]" + permissions[i] + ",grantResults[i]:" + grantResults[i]);
                perms.put(permissions[i], grantResults[i]);
                if (grantResults[i] != 0) {
                    notGrantedPermissions.add(permissions[i]);
                }
            }

            // For example, grantResults {0, -1} puts the second permission in the list and shows
            // the settings dialog, while {0, 0} fires onGranted(CODE_MULTI_PERMISSION).
            if (notGrantedPermissions.size() != 0 || grantResults.length == 0) {
                openSettingActivity(activity, "those permission need granted!");
            } else {
                Toast.makeText(activity, "all permission success" + notGrantedPermissions, 0).show();
                if (callback != null) {
                    callback.onGranted(CODE_MULTI_PERMISSION);
                }
            }

        }
    }

    /**
     * Splits the missing permissions into two lists. Those with no rationale due are requested
     * straight away, and those with one due are requested only after the user accepts a dialog.
     * When both lists are non-empty, only the first is requested on this call. If nothing is
     * missing, the callback fires at once with CODE_MULTI_PERMISSION.
     */
    public static void requestMultiPermissions(Activity activity, PermissionUtils.PermissionCallback callback, boolean finishActivity) {
        ArrayList<String> permissionsList = getNoGrantedPermission(activity, false);
        ArrayList<String> shouldRationalePermissionsList = getNoGrantedPermission(activity, true);
        // getNoGrantedPermission returns null when a permission check throws. Then nothing is
        // requested, and the activity is not finished even if finishActivity is true.
        if (permissionsList != null && shouldRationalePermissionsList != null) {
            Log.d("devuser", "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());
            if (permissionsList.size() > 0) {
                String[] permissions = new String[permissionsList.size()];
                permissions = permissionsList.toArray(permissions);
                ActivityCompat.requestPermissions(activity, permissions, CODE_MULTI_PERMISSION);
                Log.d("devuser", "requestPermissions");
            } else if (shouldRationalePermissionsList.size() > 0) {
                showMessageOKCancel(activity, "should open those permission", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] permissions = new String[shouldRationalePermissionsList.size()];
                        permissions = shouldRationalePermissionsList.toArray(permissions);
                        ActivityCompat.requestPermissions(activity, permissions, CODE_MULTI_PERMISSION);
                        Log.d("devuser", "showMessageOKCancel requestPermissions");
                    }
                });
            } else if (callback != null) {
                callback.onGranted(CODE_MULTI_PERMISSION);
            }

            // Finishing happens right after the request or dialog is issued, not after the user
            // answers.
            if (finishActivity && activity != null && activity instanceof Activity) {
                activity.finish();
                Log.d("devuser", "request multi permission end");
            }

        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private static void showMessageOKCancel(Activity activity, String message, DialogInterface.OnClickListener onClickListener) {
        (new AlertDialog.Builder(activity)).setMessage(message).setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null).create().show();
    }

    /**
     * Expects the arguments the activity received in onRequestPermissionsResult; a null activity
     * makes it do nothing.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionUtils.PermissionCallback callback) {
        if (activity != null) {
            Log.d("devuser", "requestPermissionsResult requestCode:" + requestCode);
            // CODE_MULTI_PERMISSION is checked before the range test, and any code from 0 to 5 is a single request.
            if (requestCode == CODE_MULTI_PERMISSION) {
                requestMultiResult(activity, permissions, grantResults, callback);
            } else if (requestCode >= 0 && requestCode < requestPermissions.length) {
                Log.i("devuser", "onRequestPermissionsResult requestCode:" + requestCode + ",permissions:" + permissions.toString() + ",grantResults:" + grantResults.toString() + ",length:" + grantResults.length);
                // A single request counts as granted only with exactly one result equal to
                // PERMISSION_GRANTED. An empty array from an interrupted request goes to the
                // settings dialog.
                if (grantResults.length == 1 && grantResults[0] == 0) {
                    Log.i("devuser", "onRequestPermissionsResult PERMISSION_GRANTED");
                    if (callback != null) {
                        callback.onGranted(requestCode);
                    }
                } else {
                    Log.i("devuser", "onRequestPermissionsResult PERMISSION NOT GRANTED");
                    openSettingActivity(activity, "Permission not granted");
                }

            } else {
                Log.w("devuser", "requestPermissionsResult illegal requestCode:" + requestCode);
                Toast.makeText(activity, "illegal requestCode:" + requestCode, 0).show();
            }
        }
    }

    /**
     * On OK, opens this app's details page in system settings, addressed by a "package" URI built
     * from the package name, so the user can change permissions there.
     */
    private static void openSettingActivity(final Activity activity, String message) {
        showMessageOKCancel(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Log.d("devuser", "getPackageName(): " + activity.getPackageName());
                Uri uri = Uri.fromParts("package", activity.getPackageName(), (String) null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Walks all six permissions and returns the missing ones. With shouldRationale true it keeps
     * only those the system wants a rationale for; with false, only those it does not. It returns
     * null, after a toast, as soon as any check throws.
     */
    public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean shouldRationale) {
        ArrayList<String> permissionsList = new ArrayList();

        for (int i = 0; i < requestPermissions.length; ++i) {
            String perm = requestPermissions[i];

            int checkSelfPermission;
            try {
                checkSelfPermission = ActivityCompat.checkSelfPermission(activity, perm);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", 0).show();
                Log.e("devuser", "RuntimeException:" + e.getMessage());
                return null;
            }

            if (checkSelfPermission != 0) {
                Log.i("devuser", "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + perm);
                // The system answers false both for a permission never requested and for one
                // denied with "don't ask again", so both land in the no-rationale list.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    Log.d("devuser", "shouldShowRequestPermissionRationale if");
                    if (shouldRationale) {
                        permissionsList.add(perm);
                    }
                } else {
                    if (!shouldRationale) {
                        permissionsList.add(perm);
                    }

                    Log.d("devuser", "shouldShowRequestPermissionRationale else");
                }
            }
        }

        return permissionsList;
    }

    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    /**
     * The index order matches the CODE_ constants above, so changing either requires changing the
     * other.
     */
    private static final String[] requestPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SYSTEM_ALERT_WINDOW"};

    /**
     * Receives the single request code, or CODE_MULTI_PERMISSION, once the permissions are
     * granted.
     */
    public interface PermissionCallback {
        void onGranted(int requestCode);
    }
}
