/*
 * Robolectric tests of the 12-tile main menu, plus helpers other tests use to read and tap tiles.
 * tap builds the tile view through the adapter and fires the grid's item click for that position;
 * CancelTest, DelayValidationTest and FeedbackTest open their screens this way. The tests check
 * that tile 10 becomes enabled after a wait, that user 2002 has tile 9 disabled and tile 11
 * invisible, that logout clears lastLoginTime and shows login, and that tile 8 places a call.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.talbenor.mytransport.controller.LoginActivity;
import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.model.MainPageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainMenuTest extends ServerTest {

    static GridView tiles(MainActivity main) {
        return (GridView) main.findViewById(R.id.main_activity_grid_view);
    }

    static MainPageItem tile(MainActivity main, int position) {
        return (MainPageItem) tiles(main).getAdapter().getItem(position);
    }

    /** Taps a main menu tile. */
    static void tap(MainActivity main, int position) {
        GridView grid = tiles(main);
        // performItemClick needs the tile's view; the position is passed as the item id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void reachedHomeIsEnabledOnceTheServerReportsAStartedTrip() {
        MainActivity main = login("1001", "1234");
        assertEquals(12, tiles(main).getAdapter().getCount());
        assertTrue(tile(main, 9).isEnabled());
        // The tile is enabled asynchronously, so the test polls instead of asserting once.
        waitFor(() -> tile(main, 10).isEnabled());
        assertEquals("REACHED\nHOME", tile(main, 10).getName());
    }

    @Test
    public void managerTilesAreHiddenForOthers() {
        MainActivity main = login("1002", "2222");
        GridView grid = tiles(main);
        assertFalse(tile(main, 9).isEnabled());
        // The manager tile is still in the adapter but rendered invisible, so the count stays at
        // 12.
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(11, null, grid).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(8, null, grid).getVisibility());
    }

    @Test
    public void logoutForgetsTheLoginAndShowsTheLoginScreen() {
        MainActivity main = login("1002", "2222");
        main.findViewById(R.id.my_transport_logo).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout finishes asynchronously; the test waits until lastLoginTime has been removed from
        // the prefs.
        waitFor(() -> !MyTransportApplication.getInstance().getPrefs().contains("lastLoginTime"));
        next(LoginActivity.class);
    }

    @Test
    public void callUsCallsTheHelpLine() {
        MainActivity main = login("1002", "2222");
        tap(main, 8);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent uses ACTION_CALL with a tel: URI, so the number is called directly rather
        // than only shown in a dialer.
        assertEquals("tel:18005550199", call.getDataString());
    }
}
