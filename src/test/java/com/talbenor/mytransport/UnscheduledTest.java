/*
 * Drives the unscheduled travel request form on requests-data.json as user 2001. The flow is to
 * choose spinner values, pick a date and shift time, type a comment and submit, then pick an
 * employee on the next screen and search to send the request. The first test checks every field of
 * the request the server stored. The second shows that leaving the reason unchosen blocks
 * submission with a toast.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.talbenor.mytransport.controller.UnscheduleActivity;
import com.talbenor.mytransport.controller.UnscheduleEmployeeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class UnscheduledTest extends ServerTest {

    @Override
    protected String dataFile() {
        return "/requests-data.json";
    }

    /**
     * Idles after the selection so posted selection callbacks run before the shown item is read.
     */
    static String pick(UnscheduleActivity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner.getSelectedItem().toString();
    }

    /** Opens the form and chooses location, priority and purpose ("Pick"). */
    static UnscheduleActivity form() {
        // Tile 11 of the main menu opens the form.
        MainMenuTest.tap(login("2001", "1111"), 11);
        UnscheduleActivity screen = next(UnscheduleActivity.class);
        assertEquals("Pune", pick(screen, R.id.spinner_mail_to_location, 0));
        // Travel type is not picked; its initial selection is asserted instead.
        assertEquals("Unsched Travel", ((Spinner) screen.findViewById(R.id.spinner_travel_type)).getSelectedItem());
        assertEquals("Emergency", pick(screen, R.id.spinner_priority, 1));
        assertEquals("Pick", pick(screen, R.id.spinner_purpose, 0));
        // With purpose Pick the add-to-route checkbox is hidden, and the stored request has
        // AddToRoute "N".
        assertEquals(View.GONE, screen.findViewById(R.id.checkbox_add_to_route).getVisibility());
        return screen;
    }

    @Test
    public void aRequestIsRecordedByTheServer() {
        UnscheduleActivity screen = form();
        // Reason index 2 reaches the server as "1", so spinner indexes and sent codes differ.
        assertEquals("Late Shift", pick(screen, R.id.spinner_reason, 2));
        screen.findViewById(R.id.unschedule_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_MONTH also rolls over month ends: 31 January gives 1 February.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.shift).performClick();
        TimePickerDialog shift = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The server receives this as 07:30, so minute 1 does not survive as picked.
        shift.updateTime(7, 1); // the second spinner steps by half hours
        shift.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.comments, "Late client call");
        screen.findViewById(R.id.submit).performClick();

        UnscheduleEmployeeActivity employees = next(UnscheduleEmployeeActivity.class);
        ListView list = employees.findViewById(R.id.employee_list_view);
        // getChildAt needs the list's rows to be laid out; row 1 is the employee sent as id 2002.
        list.performItemClick(list.getChildAt(1), 1, 1);
        employees.findViewById(R.id.cold_call_search).performClick();
        waitFor(() -> "Request Submitted.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject request = server.data().getAsJsonArray("unscheduled").get(0).getAsJsonObject();
        // EmployeeIds holds an array even when one employee is chosen.
        assertEquals("[\"2002\"]", request.getAsJsonObject("EmployeeIds").get("EmployeeId").toString());
        assertEquals("00183", request.get("MailToLocation").getAsString());
        assertEquals("1", request.get("TravelType").getAsString());
        // Priority index 1 goes out as "2" and purpose index 0 as "1"; codes are not spinner
        // positions.
        assertEquals("2", request.get("Priority").getAsString());
        assertEquals("1", request.get("Purpose").getAsString());
        assertEquals("1", request.get("Reason").getAsString());
        assertEquals(MyTransportApplication.DATE_FORMAT.format(tomorrow.getTime()), request.get("Date").getAsString());
        assertEquals("07:30", request.get("Shift").getAsString());
        assertEquals("Late client call", request.get("Comments").getAsString());
        assertEquals("N", request.get("AddToRoute").getAsString());
        // requestedBy is the logged-in user, not the employee chosen.
        assertEquals("2001", request.get("requestedBy").getAsString());
    }

    @Test
    public void noReasonAsksForAllFields() {
        UnscheduleActivity screen = form();
        // Submitted with the reason spinner left as form() set it, that is, unchosen.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please fill in all the fields.", ShadowToast.getTextOfLatestToast());
    }
}
