package com.talbenor.mytransport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.s;

import com.talbenor.mytransport.controller.ColdCallRosterFragment;

import java.util.List;

/**
 * Pages come from the caller's list, which is kept without copying. A position outside that list
 * throws IndexOutOfBoundsException.
 */
public class ControllerPagerAdapter extends s {

    private List<ColdCallRosterFragment> controllers;

    public ControllerPagerAdapter(o fm, List<ColdCallRosterFragment> controllers) {
        super(fm);
        this.controllers = controllers;
    }

    @Override
    public Fragment a(int position) {
        return controllers.get(position);
    }

    @Override
    public int b() {
        return controllers.size();
    }
}
