// Small replacement written for this app from its calls, standing in for the permission library
// (com.permission.request) that is not served here: a request held back for a rationale.
package com.permission.request;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/** A pending request: resume() asks Android for the permissions, cancel() drops it. */
public class Rationale {

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    Rationale(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** Goes on with the request. */
    public void resume() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Gives up the request: nothing is asked. */
    public void cancel() {
    }
}
