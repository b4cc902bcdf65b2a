/*
 * Groups display and per-mode breathing settings into one Serializable object, so that it can
 * travel as the "appSettings" Intent extra between activities.
 */
package settings;

import java.io.Serializable;

import sleepmodes.SleepModeSettings;

public class AppSettings implements Serializable {
    public DisplaySettings displaySettings = new DisplaySettings();
    /**
     * Quick sleep lasts 15 minutes and the power nap 20.
     */
    public SleepModeSettings quickSleepSettings = new SleepModeSettings(15);
    public SleepModeSettings powerNapSettings = new SleepModeSettings(20);

    public static class DisplaySettings implements Serializable {
        public float brightness = 1f;
    }
}
