/*
 * Copies the user's goal data between the local SQLite tables and the server in both directions. A
 * push collects the profiles that still have sync_flag "0" rows, builds each profile's GoalDb list
 * with readGoals (which reads rows through rows and last), and sends it with APIProvider.SaveGoal.
 * Weekly tracking rows are pushed one at a time from goal_sync_table. A pull takes the server's
 * GoalDb records and, per record, deletes the matching sent rows and writes new ones through
 * RowWriter or rowFromTracking, so unsent local rows survive. Every method opens its own
 * connection through open, and each response callback opens another.
 */
package com.talvetro.nsmiles.Utils;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.model.GoalDb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Syncs the goal tables with the server. The goal screens write rows with sync_flag "0"; a push
 * sends them and marks them "1". A pull stores the server's rows with sync_flag "1" and sets the
 * preference flag ("goal_api_sync", "goal_tracking_api_sync") that stops further pulls.
 * With showProgress, the requests show a progress dialog.
 */
public class GoalUpdateUtils {

    /** The goal set-up tables, each keyed by user_email, primary_profile and category_name. */
    private static final String[] GOAL_TABLES = {"goal_category_table", "goal_category_array_table",
            "goal_define_table", "goal_burning_table", "goal_skills_table", "goal_people_table",
            "goal_achieve_table", "goal_obstacles_table", "goal_motivation_table", "goal_most_important_table",
            "goal_image_emotion_table", "goal_week_table", "goal_task_table", "goal_alarm_table",
            "goal_daily_alarm_table"};

    /**
     * Supplies the user email, token, user id, user name and primary profile, all read through the
     * activity passed to each method.
     */
    private final CommonUtils commonUtils = new CommonUtils();

    /** Sends the goals of every profile that has unsent rows, then marks those rows sent. */
    public void pushGoalDataToServer(final Activity activity, boolean showProgress) {
        // The email limits every query, update and delete in the push, so rows that belong to
        // other users in the same tables are never read or changed.
        final String email = commonUtils.getUserEmail(activity);
        // A list with a contains check keeps the order in which profiles are first seen and drops
        // repeats. For example, if table A yields "p1" and "p2" and table B yields "p2", the list
        // is [p1, p2], so each profile is sent once.
        List<String> profiles = new ArrayList<>();
        SQLiteDatabase db = open(activity);
        for (String table : GOAL_TABLES) {
            // The table name is joined into the SQL from the GOAL_TABLES constants, and only the
            // email and flag are bound as arguments.
            Cursor cursor = db.rawQuery("SELECT DISTINCT primary_profile FROM " + table
                    + " WHERE user_email=? AND sync_flag=?", new String[]{email, "0"});
            while (cursor.moveToNext()) {
                if (!profiles.contains(cursor.getString(0))) {
                    profiles.add(cursor.getString(0));
                }
            }
            // Each cursor is closed before the next table is queried, so only one cursor is open
            // at a time.
            cursor.close();
        }
        // One SaveGoal request is made per profile. Each callback captures its own final profile
        // and marks only that profile's rows.
        for (final String profile : profiles) {
            // readGoals reads every row of the profile, both sent and unsent, so the request
            // carries the profile's whole goal state and not just the rows that changed.
            List<GoalDb> goals = readGoals(db, activity, email, profile);
            new APIProvider.SaveGoal(goals, commonUtils.getTokenId(activity), 1L, activity,
                    showProgress ? "Saving goals..." : null, new API_Response_Listener<String>() {
                @Override
                public void onComplete(String data, long id, String message) {
                    // Only the literal "true" counts as success. Any other reply, including null,
                    // leaves the rows at "0", so the next push picks the profile up and sends it
                    // again.
                    if ("true".equals(data)) {
                        // The callback opens its own connection instead of using the outer db,
                        // which this method closes once the loop ends.
                        SQLiteDatabase db = open(activity);
                        ContentValues synced = new ContentValues();
                        synced.put("sync_flag", "1");
                        for (String table : GOAL_TABLES) {
                            // The update is limited to this user, this profile and rows still at
                            // "0", so rows of other profiles that are waiting on their own replies
                            // are left alone.
                            db.update(table, synced, "user_email=? AND primary_profile=? AND sync_flag=?",
                                    new String[]{email, profile, "0"});
                        }
                        db.close();
                    }
                }
            }).call();
        }
        // The connection is closed only after every profile's request has been created and called.
        db.close();
    }

