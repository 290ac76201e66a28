package com.talvetro.nsmiles.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The relax audios ("others") kept in relax_coach_others. Splash fills the table once on first
 * launch; the files are fetched later by CoachDownloadService from
 * AppConstants.BASE_URL + OTHERS_AUDIO_PATH + AUDIO_URL.
 */
public class RelaxCoachAudioUtils {

    public static final String TABLE = "relax_coach_others";

    /** Server folder of the audio files, relative to AppConstants.BASE_URL. */
    public static final String OTHERS_AUDIO_PATH = "v2/G_download/common/";

    /** AUDIO_NUMBER, AUDIO_TITLE and AUDIO_URL (the file name under OTHERS_AUDIO_PATH). */
    private static final String[][] OTHERS_AUDIO = {
            {"1", "Taking a break", "relax_taking_a_break.wav"},
            {"2", "Commute", "relax_commute.wav"},
            {"3", "Sleep", "relax_sleep.wav"},
            {"4", "At work", "relax_at_work.wav"},
            {"5", "SOS", "relax_sos.wav"},
            {"6", "Big event", "relax_big_event.wav"},
            {"7", "Bad day", "relax_bad_day.wav"},
            {"8", "After work", "relax_after_work.wav"}};

    /**
     * Inserts one row per audio, not downloaded and not a favourite.
     */
    public void insertAllOthersAudio(Context context) {
        SQLiteDatabase db = new MySql(context, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
        for (String[] audio : OTHERS_AUDIO) {
            ContentValues values = new ContentValues();
            values.put("AUDIO_NUMBER", audio[0]);
            values.put("AUDIO_TITLE", audio[1]);
            values.put("AUDIO_URL", audio[2]);
            values.put("DOWNLOAD_STATUS", "0");
            values.put("SD_CARD_PATH", "");
            values.put("FAVOURITE", "0");
            values.put("UPDATED_AT", new Date().toString());
            db.insert(TABLE, null, values);
        }
        db.close();
    }

    /**
     * Rows of relax_coach_others matching selection (null for all), in AUDIO_NUMBER order.
     */
    public static List<RelaxAudioModel> getOthersAudio(Context context, String selection, String[] selectionArgs) {
        List<RelaxAudioModel> list = new ArrayList<>();
        SQLiteDatabase db = new MySql(context, "mydb", null, Splash_Activity.dbVersion).getReadableDatabase();
        Cursor cursor = db.query(TABLE, null, selection, selectionArgs, null, null, "CAST(AUDIO_NUMBER AS INTEGER)");
        while (cursor.moveToNext()) {
            RelaxAudioModel model = new RelaxAudioModel();
            model.setId(cursor.getString(cursor.getColumnIndexOrThrow("ID")));
            model.setAudio_number(cursor.getString(cursor.getColumnIndexOrThrow("AUDIO_NUMBER")));
            model.setAudio_title(cursor.getString(cursor.getColumnIndexOrThrow("AUDIO_TITLE")));
            model.setAudio_url(cursor.getString(cursor.getColumnIndexOrThrow("AUDIO_URL")));
            model.setDownload_status(cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_STATUS")));
            model.setSd_card_path(cursor.getString(cursor.getColumnIndexOrThrow("SD_CARD_PATH")));
            model.setFavourite(cursor.getString(cursor.getColumnIndexOrThrow("FAVOURITE")));
            list.add(model);
        }
        cursor.close();
        db.close();
        return list;
    }
}
