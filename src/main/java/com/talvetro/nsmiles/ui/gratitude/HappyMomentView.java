/*
 * Turns the photo path from the IMAGE_PATH extra into a preview and a base64 PNG string in
 * onCreate, then on save writes that string with the typed text as one Gratitude_Image_table row.
 * If conversion fails, the raw path is stored instead. A failed insert shows a toast and keeps the
 * screen open.
 */
package com.talvetro.nsmiles.ui.gratitude;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.ByteArrayOutputStream;
import java.util.Date;

/**
 * Happy moment with a picture. It previews the photo at the IMAGE_PATH extra, takes the text and
 * stores both in Gratitude_Image_table, then returns RESULT_OK so the garden home shows the
 * journal again.
 */
public class HappyMomentView extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    CommonUtils commonUtils;
    ImageView back_icon_img, select_image;
    EditText editer;
    Button save_entry;
    /**
     * The picture as base64 PNG, or the file path when it could not be converted.
     */
    String picturePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_moment);
        activity = this;
        commonUtils = new CommonUtils();
        back_icon_img = findViewById(R.id.back_icon_img);
        select_image = findViewById(R.id.select_image);
        editer = findViewById(R.id.editer);
        save_entry = findViewById(R.id.save_entry);
        back_icon_img.setOnClickListener(this);
        save_entry.setOnClickListener(this);

        // picturePath holds the path first, so an exception anywhere in the conversion leaves the
        // path to be stored.
        String imagePath = getIntent().getStringExtra("IMAGE_PATH");
        if (imagePath != null) {
            picturePath = imagePath;
            try {
                // Decoded with a requested size of 200 by 400 and turned to match the file's
                // orientation before encoding, so the stored picture is the one previewed.
                Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(imagePath, 200, 400);
                bitmap = CommonUtils.modifyOrientation(bitmap, imagePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT
                // also breaks the text into lines.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                picturePath = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                select_image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon_img:
                finish();
                break;
            case R.id.save_entry:
                // Only empty text is rejected; text of spaces alone passes.
                if (editer.getText().toString().equalsIgnoreCase("")) {
                    CommonUtils.showToast(activity, "Please fill this field");
                } else {
                    saveHappyMoment();
                }
                break;
        }
    }

    private void saveHappyMoment() {
        String user_email = commonUtils.getUserEmail(activity);
        // Opens the database for this one insert and closes it straight after.
        MySql obj = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = obj.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put("user_id", commonUtils.getUserId(activity));
        newValues.put("date_time", new Date().toString());
        newValues.put("type_of_gratitude", "SELF_LOVE");
        newValues.put("description", editer.getText().toString());
        // link and email_id both hold the user's e-mail; id is the current time in milliseconds.
        newValues.put("link", user_email);
        newValues.put("pic", picturePath);
        newValues.put("title", "HAPPY_MOMENT");
        newValues.put("email_id", user_email);
        newValues.put("express_your_gratitude", "HAPPY_MOMENT");
        newValues.put("subject", "");
        newValues.put("createdAt", "");
        newValues.put("updatedAt", "");
        newValues.put("id", System.currentTimeMillis());
        newValues.put("syncFlag", "HAPPY_MOMENT");
        long id = db.insert("Gratitude_Image_table", null, newValues);
        db.close();
        // insert returns -1 on failure. Only a positive row ID returns RESULT_OK; otherwise the
        // screen stays open.
        if (id > 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.showToast(activity, "Try Later");
        }
    }
}
