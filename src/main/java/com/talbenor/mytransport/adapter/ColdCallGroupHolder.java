/*
 * Caches a cold-call heading's title and initials views. It inherits the adapter from the given
 * AdapterRef and keeps the ref itself too.
 */
package com.talbenor.mytransport.adapter;

import android.widget.TextView;

public class ColdCallGroupHolder extends AdapterRef {

    TextView titleView;
    TextView iconView;
    AdapterRef ref;

    public ColdCallGroupHolder(AdapterRef adapterRef) {
        super(adapterRef.adapter);
        ref = adapterRef;
    }
}
