/*
 * Robolectric tests of the cancel screen, opened from main menu tile 7 after logging in as 2002.
 * Each day is a tab whose page is an expandable list. The tests tick tomorrow's trip and cancel
 * it, check that a stopped server gives the network error toast, and check that a row without a ds
 * id cannot be ticked.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.talbenor.mytransport.controller.CancelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Cancel, on the trips of trips-data.json. */
public class CancelTest extends ServerTest {

    @Override
    protected String dataFile() {
        // The expected trips below assume the server answers from this resource.
        return "/trips-data.json";
    }

    private CancelActivity openCancel() {
        MainMenuTest.tap(login("2002", "2222"), 7);
        CancelActivity cancel = next(CancelActivity.class);
        // The list only appears once the trips have loaded, so the test polls for it.
        waitFor(() -> cancel.findViewById(R.id.expandale_list_view) != null);
        return cancel;
    }

    @Test
    public void tickedTripIsCancelledAndLeavesTheScreen() {
        CancelActivity cancel = openCancel();
        assertEquals("AR Arjun Rao 2002 ; Pick 3 Lake View ; ", RouteTest.shown(RouteTest.page(cancel, 0)));
        cancel.getActionBar().setSelectedNavigationItem(1);
        ExpandableListView tomorrow = RouteTest.page(cancel, 1);
        assertEquals("AR Arjun Rao 2002 ; Drop 3 Lake View ; ", RouteTest.shown(tomorrow));
        tomorrow.getChildAt(1).performClick();
        assertTrue(((CheckBox) tomorrow.getChildAt(1).findViewById(R.id.cancel_checkbox)).isChecked());
        shadowOf(cancel).clickMenuItem(R.id.cancel_pick_drop_action);
        waitFor(() -> "Succesfully Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The server recorded the ticked trip's ds id, T3, as the first cancellation.
        assertEquals("T3", server.data().getAsJsonArray("cancelled").get(0).getAsJsonObject().get("dsId").getAsString());

        // A successful cancel starts a new CancelActivity; tomorrow's page is now empty, so only
        // the no-data text remains in its parent.
        CancelActivity reloaded = next(CancelActivity.class);
        waitFor(() -> reloaded.findViewById(R.id.expandale_list_view) != null);
        reloaded.getActionBar().setSelectedNavigationItem(1);
        assertEquals("No data found. ", RouteTest.shown((ViewGroup) RouteTest.page(reloaded, 1).getParent()));
    }

    @Test
    public void aFailedCancelIsReported() {
        CancelActivity cancel = openCancel();
        cancel.getActionBar().setSelectedNavigationItem(1);
        RouteTest.page(cancel, 1).getChildAt(1).performClick();
        // Stopping the server after ticking but before the menu tap makes only the cancel request
        // fail.
        server.stop();
        shadowOf(cancel).clickMenuItem(R.id.cancel_pick_drop_action);
        waitFor(() -> cancel.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nothingTickedAsksToSelect() {
        CancelActivity cancel = openCancel();
        // the trip of the day after tomorrow has no ds id: its row does not tick
        cancel.getActionBar().setSelectedNavigationItem(2);
        ExpandableListView dayAfter = RouteTest.page(cancel, 2);
        dayAfter.getChildAt(1).performClick();
        assertFalse(((CheckBox) dayAfter.getChildAt(1).findViewById(R.id.cancel_checkbox)).isChecked());
        shadowOf(cancel).clickMenuItem(R.id.cancel_pick_drop_action);
        assertEquals(cancel.getString(R.string.please_select_pick_or_drop), ShadowToast.getTextOfLatestToast());
        // Nothing ticked means no cancel reached the server, so no "cancelled" entry exists.
        assertNull(server.data().get("cancelled"));
    }
}
