/*
 * Caches one cancel row's widgets and the EmployeeTrip it shows, so the click listener can reach
 * that trip.
 */
package com.talbenor.mytransport.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenor.mytransport.model.EmployeeTrip;

public class CancelChildHolder {

    TextView pickDropText;
    ImageView pickDropIcon;
    TextView addressView;
    CheckBox checkBox;
    EmployeeTrip item;
}
