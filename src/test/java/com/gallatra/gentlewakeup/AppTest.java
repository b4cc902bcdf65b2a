/*
 * Robolectric tests that drive QuickSleepSetup through an intent carrying the field settings, and
 * FullscreenActivity with the notification permission granted or not. The assertions on settings
 * after taps show that the activity edits this same instance. The tests read the result through
 * Robolectric shadows, not a real round trip.
 */
package com.gallatra.gentlewakeup;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gallatra.sleeptimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import billing.Billing;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String[] NOTIFICATIONS = {"android.permission.POST_NOTIFICATIONS"};
    AppSettings settings = new AppSettings();
    Intent intent = new Intent().putExtra("appSettings", settings);
    QuickSleepSetup setup;

    QuickSleepSetup open() {
        // setup() runs the activity through create, start and resume; the result is kept for
        // tapAfter.
        return setup = buildActivity(QuickSleepSetup.class, intent).setup().get();
    }

    Object tapAfter(long millis) {
        // Backdating the last breath makes the click see an interval of exactly millis, then the
        // displayed rate is returned.
        setup.lastBreathTime = System.currentTimeMillis() - millis;
        setup.findViewById(R.id.breath).performClick();
        return setup.measuredBreaths.getText();
    }

    static FullscreenActivity launch(boolean granted) {
        // Granting before build means the check in onCreate already sees the permission.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFICATIONS);
        return buildActivity(FullscreenActivity.class).setup().get();
    }

    @Test
    public void setupOpensDimmedWithActiveSet() {
        // A brightness of 0.5 shows as the alpha of the main frame, and the defaults give 12
        // measured, target 6 and 15 minutes.
        settings.displaySettings.brightness = 0.5f;
        assertEquals(0.5f, open().timeOfDayMainFrame.getAlpha(), 0);
        assertEquals("12 breaths per minute", setup.measuredBreaths.getText());
        assertEquals("Target 6 a minute for 15 min", setup.startExplain.getText());
    }

    @Test
    public void tapsSetRateFromLastTenIntervals() {
        // The 60000 ms entry falls outside the last ten intervals. Ten intervals of 2900 ms total
        // 29000 ms, and 600000 / 29000 is about 20.7, shown as 20, with half of that, 10, as the
        // target.
        open().breathTimes.add(60000L);
        for (int i = 0; i < 9; i++) setup.breathTimes.add(2900L);
        assertEquals("20 breaths per minute", tapAfter(2900));
        assertEquals(10, settings.quickSleepSettings.targetBreathsPerMinute);
    }

    @Test
    public void rateIsClampedTargetStaysAboveZeroAndLongPauseRestarts() {
        open();
        // A 100 ms tap would mean 600 a minute; it is held at 40.
        assertEquals("40 breaths per minute", tapAfter(100));
        setup.breathTimes.add(100000L);
        // The long 100000 ms entry drags the average down to 1 a minute, and the target stays at 1
        // instead of dropping to 0.
        assertEquals("1 breaths per minute", tapAfter(19000));
        assertEquals(1, settings.quickSleepSettings.targetBreathsPerMinute);
        // A 21 s gap, unlike the 19 s one, starts the count over and shows the prompt.
        assertEquals("Tap at the next breath", tapAfter(21000));
    }

    @Test
    public void startReturnsSettingsAndCloses() {
        open().findViewById(R.id.start).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The returned extra is the same object that was passed in, so edits reach the caller.
        assertSame(settings, shadowOf(setup).getResultIntent().getSerializableExtra("appSettings"));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void surveyOpensFormInBrowser() {
        open().findViewById(R.id.survey).performClick();
        Intent form = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link"));
        // filterEquals compares the action and the data, not the extras.
        assertTrue(form.filterEquals(shadowOf(setup).getNextStartedActivity()));
    }

    @Test
    public void startShowsButtonsFullScreenThenRefusedPermissionGoesOn() {
        FullscreenActivity activity = launch(false);
        assertTrue(activity.findViewById(R.id.power_nap).isShown());
        int flags = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        // Without the grant, the activity asks for POST_NOTIFICATIONS, and no dialog appears until
        // the system answers.
        assertArrayEquals(NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(getLatestAlertDialog());
        // -1 is PERMISSION_DENIED; a refusal still leads on to a dialog.
        activity.onRequestPermissionsResult(0, NOTIFICATIONS, new int[]{-1});
        assertTrue(getLatestAlertDialog().isShowing());
    }

    @Test
    public void grantedGoesOnToDialogWhoseChoiceIsAppliedUnlessPaid() {
        // Billing.unlockPurchased is static, so it is reset before the second launch to keep later
        // tests unpaid.
        Billing.unlockPurchased = true;
        launch(true);
        Billing.unlockPurchased = false;
        assertNull(getLatestAlertDialog());
        FullscreenActivity activity = launch(true);
        // An already granted permission is not requested again.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        // Idling the main looper lets the work left pending by the dismissal run before the window
        // brightness is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the levels gives 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void setupResultIsKeptForPowerNap() {
        FullscreenActivity activity = launch(true);
        activity.findViewById(R.id.quick_sleep).performClick();
        // Returning the test intent makes its settings the activity's settings.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, intent);
        activity.findViewById(R.id.power_nap).performClick();
        // The power nap launch intent carries those settings, so the next open edits them with
        // isPowerNap true.
        intent = shadowOf(activity).getNextStartedActivity();
        open();
        tapAfter(2900);
        // A single 2900 ms interval gives 20 a minute, and it lands only in powerNapSettings.
        assertEquals(20, settings.powerNapSettings.breathsPerMinute);
        assertEquals(12, settings.quickSleepSettings.breathsPerMinute);
    }
}
