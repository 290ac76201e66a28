/*
 * Shows the TileBox prompts from the "LIST" extra as a two-column grid under the "TITLE" extra
 * heading. Tapping a tile opens SaveJournalActivity with that tile's title and content, plus the
 * heading as SUBJECT. Without the extras, the heading stays unset and no adapter is attached, so
 * the grid is empty.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.GridSpacingItemDecoration;
import com.talvetro.nsmiles.fragments.diaryfragment.model.TileBox;

import java.util.ArrayList;
import java.util.List;

public class JournalListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private ArrayList<TileBox> action;
    boolean includeEdges;
    String title;
    TextView audio_day_tv;
    ImageView back_icon_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_list);

        back_icon_img = findViewById(R.id.back_icon_img);
        recyclerView = findViewById(R.id.recycle_view);
        audio_day_tv = findViewById(R.id.audio_day_tv);

        if (getIntent().getExtras() != null) {
            action = (ArrayList<TileBox>) getIntent().getExtras().getSerializable("LIST");
            title = getIntent().getExtras().getString("TITLE");
            audio_day_tv.setText(title);
        }
        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two columns; the span count matches the 2 passed to the spacing decoration.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        if (includeEdges) {
            includeEdges = false;
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, false));
        }
        recyclerView.setLayoutManager(mLayoutManager);
        if (action != null) {
            JournalListAdapter journalListAdapter = new JournalListAdapter(JournalListActivity.this, action);
            recyclerView.setAdapter(journalListAdapter);
            journalListAdapter.setJournalOnClickListener(new JournalListAdapter.JournalOnClickListener() {
                @Override
                public void actionJournalsOnClickListener(List<TileBox> action, int adapterPosition) {
                    Intent intent = new Intent(JournalListActivity.this, SaveJournalActivity.class);
                    intent.putExtra("TITLE", action.get(adapterPosition).getTitle());
                    intent.putExtra("SUBJECT", title);
                    intent.putExtra("DESCRIPTION", action.get(adapterPosition).getContent());
                    startActivity(intent);

                }

                // The adapter shown calls only actionJournalsOnClickListener, so these two
                // callbacks are left empty.
                @Override
                public void hideLastViewLine(View lastView, int position, int cardpct, List<String> Action, ImageView imgHeader) {

                }

                @Override
                public void getFirstCardSize(int cardpct, int firstCard) {

                }
            });

        }
    }
}