    /** Sends each unsent weekly tracking row and marks it sent. */
    public void pushTrackingGoalDataToServer(final Activity activity, boolean showProgress) {
        // Tracking rows are not grouped by profile: each unsent row of goal_sync_table is sent in
        // its own request.
        SQLiteDatabase db = open(activity);
        Cursor cursor = db.rawQuery("SELECT * FROM goal_sync_table WHERE user_email=? AND sync_flag=?",
                new String[]{commonUtils.getUserEmail(activity), "0"});
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            // All columns of the current row are copied into ContentValues, so trackingFromRow can
            // read them by name without tracking cursor column indexes.
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            // The auto_id is captured as a final local, so the callback marks exactly the row that
            // was sent, even though the cursor has moved on by then.
            final String autoId = row.getAsString("auto_id");
            List<GoalDb> goals = new ArrayList<>();
            // The request takes a list, but here it always holds a single GoalDb.
            goals.add(trackingFromRow(row));
            new APIProvider.SaveTrackingGoal(goals, commonUtils.getTokenId(activity), 1L, activity,
                    showProgress ? "Saving progress..." : null, new API_Response_Listener<String>() {
                @Override
                public void onComplete(String data, long id, String message) {
                    if ("true".equals(data)) {
                        SQLiteDatabase db = open(activity);
                        ContentValues synced = new ContentValues();
                        synced.put("sync_flag", "1");
                        // Matching on auto_id alone is enough, because it identifies the single
                        // row whose data was sent.
                        db.update("goal_sync_table", synced, "auto_id=?", new String[]{autoId});
                        db.close();
                    }
                }
            }).call();
        }
        // The cursor is closed after the loop, because the loop reads from it until its last row.
        cursor.close();
        db.close();
    }

    /** Replaces the user's sent goal rows with the server's goals. */
    public void pullGoalDataFromServer(final Activity activity, boolean showProgress) {
        final String email = commonUtils.getUserEmail(activity);
        new APIProvider.GetGoal("email=" + Uri.encode(email), commonUtils.getTokenId(activity), 1L, activity,
                showProgress ? "Loading goals..." : null, new API_Response_Listener<List<GoalDb>>() {
            @Override
            public void onComplete(List<GoalDb> data, long id, String message) {
                // On a null list the method returns before any delete and before setting
                // goal_api_sync, so the local tables stay as they were and a later pull can run
                // again.
                if (data == null) {
                    return;
                }
                SQLiteDatabase db = open(activity);
                for (GoalDb goal : data) {
                    // Records whose isResponse is false are skipped and write nothing.
                    if (goal.isResponse()) {
                        storeGoal(db, activity, goal);
                    }
                }
                db.close();
                // The flag is set even when the list is empty or every record is skipped. commit
                // writes it before returning.
                activity.getSharedPreferences("HAPPY_BEING", Activity.MODE_PRIVATE).edit()
                        .putBoolean("goal_api_sync", true).commit();
            }
        }).call();
    }

    /** Replaces the user's sent weekly tracking rows with the server's. */
    public void pullTrackingDataFromServer(final Activity activity, boolean showProgress) {
        final String email = commonUtils.getUserEmail(activity);
        new APIProvider.GetTrackingGoal("email=" + Uri.encode(email), commonUtils.getTokenId(activity), 1L, activity,
                showProgress ? "Loading progress..." : null, new API_Response_Listener<List<GoalDb>>() {
            @Override
            public void onComplete(List<GoalDb> data, long id, String message) {
                // A null list leaves goal_sync_table and goal_tracking_api_sync untouched.
                if (data == null) {
                    return;
                }
                SQLiteDatabase db = open(activity);
                // Only sent rows are deleted, so unsent local progress survives the pull. For
                // example, local rows flagged 1, 1, 0 and a server list of two records leave the 0
                // row plus two new rows flagged "1".
                db.delete("goal_sync_table", "user_email=? AND sync_flag=?", new String[]{email, "1"});
                for (GoalDb goal : data) {
                    if (goal.isResponse()) {
                        // rowFromTracking writes every column from the record, including the
                        // user_email the server returned.
                        db.insert("goal_sync_table", null, rowFromTracking(goal));
                    }
                }
                db.close();
                // As with goals, the flag is set once the response has been handled, even if no
                // row was inserted.
                activity.getSharedPreferences("HAPPY_BEING", Activity.MODE_PRIVATE).edit()
                        .putBoolean("goal_tracking_api_sync", true).commit();
            }
        }).call();
    }

    /**
     * Each call builds a new MySql for the "mydb" database at MySql.version and returns a writable
     * connection. The caller owns it and must close it.
     */
    private static SQLiteDatabase open(Activity activity) {
        return new MySql(activity, "mydb", null, MySql.version).getWritableDatabase();
    }

    /** All rows of table for the user, profile and (when not null) category, oldest first. */
    private static List<ContentValues> rows(SQLiteDatabase db, String table, String email, String profile, String category) {
        List<ContentValues> rows = new ArrayList<>();
        // Two SQL forms are used because a null category cannot go into the bound arguments. ORDER
        // BY auto_id gives insert order, which lets last take the newest row as the final element.
        Cursor cursor = category == null
                ? db.rawQuery("SELECT * FROM " + table + " WHERE user_email=? AND primary_profile=? ORDER BY auto_id",
                new String[]{email, profile})
                : db.rawQuery("SELECT * FROM " + table + " WHERE user_email=? AND primary_profile=? AND category_name=? ORDER BY auto_id",
                new String[]{email, profile, category});
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    /** The newest row, as the screens read it, or an empty one. */
    private static ContentValues last(SQLiteDatabase db, String table, String email, String profile, String category) {
        List<ContentValues> rows = rows(db, table, email, profile, category);
        // An empty ContentValues returns null from every getAsString. So a category with no row in
        // a table gives null fields in readGoals instead of an exception.
        return rows.isEmpty() ? new ContentValues() : rows.get(rows.size() - 1);
    }

    /**
     * The goals of one profile in the form JSONParser.getJsonForGoal sends: one entry per chosen
     * category; the first also carries the user, the rated areas and the chosen categories.
     */
    private List<GoalDb> readGoals(SQLiteDatabase db, Activity activity, String email, String profile) {
        List<GoalDb> goals = new ArrayList<>();
        // The rated areas are read for the whole profile, with no category filter. They end up
        // only on the first GoalDb.
        List<GoalDb> answers = new ArrayList<>();
        for (ContentValues row : rows(db, "goal_category_array_table", email, profile, null)) {
            GoalDb answer = new GoalDb();
            answer.setGoal_category_answer(row.getAsString("category_array_value"));
            answer.setGoal_category_score(row.getAsString("category_score"));
            answers.add(answer);
        }
        List<GoalDb> chosen = new ArrayList<>();
        // Each row of goal_category_table adds one entry to chosen and one GoalDb to goals. If the
        // same category appears twice, two identical goal entries are built.
        for (ContentValues row : rows(db, "goal_category_table", email, profile, null)) {
            String category = row.getAsString("category_value");
            GoalDb current = new GoalDb();
            current.setCurrentCategory(category);
            chosen.add(current);

            GoalDb goal = new GoalDb();
            goal.setGoal_category(category);
            // For these single-value tables, only the newest row per category is sent. Older rows
            // stay local and are not part of the request.
            goal.setGoal_define(last(db, "goal_define_table", email, profile, category).getAsString("define_value"));
            goal.setGoal_burning_desire(last(db, "goal_burning_table", email, profile, category).getAsString("burning_value"));
            goal.setGoal_skill(last(db, "goal_skills_table", email, profile, category).getAsString("skill_value"));
            goal.setGoal_obstacles(last(db, "goal_obstacles_table", email, profile, category).getAsString("obstacles_value"));
            goal.setGoal_motivation(last(db, "goal_motivation_table", email, profile, category).getAsString("motivation_value"));
            goal.setGoal_one_most_important(last(db, "goal_most_important_table", email, profile, category).getAsString("most_important"));
            // One people row gives three fields. The same applies to achieve (two fields), image
            // (two), task (six) and alarm (three), so all of those fields come from the same
            // newest row.
            ContentValues people = last(db, "goal_people_table", email, profile, category);
            goal.setGoal_name_of_person_email(people.getAsString("name_of_the_person"));
            goal.setGoal_emotion_support_email(people.getAsString("emotional_support"));
            goal.setGoal_take_action_email(people.getAsString("take_action"));
            ContentValues achieve = last(db, "goal_achieve_table", email, profile, category);
            goal.setGoal_achieve_text_one(achieve.getAsString("achieve_value_one"));
            goal.setGoal_achieve_text_two(achieve.getAsString("achieve_value_two"));
            ContentValues image = last(db, "goal_image_emotion_table", email, profile, category);
            goal.setGoal_image_path(image.getAsString("image_path"));
            goal.setGoal_image_uri(image.getAsString("image_uri"));
            ContentValues task = last(db, "goal_task_table", email, profile, category);
            goal.setGoal_task(task.getAsString("task_value"));
            goal.setGoal_task_start_date(task.getAsString("week_start_date"));
            goal.setGoal_task_end_date(task.getAsString("week_end_date"));
            goal.setGoal_task_week_no(task.getAsString("week_number"));
            goal.setGoal_task_no_of_week(task.getAsString("no_of_week"));
            goal.setGoal_total_days(task.getAsString("total_days"));
            ContentValues alarm = last(db, "goal_alarm_table", email, profile, category);
            goal.setGoal_weekly_alarm_day(alarm.getAsString("day_name"));
            goal.setGoal_weekly_alarm_millisecond(alarm.getAsString("time_milliseconds"));
            goal.setGoal_weekly_alarm_on_of(alarm.getAsString("alarm_on_or_off"));
            List<GoalDb> weeks = new ArrayList<>();
            // Weeks and daily alarms send every row of the category in auto_id order, not just the
            // newest. They go through text, so missing values are sent as "".
            for (ContentValues weekRow : rows(db, "goal_week_table", email, profile, category)) {
                GoalDb week = new GoalDb();
                week.setGoal_week_start_date(text(weekRow, "week_start_date"));
                week.setGoal_week_end_date(text(weekRow, "week_end_date"));
                week.setGoal_week_no_of_week(text(weekRow, "no_of_week"));
                week.setGoal_week_week_no(text(weekRow, "week_number"));
                week.setGoal_week_total_days(text(weekRow, "total_days"));
                week.setGoal_week_start_date_millisecond(text(weekRow, "week_start_date_milliseconds"));
                week.setGoal_week_end_date_millisecond(text(weekRow, "week_end_date_milliseconds"));
                weeks.add(week);
            }
            goal.setWeekList(weeks);
            List<GoalDb> alarms = new ArrayList<>();
            for (ContentValues alarmRow : rows(db, "goal_daily_alarm_table", email, profile, category)) {
                GoalDb dailyAlarm = new GoalDb();
                dailyAlarm.setGoal_daily_alarm_day(text(alarmRow, "day_name"));
                dailyAlarm.setGoal_daily_alarm_millisecond(text(alarmRow, "time_milliseconds"));
                dailyAlarm.setGoal_daily_alarm_on_of(text(alarmRow, "alarm_on_or_off"));
                dailyAlarm.setGoal_daily_alarm_status(text(alarmRow, "day_status"));
                alarms.add(dailyAlarm);
            }
            goal.setDailyAlarmList(alarms);
            goals.add(goal);
        }
        // The placeholder ensures there is always a first entry to carry the user and the two
        // lists. For example, a profile with rated areas but no chosen category sends one GoalDb
        // whose category is null.
        if (goals.isEmpty()) {
            goals.add(new GoalDb());
        }
        // These setters change the object already stored at index 0, so no re-insertion into goals
        // is needed.
        GoalDb first = goals.get(0);
        first.setGoal_user_id(commonUtils.getUserId(activity));
        first.setGoal_user_email(email);
        first.setGoal_primary_profile(profile);
        first.setAnswerList(answers);
        first.setGoalCurrentCategoryList(chosen);
        return goals;
    }

    /** Stores one server goal record: its sent rows replace the local sent rows of its profile. */
    private void storeGoal(SQLiteDatabase db, Activity activity, GoalDb record) {
        String email = record.getGoal_user_email();
        // When the server record has no primary_profile, the current profile from CommonUtils is
        // used for both the delete and the inserts.
        String profile = record.getGoal_primary_profile() != null ? record.getGoal_primary_profile()
                : commonUtils.getPrimaryProfile(activity);
        for (String table : GOAL_TABLES) {
            // Only the profile's sent rows are cleared across all GOAL_TABLES. Unsent rows with
            // sync_flag "0" stay, so local edits made since the last push survive the pull.
            db.delete(table, "user_email=? AND primary_profile=? AND sync_flag=?", new String[]{email, profile, "1"});
        }
        // The user name comes from the local account, while the user id and email come from the
        // server record.
        RowWriter writer = new RowWriter(db, record.getGoal_user_id(), email,
                commonUtils.getUserName(activity), profile);
        if (record.getAnswerList() != null) {
            for (GoalDb answer : record.getAnswerList()) {
                // Answer and category rows are inserted with a null category_name, because they
                // belong to the profile rather than to one category.
                writer.insert("goal_category_array_table", null, "category_array_value", answer.getGoal_category_answer(),
                        "category_score", answer.getGoal_category_score());
            }
        }
        if (record.getGoalCurrentCategoryList() != null) {
            for (GoalDb current : record.getGoalCurrentCategoryList()) {
                writer.insert("goal_category_table", null, "category_value", current.getCurrentCategory());
            }
        }
        // A record without a category list stores only the answers and the chosen categories, and
        // returns before any per-category table is written.
        if (record.getCategory_title_list() == null) {
            return;
        }
        for (GoalDb goal : record.getCategory_title_list()) {
            String category = goal.getGoal_category();
            // RowWriter skips a call whose values are all null. A goal with no define text
            // therefore adds no goal_define_table row, and last in readGoals then yields null.
            writer.insert("goal_define_table", category, "define_value", goal.getGoal_define());
            writer.insert("goal_burning_table", category, "burning_value", goal.getGoal_burning_desire());
            writer.insert("goal_skills_table", category, "skill_value", goal.getGoal_skill());
            writer.insert("goal_obstacles_table", category, "obstacles_value", goal.getGoal_obstacles());
            writer.insert("goal_motivation_table", category, "motivation_value", goal.getGoal_motivation());
            writer.insert("goal_most_important_table", category, "most_important", goal.getGoal_one_most_important());
            writer.insert("goal_people_table", category, "name_of_the_person", goal.getGoal_name_of_person_email(),
                    "emotional_support", goal.getGoal_emotion_support_email(), "take_action", goal.getGoal_take_action_email());
            writer.insert("goal_achieve_table", category, "achieve_value_one", goal.getGoal_achieve_text_one(),
                    "achieve_value_two", goal.getGoal_achieve_text_two());
            writer.insert("goal_image_emotion_table", category, "image_path", goal.getGoal_image_path(),
                    "image_uri", goal.getGoal_image_uri());
            writer.insert("goal_task_table", category, "task_value", goal.getGoal_task(),
                    "week_start_date", goal.getGoal_task_start_date(), "week_end_date", goal.getGoal_task_end_date(),
                    "week_number", goal.getGoal_task_week_no(), "no_of_week", goal.getGoal_task_no_of_week(),
                    "total_days", goal.getGoal_total_days());
            writer.insert("goal_alarm_table", category, "day_name", goal.getGoal_weekly_alarm_day(),
                    "time_milliseconds", goal.getGoal_weekly_alarm_millisecond(),
                    "alarm_on_or_off", goal.getGoal_weekly_alarm_on_of());
            // The week and daily-alarm lists are optional per goal. A null list writes no rows,
            // while an empty list also writes none.
            if (goal.getWeekList() != null) {
                for (GoalDb week : goal.getWeekList()) {
                    writer.insert("goal_week_table", category, "week_start_date", week.getGoal_week_start_date(),
                            "week_end_date", week.getGoal_week_end_date(), "no_of_week", week.getGoal_week_no_of_week(),
                            "week_number", week.getGoal_week_week_no(), "total_days", week.getGoal_week_total_days(),
                            "week_start_date_milliseconds", week.getGoal_week_start_date_millisecond(),
                            "week_end_date_milliseconds", week.getGoal_week_end_date_millisecond());
                }
            }
            if (goal.getDailyAlarmList() != null) {
                for (GoalDb alarm : goal.getDailyAlarmList()) {
                    writer.insert("goal_daily_alarm_table", category, "day_name", alarm.getGoal_daily_alarm_day(),
                            "time_milliseconds", alarm.getGoal_daily_alarm_millisecond(),
                            "alarm_on_or_off", alarm.getGoal_daily_alarm_on_of(), "day_status", alarm.getGoal_daily_alarm_status());
                }
            }
        }
    }

    /** Inserts sent (sync_flag "1") goal rows of one user and profile. */
    private static class RowWriter {
        private final SQLiteDatabase db;
        /**
         * These values are fixed for one record, so every row that the writer inserts shares the
         * same user and profile.
         */
        private final String userId, email, userName, profile;

        RowWriter(SQLiteDatabase db, String userId, String email, String userName, String profile) {
            this.db = db;
            this.userId = userId;
            this.email = email;
            this.userName = userName;
            this.profile = profile;
        }

        /** Inserts a row with the given column/value pairs, unless every value is null. */
        void insert(String table, String category, String... columnsAndValues) {
            ContentValues values = new ContentValues();
            boolean any = false;
            // The varargs are read as column/value pairs: even indexes are columns and odd indexes
            // are values. For example, ("a", "x", "b", null) puts a=x and b=null, and any is true,
            // so the row is inserted with b left null.
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                values.put(columnsAndValues[i], columnsAndValues[i + 1]);
                any |= columnsAndValues[i + 1] != null;
            }
            if (!any) {
                return;
            }
            values.put("sync_flag", "1");
            // Both timestamps are the device's local time at the moment of the pull, in
            // Date.toString form, not the server's times.
            values.put("created_at", new Date().toString());
            values.put("updated_at", new Date().toString());
            values.put("user_id", userId);
            values.put("user_email", email);
            values.put("user_name", userName);
            values.put("primary_profile", profile);
            // secondary_profile is given the same value as primary_profile.
            values.put("secondary_profile", profile);
            // category_name is null for rows that belong to the profile as a whole.
            values.put("category_name", category);
            // table_name_id is always written as an empty string.
            values.put("table_name_id", "");
            db.insert(table, null, values);
        }
    }

    /**
     * The column's text, "" for null: JSONParser reads every key of a tracking row and of a week
     * or daily-alarm entry, and a null would leave its key out.
     */
    private static String text(ContentValues row, String column) {
        String value = row.getAsString(column);
        // Returns "" for a missing key as well as for a null value, because getAsString gives null
        // in both cases.
        return value == null ? "" : value;
    }

    /** A goal_sync_table row in the form JSONParser.getTrackingGoal sends. */
    private static GoalDb trackingFromRow(ContentValues row) {
        GoalDb goal = new GoalDb();
        // Every field passes through text, so a null column reaches the request as "" rather than
        // leaving its key out.
        goal.setGoal_user_id(text(row, "user_id"));
        goal.setGoal_user_email(text(row, "user_email"));
        goal.setGoal_user_name(text(row, "user_name"));
        goal.setData_created_at(text(row, "created_at"));
        goal.setGoal_primary_profile(text(row, "primary_profile"));
        goal.setGoal_secondary_profile(text(row, "secondary_profile"));
        goal.setGoal_category(text(row, "category_name"));
        goal.setGoal_task(text(row, "task_value"));
        goal.setGoal_task_status(text(row, "task_status"));
        goal.setGoal_task_header(text(row, "task_header"));
        goal.setGoal_task_result(text(row, "task_result"));
        goal.setGoal_week_start_date(text(row, "week_start_date"));
        goal.setGoal_week_end_date(text(row, "week_end_date"));
        goal.setGoal_week_week_no(text(row, "week_number"));
        goal.setGoal_week_no_of_week(text(row, "no_of_week"));
        goal.setGoal_total_days(text(row, "total_days"));
        goal.setGoal_define(text(row, "define_text"));
        goal.setGoal_burning_desire(text(row, "burning_text"));
        goal.setGoal_obstacles(text(row, "obstacles_text"));
        goal.setGoal_skill(text(row, "skill_text"));
        goal.setGoal_motivation(text(row, "motivation_text"));
        goal.setGoal_name_of_person_email(text(row, "name_of_the_person"));
        goal.setGoal_emotion_support_email(text(row, "emotional_support"));
        goal.setGoal_take_action_email(text(row, "take_action"));
        goal.setGoal_achieve_text_one(text(row, "achieve_text_one"));
        goal.setGoal_achieve_text_two(text(row, "achieve_text_two"));
        goal.setGoal_one_most_important(text(row, "most_important"));
        goal.setTask_created_at(text(row, "task_created_at"));
        goal.setTask_updated_at(text(row, "task_updated_at"));
        return goal;
    }

    /** A sent goal_sync_table row from one record of JSONParser.getDataForTrackingGoal. */
    private static ContentValues rowFromTracking(GoalDb goal) {
        ContentValues row = new ContentValues();
        row.put("sync_flag", "1");
        // created_at keeps the server's value, while updated_at is set to the local time of this
        // pull.
        row.put("created_at", goal.getData_created_at());
        row.put("updated_at", new Date().toString());
        row.put("user_id", goal.getGoal_user_id());
        row.put("user_email", goal.getGoal_user_email());
        row.put("user_name", goal.getGoal_user_name());
        row.put("primary_profile", goal.getGoal_primary_profile());
        row.put("secondary_profile", goal.getGoal_secondary_profile());
        row.put("category_name", goal.getGoal_category());
        // The task, week and text columns take the getter values as they are. A null from the
        // record is stored as a null column.
        row.put("task_value", goal.getGoal_task());
        row.put("task_status", goal.getGoal_task_status());
        row.put("task_header", goal.getGoal_task_header());
        row.put("task_result", goal.getGoal_task_result());
        row.put("week_start_date", goal.getGoal_week_start_date());
        row.put("week_end_date", goal.getGoal_week_end_date());
        row.put("week_number", goal.getGoal_week_week_no());
        row.put("no_of_week", goal.getGoal_week_no_of_week());
        row.put("total_days", goal.getGoal_total_days());
        row.put("define_text", goal.getGoal_define());
        row.put("burning_text", goal.getGoal_burning_desire());
        row.put("obstacles_text", goal.getGoal_obstacles());
        row.put("skill_text", goal.getGoal_skill());
        row.put("motivation_text", goal.getGoal_motivation());
        row.put("name_of_the_person", goal.getGoal_name_of_person_email());
        row.put("emotional_support", goal.getGoal_emotion_support_email());
        row.put("take_action", goal.getGoal_take_action_email());
        row.put("achieve_text_one", goal.getGoal_achieve_text_one());
        row.put("achieve_text_two", goal.getGoal_achieve_text_two());
        row.put("most_important", goal.getGoal_one_most_important());
        row.put("task_created_at", goal.getTask_created_at());
        row.put("task_updated_at", goal.getTask_updated_at());
        return row;
    }
}
