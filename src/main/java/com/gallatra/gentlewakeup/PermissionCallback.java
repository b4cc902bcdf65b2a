/*
 * Starts a permission chain: a granted result calls proceed on the activity at once, while a
 * denied one hands on to a PermissionResultCallback through Utils.checkPermission.
 */
package com.gallatra.gentlewakeup;

import android.app.Activity;
import android.content.SharedPreferences;

import helpers.ResultCallback;
import helpers.Utils;

class PermissionCallback implements ResultCallback {
    final FullscreenActivity activity;
    final Activity hostActivity;
    final SharedPreferences preferences;
    PermissionCallback(FullscreenActivity activity, Activity hostActivity, SharedPreferences prefs) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.preferences = prefs;
    }
    public void onResult(boolean granted) {
        // The next callback keeps this object as its parent so it can reach the activity, host and
        // preferences.
        if (!granted) Utils.checkPermission(activity.context, new PermissionResultCallback(this));
        else activity.proceed();
    }
}
