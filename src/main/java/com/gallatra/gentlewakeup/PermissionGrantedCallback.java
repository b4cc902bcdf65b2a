/*
 * Last step of the permission chain: it calls proceed whatever result arrives, reaching the
 * activity through both parents.
 */
package com.gallatra.gentlewakeup;

import helpers.ResultCallback;

class PermissionGrantedCallback implements ResultCallback {
    final PermissionResultCallback resultCallback;
    PermissionGrantedCallback(PermissionResultCallback parent) {
        this.resultCallback = parent;
    }
    public void onResult(boolean granted) { resultCallback.permissionCallback.activity.proceed(); }
}
