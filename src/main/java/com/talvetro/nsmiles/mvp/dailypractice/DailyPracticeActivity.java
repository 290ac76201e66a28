/*
 * Shows one practice area as two linked lists: a horizontal strip of HorizonBox sections and a
 * vertical list of the selected section's TileBox items. Both come from the Intent extras
 * RESULT_LIST and PRACTICE_NAME. The first section's tiles show at start, and tapping a section in
 * SelectPracticeAdapter installs a fresh DailyPracticeAdapter for that section's tiles. The
 * details icon opens a full-screen dialog whose text is chosen by the practice name.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.dailypractice.model.HorizonBox;
import com.talvetro.nsmiles.mvp.dailypractice.model.TileBox;

import java.util.ArrayList;
import java.util.List;

public class DailyPracticeActivity extends AppCompatActivity {
    RecyclerView practice_list, recyclerView;
    ArrayList<HorizonBox> horizonBoxes;
    List<TileBox> tileBoxes;
    boolean includeEdges;
    String practice_name;
    ImageView back_button, i_buttons;
    PreferenceManager preferenceManager;
    TextView audio_day_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice);
        practice_list = findViewById(R.id.practice_list);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        recyclerView = findViewById(R.id.recycle_view);
        back_button = findViewById(R.id.back_icon_img);
        i_buttons = findViewById(R.id.details);

        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        practice_list.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager1);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // practice_name is read when the icon is tapped, after onCreate has set it from the
        // extras. A null name fails on equalsIgnoreCase, and a name matching none of the six
        // choices leaves the layout's default text.
        i_buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(DailyPracticeActivity.this, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.i_button_layout);
                TextView content = dialog.findViewById(R.id.content);
                TextView instruction = dialog.findViewById(R.id.instruction);
                // The shared layout's instruction view is hidden here, unlike in
                // AffrmationAudioActivity.
                instruction.setVisibility(View.GONE);
                if(practice_name.equalsIgnoreCase("Personal relationships")){
                    content.setText(R.string.personal_grow);
                }else  if (practice_name.equalsIgnoreCase("Financial security and growth")){
                    content.setText(R.string.finance_grow);
                }else  if (practice_name.equalsIgnoreCase("Career success")){
                    content.setText(R.string.career_grow);
                }else  if (practice_name.equalsIgnoreCase("Health perception and patterns")){
                    content.setText(R.string.health_grow);
                }else  if (practice_name.equalsIgnoreCase("Self & supportive relations")){
                    content.setText(R.string.self_grow);
                }else  if (practice_name.equalsIgnoreCase("Emotional strength and happiness")){
                    content.setText(R.string.emotion_grow);
                }
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        // With no extras, horizonBoxes stays null. The code below needs RESULT_LIST to hold at
        // least one section, because it calls get(0) unconditionally.
        if (getIntent().getExtras() != null) {
            horizonBoxes = (ArrayList<HorizonBox>) getIntent().getExtras().getSerializable("RESULT_LIST");
            practice_name = getIntent().getExtras().getString("PRACTICE_NAME");
            audio_day_tv.setText(practice_name);
        }
        SelectPracticeAdapter selectPracticeAdapter = new SelectPracticeAdapter(this, horizonBoxes);
        practice_list.setAdapter(selectPracticeAdapter);
        // The first section's tiles and name fill the vertical list before any tap.
        DailyPracticeAdapter dailyPracticeAdapter = new DailyPracticeAdapter(DailyPracticeActivity.this, horizonBoxes.get(0).getTileBoxes(), horizonBoxes.get(0).getName(),practice_name);
        recyclerView.setAdapter(dailyPracticeAdapter);
        selectPracticeAdapter.setPracticeOnClickListener(new SelectPracticeAdapter.SelectPracticeClickLisiner() {
            @Override
            public void actionJournalsOnClickListener(List<HorizonBox> items, int row_index) {
                // A section whose tiles are null is ignored and the current list stays; a non-null
                // empty list installs an empty adapter.
                tileBoxes = items.get(row_index).getTileBoxes();
                if (tileBoxes != null) {
                    // A new adapter is created on each tap instead of updating data in place, so
                    // the vertical list rebinds from scratch with the tapped section's name.
                    DailyPracticeAdapter dailyPracticeAdapter = new DailyPracticeAdapter(DailyPracticeActivity.this, tileBoxes, items.get(row_index).getName(),practice_name);
                    recyclerView.setAdapter(dailyPracticeAdapter);
                }
            }

            // The listener interface requires these layout hooks; this screen leaves first-card
            // sizing and last-line hiding as no-ops.
            @Override
            public void getFirstCardSize(LinearLayout linearLayout, TextView textView, int padding_size) {

            }

            @Override
            public void hideLastViewLine(View view, int line_visiblity, int lastCompletedIndex, List<String> list, ImageView completed_image_set) {

            }
        });
    }
}
