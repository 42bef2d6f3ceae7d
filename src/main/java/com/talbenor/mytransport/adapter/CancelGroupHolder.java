/*
 * Caches an employee header's widgets and the getRandomColor value used for its initials circle.
 */
package com.talbenor.mytransport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CancelGroupHolder {

    TextView nameView;
    TextView idView;
    TextView initialsView;
    ImageView dropdownView;
    int employeeId;
}
