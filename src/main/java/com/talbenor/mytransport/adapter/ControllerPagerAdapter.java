/*
 * Serves a caller-supplied list of ColdCallRosterFragment pages to a pager. Page count and order
 * follow the list exactly as given.
 */
package com.talbenor.mytransport.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.talbenor.mytransport.controller.ColdCallRosterFragment;

import java.util.List;

public class ControllerPagerAdapter extends FragmentPagerAdapter {

    private List<ColdCallRosterFragment> controllers;

    public ControllerPagerAdapter(FragmentManager fm, List<ColdCallRosterFragment> controllers) {
        super(fm);
        this.controllers = controllers;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; a position outside the list throws
        // IndexOutOfBoundsException.
        return controllers.get(position);
    }

    @Override
    public int getCount() {
        return controllers.size();
    }
}
