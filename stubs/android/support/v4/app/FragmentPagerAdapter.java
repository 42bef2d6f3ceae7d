// Stand-in for the support library's FragmentPagerAdapter, on the framework's fragment manager.
package android.support.v4.app;

import android.app.FragmentManager;

public abstract class FragmentPagerAdapter {

    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();
}
