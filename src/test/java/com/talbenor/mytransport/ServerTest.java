/*
 * Base for the app's screen tests: before each test it starts a TransportServer with the JSON
 * resource named by dataFile and points the app's serverUrl and trackingUrl settings at it; after
 * each test it stops the server. Subclasses override dataFile to choose their data. Tests follow a
 * fixed pattern: loginWith or login, then next for each screen the app opens, and dialog or
 * dialogMessage for alerts. The waits run the main looper in a polling loop with a time limit.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talbenor.mytransport.controller.LoginActivity;
import com.talbenor.mytransport.controller.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import transportserver.TransportServer;

/** Starts the stand-in server on the tests' data and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * Replaced in each test by startServer; subclasses read server.data() to check what the app's
     * requests stored.
     */
    protected TransportServer server;

    /** The test resource that holds the server's data. */
    protected String dataFile() {
        return "/testdata.json";
    }

    @Before
    public void startServer() throws Exception {
        // getResourceAsStream gives null for a missing resource, which would throw here before the
        // server starts.
        try (InputStream in = ServerTest.class.getResourceAsStream(dataFile())) {
            // Port 0 is passed, and the port actually in use is read back through port() below.
            server = TransportServer.start(0, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String url = "http://127.0.0.1:" + server.port();
        // Both settings are written before any activity is built, so screens created afterwards
        // read this address.
        MyTransportApplication.getInstance().putStringPref("serverUrl", url);
        MyTransportApplication.getInstance().putStringPref("trackingUrl", url);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 15 seconds of wall time at most, so a reply that never comes fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 10 ms sleep gives other threads, such as a reply in flight, time to progress
                // between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of that class and starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> activityClass) {
        // Peeking does not take the intent; getNextStartedActivity then removes it, so each
        // started activity is handled once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, as a
        // launch would.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for an alert dialog other than a progress dialog and returns it. */
    protected static AlertDialog dialog() {
        // ProgressDialog is itself an AlertDialog, so without this test a loading spinner would be
        // returned instead of the message dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Launches the app and logs in. */
    protected static LoginActivity loginWith(String id, String password) {
        // Each call builds a new LoginActivity; the caller waits for whatever the login click
        // leads to.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_user_id, id);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    protected static MainActivity login(String id, String password) {
        // A failed login starts no MainActivity, so it ends in next's timeout.
        loginWith(id, password);
        return next(MainActivity.class);
    }
}
