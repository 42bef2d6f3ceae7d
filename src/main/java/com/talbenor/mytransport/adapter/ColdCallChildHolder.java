/*
 * Caches a cold-call row's text views. It extends AdapterRef with the given ref's adapter and also
 * keeps that same AdapterRef in ref.
 */
package com.talbenor.mytransport.adapter;

import android.widget.TextView;

public class ColdCallChildHolder extends AdapterRef {

    AdapterRef ref;
    TextView nameView;
    TextView idView;
    TextView modeView;
    TextView priceView;
    TextView statusView;
    TextView timeView;

    public ColdCallChildHolder(AdapterRef adapterRef) {
        super(adapterRef.adapter);
        ref = adapterRef;
    }
}
