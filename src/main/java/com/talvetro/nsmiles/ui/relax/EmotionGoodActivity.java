/*
 * Saves one "good" relax feeling to the local SQLite database, cancels notification 0 and
 * finishes, without ever setting a layout.
 */
package com.talvetro.nsmiles.ui.relax;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.Date;

public class EmotionGoodActivity extends AppCompatActivity {

    Context context;
    MySql dbHelper;
    SQLiteDatabase db;
    String from;
    int notificationId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // Passes the version number from Splash_Activity so both screens open "mydb" at the same
        // schema version.
        dbHelper = new MySql(context, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        // Record a "good" feeling for the relax feature without showing any UI
        ContentValues values = new ContentValues();
        // Each timestamp is the current time as Date.toString() text, not an epoch number.
        values.put("date_time", new Date().toString());
        values.put("start_date_time", new Date().toString());
        values.put("end_date_time", new Date().toString());
        values.put("device_id", AppConstants.DEVICE_ID);
        values.put("feature", AppConstants.SEL_RELEX);
        values.put("activity", "Relax_Feeling_Good");
        values.put("emotion1", "good");
        values.put("sync_flag", "0");
        db.insert("New_Feelings_Table", null, values);
        // The helper is closed once the single insert is done, because the database is not used
        // again here.
        dbHelper.close();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationId is never changed from 0, so the notification with id 0 is the one
        // removed.
        nm.cancel(notificationId);
        finish();
    }
}
