/*
 * Serves a caller-supplied list of RosterScheduleFragment pages to a pager. Page count and order
 * follow the list exactly as given.
 */
package com.talbenor.mytransport.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.talbenor.mytransport.listener.RosterScheduleFragment;

import java.util.List;

public class ColdCallPagerAdapter extends FragmentPagerAdapter {

    private List<RosterScheduleFragment> fragments;

    public ColdCallPagerAdapter(FragmentManager fm, List<RosterScheduleFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; a position outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
