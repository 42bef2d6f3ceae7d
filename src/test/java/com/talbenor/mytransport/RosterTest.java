/*
 * Drives the roster (ORS) screens end to end against a TransportServer loaded with days-data.json,
 * logged in as user 1001. The view tests search with every employee selected and read each tab
 * page of the details screen as one string of its visible texts. The update tests fill the update
 * form through date and time pickers and a spinner, then check both the roster shown afterwards
 * and the rows the server stored. pickDate, searchAll and page are static and package-visible, so
 * TimingsTest reuses them.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.controller.RosterDetailsActivity;
import com.talbenor.mytransport.controller.RosterEmployeeListActivity;
import com.talbenor.mytransport.controller.UpdateOrsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** ORS view and ORS update. */
public class RosterTest extends ServerTest {

    /**
     * ServerTest's startServer calls this before each test, so every test here starts from a fresh
     * server loaded with days-data.json.
     */
    @Override
    protected String dataFile() {
        return "/days-data.json";
    }

    /** Picks a day, counted from today, in the date field's picker. */
    static void pickDate(Activity screen, int field, int days) {
        // The click must open a DatePickerDialog; getLatestDialog gives the last dialog shown, so
        // the cast fails if the field opens something else.
        screen.findViewById(field).performClick();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 32 days from 15 March gives 16 April.
        c.add(Calendar.DAY_OF_YEAR, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button is what hands the date to the screen's listener; updateDate only
        // moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the listener posted to the main looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks "Select All" and taps the search button of a list screen. */
    static void searchAll(Activity screen) {
        // Select All is ticked before searching because a search with no employee chosen is
        // refused with a toast, as orsViewAsksForAnEmployee shows.
        screen.findViewById(R.id.checkbox_select_all).performClick();
        screen.findViewById(R.id.cold_call_search).performClick();
    }

    /** Selects a tab and gives the texts its page shows. */
    static String page(Activity screen, int pager, int tab) {
        // Idling after the tab change lets the pager switch pages and any fragment work finish
        // before the children are inspected.
        screen.getActionBar().getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = screen.findViewById(pager);
        // Pages other than the selected one are expected to be hidden children of the pager, so
        // the first VISIBLE child is taken as the selected page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return texts(pages.getChildAt(i));
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Flattens a view tree, depth first in child order, into the texts of its visible TextViews,
     * each followed by "|"; a hidden view gives nothing for itself and everything under it. A row
     * with TextViews "Name" and "Pune" gives "Name|Pune|".
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and checkboxes are TextViews too, so their labels appear in the result; a
        // TextView is not walked further.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View that is neither TextView
        // nor ViewGroup ends the loop at once and gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Tile 0 of the main menu must start RosterEmployeeListActivity, otherwise next fails its
     * class check.
     */
    private RosterEmployeeListActivity orsList() {
        MainActivity main = login("1001", "1234");
        MainMenuTest.tap(main, 0);
        return next(RosterEmployeeListActivity.class);
    }

    /**
     * The list screen's default dates give two tabs here: days-data.json has no roster on the
     * first tab's day and one row on the second's.
     */
    @Test
    public void orsViewShowsATabADayWithThatDaysRoster() {
        searchAll(orsList());
        RosterDetailsActivity details = next(RosterDetailsActivity.class);
        assertEquals(2, details.getActionBar().getTabCount());
        assertEquals("No record found|", page(details, R.id.ors_pager, 0));
        assertEquals("Name|Location|Check-in|Check-out|Anita Shah|Pune|10:00|19:00|", page(details, R.id.ors_pager, 1));
    }

    @Test
    public void orsViewRefusesARangeOverThirtyDays() {
        RosterEmployeeListActivity list = orsList();
        pickDate(list, R.id.cold_call_end_date, 32); // 32: a day lost to summer time still leaves over 30
        searchAll(list);
        assertEquals(list.getString(R.string.date_check_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Search is pressed without ticking Select All, so no employee is chosen.
     */
    @Test
    public void orsViewAsksForAnEmployee() {
        RosterEmployeeListActivity list = orsList();
        list.findViewById(R.id.cold_call_search).performClick();
        assertEquals(list.getString(R.string.select_atleast_one_employee), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Like pickDate but for a TimePickerDialog; the minute is always 0, so hour 8 is expected to
     * appear as 08:00.
     */
    private static void pickTime(Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orsUpdateStoresTheTimesAndShowsTheChangedRoster() {
        RosterEmployeeListActivity list = orsList();
        // The update form is reached through the list screen's options menu.
        shadowOf(list).clickMenuItem(R.id.update);
        UpdateOrsActivity update = next(UpdateOrsActivity.class);
        ListView employees = update.findViewById(R.id.employee_list_view);
        // performItemClick needs a row view, so the adapter builds row 1 unattached; position 1
        // and id 1 go to the click listener.
        employees.performItemClick(employees.getAdapter().getView(1, null, employees), 1, 1); // Anita Shah
        // Start 3 days and end 4 days from today make a two-day update, so the server should store
        // one row per day.
        pickDate(update, R.id.cold_call_start_date, 3);
        pickDate(update, R.id.cold_call_end_date, 4);
        pickTime(update, R.id.ors_checkin, 8);
        pickTime(update, R.id.ors_checkout, 17);
        ((Spinner) update.findViewById(R.id.spinner_location)).setSelection(1); // Pune
        update.findViewById(R.id.cold_call_search).performClick();

        RosterDetailsActivity details = next(RosterDetailsActivity.class);
        assertEquals(update.getString(R.string.ors_success_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(2, details.getActionBar().getTabCount());
        assertEquals("Name|Location|Check-in|Check-out|Anita Shah|Pune|08:00|17:00|", page(details, R.id.ors_pager, 1));
        // Three rows are the two new days plus what days-data.json already holds, which this count
        // takes to be one row.
        assertEquals(3, server.data().getAsJsonArray("roster").size());
        for (int day = 3; day <= 4; day++) {
            // Each expected date is rebuilt from today the same way pickDate chose it, then
            // formatted with the app's DATE_FORMAT.
            Calendar on = Calendar.getInstance();
            on.add(Calendar.DAY_OF_YEAR, day);
            // The check is a substring match on the serialised array, so key order and every value
            // must be exactly as the server writes them.
            assertTrue(server.data().get("roster").toString().contains("{\"employeeId\":\"1002\",\"date\":\""
                    + MyTransportApplication.DATE_FORMAT.format(on.getTime())
                    + "\",\"arrivalTime\":\"08:00\",\"leavingTime\":\"17:00\",\"location\":\"00183\"}"));
        }
    }

    /**
     * User 1003 has no team, so no employee is picked and the update applies to that user; only
     * the start date is set, and one new row is expected.
     */
    @Test
    public void aSupervisorWithoutTeamUpdatesOwnRosterFromANewStartDate() {
        MainMenuTest.tap(login("1003", "3333"), 0);
        RosterEmployeeListActivity list = next(RosterEmployeeListActivity.class);
        shadowOf(list).clickMenuItem(R.id.update);
        UpdateOrsActivity update = next(UpdateOrsActivity.class);
        pickDate(update, R.id.cold_call_start_date, 5); // the end date follows it
        pickTime(update, R.id.ors_checkin, 8);
        pickTime(update, R.id.ors_checkout, 17);
        update.findViewById(R.id.cold_call_search).performClick();

        next(RosterDetailsActivity.class);
        // Two rows: the one day added plus the row already in the data.
        assertEquals(2, server.data().getAsJsonArray("roster").size());
        Calendar on = Calendar.getInstance();
        on.add(Calendar.DAY_OF_YEAR, 5);
        assertTrue(server.data().get("roster").toString().contains("{\"employeeId\":\"1003\",\"date\":\""
                + MyTransportApplication.DATE_FORMAT.format(on.getTime()) + "\",\"arrivalTime\":\"08:00\""));
    }
}
