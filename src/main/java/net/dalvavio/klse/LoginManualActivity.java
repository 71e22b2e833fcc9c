/*
 * Validates the e-mail and password fields, then passes them to User.login_manual with the "email"
 * method and waits for its callback. While the request runs, the button is disabled and a progress
 * view is shown. An error hides the progress, re-enables the button and tells a 401 apart from
 * every other failure code.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.rest.RestDevice;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

/**
 * Login with e-mail and password through User.login_manual. On success it does what the other
 * login paths of LoginActivity do: update the device record, flag the menu for reload and open
 * the sync screen.
 */
public class LoginManualActivity extends SherlockTrackedActivity {
    Context mContext;
    EditText editEmail, editPassword;
    Button buttonLogin;
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_manual);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editEmail = (EditText) findViewById(R.id.email);
        editPassword = (EditText) findViewById(R.id.password);
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        progress = findViewById(R.id.progressLogin);

        buttonLogin.setOnClickListener(v -> login());
    }

    /**
     * Checks run in order and stop at the first failure, marking that field. The e-mail is checked
     * first, after trimming; the password is not trimmed, so one made only of spaces passes.
     */
    private void login() {
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString();
        if (!Helper.isValidEmail(email)) {
            editEmail.setError("Please enter a valid e-mail address.");
            return;
        }
        if (password.equals("")) {
            editPassword.setError("Please enter your password.");
            return;
        }

        // Disabling the button before the request stops a second tap from sending another login;
        // only onError turns it back on, since success closes the screen.
        buttonLogin.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        new User(mContext).login_manual(email, password, "email", new User.LoginManualCallback() {
            @Override
            public void onGetCompleted(UserModel userModel) {
                progress.setVisibility(View.GONE);
                Toast.makeText(mContext, "Login Success.", Toast.LENGTH_SHORT).show();

                new RestDevice(mContext).updateInBackground();

                MainMenuFragment.dataSetChanged = true;
                // finish removes this screen, so Back from the sync screen does not return to the
                // filled-in form.
                startActivity(new Intent(mContext, LoginSyncActivity.class));
                finish();
            }

            @Override
            public void onError(int errorCode) {
                progress.setVisibility(View.GONE);
                buttonLogin.setEnabled(true);
                // A 401 is reported as wrong credentials; any other code gets the generic message.
                Toast.makeText(mContext, errorCode == 401 ? "Wrong e-mail or password." : "Login failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
