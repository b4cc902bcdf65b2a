/*
 * Final step of the preferences chain: on onDone it passes the activity context and stored
 * preferences to Utils.applyPreferences.
 */
package com.gallatra.gentlewakeup;

import helpers.Utils;
import callbacks.Callback;

class PrefsDoneCallback implements Callback {
    final PrefsResultCallback resultCallback;
    PrefsDoneCallback(PrefsResultCallback parent) {
        this.resultCallback = parent;
    }
    @Override
    public void onDone() {
        Utils.applyPreferences(resultCallback.checkCallback.activity.context, resultCallback.checkCallback.preferences);
    }
}
