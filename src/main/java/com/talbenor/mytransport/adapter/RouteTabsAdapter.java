/*
 * Serves exactly two CancelFragment tabs, created when the adapter is constructed. Getters expose
 * them, so callers reach the same instances the pager shows.
 */
package com.talbenor.mytransport.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talbenor.mytransport.listener.CancelFragment;

public class RouteTabsAdapter extends FragmentStatePagerAdapter {

    private CancelFragment firstTab = new CancelFragment();
    private CancelFragment secondTab = new CancelFragment();

    public RouteTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return firstTab;
            case 1:
                return secondTab;
        }
        // Any index other than 0 or 1 returns null. getCount limits the pager to those two.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public CancelFragment getSecondTab() {
        return secondTab;
    }

    public CancelFragment getFirstTab() {
        return firstTab;
    }
}
