/*
 * Holds one sleep mode's measured and target breathing rates and its duration in minutes.
 */
package sleepmodes;

import java.io.Serializable;

public class SleepModeSettings implements Serializable {
    public int breathsPerMinute = 12;
    public int targetBreathsPerMinute = 6;
    public int duration; // minutes
    public SleepModeSettings(int duration) {
        this.duration = duration;
    }
}
