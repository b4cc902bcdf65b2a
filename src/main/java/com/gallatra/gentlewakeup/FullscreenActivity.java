/*
 * Opens full screen with the screen kept on, then checks the notification permission at once and
 * hands the granted flag to a callback built from this activity and its private preferences.
 * Tapping a mode button opens QuickSleepSetup with the current AppSettings, and a RESULT_OK reply
 * replaces them, so the next setup opens with the edited values.
 */
package com.gallatra.gentlewakeup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.gallatra.sleeptimer.R;

import helpers.BaseActivity;
import helpers.ResultCallback;
import helpers.Utils;
import settings.AppSettings;

public class FullscreenActivity extends BaseActivity {
    final Context context = this;
    AppSettings settings = new AppSettings();
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);
        Utils.setupWindow(this);
        // Must be set before runCheck, because the callback is built with it.
        preferences = getPreferences(MODE_PRIVATE);
        runCheck(new PermissionCallback(this, this, preferences));
    }

    void runCheck(ResultCallback callback) {
        Utils.checkPermission(context, callback);
    }

    void proceed() {
        new PrefsCheckCallback(this, preferences).onDone();
    }

    public void onSetup(View view) {
        Intent setup = new Intent(this, QuickSleepSetup.class).putExtra("appSettings", settings);
        // isPowerNap is true only for the power_nap button; quick_sleep or any other view gives
        // false.
        startActivityForResult(setup.putExtra("isPowerNap", view.getId() == R.id.power_nap), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled setup keeps the current settings.
        if (resultCode == RESULT_OK) settings = (AppSettings) data.getSerializableExtra("appSettings");
    }
}
