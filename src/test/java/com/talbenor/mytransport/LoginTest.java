/*
 * Robolectric tests of login and pin requests against the test server. A valid login stores the
 * session and username, and a fresh LoginActivity then moves on to the main menu. Pausing during a
 * login closes its dialog and re-enables the button. A wrong password and a stopped server each
 * show their own message. A pin request logs the id at the server and returns to login, while an
 * empty id only shows a toast.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;

import com.talbenor.mytransport.controller.LoginActivity;
import com.talbenor.mytransport.controller.MainActivity;
import com.talbenor.mytransport.controller.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    @Test
    public void validLoginSavesTheSessionAndOpensTheMainMenu() {
        login("1001", "1234");
        assertEquals("Ravi Kumar", MyTransportApplication.getInstance().getUserSession().getName());
        assertTrue(MyTransportApplication.getInstance().getUserSession().isSupervisor());
        assertEquals("1001", MyTransportApplication.getInstance().getPrefs().getString("username", ""));

        // a login younger than six hours goes straight to the main menu
        Robolectric.buildActivity(LoginActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void leavingTheScreenDuringALoginClosesItsDialog() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        type(screen.get(), R.id.login_user_id, "1001");
        type(screen.get(), R.id.password, "1234");
        screen.get().findViewById(R.id.login_button).performClick();
        // Pausing while the request started by the click is outstanding must dismiss its dialog
        // and leave the button usable.
        screen.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.get().findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = loginWith("1001", "9999");
        assertEquals("Employee id and password combination is incorrect", dialogMessage());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void noServerGivesTheNetworkError() {
        // Stopping the server first makes the login request fail at the network level rather than
        // being refused.
        server.stop();
        loginWith("1001", "1234");
        assertEquals("Some network error occured.", dialogMessage());
    }

    @Test
    public void requestingAPinSendsANewOneAndGoesBackToLogin() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.cancel_person_id, "1002");
        register.findViewById(R.id.submit_register).performClick();
        assertTrue(dialogMessage().startsWith("Your request for the new pin has been submitted"));
        // The last request logged by the server carries the requested id.
        assertTrue(server.log().get(server.log().size() - 1).contains("1002"));

        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void requestingAPinWithoutAnIdAsksForIt() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((Button) register.findViewById(R.id.submit_register)).performClick();
        assertEquals("Please enter your Employee ID.", ShadowToast.getTextOfLatestToast());
        // Even without an id, the screen goes on to LoginActivity after the toast.
        next(LoginActivity.class);
    }
}
