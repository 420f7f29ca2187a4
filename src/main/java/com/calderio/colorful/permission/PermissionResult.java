package com.calderio.colorful.permission;

/**
 * Result callback of a PermissionReq request.
 */
public interface PermissionResult {
    void onGranted();

    void onDenied();
}
