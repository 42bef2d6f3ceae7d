/*
 * Caches a main-page tile's label and icon views, together with the adapter that created it.
 */
package com.talbenor.mytransport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MainPageHolder {

    TextView labelView;
    ImageView iconView;

    MainPageAdapter owner;
    MainPageHolder(MainPageAdapter owner) {
        this.owner = owner;
    }
}
