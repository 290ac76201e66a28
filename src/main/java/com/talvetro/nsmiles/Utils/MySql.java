/*
 * SQLiteOpenHelper for the app's local tables. Every table's name and column list lives in TABLES,
 * so creating the schema and dropping it on upgrade both walk the same array. Opening the helper
 * at a higher version than the file on disk runs onUpgrade, which deletes all stored rows before
 * recreating the empty tables.
 */
package com.talvetro.nsmiles.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database ("mydb"). onCreate makes every table the screens read and write;
 * cursors are read by column name, so the column names here are the ones the screens use.
 */
public class MySql extends SQLiteOpenHelper {

    /** Same number as Splash_Activity.dbVersion. */
    public static final int version = 52;

    /** Table behind DataManager.insertNotificationData. */
    public static final String NOTIFICATION_TABLE = "Notification_Table";

    /** Columns every goal table carries before its own ones. */
    private static final String GOAL_COMMON = "auto_id INTEGER PRIMARY KEY AUTOINCREMENT, sync_flag TEXT, "
            + "created_at TEXT, updated_at TEXT, user_id TEXT, user_email TEXT, user_name TEXT, "
            + "primary_profile TEXT, secondary_profile TEXT, week_no TEXT, week_start_date TEXT, "
            + "week_end_date TEXT, table_name_id TEXT, category_name TEXT, ";

