/*
 * Shows the sign-up screen's layout; LoginActivity opens it from the sign-up link once an SMS
 * permission is held.
 */
package com.solmenia.agent.LoginSignUpActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solmenia.agent.R;

public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }
}
