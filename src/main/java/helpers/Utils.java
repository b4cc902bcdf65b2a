/*
 * Holds static helpers shared by the activities: window flags, opening links, checking and
 * requesting the notification permission, reading the unlock state, and the brightness choice.
 * showPreferenceDialog stores the choice under the "brightness" key, and applyPreferences reads
 * that same key back into the window. A permission check answers before it returns. A permission
 * request answers later, through the BaseActivity that hosts it.
 */
package helpers;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.view.WindowManager.LayoutParams.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

import billing.Billing;
import callbacks.Callback;
import com.gallatra.sleeptimer.R;
import settings.AppSettings;

public class Utils {
    public static void setupWindow(Activity activity) {
        // The flags are added to those already set, not swapped in for them.
        activity.getWindow().addFlags(FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The callback runs before this method returns, so the caller's next steps run after it.
     */
    public static void checkPermission(Context context, ResultCallback callback) {
        callback.onResult(context.checkSelfPermission(POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * host must extend BaseActivity, or the cast throws, because the callback is kept there until
     * the system replies.
     */
    public static void requestPermission(Context context, Activity host, SharedPreferences prefs, AppSettings settings, ResultCallback callback) {
        ((BaseActivity) host).permissionCallback = callback;
        // The reply arrives later in BaseActivity.onRequestPermissionsResult, under request code
        // 0.
        host.requestPermissions(new String[]{POST_NOTIFICATIONS}, 0);
    }

    public static boolean isUnlocked() {
        return Billing.unlockPurchased;
    }

    public static void showPreferenceDialog(Context context, SharedPreferences prefs, Callback callback) {
        String[] levels = context.getResources().getStringArray(R.array.brightness_levels);
        // Item which maps to (which + 1) / count. With four levels, item 0 gives 0.25 and the last
        // item gives 1.0, so brightness is never 0. Closing the dialog without a choice stores
        // nothing, but it still fires the callback.
        new AlertDialog.Builder(context).setItems(levels, (dialog, which) -> prefs.edit().putFloat("brightness", (which + 1f) / levels.length).apply())
                .setOnDismissListener(dialog -> callback.onDone()).show();
    }

    public static void applyPreferences(Context context, SharedPreferences prefs) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // With no stored choice, the window keeps its current brightness.
        params.screenBrightness = prefs.getFloat("brightness", params.screenBrightness);
        ((Activity) context).getWindow().setAttributes(params);
    }
}
