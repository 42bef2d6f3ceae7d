/*
 * A Robolectric test that application startup loaded the unscheduled mapping, and that the login
 * activity shows its id, password, login and register views.
 */
package com.talbenor.mytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.talbenor.mytransport.controller.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        // the application read its unscheduled mapping from raw/unschedmapping
        assertNotNull(MyTransportApplication.getInstance().getUnschedMapping().getLocationById(158)
                .getTravelTypeById(1));

        // setup drives the activity through create, start and resume, so its views are laid out
        // before the visibility checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[] {R.id.login_user_id, R.id.password, R.id.login_button, R.id.register_button}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
