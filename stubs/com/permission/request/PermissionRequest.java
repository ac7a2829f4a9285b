// Small replacement written for this app from its calls, standing in for the permission library
// (com.permission.request) that is not served here: runtime permission requests with a rationale.
package com.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: {@code PermissionRequest.with(activity).requestCode(..).permission(..)
 * .rationale(..).send()}.
 */
public final class PermissionRequest {

    private PermissionRequest() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * A dialog explaining why the permissions are needed: OK goes on with the request
     * (rationale.resume()), Cancel gives up (rationale.cancel()).
     */
    public static AlertDialog.Builder rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setTitle("Permission needed")
                .setMessage("This app needs these permissions to work properly. Allow them now?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                });
    }

    /** Builder for one permission request. */
    public static final class Request {

        private final Activity activity;
        private int requestCode;
        private String[] permissions;
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        /**
         * Asks nothing when all are granted; calls the rationale listener when Android says a
         * rationale is due; otherwise requests the missing permissions with the request code.
         */
        public void send() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return;
            }
            String[] denied = missing.toArray(new String[missing.size()]);

            boolean rationaleDue = false;
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationaleDue = true;
                    break;
                }
            }
            if (rationaleDue && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode,
                        new Rationale(activity, denied, requestCode));
            } else {
                ActivityCompat.requestPermissions(activity, denied, requestCode);
            }
        }
    }
}
