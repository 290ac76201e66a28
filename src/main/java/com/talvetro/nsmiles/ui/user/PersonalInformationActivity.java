/*
 * Displays the personal information layout and adds no behavior beyond inflating it when created.
 */
package com.talvetro.nsmiles.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;

public class PersonalInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
    }
}
