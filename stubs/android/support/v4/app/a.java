// Stand-in for the support library's ActivityCompat (shrunk name android.support.v4.app.a).
package android.support.v4.app;

import android.app.Activity;

public class a {

    /** Invalidates the activity's options menu. */
    public static void a(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
