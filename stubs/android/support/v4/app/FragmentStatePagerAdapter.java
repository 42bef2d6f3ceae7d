// Stand-in for the support library's FragmentStatePagerAdapter; it pages like FragmentPagerAdapter.
package android.support.v4.app;

import android.app.FragmentManager;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
