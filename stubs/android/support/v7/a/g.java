// Stand-in for the support library's action bar activity (shrunk name android.support.v7.a.g):
// a plain android.app.Activity whose action bar and fragment manager are the framework's.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.o;

public class g extends Activity {

    private a actionBar;

    /** The screen's action bar. */
    public a g() {
        if (actionBar == null) {
            actionBar = new a(getActionBar());
        }
        return actionBar;
    }

    /** The screen's fragment manager. */
    public o f() {
        return new o(getFragmentManager());
    }
}
