/*
 * Shows one text practice. A title passed in the launching Intent under "TITLE" fills both title
 * views, and the "CONTENT" list of strings is appended into a single text view. The done and back
 * buttons close the screen, and the details icon opens a full-screen, dismissable dialog with
 * fixed guidance text.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

import java.util.ArrayList;

public class AffrmationAudioActivity extends AppCompatActivity {
    ImageView details,back_button;
    TextView title,content,audio_day_tv;
    String str_title,listString;
    ArrayList<String> str_content;
    Button done_button;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice_audio);
        details = findViewById(R.id.details);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        done_button = findViewById(R.id.done_btn);
        back_button = findViewById(R.id.back_icon_img);
        // Only the presence of an extras Bundle is tested. With no extras the screen finishes, but
        // finish() does not return from onCreate, so the listeners below are still attached.
        if(getIntent().getExtras() !=null){
            str_title = getIntent().getExtras().getString("TITLE");
            // The extra must be an ArrayList for this cast to succeed; its element type is not
            // checked at the cast.
            str_content = (ArrayList<String>) getIntent().getExtras().getSerializable("CONTENT");
            title.setText(str_title);
            audio_day_tv.setText(str_title);
            // Each entry is followed by a blank line. For example, "A" and "B" give A, a blank
            // line, B, then a trailing blank line, all added after any text the layout already
            // gives the view.
            for(int i=0;i<str_content.size();i++){
                content.append(str_content.get(i)+"\n\n");
            }
        }else{
            finish();
        }
        // Done and back both only call finish(), with no result set.
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on every tap from the full_screen_dialog style and
                // i_button_layout, the same layout DailyPracticeActivity uses.
                Dialog dialog = new Dialog(AffrmationAudioActivity.this,R.style.full_screen_dialog);
                dialog.setContentView(R.layout.i_button_layout);
                // The dialog closes on the back key and on a touch outside it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                TextView contents = dialog.findViewById(R.id.content);
                // The text set here replaces the layout's content text; unlike in
                // DailyPracticeActivity, the instruction view is left as the layout defines it.
                contents.setText("Close your eyes, take a few deep breaths by focusing on your heart center and on yourself. \n\nNow, imagine establishing a connection with your spiritual energy or tribe from your heart center or from your third eye or crown chakra. \n" +
                        "\nIt could be Source, God, Goddess, the Universe, Universal Mind, Supreme Intelligence, Consciousness, Spirit, Allah, Christ, Brahman, the Tao, Om, the Great Void, Creator, the Field, Intention, the Great I Am, the Supreme Architect, Higher Power, Divine Intelligence, the Force, Nature, the Divine, the Light\u2026 Whatever you call this energy,\n" +
                        "\nFeel the loving energy and presence so eagerly waiting to assist you. Seek guidance. Be open to clearing, healing, and releasing all that does not serve your highest and best good by reciting these statements with conviction. You may get images, vision - allow it to flow.\n" +
                        "\nCall upon the spiritual energy with as many names as you wish and continue with this prayer.\n" +
                        "\nEx: Divine, god, goddess, masters, guardian angels, akashic beings, universe or source energy, please...");
                dialog.show();
            }
        });
    }
}
