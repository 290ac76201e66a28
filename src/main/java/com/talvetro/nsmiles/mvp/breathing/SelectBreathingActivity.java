/*
 * Binds the settings views, links the music switch to the music choices, and on start turns each
 * radio group's checked id into a string value. Those values then go to the next screen as Intent
 * extras.
 */
package com.talvetro.nsmiles.mvp.breathing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;

/**
 * Settings of one breathing exercise (the "Breathing relaxation" extra): level, number of cycles,
 * music and music on or off. Start hands them to BreathingAudioActivity, all as Strings.
 */
public class SelectBreathingActivity extends AppCompatActivity {

    TextView breathing_title_tv;
    RadioGroup level_group, cycles_group, music_group;
    CompoundButton music_switch;
    Button start_btn;
    ImageView back_icon_img;
    /**
     * This holds the title read from the incoming Intent, kept so it can be passed on unchanged at
     * start.
     */
    String subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_breathing);
        breathing_title_tv = findViewById(R.id.breathing_title_tv);
        level_group = findViewById(R.id.level_group);
        cycles_group = findViewById(R.id.cycles_group);
        music_group = findViewById(R.id.music_group);
        music_switch = findViewById(R.id.music_switch);
        start_btn = findViewById(R.id.start_btn);
        back_icon_img = findViewById(R.id.back_icon_img);

        // The same key is used for reading here and for writing at start, so the title is passed
        // through to BreathingAudioActivity.
        subtitle = getIntent().getStringExtra("Breathing relaxation");
        breathing_title_tv.setText(subtitle);
        // The listener fires only when the switch changes, so until the first toggle the music
        // choices keep whatever enabled state the layout gives them.
        music_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only enabled changes; the checked track stays checked, so MUSIC still names a
                // track when STATUS is "0".
                for (int i = 0; i < music_group.getChildCount(); i++) {
                    music_group.getChildAt(i).setEnabled(isChecked);
                }
            }
        });

        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the screen without starting anything or passing a result back.
                finish();
            }
        });

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // POSITION is the level index 0 to 2 that BreathingAudioActivity picks its
                // animations by; MUSIC is its track key.
                String position = level_group.getCheckedRadioButtonId() == R.id.level_two ? "1"
                        : level_group.getCheckedRadioButtonId() == R.id.level_three ? "2" : "0";
                // For example, with cycles_ten checked this gives "10". With cycles_five it gives
                // "5", and with any other id, including -1 when nothing is checked, it gives "3".
                String length = cycles_group.getCheckedRadioButtonId() == R.id.cycles_five ? "5"
                        : cycles_group.getCheckedRadioButtonId() == R.id.cycles_ten ? "10" : "3";
                // The choice falls back to "ocean" when neither gong nor omkara is checked, which
                // includes when no button is checked.
                String music = music_group.getCheckedRadioButtonId() == R.id.music_gong ? "gong"
                        : music_group.getCheckedRadioButtonId() == R.id.music_omkara ? "omkara" : "ocean";
                // Every extra is a String, even the numbers, so the receiver must read them with
                // getStringExtra.
                startActivity(new Intent(SelectBreathingActivity.this, BreathingAudioActivity.class)
                        .putExtra("Breathing relaxation", subtitle)
                        .putExtra("LENGTH", length)
                        .putExtra("POSITION", position)
                        .putExtra("MUSIC", music)
                        .putExtra("STATUS", music_switch.isChecked() ? "1" : "0"));
                // This has to follow startActivity directly for the slide animation to apply to
                // this launch.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }
}
