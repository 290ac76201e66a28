/*
 * Shows a goal's task, action and picture, which are passed in as IMAGE, URI, TASK, ACTION and
 * CATEGORY extras. The report_dialog button is visible only if goal_category_table has a row for
 * this user's email, primary profile and category whose table_name_id is "PAID". If IMAGE is
 * anything other than "NO", it is treated as a file path that is decoded at about 200 by 200 and
 * passed through modifyOrientation. Otherwise the URI extra is loaded with fillImageView.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

public class GoalPopupActivity extends AppCompatActivity
{
    Activity activity;
    CommonUtils commonUtils;
    MySql dbHelper;
    private SQLiteDatabase db;
    Intent myIntent;
    TextView task_tv, action_tv;
    Button report_dialog;
    String image, uri_path;
    String task, action, category;
    ImageView goal_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_dialog_layout);
        activity = this;
        commonUtils = new CommonUtils();
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        goal_image = findViewById(R.id.goal_image);
        task_tv = findViewById(R.id.task_tv);
        action_tv = findViewById(R.id.action_tv);
        report_dialog = findViewById(R.id.report_dialog);

        myIntent = getIntent();

        // All five extras must be present. If any is missing, every field stays null, the
        // TextViews show nothing, and the query or the image step throws into the catch below.
        if (myIntent.hasExtra("IMAGE") && myIntent.hasExtra("URI") && myIntent.hasExtra("TASK") && myIntent.hasExtra("ACTION") && myIntent.hasExtra("CATEGORY"))
        {
            image = myIntent.getStringExtra("IMAGE");
            uri_path = myIntent.getStringExtra("URI");
            task = myIntent.getStringExtra("TASK");
            action = myIntent.getStringExtra("ACTION");
            category = myIntent.getStringExtra("CATEGORY");
        }
        task_tv.setText(task);
        action_tv.setText(action);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=? AND table_name_id=?",new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity),category,"PAID"});

            if(cursor.getCount() > 0)
            {
                report_dialog.setVisibility(View.VISIBLE);
            }
            else
            {
                report_dialog.setVisibility(View.INVISIBLE);
            }

            // The placeholder is shown first and stays unless one of the branches below replaces
            // it.
            goal_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_photo));

            if (!image.equalsIgnoreCase("NO"))
            {
                Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(image, 200, 200);
                Bitmap finalBitmap = CommonUtils.modifyOrientation(bitmap, image);
                goal_image.setImageBitmap(finalBitmap);
            }
            else
            {
                Uri myUri = Uri.parse(uri_path);
                CommonUtils.fillImageView(activity, myUri, goal_image);
            }

        } catch (Exception e) {
            e.printStackTrace();
            goal_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_not_supported));

        } finally {
            // The cursor is closed in finally, so it is released even when the image step throws.
            commonUtils.CloseCursor(cursor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }
}
