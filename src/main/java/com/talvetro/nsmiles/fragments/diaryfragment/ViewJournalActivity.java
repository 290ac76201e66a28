/*
 * Lists the user's journal entries in two RecyclerViews. onCreate first reads the picture entries
 * from the local database and shows them. Online, it then asks the server for the text entries and
 * fills the second list from the reply. Offline, it shows an alert instead. The empty-state text
 * is checked after each of these steps, so it reflects whichever lists are loaded at that point.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.DiaryData;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Previous journal entries: the text entries the server holds for the user, then the picture
 * entries stored in Gratitude_Image_table under the user's e-mail.
 */
public class ViewJournalActivity extends AppCompatActivity {

    /**
     * Holds this activity for the anonymous listeners, where this would mean the listener.
     */
    Activity activity;
    /**
     * Instance used for the user id, token and e-mail that the query and the request need.
     */
    CommonUtils commonUtils;
    ImageView back_icon_img;
    RecyclerView text_journal_list, image_journal_list;
    TextView no_entries_tv;
    /**
     * Both lists start empty, so showEmptyState can run before either list is loaded.
     */
    List<DiaryData> textEntries = new ArrayList<>();
    List<DiaryData> imageEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_journal);
        activity = this;
        commonUtils = new CommonUtils();
        back_icon_img = findViewById(R.id.back_icon_img);
        text_journal_list = findViewById(R.id.text_journal_list);
        image_journal_list = findViewById(R.id.image_journal_list);
        no_entries_tv = findViewById(R.id.no_entries_tv);
        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_journal_list.setLayoutManager(new LinearLayoutManager(activity));
        image_journal_list.setLayoutManager(new LinearLayoutManager(activity));

        // Local entries load before the request, so the picture list shows without waiting for the
        // network.
        loadImageEntries();
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The id argument is 1L. The listener receives the list, or null with a message.
            new APIProvider.GetDiaryData(commonUtils.getUserId(activity), commonUtils.getTokenId(activity), 1L, activity, "Loading...", new API_Response_Listener<List<DiaryData>>() {
                @Override
                public void onComplete(List<DiaryData> data, long id, String message) {
                    // On failure, only the message is logged. textEntries stays empty and the text
                    // list gets no adapter.
                    if (data == null) {
                        Log.e("ViewJournal", message);
                    } else {
                        // Swaps in the server's list and builds a new adapter, because the first
                        // list object is not the one shown.
                        textEntries = data;
                        text_journal_list.setAdapter(new TextJournalAdapter(activity, textEntries));
                    }
                    // Checked again once the reply arrives, because the earlier check ran before
                    // the text entries existed.
                    showEmptyState();
                }
            }).call();
        } else {
            // Offline, only the picture entries are shown, and the alert explains why the text
            // list is empty.
            CommonUtils.alertDialog(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
        }
        // Runs right after the request is started; a later reply corrects it through the listener.
        showEmptyState();
    }

    private void loadImageEntries() {
        // Opens its own helper on "mydb" at the splash screen's version instead of using an
        // injected one.
        SQLiteDatabase db = new MySql(activity, "mydb", null, Splash_Activity.dbVersion).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Gratitude_Image_table WHERE email_id=?", new String[]{commonUtils.getUserEmail(activity)});
        // Inserting each row at index 0 reverses the cursor order, so rows A, B, C end up listed
        // as C, B, A.
        while (cursor.moveToNext()) {
            DiaryData diaryData = new DiaryData();
            diaryData.setDate_time(cursor.getString(cursor.getColumnIndexOrThrow("date_time")));
            diaryData.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            diaryData.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
            // Newest first
            imageEntries.add(0, diaryData);
        }
        // The cursor is closed before the database it came from.
        CommonUtils.CloseCursor(cursor);
        db.close();
        image_journal_list.setAdapter(new ImageJournalAdapter(activity, imageEntries));
    }

    private void showEmptyState() {
        // The text shows only when both lists are empty; one entry in either list hides it.
        no_entries_tv.setVisibility(textEntries.isEmpty() && imageEntries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
