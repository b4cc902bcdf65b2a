/*
 * Middle step of the preferences chain: it ignores its result flag and shows the preference dialog
 * only when Utils.isUnlocked returns false.
 */
package com.gallatra.gentlewakeup;

import helpers.ResultCallback;
import helpers.Utils;

class PrefsResultCallback implements ResultCallback {
    final PrefsCheckCallback checkCallback;
    PrefsResultCallback(PrefsCheckCallback parent) {
        this.checkCallback = parent;
    }
    public void onResult(boolean granted) {
        if (!Utils.isUnlocked()) {
            Utils.showPreferenceDialog(checkCallback.activity.context, checkCallback.preferences, new PrefsDoneCallback(this));
        }
    }
}