    /**
     * Each entry is a table name and the column definitions that go between its parentheses.
     * GOAL_COMMON ends in a comma and space, so every goal table's own columns follow straight on
     * from the shared ones. goal_alarm_table and goal_daily_alarm_table have identical columns.
     * Adding a table only needs a new row here, and a row taken out stops being dropped by
     * onUpgrade.
     */
    private static final String[][] TABLES = {
            {"New_Activity_Table", "id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, date_time TEXT, device_id TEXT, "
                    + "device_os TEXT, feature_name TEXT, activity_name TEXT, activity_detail TEXT, "
                    + "start_date_time TEXT, end_date_time TEXT, sync_flag TEXT"},
            {"New_Feelings_Table", "id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, date_time TEXT, "
                    + "start_date_time TEXT, end_date_time TEXT, device_id TEXT, feature TEXT, activity TEXT, "
                    + "emotion1 TEXT, sync_flag TEXT"},
            {"New_MyCoach_Affirmation_Table", "id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, server_id TEXT, "
                    + "date_time TEXT, email TEXT, primary_profile TEXT, secondary_profile TEXT, title TEXT, "
                    + "mind_gym_type TEXT, description TEXT, url TEXT, completed_date TEXT, "
                    + "mycoach_completed_date TEXT, sync_flag TEXT"},
            {"Gratitude_Image_table", "auto_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, date_time TEXT, "
                    + "type_of_gratitude TEXT, description TEXT, link TEXT, pic TEXT, title TEXT, email_id TEXT, "
                    + "express_your_gratitude TEXT, subject TEXT, createdAt TEXT, updatedAt TEXT, syncFlag TEXT"},
            {"Assessments_Table", "ID INTEGER PRIMARY KEY AUTOINCREMENT, ASSESSMENT_TYPE TEXT, "
                    + "ASSESSMENT_INSTRUCTION TEXT, ASSESSMENT_VERSION TEXT, QUESTION_LIST TEXT, ASSESSMENT_COMPLETED INTEGER"},
            {"Assessments_Table_General", "ID INTEGER PRIMARY KEY AUTOINCREMENT, ASSESSMENT_TYPE TEXT, "
                    + "ASSESSMENT_INSTRUCTION TEXT, ASSESSMENT_VERSION TEXT, QUESTION_LIST TEXT, ASSESSMENT_COMPLETED INTEGER"},
            {"Assessment_Tiles", "ID INTEGER PRIMARY KEY AUTOINCREMENT, TILES_LIST TEXT, REPORT_CATEGORY TEXT, "
                    + "REPORT_NAME TEXT, REPORT_VERSION TEXT"},
            {"Assessment_Answers_Table", "ID INTEGER PRIMARY KEY AUTOINCREMENT, ASSESSMENT_NAME TEXT, "
                    + "ASSESSMENT_SUB_TYPE TEXT, ANSWER_LIST TEXT, SERVICE_OBJECT TEXT, TOKEN TEXT, UPLOADED_STATUS INTEGER"},
            {"well_being_assess", "id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT, primary_profile TEXT, "
                    + "ip_title TEXT, range_percentage TEXT, range_percentage_max TEXT"},
            {"Splash_screen_images", "ID INTEGER PRIMARY KEY AUTOINCREMENT, DOWNLOAD_STATUS TEXT, SD_CARD_PATH TEXT"},
            {"relax_coach_others", "ID INTEGER PRIMARY KEY AUTOINCREMENT, AUDIO_NUMBER TEXT, AUDIO_TITLE TEXT, "
                    + "AUDIO_URL TEXT, DOWNLOAD_STATUS TEXT, SD_CARD_PATH TEXT, UPDATED_AT TEXT, FAVOURITE TEXT"},
            {NOTIFICATION_TABLE, "id INTEGER PRIMARY KEY AUTOINCREMENT, mind_gym_start_time TEXT, "
                    + "mind_gym_end_time TEXT, relax_start_time TEXT, relax_end_time TEXT, happy_moment_time TEXT"},
            {"goal_category_table", GOAL_COMMON + "category_common_id TEXT, category_id TEXT, category_score TEXT, category_value TEXT"},
            {"goal_category_array_table", GOAL_COMMON + "category_score TEXT, category_array_value TEXT"},
            {"goal_define_table", GOAL_COMMON + "define_value TEXT"},
            {"goal_burning_table", GOAL_COMMON + "burning_value TEXT"},
            {"goal_skills_table", GOAL_COMMON + "skill_value TEXT"},
            {"goal_people_table", GOAL_COMMON + "name_of_the_person TEXT, emotional_support TEXT, take_action TEXT"},
            {"goal_achieve_table", GOAL_COMMON + "achieve_value_one TEXT, achieve_value_two TEXT"},
            {"goal_obstacles_table", GOAL_COMMON + "obstacles_value TEXT"},
            {"goal_motivation_table", GOAL_COMMON + "motivation_value TEXT"},
            {"goal_most_important_table", GOAL_COMMON + "most_important TEXT"},
            {"goal_image_emotion_table", GOAL_COMMON + "image_uri TEXT, image_path TEXT"},
            {"goal_week_table", GOAL_COMMON + "week_number TEXT, no_of_week TEXT, total_days TEXT, "
                    + "week_start_date_milliseconds INTEGER, week_end_date_milliseconds INTEGER"},
            {"goal_task_table", GOAL_COMMON + "task_value TEXT, task_status TEXT, task_header TEXT, task_result TEXT, "
                    + "week_number TEXT, no_of_week TEXT, total_days TEXT"},
            {"goal_alarm_table", GOAL_COMMON + "day_name TEXT, time_milliseconds INTEGER, alarm_on_or_off TEXT, day_status TEXT"},
            {"goal_daily_alarm_table", GOAL_COMMON + "day_name TEXT, time_milliseconds INTEGER, alarm_on_or_off TEXT, day_status TEXT"},
            {"goal_sync_table", GOAL_COMMON + "task_value TEXT, task_status TEXT, task_header TEXT, task_result TEXT, "
                    + "task_created_at TEXT, task_updated_at TEXT, week_number TEXT, no_of_week TEXT, total_days TEXT, "
                    + "define_text TEXT, burning_text TEXT, obstacles_text TEXT, skill_text TEXT, motivation_text TEXT, "
                    + "name_of_the_person TEXT, emotional_support TEXT, take_action TEXT, achieve_text_one TEXT, "
                    + "achieve_text_two TEXT, most_important TEXT, common_id TEXT"},
    };

    /**
     * SQLiteOpenHelper only opens the file on the first getReadableDatabase or getWritableDatabase
     * call. That call runs onCreate for a new file, or onUpgrade when the stored version is lower
     * than version. A higher stored version goes to the default onDowngrade, which throws.
     */
    public MySql(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate also be called from onUpgrade, or against a file that
        // already holds some of these tables, without failing.
        for (String[] table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table[0] + " (" + table[1] + ")");
        }
    }

    /** Older schemas are dropped and made again. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, whatever oldVersion is, drops each listed table with all its data, so
        // raising MySql.version wipes local records that have not been synced. Tables not in
        // TABLES are left in place.
        for (String[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        // Recreates every table empty at the new schema, inside the same upgrade transaction that
        // SQLiteOpenHelper wraps around onUpgrade.
        onCreate(db);
    }
}
