// Stand-in for the support library's fragment transaction (shrunk name android.support.v4.app.v):
// holds the framework's android.app.FragmentTransaction handed to a tab listener.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class v {

    final FragmentTransaction transaction;

    public v(FragmentTransaction transaction) {
        this.transaction = transaction;
    }
}
