/*
 * Activity that shows one instruction text chosen by the CATEGORY string extra; with no extra or
 * an unrecognised value, setText leaves the TextView as the layout defines it.
 */
package com.talvetro.nsmiles.mvp.gardenhome.activityimplementation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvetro.nsmiles.R;

public class InstructionsClass extends Activity {
    private TextView instructions_text;
    /**
     * Defaults to empty so the equals checks in setText run safely when the extra is absent.
     */
    private String fragment_name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions_layout);
        instructions_text=(TextView)findViewById(R.id.instructions_text);
        Intent intent=getIntent();
        if (intent.hasExtra("CATEGORY"))
            fragment_name = intent.getStringExtra("CATEGORY");
        setText();

    }
    private void setText(){
        // Matches are exact and case-sensitive; for example "De_stress" selects relax_text.
        if (fragment_name.equals("Assess"))
            instructions_text.setText(R.string.my_assess_text);
        else if (fragment_name.equals("De_stress"))
            instructions_text.setText(R.string.relax_text);
        else if (fragment_name.equals("Coach"))
            instructions_text.setText(R.string.my_coach_text);
        else if (fragment_name.equals("Goals"))
            instructions_text.setText(R.string.my_goals_text);
        else if (fragment_name.equals("Journal"))
            instructions_text.setText(R.string.my_journal_text);
    }
    @Override
    public void onBackPressed() {
        // Closes only this activity and returns to the screen that started it.
        finish();
    }
}
