package com.talbenor.mytransport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host here: launches the manifest's launcher activity under Robolectric and prints
 * the texts and hints of the visible views of the screen it shows. The system properties
 * serverUrl and trackingUrl, when given, are put into the app's settings first.
 * Run by ./start (its name keeps it out of surefire's default run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String setting : new String[] {"serverUrl", "trackingUrl"}) {
            if (System.getProperty(setting) != null) {
                MyTransportApplication.getInstance().putStringPref(setting, System.getProperty(setting));
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + text.getText());
            }
            if (text.getHint() != null) {
                System.out.println(view.getClass().getSimpleName() + " hint: " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
