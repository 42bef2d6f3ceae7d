// Stand-in for the support library's fragment manager (shrunk name android.support.v4.app.o):
// wraps the framework's android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class o {

    public final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with that id. */
    public android.app.Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
