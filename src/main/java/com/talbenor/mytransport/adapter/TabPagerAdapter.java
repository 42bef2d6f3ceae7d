/*
 * Serves three StepFragment pages. They are built together on the first getItem call and kept for
 * every later call.
 */
package com.talbenor.mytransport.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talbenor.mytransport.listener.StepFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private static final int FRAGMENT_COUNT = 3;

    private List<StepFragment> fragments;
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Step numbers are one-based: position 0 gets newInstance(1), and position 2 gets
     * newInstance(3).
     */
    private void createFragments() {
        fragments = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            StepFragment step = StepFragment.newInstance(i + 1);
            fragments.add(step);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment list is built lazily, so it exists only after the pager first asks for a
        // page.
        if (fragments == null) {
            createFragments();
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
