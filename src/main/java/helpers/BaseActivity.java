/*
 * Passes the outcome of a permission request to the callback that Utils.requestPermission stored
 * before asking.
 */
package helpers;

import android.app.Activity;
import android.content.pm.PackageManager;

public class BaseActivity extends Activity {
    /** Set by Utils.requestPermission. */
    ResultCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array, as from a cancelled request, counts as refused.
        permissionCallback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
