/*
 * Signs an employee in. onClick validates the id and password, sends them as a serialized
 * AuthenticationRequest in the "xml" form field through Volley, disables the login button and
 * shows a non-cancelable progress dialog. On a valid reply, responseListener stores the
 * credentials, the login time and the response JSON in preferences, records the session and opens
 * MainActivity in a new task. onCreate reuses that stored state: it restores the session and opens
 * MainActivity when the last login is under six hours old, and it pre-fills the fields. onClick,
 * both listeners, onPause and onStart share the button state, the dialog and the pending request.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.ValidationUtils;
import com.talbenor.mytransport.data.authentication.AuthenticationRequest;
import com.talbenor.mytransport.data.authentication.AuthenticationResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity used to display the Login screen
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    
    /**
     * Tag under which each login request is queued, and under which onClick and onPause cancel
     * pending ones.
     */
    private static final String logTag = LoginActivity.class.getSimpleName();
    
    Button loginButton;
    
    EditText userIdField;
    
    EditText passwordField;
    
    private Button registerButton;
    
    /**
     * The request most recently queued by onClick; responseListener takes the session credentials
     * from it.
     */
    AuthenticationRequest pendingRequest;
    
    SafeProgressDialog progressDialog;
    
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        
        @Override
        public void onErrorResponse(VolleyError error) {
            // Undoes the waiting state set in onClick by closing the dialog and re-enabling the
            // button, so the user can retry.
            progressDialog.dismiss();
            loginButton.setEnabled(true);
            error.printStackTrace();
            showErrorDialog("Some network error occured.");
        }
    };
    
    /**
     * The raw listener casts its argument to AuthenticationResponse, which holds because the
     * GsonRequest built in onClick parses into that class.
     */
    @SuppressWarnings("rawtypes")
    private final Response.Listener responseListener = new Response.Listener() {
        
        @Override
        public void onResponse(Object responseObject) {
            progressDialog.dismiss();
            AuthenticationResponse response = (AuthenticationResponse) responseObject;
            if (response.isValidUser()) {
                // onCreate reads these values back: username and pwd pre-fill the fields,
                // lastLoginTime drives the six-hour check and loginResponse is parsed back into an
                // AuthenticationResponse.
                MyTransportApplication.getInstance().putStringPref(
                        "username", userIdField.getText().toString());
                MyTransportApplication.getInstance().putStringPref("pwd", passwordField.getText().toString());
                MyTransportApplication.getInstance().putLongPref("lastLoginTime", Calendar.getInstance().getTimeInMillis());
                
                Gson gson = MyTransportApplication.getInstance().getGsonBuilder().create();
                MyTransportApplication.getInstance().putStringPref("loginResponse",
                        gson.toJson(response));
                // The session takes the id and password from pendingRequest, the values actually
                // sent, while the preferences above take the current field text.
                MyTransportApplication.saveLoginSession(pendingRequest.getAuthentication().getEmployeeId(),
                        pendingRequest.getAuthentication().getPassword(), response);
                launchMainActivity();
            } else {
                // A rejected login keeps the user on this screen with the button usable again.
                loginButton.setEnabled(true);
                showErrorDialog("Employee id and password combination is incorrect");
            }
        }
    };
    
    /**
     * Shows an error with a single OK button whose null listener just closes the dialog.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OOPS!");
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    /**
     * CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task, removing
     * this screen from the back stack so Back does not return to it.
     */
    final void launchMainActivity() {
        Intent startIntent = new Intent(getApplicationContext(), MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startIntent);
    }
    
    /**
     * A fixed-text counterpart of showErrorDialog, used when the input fails ValidationUtils.
     */
    private void showValidationError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OOPS!");
        builder.setMessage("PLEASE ENTER VALID USERNAME AND PASSWORD");
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.login_button:
            String userNameText = userIdField.getText().toString();
            // Both checks must pass; on failure nothing is sent and the button, not yet disabled
            // here, stays enabled.
            if (!ValidationUtils.isValidPassword(passwordField.getText().toString())
                    || !ValidationUtils.isValidUsername(userNameText)) {
                loginButton.setEnabled(true);
                showValidationError();
                break;
            }
            // Stays disabled until a reply, an error, onPause or onStart re-enables it, which
            // blocks double taps while a login is in flight.
            view.setEnabled(false);
            AuthenticationRequest request = new AuthenticationRequest();
            request.getAuthentication().setEmployeeId(userIdField.getText().toString());
            request.getAuthentication().setPassword(passwordField.getText().toString());
            Map<String, String> map = new HashMap<String, String>();
            map.put("xml", MyTransportApplication.serializeRequest(request));
            progressDialog = new SafeProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            
            GsonRequest<AuthenticationResponse> authenticationRequest = new GsonRequest<AuthenticationResponse>(
                    MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer", AuthenticationResponse.class, null, responseListener,
                    errorListener, map);
            // Any earlier login still pending under this tag is cancelled so that only the newest
            // one can answer.
            MyTransportApplication.getInstance().cancelRequests(logTag);
            MyTransportApplication.getInstance().addToRequestQueue(authenticationRequest, logTag);
            // Set after queuing. Volley delivers responses on the main thread, so this assignment,
            // made earlier on that thread, is in place before responseListener reads it.
            pendingRequest = request;
            break;
            
        case R.id.register_button:
            // Registration opens on top of this screen, so Back returns here.
            Intent startIntent = new Intent(this.getApplicationContext(), RegisterActivity.class);
            startActivity(startIntent);
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_screen_layout);
        
        // [START screen_view_hit]
        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("Login Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
        
        SharedPreferences prefs = MyTransportApplication.getInstance().getPrefs();
        
        // The default -1 marks that no login was ever stored. The check below subtracts 21600000
        // ms (6 × 60 × 60 × 1000) from now; for any current clock the result exceeds -1, so no
        // automatic sign-in happens.
        long lastLogin = prefs.getLong("lastLoginTime", -1);
        
        // a stored login stays valid for six hours
        if ((Calendar.getInstance().getTimeInMillis() - 21600000L) < lastLogin) {
            // Rebuilds the session from the JSON and credentials that responseListener saved, then
            // moves on to MainActivity.
            String loginResponse = MyTransportApplication.getInstance().getPrefs()
                    .getString("loginResponse", "");
            Gson gson = MyTransportApplication.getInstance().getGsonBuilder().create();
            MyTransportApplication.saveLoginSession(prefs.getString("username", ""),
                    prefs.getString("pwd", ""),
                    gson.fromJson(loginResponse, AuthenticationResponse.class));
            // Execution continues after this call, so the views below are still set up for this
            // activity.
            launchMainActivity();
        }
        
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        userIdField = (EditText) findViewById(R.id.login_user_id);
        passwordField = (EditText) findViewById(R.id.password);
        
        // Pre-fills the fields with the credentials saved on the last successful login, so a
        // returning user can sign in with one tap.
        if (prefs != null) {
            userIdField.setText(prefs.getString("username",
                    ""));
            passwordField.setText(prefs.getString("pwd",
                    ""));
        }
        
        registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
    }
    
    @Override
    protected void onPause() {
        // Sets the animations for the transition that is leaving this screen.
        this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        // A login still in flight is dropped when the screen is left.
        MyTransportApplication.getInstance().cancelRequests(logTag);
        // the cancelled login gets no answer: close its dialog so that it can be tried again
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // With the request cancelled, neither listener will re-enable the button, so it is done
        // here.
        loginButton.setEnabled(true);
        super.onPause();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Re-enabled on every start as well, covering a return to this screen after it was left
        // mid-login.
        loginButton.setEnabled(true);
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Paired with reportActivityStart in onStart.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
