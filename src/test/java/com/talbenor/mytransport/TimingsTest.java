/*
 * Checks the arrival-time and cold-call screens on days-data.json as user 1001. It reuses
 * RosterTest's searchAll and page to search with every employee selected and read each tab's
 * texts. It also checks that a cold-call reply without entries parses to an empty list.
 */
package com.talbenor.mytransport;

import static com.talbenor.mytransport.RosterTest.page;
import static com.talbenor.mytransport.RosterTest.searchAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talbenor.mytransport.controller.CheckAvailabilityActivity;
import com.talbenor.mytransport.controller.CheckAvailabilityDetailsActivity;
import com.talbenor.mytransport.controller.ColdCallActivity;
import com.talbenor.mytransport.controller.ColdCallDetailsActivity;
import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.data.coldcall.ColdCallList;

import org.junit.Test;

/** Arrival time and cold call, from yesterday to today. */
public class TimingsTest extends ServerTest {

    @Override
    protected String dataFile() {
        return "/days-data.json";
    }

    @Test
    public void arrivalTimeShowsTheDaysTimingsAndARowTellsCabDelayAndReason() {
        MainActivity main = login("1001", "1234");
        // Main-menu tile 1 opens arrival time; tile 5 opens cold call in the tests below.
        MainMenuTest.tap(main, 1);
        searchAll(next(CheckAvailabilityActivity.class));
        CheckAvailabilityDetailsActivity details = next(CheckAvailabilityDetailsActivity.class);
        assertEquals(2, details.getActionBar().getTabCount());
        // Here the first tab holds the timings and the second has none, unlike the roster view.
        assertEquals("No record found|", page(details, R.id.ors_pager, 1));
        assertEquals("Name|Official|Actual|CC|Anita Shah|09:00|09:25|Y|", page(details, R.id.ors_pager, 0));
        // The row opens an alert whose message gives cab number, delay and reason; the 25 min
        // delay matches 09:00 official against 09:25 actual.
        details.findViewById(R.id.table_row).performClick();
        assertEquals("Cab No : KA05XY0001\nDelay : 25 min\nCC Reason : Not at drop point", dialogMessage());
    }

    @Test
    public void coldCallShowsTheDaysCallsByPurpose() {
        MainActivity main = login("1001", "1234");
        MainMenuTest.tap(main, 5);
        searchAll(next(ColdCallActivity.class));
        ColdCallDetailsActivity details = next(ColdCallDetailsActivity.class);
        // The tabs appear only after the server's reply, so the test waits for them before
        // reading.
        waitFor(() -> details.getActionBar().getTabCount() == 2);
        assertEquals("Currently no Cold Call found.|", page(details, R.id.pager, 1));
        assertEquals("D|Drop|Anita Shah|1002|Not at drop point|19:00|300|No Show|", page(details, R.id.pager, 0));
        // The home (up) item is expected to finish the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void coldCallFromANewStartDateShowsThatDayAlone() {
        MainMenuTest.tap(login("1001", "1234"), 5);
        ColdCallActivity list = next(ColdCallActivity.class);
        // Moving the start to yesterday, with the end following it, leaves a one-day range, hence
        // a single tab.
        RosterTest.pickDate(list, R.id.cold_call_start_date, -1); // the end date follows it
        searchAll(list);
        ColdCallDetailsActivity details = next(ColdCallDetailsActivity.class);
        waitFor(() -> details.getActionBar().getTabCount() > 0);
        assertEquals(1, details.getActionBar().getTabCount());
    }

    @Test
    public void aColdCallReplyWithoutEntriesHasNone() {
        // Uses the app's own Gson setup; a reply with no entry field must give an empty list, not
        // null.
        ColdCallList calls = MyTransportApplication.getInstance().getGsonBuilder().create().fromJson("{}", ColdCallList.class);
        assertTrue(calls.getEntry().isEmpty());
    }
}
