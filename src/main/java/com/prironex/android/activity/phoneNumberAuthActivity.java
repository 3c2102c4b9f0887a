/*
 * Shows the phone-number authentication layout and nothing else; no input handling or callbacks
 * are set up here.
 */
package com.prironex.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prironex.android.R;

public class phoneNumberAuthActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_auth);
    }
}
