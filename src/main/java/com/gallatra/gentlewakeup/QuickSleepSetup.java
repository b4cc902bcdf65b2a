/*
 * Measures breathing rate from taps, one per breath, and shows the resulting rate, target rate and
 * duration. Settings, brightness and the power-nap flag come from the launching intent. Each tap
 * writes into the active mode's settings in place, and onStart sends that same settings object
 * back with RESULT_OK.
 */
package com.gallatra.gentlewakeup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatra.sleeptimer.R;

import helpers.BaseActivity;
import helpers.Utils;

import java.util.ArrayList;

import settings.AppSettings;

public class QuickSleepSetup  extends BaseActivity {
    TextView measuredBreaths;
    TextView startExplain;
    AppSettings settings;
    float brightness;
    boolean powerNap;
    View timeOfDayMainFrame;
    ArrayList<Long> breathTimes = new ArrayList<>(0);
    /**
     * Time of the previous tap in milliseconds, or -1 before the first tap or after a reset.
     */
    long lastBreathTime = -1;

    private void updateLabels() {
        // After a single tap there is no interval yet, so a waiting message replaces the rate.
        if ((lastBreathTime > 0) && (breathTimes.size() == 0))
            measuredBreaths.setText(R.string.waiting_second_breath);
        else
            measuredBreaths.setText(String.format("%d %s", getActiveSettings().breathsPerMinute, getString(R.string.breaths_per_minute)));

        startExplain.setText(String.format(getString(R.string.start_explain), getActiveSettings().targetBreathsPerMinute, getActiveSettings().duration));
    }

    public sleepmodes.SleepModeSettings getActiveSettings() {
        if (powerNap) return this.settings.powerNapSettings;
        else return this.settings.quickSleepSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quicksleep_setup);

        // Read parameters
        settings = (AppSettings) getIntent().getSerializableExtra("appSettings");
        brightness = getIntent().getFloatExtra("brightness", settings.displaySettings.brightness);
        powerNap = getIntent().getBooleanExtra("isPowerNap", false);

        // Link UI
        timeOfDayMainFrame = findViewById(R.id.timeOfDayMainFrame);
        measuredBreaths = findViewById(R.id.measured_breaths);
        startExplain = findViewById(R.id.start_explain);

        timeOfDayMainFrame.setAlpha(brightness);
        Utils.setupWindow(this);

        updateLabels();
    }

    @SuppressWarnings("unused")
    public void onDetermineBreath(View view) {
        long now = System.currentTimeMillis();
        int maxBreaths = 10;
        // Start over after a long pause between taps
        if ((lastBreathTime > 0) && ((now - lastBreathTime) > (maxBreaths + 10)*1000)) {
            lastBreathTime = -1;
            breathTimes.clear();
        }
        if (lastBreathTime < 0)
            lastBreathTime = System.currentTimeMillis();
        else {
            // Only the latest 10 intervals are kept, and the oldest is dropped first.
            if (breathTimes.size() >= maxBreaths) breathTimes.remove(0);
            breathTimes.add(now - lastBreathTime);
            long totalTime = 0;
            for (long delta : breathTimes) totalTime += delta;
            // The rate is intervals per minute clamped to 1..40. For example, intervals of 4000
            // and 5000 ms give 60000*2/9000 = 13, so the target becomes 6.
            getActiveSettings().breathsPerMinute = Math.min(Math.max((int)(60000*breathTimes.size() / totalTime), 1), 40);
            getActiveSettings().targetBreathsPerMinute = Math.max(getActiveSettings().breathsPerMinute/2, 1);
            lastBreathTime = now;
        }
        updateLabels();
    }

    @SuppressWarnings("unused")
    public void onStart(View view) {
        Intent data = getIntent();
        // Puts the tap-edited settings back into the launching intent, which is returned as the
        // result.
        data.putExtra("appSettings", settings);
        setResult(RESULT_OK, data);
        finish();
    }

    @SuppressWarnings("unused")
    public void onSurvey(View view) {
        Utils.openUrl(this, "https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link");
    }
}
