/*
 * Collects, for one goal category passed in the "CATEGORY" extra, what matters most, the
 * obstacles, the motivation and a picture, and stores them in a local SQLite database keyed by
 * user email, profile and category. init wires the views and opens the database handle. onResume
 * reloads the latest stored row of each table into the fields; on API 23 and above the picture
 * reload goes through storage_Version_check, which may ask for storage permission and then finish
 * in onRequestPermissionsResult. A picture taken with the camera or picked from the gallery is
 * written to goal_image_emotion_table as soon as onActivityResult receives it. The three text rows
 * are written only when the save button passes checkValidation and an image row already exists,
 * and WeekTaskActivity then opens.
 */
package com.talvetro.nsmiles.ui.goals;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.channguyen.rsv.RangeSliderView;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.ImageFilePath;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click listener: onClick dispatches on the view id for the save, back,
 * image and obstacle-selection buttons, so a new button needs both setOnClickListener(this) in
 * init and a case in onClick.
 */
public class GoalImageObstacleMotivationActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar common_toolbar;
    Intent intent;
    Button back_button, image_button, common_button;
    EditText motivation_et, obstacles_et,important_et;
    ImageView uploadImageView;
    /**
     * Serves as the request code both for the CAMERA permission request and for the capture
     * activity result, because onRequestPermissionsResult and onActivityResult are separate
     * callbacks.
     */
    private static final int REQUEST_CAMERA = 1001;
    MySql dbHelper;
    private SQLiteDatabase db;
    /**
     * Only userChoosenTask starts as "", and the rest stay null until init or onResume fill them.
     * userChoosenTask holds "Take Photo" or "Choose from Library" from selectImage, so that a
     * later REQUEST_CAMERA permission result can resume that choice; while it is still "", that
     * result takes the camera branch.
     */
    String primary_profile,image_path,uri_txt,intent_category,user_id,user_email,user_name,userChoosenTask = "";
    Activity activity;
    Uri uri;
    CommonUtils commonUtils;
    Bitmap theImage;
    byte[] outImage;
    /**
     * Request code for the gallery chooser, kept distinct from REQUEST_CAMERA so that
     * onActivityResult can tell the two sources apart.
     */
    int IMAGE_CODE = 2002;
    /**
     * Entries shown as checkboxes in showSelectObstaclesDialog; the dialog's index "which" maps
     * straight into this array, so reordering it changes which text a tick adds.
     */
    protected CharSequence[] capturingGratitudes =
            {"I think it’s difficult","My friends will see and joke around me","I can’t achieve this","I don’t know how to achieve this"
                    ,"It’s boring to act like this","Whatever I do nothing works","I forget and I can’t remember","How \u00a0much ever I motivate myself when time comes I give up"
                    ,"I don’t know how I should make myself to stick to my goal","I don’t have knowledge to achieve","It takes too long to achieve this and I need instant results",
                    "I tried and failed many times in the past, I think I will fail this time too","I don’t have confidence","I fear that people around me will criticise or laugh","Unless it comes perfect, I can’t accept and often it comes in my way","I can’t make time to work on this though","I know its important for me","I have no patience to persuade so I give up very soon",
                    "I don’t have discipline to work on it ","I don’t deserve it","I don’t have enough motivation","I worry if my action will give desired result or not",
                    "I think I will fail in my efforts","I don’t have \u00a0enough strength","I am scared","I am shy","I am lazy","I postpone and think bad about it",
                    "I am insecure that I will expose my weakness to others ","I don’t have support from family","I am too old to change","I don’t have enough skills",
                    "I am not intelligent","It’s tool uncool","I don’t have mentors to offer guidance","I don’t have enough commitment to work on my goal",
                    "My discipline levels are not enough","Once I fail, I don’t have willpower to continue","I get lost in pessimistic thoughts","I doubt on my abilities"
                    ,"My health don’t cooperate","I will get hurt while I work on this","There’s information I need to know that I don’t know","I don’t have enough resources"};

    /**
     * Ticked entries in the order they were ticked; onChangeSelectedObstacles rebuilds the button
     * text from this list after every change.
     */
    protected ArrayList<CharSequence> selectedCapturingGratitudes = new ArrayList<CharSequence>();
    protected Button selectCapturingGratitudes;
    RangeSliderView rangeSliderView;
    /**
     * START_DATE is stamped once in init when the screen opens, and END_DATE is restamped on each
     * save, so the pair spans from opening the screen to that save.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Local timestamp with milliseconds and a numeric zone offset; only the session start and end
     * dates use it, while the row timestamps use Date.toString.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
    TextView category_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_image_obstacle_motivation);
        activity = GoalImageObstacleMotivationActivity.this;
        init();
    }

    private void init() {
        common_toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        obstacles_et = (EditText) findViewById(R.id.obstacles_et);
        motivation_et = (EditText) findViewById(R.id.motivation_et);
        category_tv = (TextView) findViewById(R.id.category_tv);
        important_et = (EditText) findViewById(R.id.important_et);
        uploadImageView = (ImageView) findViewById(R.id.uploadImageView);
        image_button = (Button) findViewById(R.id.image_button);
        common_button = (Button) findViewById(R.id.common_button);
        back_button = (Button) findViewById(R.id.back_button);

        // Marks the start of this session for the activityCall report made in insertValue.
        START_DATE = df.format(Calendar.getInstance().getTime());

        selectCapturingGratitudes = findViewById(R.id.select_obstacles);
        rangeSliderView = (RangeSliderView) findViewById(R.id.rsv_small);
        selectCapturingGratitudes.setOnClickListener(this);
        back_button.setOnClickListener(this);
        common_button.setOnClickListener(this);
        image_button.setOnClickListener(this);
        commonUtils = new CommonUtils();
        // The helper opens the database "mydb" at Splash_Activity.dbVersion; the single writable
        // handle db serves every query and insert in this class and is released when dbHelper is
        // closed in onDestroy.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        // Keeps the soft keyboard hidden when the screen opens, even though text fields are
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rangeSliderView.setInitialIndex(7);

        intent = getIntent();
        // Without a CATEGORY extra the screen shows a toast and calls finish(), which only
        // schedules the close: the rest of init still runs, with intent_category left null.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }

        // The field sits inside a scrolling parent; asking the parent not to intercept while a
        // finger is down lets the multi-line field scroll its own text, and ACTION_UP hands
        // gestures back. Masking with ACTION_MASK strips the pointer index bits so multi-touch ups
        // still match, and returning false leaves focus and cursor handling to the EditText.
        obstacles_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.obstacles_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                            break;
                    }
                }
                return false;
            }
        });

        // Same parent-scroll handoff as the obstacles field, for the motivation field.
        motivation_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.motivation_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                            break;
                    }
                }
                return false;
            }
        });

        // Same parent-scroll handoff, for the most-important field.
        important_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.important_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                            break;
                    }
                }
                return false;
            }
        });

        common_toolbar.setTitle("Set goal");
        // Making the toolbar the action bar enables the up arrow, whose android.R.id.home click is
        // handled in onOptionsItemSelected.
        setSupportActionBar(common_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setStatusBarColor exists only from Lollipop, so older devices keep the default status
        // bar colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }
    }

    /**
     * Set to true when the first entry of the storage permission result (READ_EXTERNAL_STORAGE)
     * was denied.
     */
    private boolean permission = false;


    /**
     * Back press closes the screen
     */

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow only closes this screen, while back_button opens
                // AchieveListActivity with the category first.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes db, so nothing may use db after this point.
        if (dbHelper != null) dbHelper.close();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Runs on every return to the screen, including after the camera, the gallery or a
        // permission dialog, so the fields are refilled from the database each time and replace
        // any unsaved typing whenever a stored row exists.
        try {

        // User identity is read here and not in init, so the inserts use the values current as of
        // the last resume.
        user_id = commonUtils.getUserId(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);

            //Cursor Implementation For Retrieving Most Important Values From Database
            Cursor goal_most_important_cursor = db.rawQuery("SELECT * FROM goal_most_important_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            // insertValue adds a new row on every save instead of updating, so moveToLast takes
            // the last row the query returns as the current entry; with no rows the field keeps
            // what it had.
            if (goal_most_important_cursor.getCount() > 0) {
                goal_most_important_cursor.moveToLast();
                important_et.setText(goal_most_important_cursor.getString(goal_most_important_cursor.getColumnIndexOrThrow("most_important")));
            }
            // Each cursor is closed before the next query, so at most one is open at a time.
            CommonUtils.CloseCursor(goal_most_important_cursor);

        //Cursor Implementation For Retrieving Obstacle Values From Database
        Cursor goal_obstacles_cursor = db.rawQuery("SELECT * FROM goal_obstacles_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
        if (goal_obstacles_cursor.getCount() > 0) {
            goal_obstacles_cursor.moveToLast();
            obstacles_et.setText(goal_obstacles_cursor.getString(goal_obstacles_cursor.getColumnIndexOrThrow("obstacles_value")));
        }
        CommonUtils.CloseCursor(goal_obstacles_cursor);

            //Cursor Implementation For Retrieving Motivation Values From Database
            Cursor goal_motivation_cursor = db.rawQuery("SELECT * FROM goal_motivation_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (goal_motivation_cursor.getCount() > 0) {
                goal_motivation_cursor.moveToLast();
                motivation_et.setText(goal_motivation_cursor.getString(goal_motivation_cursor.getColumnIndexOrThrow("motivation_value")));
            }
            CommonUtils.CloseCursor(goal_motivation_cursor);

            //Checking For Version Of Marshmallow Or Above
            if (Build.VERSION.SDK_INT >= 23) {
                storage_Version_check();//Storage Permissions
            } else {
                // The same lookup as the granted branch of storage_Version_check: take the last
                // image row, then show it either from its file path or from its URI.
                Cursor image_Cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                if (image_Cursor.getCount() > 0) {
                    image_Cursor.moveToLast();
                    uri_txt = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_uri"));
                    image_path = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_path"));
                    uri = Uri.parse(uri_txt);
                    // An image_path of "NO" means the row has no file path, so the stored URI is
                    // shown through fillImageView; otherwise the file is decoded and rotated by
                    // modifyOrientation using that path.
                    if(!image_path.equalsIgnoreCase("NO")) {
                        File imgFile = new File(image_path);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            Bitmap rotateBitmap = CommonUtils.modifyOrientation(myBitmap, image_path);
                            uploadImageView.setImageBitmap(rotateBitmap);//Set Image To ImageVIew
                        } else {
                            // When the stored file is gone, the placeholder drawable is shown
                            // instead.
                            uploadImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_photo));
                        }
                    }else{
                        CommonUtils.fillImageView(activity,uri,uploadImageView);//Set Image To Image View
                    }
                }
                CommonUtils.CloseCursor(image_Cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            /* Common Button - Validate fields, then save values if an image was chosen */
            case R.id.common_button:
                // Saving requires the form to pass checkValidation and at least one image row for
                // this user, profile and category, from this visit or an earlier one.
                if (checkValidation()) {
                    Cursor image_Cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                    if (image_Cursor.getCount() > 0) {
                        insertValue();
                    } else {
                        CommonUtils.showToast(activity, "Choose Image");
                    }
                    CommonUtils.CloseCursor(image_Cursor);
                }
                break;

           case R.id.back_button:
                // Reopens AchieveListActivity with the same category and then finishes this
                // screen, so it does not stay on the back stack.
                Intent backIntent = new Intent(GoalImageObstacleMotivationActivity.this, AchieveListActivity.class);
                backIntent.putExtra("CATEGORY",intent_category);
                startActivity(backIntent);
                finish();
                break;

            case R.id.image_button:
                selectImage();//Image Choose Events
                break;

            case R.id.select_obstacles:
                showSelectObstaclesDialog();
                break;
        }
    }

    /********* Insert Values ***********/

    private void insertValue() {
        try {
            // END_DATE is stamped at save time, and the session from START_DATE to END_DATE is
            // reported under "GOAL" and "ACTION_I_DO".
            END_DATE = df.format(Calendar.getInstance().getTime());
            CommonUtils.activityCall(activity, commonUtils.getUserId(activity),START_DATE, END_DATE, "GOAL", "ACTION_I_DO", "");

            //Code For Inserting OBstacle Values into database
            ContentValues goal_obstacles_initialValues = new ContentValues();

            // Every new row in this class gets the same common columns: sync_flag "0", created_at
            // and updated_at from Date.toString, the user identity, secondary_profile copied from
            // primary_profile, and blank week and table_name_id fields.
            goal_obstacles_initialValues.put("sync_flag", "0");
            goal_obstacles_initialValues.put("created_at", new Date().toString());
            goal_obstacles_initialValues.put("updated_at", new Date().toString());
            goal_obstacles_initialValues.put("user_id", user_id);
            goal_obstacles_initialValues.put("user_email", user_email);
            goal_obstacles_initialValues.put("user_name", user_name);
            goal_obstacles_initialValues.put("primary_profile", primary_profile);
            goal_obstacles_initialValues.put("secondary_profile", primary_profile);
            goal_obstacles_initialValues.put("week_no", "");
            goal_obstacles_initialValues.put("week_start_date", "");
            goal_obstacles_initialValues.put("week_end_date", "");
            goal_obstacles_initialValues.put("table_name_id", "");
            goal_obstacles_initialValues.put("category_name", intent_category);
            if(selectCapturingGratitudes.getText().toString().equalsIgnoreCase("What are your thoughts")||selectCapturingGratitudes.getText().toString().isEmpty()) {
                goal_obstacles_initialValues.put("obstacles_value", obstacles_et.getText().toString());
            }else {
                goal_obstacles_initialValues.put("obstacles_value", obstacles_et.getText().toString()+","+selectCapturingGratitudes.getText().toString());
            }
            // insert returns -1 on failure instead of throwing, and the three inserts are
            // separate, so an earlier row can be saved while a later one is not.
            db.insert("goal_obstacles_table", null, goal_obstacles_initialValues);

            //Values Are Stored In Motivation Table of DataBase
            ContentValues goal_motivation_initialValues = new ContentValues();
            goal_motivation_initialValues.put("sync_flag", "0");
            goal_motivation_initialValues.put("created_at", new Date().toString());
            goal_motivation_initialValues.put("updated_at", new Date().toString());
            goal_motivation_initialValues.put("user_id", user_id);
            goal_motivation_initialValues.put("user_email", user_email);
            goal_motivation_initialValues.put("user_name", user_name);
            goal_motivation_initialValues.put("primary_profile", primary_profile);
            goal_motivation_initialValues.put("secondary_profile", primary_profile);
            goal_motivation_initialValues.put("week_no", "");
            goal_motivation_initialValues.put("week_start_date", "");
            goal_motivation_initialValues.put("week_end_date", "");
            goal_motivation_initialValues.put("table_name_id","");
            goal_motivation_initialValues.put("category_name", intent_category);
            goal_motivation_initialValues.put("motivation_value", motivation_et.getText().toString());
            db.insert("goal_motivation_table", null, goal_motivation_initialValues);

            //Code For Inserting MOst Value into database
            ContentValues goal_most_important_initialValues = new ContentValues();
            goal_most_important_initialValues.put("sync_flag", "0");
            goal_most_important_initialValues.put("created_at", new Date().toString());
            goal_most_important_initialValues.put("updated_at", new Date().toString());
            goal_most_important_initialValues.put("user_id", user_id);
            goal_most_important_initialValues.put("user_email", user_email);
            goal_most_important_initialValues.put("user_name", user_name);
            goal_most_important_initialValues.put("primary_profile", primary_profile);
            goal_most_important_initialValues.put("secondary_profile", primary_profile);
            goal_most_important_initialValues.put("week_no", "");
            goal_most_important_initialValues.put("week_start_date", "");
            goal_most_important_initialValues.put("week_end_date", "");
            goal_most_important_initialValues.put("table_name_id", "");
            goal_most_important_initialValues.put("category_name", intent_category);
            goal_most_important_initialValues.put("most_important", important_et.getText().toString());
            // Only the row id of this third insert is logged, and it is -1 if the insert failed.
            long important_SUCCESS = db.insert("goal_most_important_table", null, goal_most_important_initialValues);
            Log.d(getClass().getSimpleName(),""+important_SUCCESS);

            //Intent For SHowing In Next Acitivity
            Intent next_activity_intent = new Intent(activity, WeekTaskActivity.class);
            next_activity_intent.putExtra("CATEGORY",intent_category);
            startActivity(next_activity_intent);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //Permissions For MArshmallow Version Above

    private void storage_Version_check() {
        try {
            // Only WRITE_EXTERNAL_STORAGE is checked, while both the read and write permissions
            // are requested, and the answer arrives in onRequestPermissionsResult under code 111.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Cursor image_Cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                if (image_Cursor.getCount() > 0) {
                    image_Cursor.moveToLast();
                    uri_txt = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_uri"));
                    image_path = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_path"));
                    uri = Uri.parse(uri_txt);
                    // Same decision as the pre-Marshmallow path in onResume: use the file path
                    // unless it is "NO", otherwise load from the URI.
                    if(!image_path.equalsIgnoreCase("NO")) {
                        File imgFile = new File(image_path);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            Bitmap rotateBitmap = CommonUtils.modifyOrientation(myBitmap, image_path);
                            uploadImageView.setImageBitmap(rotateBitmap);//Set Image To ImageVIew
                        } else {
                            uploadImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_photo));
                        }
                    }else{
                        CommonUtils.fillImageView(activity,uri,uploadImageView);//Set Image To Image View
                    }
                }
                CommonUtils.CloseCursor(image_Cursor);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 111) {
            try {
                // grantResults[0] is the answer for READ_EXTERNAL_STORAGE, the first permission
                // requested; an empty result array throws here, and the outer catch logs it.
                permission = (grantResults[0] == PackageManager.PERMISSION_DENIED);
                if (permission) {
                    ///if permission denied
                    CommonUtils.showToast(activity, "Provide Storage Permission");
                } else {
                    ///if permission Granted
                    Cursor image_Cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                    if (image_Cursor.getCount() > 0) {
                        image_Cursor.moveToLast();
                        uri_txt = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_uri"));
                        image_path = image_Cursor.getString(image_Cursor.getColumnIndexOrThrow("image_path"));
                        uri = Uri.parse(uri_txt);
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            uploadImageView.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    CommonUtils.CloseCursor(image_Cursor);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        } else if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Goes on with the option picked before the permission was asked for.
            if (userChoosenTask.equals("Choose from Library")) galleryIntent(); else cameraIntent();
        }
    }

    /* Multi selection Dialog goal task */
    protected void showSelectObstaclesDialog() {
        // where we track the selected items
        boolean[] checkedItems = new boolean[capturingGratitudes.length];
        for (int i = 0; i < checkedItems.length; i++){
            checkedItems[i] = (selectedCapturingGratitudes.contains(capturingGratitudes[i]));
        }
        DialogInterface.OnMultiChoiceClickListener listener = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedCapturingGratitudes.add(capturingGratitudes[which]);
                } else {
                    // remove drops the first equal entry, and because ticks toggle, an entry
                    // appears in the list at most once.
                    selectedCapturingGratitudes.remove(capturingGratitudes[which]);
                }

                onChangeSelectedObstacles();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Obstacles");

        builder.setMultiChoiceItems(capturingGratitudes,checkedItems,listener);

        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create()
                .show();
    }

    protected void onChangeSelectedObstacles()
    {
        // Each selected item is followed by ",\n"; an empty selection gives "", which
        // checkValidation and insertValue treat like the unchanged prompt.
        String items = "";

        for(CharSequence item : selectedCapturingGratitudes)
        {
            items += item + ",\n";
        }

        selectCapturingGratitudes.setText(items);
    }

    /* Validation For Motivation, Obstacles And Most Important Fields */
    private boolean checkValidation() {
        // Every check runs even after one fails, so each hasText call gets its "Please fill the
        // field" message and ret ends false if any check fails.
        boolean ret = true;
        if (!CommonUtils.hasText(motivation_et,"Please fill the field")) ret = false;
        // Typed obstacles are required only when nothing is selected, meaning the button shows the
        // prompt text or is empty.
        if((selectCapturingGratitudes.getText().toString().equalsIgnoreCase("What are your thoughts")||selectCapturingGratitudes.getText().toString().isEmpty())&&!CommonUtils.hasText(obstacles_et,"Please fill the field"))  ret=false;
        if (!CommonUtils.hasText(important_et,"Please fill the field")) ret = false;
        // A selection button showing "None Selected" blocks saving.
        if (selectCapturingGratitudes.getText().toString().equalsIgnoreCase("None Selected")) ret = false;

        return ret;
    }

    /**
     * Choose Image From Camera Or Gallery
     **/

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // If CommonUtils.checkPermission returns false, nothing starts here; the option is
                // still recorded in userChoosenTask so that a REQUEST_CAMERA permission grant can
                // start it.
                boolean result = CommonUtils.checkPermission(GoalImageObstacleMotivationActivity.this.activity);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /******* CAMERA AND GALLERY INTENT*********/

    //Camera intent
    private void cameraIntent() {
        try {
            // Once the CAMERA permission is granted, onRequestPermissionsResult starts the photo.
            if (ActivityCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request code matches onRequestPermissionsResult, which restarts cameraIntent
                // or galleryIntent from userChoosenTask.
                ActivityCompat.requestPermissions(GoalImageObstacleMotivationActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);

            } else {
                // No output location is passed to the capture, so the photo comes back as the
                // thumbnail in the "data" extra.
                Intent m_intent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(m_intent, REQUEST_CAMERA);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    //Gallery intent to get Image From gallery
    private void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Wrapping the ACTION_GET_CONTENT intent in a chooser lets the user pick which app
            // supplies the image; the result comes back under IMAGE_CODE.
            startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_CODE);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Camera and gallery results are handled in two separate ifs keyed on request code; other
        // codes fall through with nothing stored.
        super.onActivityResult(requestCode, resultCode, data);

        /* Image Using Camera */
        try {
            if (requestCode == REQUEST_CAMERA) {
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // The "data" extra holds the capture thumbnail; CommonUtils.getImageUri
                        // turns it into a URI, and ImageFilePath.getPath resolves that URI to a
                        // file path, which is then used for decoding, rotation and storage.
                        String imageUri = ImageFilePath.getPath(this, CommonUtils.getImageUri(activity, (Bitmap) data.getExtras().get("data")));
                        // Decodes from the path with target dimensions of 100 by 100 before
                        // modifyOrientation rotates the result using the same path.
                        Bitmap realImage = CommonUtils.decodeSampledBitmapFromUri(imageUri, 100, 100);
                        Bitmap rotateBitmap = CommonUtils.modifyOrientation(realImage,imageUri);
                        uploadImageView.setImageBitmap(rotateBitmap);

                        /* Insert Values */
                        ContentValues goal_image_emotion_initialValues = new ContentValues();
                        goal_image_emotion_initialValues.put("sync_flag", "0");
                        goal_image_emotion_initialValues.put("created_at", new Date().toString());
                        goal_image_emotion_initialValues.put("updated_at", new Date().toString());
                        goal_image_emotion_initialValues.put("user_id", user_id);
                        goal_image_emotion_initialValues.put("user_email", user_email);
                        goal_image_emotion_initialValues.put("user_name", user_name);
                        goal_image_emotion_initialValues.put("primary_profile", primary_profile);
                        goal_image_emotion_initialValues.put("secondary_profile", primary_profile);
                        goal_image_emotion_initialValues.put("week_no", "");
                        goal_image_emotion_initialValues.put("week_start_date", "");
                        goal_image_emotion_initialValues.put("week_end_date", "");
                        goal_image_emotion_initialValues.put("table_name_id", "");
                        goal_image_emotion_initialValues.put("category_name", intent_category);
                        goal_image_emotion_initialValues.put("image_uri", imageUri);
                        // The resolved path is stored in both image_uri and image_path, so on
                        // reload image_path is not "NO" and the picture is read back as a file.
                        goal_image_emotion_initialValues.put("image_path", imageUri);
                        db.insert("goal_image_emotion_table", null, goal_image_emotion_initialValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in this block, whether resolving, decoding or inserting,
                        // ends here with the same toast, and no row is written if the insert was
                        // not reached.
                        CommonUtils.showToast(activity, "Image less than 1 MB");

                    }
                }
            }

            /* Image Using Gallery */
            if (requestCode == IMAGE_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        Uri pickedImage = data.getData();
                        String imagePath = ImageFilePath.getPath(this, pickedImage);
                        // The gallery image is loaded at full size through MediaStore from the
                        // picked URI, while rotation uses the resolved file path.
                        Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        Bitmap rotateBitmap = CommonUtils.modifyOrientation(selectedImage,imagePath);
                        uploadImageView.setImageBitmap(rotateBitmap);
                        /* Insert Values */
                        ContentValues goal_image_emotion_initialValues = new ContentValues();
                        goal_image_emotion_initialValues.put("sync_flag", "0");
                        goal_image_emotion_initialValues.put("created_at", new Date().toString());
                        goal_image_emotion_initialValues.put("updated_at", new Date().toString());
                        goal_image_emotion_initialValues.put("user_id", user_id);
                        goal_image_emotion_initialValues.put("user_email", user_email);
                        goal_image_emotion_initialValues.put("user_name", user_name);
                        goal_image_emotion_initialValues.put("primary_profile", primary_profile);
                        goal_image_emotion_initialValues.put("secondary_profile", primary_profile);
                        goal_image_emotion_initialValues.put("week_no", "");
                        goal_image_emotion_initialValues.put("week_start_date", "");
                        goal_image_emotion_initialValues.put("week_end_date", "");
                        goal_image_emotion_initialValues.put("table_name_id", "");
                        goal_image_emotion_initialValues.put("category_name", intent_category);
                        goal_image_emotion_initialValues.put("image_uri", imagePath);
                        // As with the camera, the resolved path goes into both image columns, and
                        // the new row becomes the last image row that onResume and the save check
                        // will find.
                        goal_image_emotion_initialValues.put("image_path", imagePath);
                        db.insert("goal_image_emotion_table", null, goal_image_emotion_initialValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(activity, "Pick image less than 1 MB");
                    }
                }
            }
        }catch (Exception e){
            // Catches failures outside the inner blocks, such as a null extras bundle, and shows
            // the same size toast as the inner handlers.
            e.printStackTrace();
            Log.e(getClass().getSimpleName(),e.toString());
            CommonUtils.showToast(activity, "Pick image less than 1 MB");
        }

    }


}
