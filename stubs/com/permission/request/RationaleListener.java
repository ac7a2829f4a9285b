// Small replacement written for this app from its calls, standing in for the permission library
// (com.permission.request) that is not served here: the rationale callback.
package com.permission.request;

/** Called when Android says the user should be told why the permissions are needed. */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
