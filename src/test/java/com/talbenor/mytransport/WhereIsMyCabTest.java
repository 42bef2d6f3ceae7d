/*
 * Checks the cab-location screens on the default testdata.json. The map must show a single marker
 * at the cab's place with the camera aimed at it. A user without a trip gets the server's reason
 * as a toast, and the team variant shows the chosen employee's cab under its own title. The last
 * test calls ApiClient directly off the main thread and reads the parsed login reply.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.talbenor.mytransport.controller.ChooseEmployeeForLocationActivity;
import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.controller.WhereIsMyCabActivity;
import com.talbenor.mytransport.data.ConvergysResponse;
import com.talbenor.mytransport.data.authentication.AuthenticationRequest;
import com.talbenor.mytransport.data.authentication.AuthenticationResponse;
import com.talbenor.mytransport.service.client.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;

public class WhereIsMyCabTest extends ServerTest {

    /** The map's one marker, checked to stand where the camera looks at the cab's place. */
    private static Marker cabMarker(WhereIsMyCabActivity screen) {
        // The map's markers and camera are read through public fields, so no map rendering is
        // needed.
        GoogleMap map = ((SupportMapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(1, map.markers.size());
        Marker marker = map.markers.get(0);
        // A 1e-4 degree tolerance is about 11 m of latitude.
        assertEquals(12.9352, marker.options.position.latitude, 1e-4);
        assertEquals(77.6245, marker.options.position.longitude, 1e-4);
        // Compared as strings, so the camera target must hold exactly the marker's coordinates.
        assertEquals(marker.options.position.toString(), map.camera.target.toString());
        return marker;
    }

    @Test
    public void whereIsMyCabShowsTheCabOnTheMap() {
        MainMenuTest.tap(login("1001", "1234"), 6);
        Marker marker = cabMarker(next(WhereIsMyCabActivity.class));
        // Only the "My Cab" line of the title is checked; what follows the newline is not.
        assertTrue(marker.options.title.startsWith("My Cab\n"));
        assertTrue(marker.infoWindowShown);
    }

    @Test
    public void whereIsMyCabWithoutATripShowsTheServiceReason() {
        MainMenuTest.tap(login("1002", "2222"), 6);
        // Waits for any toast and then checks its text, so a different first toast fails the
        // assert instead of timing out.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No trip found for employee 1002 today", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whereIsMyTeamShowsTheChosenEmployeesCab() {
        MainMenuTest.tap(login("1001", "1234"), 9);
        ChooseEmployeeForLocationActivity choose = next(ChooseEmployeeForLocationActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.employee_list_view);
        // The adapter builds row 2's view for the click; that employee's name must then lead the
        // marker title.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        WhereIsMyCabActivity screen = next(WhereIsMyCabActivity.class);
        assertTrue(cabMarker(screen).options.title.startsWith("John Dsouza\n"));
        assertEquals("WHERE'S MY TEAM?", screen.getActionBar().getTitle());
    }

    @Test
    public void apiClientSendsARequestAndReturnsTheParsedResponse() {
        AuthenticationRequest request = new AuthenticationRequest();
        request.getAuthentication().setEmployeeId("1001");
        request.getAuthentication().setPassword("1234");
        // send runs on a pool thread through supplyAsync, while waitFor keeps idling the main
        // looper until the future is done.
        CompletableFuture<ConvergysResponse> sent = CompletableFuture.supplyAsync(() -> new ApiClient().send(request,
                MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer", AuthenticationResponse.class));
        waitFor(sent::isDone);
        // join rethrows a failure in send as a CompletionException; the cast expects send to
        // return an instance of the class passed in.
        AuthenticationResponse response = (AuthenticationResponse) sent.join();
        assertTrue(response.isValidUser());
        assertEquals("Ravi Kumar", response.getName());
    }
}
