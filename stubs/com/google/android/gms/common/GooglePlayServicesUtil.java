// Stand-in for Play services' GooglePlayServicesUtil, the availability check: the stand-in services
// of stubs/ are always there.
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayServicesUtil {

    /** The services' status: 0, available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** The text that tells of an error status. */
    public static String getErrorMessage(Context context, int errorCode) {
        return errorCode == 0 ? "" : "Play services are not available (" + errorCode + ").";
    }

    /** The text of the button that fixes an error status, or null. */
    public static String getErrorButtonText(Context context, int errorCode) {
        return errorCode == 0 ? null : "Get Play services";
    }

    /** The intent that fixes an error status. */
    public static Intent getErrorResolutionIntent(int errorCode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
    }
}
