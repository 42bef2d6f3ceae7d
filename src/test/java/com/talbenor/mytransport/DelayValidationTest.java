/*
 * Robolectric tests of delay validation, opened from main menu tile 2 as user 2002. A date chosen
 * in the date picker loads that day's trip. Yesterday shows trip DS7, and its mail button sends a
 * mail that the server records. Three days ago shows no data. The same day in the previous year
 * also shows no data, so the lookup distinguishes years.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talbenor.mytransport.controller.DelayValidationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class DelayValidationTest extends ServerTest {

    @Override
    protected String dataFile() {
        return "/requests-data.json";
    }

    /** Opens delay validation and picks the day that many days ago. */
    static DelayValidationActivity pickDay(int daysAgo) {
        MainMenuTest.tap(login("2002", "2222"), 2);
        DelayValidationActivity screen = next(DelayValidationActivity.class);
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year, so a daysAgo that crosses a month start still
        // lands on the right date.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        pick(screen, day);
        return screen;
    }

    static void pick(DelayValidationActivity screen, Calendar day) {
        screen.findViewById(R.id.trip_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only moves the picker; clicking the positive button is what delivers the date
        // to the activity's listener.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(DelayValidationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aTripDayShowsTheTripAndMailsTheSupervisor() {
        DelayValidationActivity screen = pickDay(1);
        // The trip is loaded asynchronously, so the test polls until its ds id is shown.
        waitFor(() -> text(screen, R.id.dsid).equals("DS7"));
        assertEquals("KA05XY4321", text(screen, R.id.vehicle_number));
        assertEquals("3 Lake View", text(screen, R.id.pick_up_address));
        assertEquals("09:25", text(screen, R.id.actual_office_reporting));
        assertEquals("07:55", text(screen, R.id.actual_first_pick_up_time));
        screen.findViewById(R.id.send_mail_to_supervisor).performClick();
        waitFor(() -> "Mail Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject mail = server.data().getAsJsonArray("mails").get(0).getAsJsonObject();
        assertEquals("2001", mail.get("to").getAsString());
        assertEquals("DS7", mail.get("dsId").getAsString());
        assertEquals("KA05XY4321", mail.get("vehicle").getAsString());
    }

    @Test
    public void aDayWithoutTripShowsNoData() {
        DelayValidationActivity screen = pickDay(3);
        waitFor(() -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.data_view).getVisibility());
    }

    @Test
    public void theSameDayNumberInAnotherYearIsLoadedToo() {
        DelayValidationActivity screen = pickDay(1);
        waitFor(() -> text(screen, R.id.dsid).equals("DS7"));
        Calendar yearBefore = Calendar.getInstance();
        yearBefore.add(Calendar.DAY_OF_MONTH, -1);
        yearBefore.add(Calendar.YEAR, -1);
        pick(screen, yearBefore);
        // Seeing no_data shows that the year-old date was requested rather than reusing
        // yesterday's result.
        waitFor(() -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }
}
