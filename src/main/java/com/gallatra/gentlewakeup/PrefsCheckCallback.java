/*
 * When onDone fires, starts the activity's runCheck with a PrefsResultCallback, which keeps this
 * object to reach the activity and preferences.
 */
package com.gallatra.gentlewakeup;

import android.content.SharedPreferences;

import callbacks.Callback;

class PrefsCheckCallback implements Callback {
    final FullscreenActivity activity;
    final SharedPreferences preferences;
    PrefsCheckCallback(FullscreenActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.preferences = prefs;
    }
    @Override
    public void onDone() {
        this.activity.runCheck(new PrefsResultCallback(this));
    }
}
