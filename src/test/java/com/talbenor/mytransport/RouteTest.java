/*
 * Checks the route screen and the reached-home tile against trips-data.json, logged in as 2001.
 * The route test expands every group of each pager page's expandable list and reads the visible
 * texts row by row. The reached-home test waits for the server's reply and then reads what the
 * server stored.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.controller.RouteActivity;
import com.talbenor.mytransport.controller.RouteEmployeeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Route and reached home, on the trips of trips-data.json. */
public class RouteTest extends ServerTest {

    @Override
    protected String dataFile() {
        return "/trips-data.json";
    }

    /** The list of a pager's page, its groups opened. */
    static ExpandableListView page(Activity activity, int page) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
        ExpandableListView list = (ExpandableListView) pager.getChildAt(page).findViewById(R.id.expandale_list_view);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The texts shown, a list's rows ending in "; ". */
    static String shown(ViewGroup view) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && child.isShown() && ((TextView) child).length() > 0) {
                text.append(((TextView) child).getText()).append(' ');
            } else if (child instanceof ViewGroup) {
                // The separator follows a child group only when its parent is a list, so layouts
                // nested inside one row add no separators of their own.
                text.append(shown((ViewGroup) child)).append(view instanceof ListView ? "; " : "");
            }
        }
        return text.toString();
    }

    @Test
    public void routeShowsTheChosenEmployeesTripsOfTodayAndTomorrow() {
        MainMenuTest.tap(login("2001", "1111"), 4);
        ListView employees = (ListView) next(RouteEmployeeListActivity.class).findViewById(R.id.employee_list_view);
        employees.performItemClick(null, 2, 2); // below the header: Meera Nair, Arjun Rao
        RouteActivity route = next(RouteActivity.class);
        // An adapter on the second page with at least one group is taken as the sign that the
        // trips have arrived.
        waitFor(() -> page(route, 1).getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("P PICK 09:00 ; Arjun Rao - 07:40 3 Lake View ; Meera Nair 9 Hill Road ; ",
                shown(page(route, 0)));
        route.getActionBar().setSelectedNavigationItem(1);
        assertEquals("D DROP ; Arjun Rao 3 Lake View ; ", shown(page(route, 1)));
    }

    @Test
    public void reachedHomeIsRecordedOnTheServer() {
        MainActivity main = login("2001", "1111");
        // Tile 10 starts out disabled and is only tapped once it has been enabled.
        waitFor(() -> MainMenuTest.tile(main, 10).isEnabled());
        MainMenuTest.tap(main, 10);
        waitFor(() -> "Thank you for the confirmation.".equals(ShadowToast.getTextOfLatestToast()));
        // Reads dsId from the first reachedHome record the server stored.
        assertEquals("T2", server.data().getAsJsonArray("reachedHome").get(0).getAsJsonObject().get("dsId").getAsString());
    }
}
