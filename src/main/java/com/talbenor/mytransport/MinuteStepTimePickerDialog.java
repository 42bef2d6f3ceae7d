/*
 * Customises the stock time dialog once its window is attached. It looks up the platform's
 * internal hour and minute number pickers by reflection. It narrows the minute picker to two
 * positions, labelled "00" and "30", and labels the hours as two-digit strings from 00 to 23. If
 * any step of that lookup fails, the exception is printed and the dialog keeps its default
 * pickers; time changes are passed straight to the superclass.
 */
package com.talbenor.mytransport;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class MinuteStepTimePickerDialog extends TimePickerDialog {

	private final int minuteStep = 30;
	private boolean pickerReady = false;
	private Boolean initialized = false;


	public MinuteStepTimePickerDialog(Context context,
			OnTimeSetListener callBack, int hourOfDay, int minute,
			boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);

	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		// The picker ids live in the platform's internal R class, not the public one, so they can
		// only be reached by name through reflection; "$id" names the nested id class.
		try {
			// first get the internal R.id class
			Class<?> idClass = Class.forName("com.android.internal.R$id");

			// then get the time picker
			Field timePickerField = idClass.getField("timePicker");
			// The id fields are static, so getInt takes null as its instance argument.
			TimePicker timePicker = (TimePicker) findViewById(timePickerField
					.getInt(null));

			// and find the minute and hour spinners among the children

			Field mField = idClass.getField("minute");
			NumberPicker minuteSpinner = (NumberPicker) timePicker
					.findViewById(mField.getInt(null));

			Field hField = idClass.getField("hour");
			NumberPicker hourSpinner = (NumberPicker) timePicker
					.findViewById(hField.getInt(null));

			// The range is set before the labels because NumberPicker needs at least max - min + 1
			// displayed values, here 2 for minutes and 24 for hours.
			minuteSpinner.setMinValue(0);
			minuteSpinner.setMaxValue(1);
			hourSpinner.setMinValue(0);
			hourSpinner.setMaxValue(23);

			String[] hrs = new String[24];
			for (int i = 0; i < hrs.length; ++i) {
				hrs[i] = String.format("%02d", i);
			}

			minuteSpinner.setDisplayedValues(new String[] { "00", "30" });
			hourSpinner.setDisplayedValues(hrs);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

		super.onTimeChanged(view, hourOfDay, minute);

	
	}

}
