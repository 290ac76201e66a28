/*
 * Opens the app's SQLite helper and runs each query from a table of SQL strings with dummy
 * arguments, then checks that every column listed for it appears in the cursor. getColumnIndex
 * reads the result's column names, not its rows, so the check works on empty tables and the "x"
 * arguments only have to fill the ? slots. Each entry holds the SQL, how many ? it contains and a
 * comma-separated column list with no spaces. A new query the app runs can be covered by adding an
 * entry in that form.
 */
package com.talvetro.nsmiles.Utils;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Every table the screens use exists with the columns they name: each query below is one the code
 * runs, and each column is one the code reads from its cursor or writes into that table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySqlTest {

    /**
     * Three placeholders, so every entry that appends this fragment declares "3".
     */
    private static final String GOAL_WHERE = " where user_email=? AND primary_profile=? AND category_name=?";
    /**
     * Ends with a comma so the table's own columns can be appended directly: GOAL_COMMON +
     * "define_value" ends in "category_name,define_value".
     */
    private static final String GOAL_COMMON = "sync_flag,created_at,updated_at,user_id,user_email,user_name,"
            + "primary_profile,secondary_profile,week_no,week_start_date,week_end_date,table_name_id,category_name,";

    /** {query, number of ? in it, columns}. */
    private static final String[][] QUERIES = {
            {"SELECT * FROM New_Activity_Table", "0", "user_id,date_time,device_id,device_os,feature_name,"
                    + "activity_name,activity_detail,start_date_time,end_date_time,sync_flag"},
            {"SELECT * FROM New_Feelings_Table", "0", "date_time,start_date_time,end_date_time,device_id,feature,"
                    + "activity,emotion1,sync_flag"},
            {"SELECT * FROM New_MyCoach_Affirmation_Table", "0", "user_id,server_id,date_time,email,primary_profile,"
                    + "secondary_profile,title,mind_gym_type,description,url,completed_date,mycoach_completed_date,sync_flag"},
            {"SELECT * FROM Gratitude_Image_table WHERE email_id=?", "1", "user_id,date_time,type_of_gratitude,"
                    + "description,link,pic,title,email_id,express_your_gratitude,subject,createdAt,updatedAt,id,syncFlag"},
            {"SELECT * FROM Assessments_Table where ASSESSMENT_TYPE = 'HAPPYEXAMS'", "0",
                    "ASSESSMENT_TYPE,ASSESSMENT_INSTRUCTION,QUESTION_LIST,ASSESSMENT_VERSION,ASSESSMENT_COMPLETED"},
            {"SELECT * FROM Assessments_Table_General", "0",
                    "ASSESSMENT_TYPE,ASSESSMENT_INSTRUCTION,QUESTION_LIST,ASSESSMENT_VERSION,ASSESSMENT_COMPLETED"},
            {"SELECT * FROM Assessment_Tiles", "0", "TILES_LIST,REPORT_CATEGORY,REPORT_NAME,REPORT_VERSION"},
            {"SELECT * FROM Assessment_Answers_Table where ASSESSMENT_SUB_TYPE = ?", "1",
                    "ASSESSMENT_NAME,ANSWER_LIST,SERVICE_OBJECT,TOKEN,UPLOADED_STATUS,ASSESSMENT_SUB_TYPE"},
            {"SELECT * FROM well_being_assess WHERE email=? AND primary_profile=? AND ip_title=?", "3",
                    "range_percentage_max,range_percentage"},
            {"SELECT * FROM Splash_screen_images WHERE DOWNLOAD_STATUS=?", "1", "DOWNLOAD_STATUS,SD_CARD_PATH"},
            {"SELECT * FROM relax_coach_others WHERE DOWNLOAD_STATUS=?", "1",
                    "DOWNLOAD_STATUS,SD_CARD_PATH,AUDIO_NUMBER,UPDATED_AT"},
            {"SELECT * FROM " + MySql.NOTIFICATION_TABLE, "0",
                    "mind_gym_start_time,mind_gym_end_time,relax_start_time,relax_end_time,happy_moment_time"},
            {"SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=? AND table_name_id=?",
                    "4", GOAL_COMMON + "category_common_id,category_id,category_score,category_value"},
            {"SELECT * FROM goal_category_array_table where user_email=? AND primary_profile=?", "2",
                    GOAL_COMMON + "category_score,category_array_value"},
            {"SELECT * FROM goal_define_table" + GOAL_WHERE, "3", GOAL_COMMON + "define_value"},
            {"SELECT * FROM goal_burning_table" + GOAL_WHERE, "3", GOAL_COMMON + "burning_value"},
            {"SELECT * FROM goal_skills_table" + GOAL_WHERE, "3", GOAL_COMMON + "skill_value"},
            {"SELECT * FROM goal_people_table" + GOAL_WHERE, "3",
                    GOAL_COMMON + "name_of_the_person,emotional_support,take_action"},
            {"SELECT * FROM goal_achieve_table" + GOAL_WHERE, "3", GOAL_COMMON + "achieve_value_one,achieve_value_two"},
            {"SELECT * FROM goal_obstacles_table" + GOAL_WHERE, "3", GOAL_COMMON + "obstacles_value"},
            {"SELECT * FROM goal_motivation_table" + GOAL_WHERE, "3", GOAL_COMMON + "motivation_value"},
            {"SELECT * FROM goal_most_important_table" + GOAL_WHERE, "3", GOAL_COMMON + "most_important"},
            {"SELECT * FROM goal_image_emotion_table" + GOAL_WHERE, "3", GOAL_COMMON + "image_uri,image_path"},
            {"SELECT * FROM goal_week_table" + GOAL_WHERE, "3", GOAL_COMMON + "week_number,no_of_week,total_days,"
                    + "week_start_date_milliseconds,week_end_date_milliseconds"},
            {"SELECT * FROM goal_task_table" + GOAL_WHERE, "3", GOAL_COMMON + "task_value,task_status,week_number,"
                    + "no_of_week,total_days"},
            {"SELECT * FROM goal_alarm_table" + GOAL_WHERE, "3", GOAL_COMMON + "time_milliseconds"},
            {"SELECT * FROM goal_daily_alarm_table" + GOAL_WHERE, "3", GOAL_COMMON + "time_milliseconds"},
            {"SELECT * FROM goal_sync_table" + GOAL_WHERE, "3", GOAL_COMMON + "auto_id,task_header,task_result,"
                    + "task_value,task_status,week_number,no_of_week,total_days,define_text,burning_text,obstacles_text,"
                    + "skill_text,motivation_text,name_of_the_person,emotional_support,take_action,task_created_at,"
                    + "task_updated_at,achieve_text_one,achieve_text_two,most_important,common_id"},
    };

    /**
     * The loop runs the entries in order and stops at the first missing column; later entries then
     * go unchecked.
     */
    @Test
    public void everyTableTheCodeQueriesHasItsColumns() {
        // Same name and version as the app's helper; getWritableDatabase creates the schema when
        // the database does not exist yet, which it does not in a fresh Robolectric run.
        SQLiteDatabase db = new MySql(RuntimeEnvironment.getApplication(), "mydb", null, MySql.version)
                .getWritableDatabase();
        for (String[] query : QUERIES) {
            // The array length must equal the number of ? in the SQL, or rawQuery fails before any
            // column is checked.
            String[] args = new String[Integer.parseInt(query[1])];
            // The values never need to match a row, because only the column names are read.
            Arrays.fill(args, "x");
            Cursor cursor = db.rawQuery(query[0], args);
            // Splitting on a bare comma means a space after a comma would become part of the name
            // and fail the lookup.
            for (String column : query[2].split(",")) {
                // getColumnIndex returns -1 for an absent column, and the message names both the
                // query and that column.
                assertTrue(query[0] + " lacks " + column, cursor.getColumnIndex(column) >= 0);
            }
            // Each cursor is closed before the next query so that cursors do not pile up on the
            // open database.
            cursor.close();
        }
        db.close();
    }
}
