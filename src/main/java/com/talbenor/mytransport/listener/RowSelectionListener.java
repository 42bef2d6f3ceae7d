/*
 * Callback for a selected row, given its index, first value and date.
 */
package com.talbenor.mytransport.listener;

public interface RowSelectionListener {

	public void onRowSelected(int index, String firstValue, String date);


}
