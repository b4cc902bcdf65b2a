/*
 * Second step of the permission chain: a granted result proceeds, and a denied one calls
 * Utils.requestPermission with a PermissionGrantedCallback as the next step.
 */
package com.gallatra.gentlewakeup;

import helpers.ResultCallback;
import helpers.Utils;

class PermissionResultCallback implements ResultCallback {
    final PermissionCallback permissionCallback;
    PermissionResultCallback(PermissionCallback parent) {
        this.permissionCallback = parent;
    }
    @Override
    public void onResult(boolean granted) {
        // Every argument is read from the parent PermissionCallback when this line runs.
        if (!granted) Utils.requestPermission(permissionCallback.activity.context, permissionCallback.hostActivity, permissionCallback.preferences, permissionCallback.activity.settings, new PermissionGrantedCallback(this));
        else this.permissionCallback.activity.proceed();
    }
}
