/*
 * Holds a primary and a secondary TextView for a two-line row.
 */
package com.talbenor.mytransport.adapter;

import android.widget.TextView;

public class TextViewHolder {

    public TextView primaryView;
    public TextView secondaryView;
}
