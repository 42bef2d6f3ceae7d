package com.talbenor.mytransport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.s;

import com.talbenor.mytransport.listener.RosterScheduleFragment;

import java.util.List;

/**
 * Pages come from the caller's list, which is kept without copying. A position outside that list
 * throws IndexOutOfBoundsException.
 */
public class ColdCallPagerAdapter extends s {

    private List<RosterScheduleFragment> fragments;

    public ColdCallPagerAdapter(o fm, List<RosterScheduleFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
