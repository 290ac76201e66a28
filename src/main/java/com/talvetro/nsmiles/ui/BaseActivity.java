package com.talvetro.nsmiles.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the plain app screens (change password and the goal steps). They use only
 * what AppCompatActivity gives them: the support action bar, window and lifecycle.
 */
public class BaseActivity extends AppCompatActivity {
}
