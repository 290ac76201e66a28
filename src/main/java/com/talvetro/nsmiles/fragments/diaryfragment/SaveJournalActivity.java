/*
 * Lets the user write a journal entry under a given title, optionally with a photo, and save it.
 * onCreate reads TITLE, SUBJECT and DESCRIPTION from the launching intent and routes button clicks
 * to onClick. On Android 6.0 and later, a photo is picked after the storage permission check,
 * through the camera or the gallery. onActivityResult scales and rotates the image and keeps it as
 * Base64 PNG text in picturePath. Saving needs text and a connection: without a photo the entry
 * goes to the server through APIProvider.SaveSelfLove, with one it is inserted into a local SQLite
 * table, and either path closes the screen on success.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.ImageFilePath;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.ExpressView;
import com.talvetro.nsmiles.model.SelfLoveData;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;

public class SaveJournalActivity extends AppCompatActivity implements View.OnClickListener, ExpressView {
    /**
     * Serves both as the camera permission request code and as the image capture request code, so
     * onActivityResult matches the capture by this value.
     */
    private static final int REQUEST_CAMERA = 1001;
    EditText editer;
    TextView description, hint_text,audio_day_tv;
    ImageView image;
    Button save_button;
    CardView add_galary_layout, add_camara_layout;
    CommonUtils commonUtils;
    /**
     * Request code that onActivityResult uses to recognise the gallery result.
     */
    int IMAGE_CODE = 2002;
    Activity activity;
    /**
     * picturePath starts empty, and an empty value sends a save to the server instead of the local
     * table. After a pick it holds Base64 PNG text, not a file path.
     */
    String user_id, user_email, title, subject, str_des, picturePath = "";
    /**
     * Taken once in onCreate, and saveExpressLocally stores it as the row id.
     */
    long current_date_milliseconds;
    Date today;
    Calendar calendar;
    ExpressView expressView;
    /**
     * true makes storage_Version_check open the gallery, false opens the camera, and it is set
     * just before that check.
     */
    boolean camara_value;
    ImageView back_button;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_journal);
        activity = this;
        expressView = SaveJournalActivity.this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        commonUtils = new CommonUtils();

        user_email = commonUtils.getUserEmail(activity);
        user_id = commonUtils.getUserId(activity);
        today = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(today);
        // The same instant as today, as milliseconds since the epoch.
        current_date_milliseconds = calendar.getTimeInMillis();

        editer = findViewById(R.id.editer);
        description = findViewById(R.id.description);
        image = findViewById(R.id.image);
        hint_text = findViewById(R.id.hint_text);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        back_button = findViewById(R.id.back_icon_img);
        save_button = findViewById(R.id.save_button);
        add_camara_layout = findViewById(R.id.add_camara_layout);
        add_galary_layout = findViewById(R.id.add_galary_layout);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launching intent must carry extras. A missing key gives a null string, which setText
        // shows as empty text.
        title = getIntent().getExtras().getString("TITLE");
        subject = getIntent().getExtras().getString("SUBJECT");
        str_des = getIntent().getExtras().getString("DESCRIPTION");

        description.setText(str_des);
        audio_day_tv.setText(title);
        save_button.setOnClickListener(this);
        add_camara_layout.setOnClickListener(this);
        add_galary_layout.setOnClickListener(this);

        editer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden on the first focus and is not shown again, even if the text
                // is later cleared.
                if (hasFocus)
                    hint_text.setVisibility(View.GONE);
            }
        });

        // Let the editor scroll inside its scrolling parent until the finger is lifted
        editer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editer) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking drops the pointer index bits, and only the final ACTION_UP gives
                    // touch interception back to the parent so it can scroll again.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText itself, so cursor placement and
                // selection still work.
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_button) {
            // Only a completely empty field is rejected, so text made of spaces passes.
            if (!editer.getText().toString().equalsIgnoreCase("")){
                if (CommonUtils.isNetworkAvailable(this)) {
                // Without a photo the entry goes to the server, and with one it is stored locally
                // with the argument "0".
                if (picturePath.equalsIgnoreCase("")) {
                    saveExpressGratitude();

                } else {
                    saveExpressLocally("0");
                }
            } else {
                    CommonUtils.alertDialog(activity, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");
                }
            } else {
                Toast.makeText(activity, "Please fill this field", Toast.LENGTH_LONG).show();
            }
        }
        else if (view.getId() == R.id.add_galary_layout) {
            try {
                // Android 6.0 and later need a runtime permission check first. Older versions
                // grant permissions at install time, so they open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    camara_value = true;
                    storage_Version_check();
                } else {
                    expressView.galleryIntent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        } else if (view.getId() == R.id.add_camara_layout) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    camara_value = false;
                    storage_Version_check();
                } else {
                    expressView.cameraIntent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    private void saveExpressGratitude() {
        try {
            // Offline, this does nothing and shows no message, although onClick has already
            // checked the connection before calling it.
            if (CommonUtils.isNetworkAvailable(activity)) {
                Log.i("Express", "In save express to server");
                SelfLoveData selfLoveData = new SelfLoveData();
                selfLoveData.setUser_id(user_id);
                // Date.toString() gives text in the device's default time zone, in the form day,
                // month, date, time, zone and year.
                selfLoveData.setDate_time(new Date().toString());
                selfLoveData.setType_of_gratitude(title);
                selfLoveData.setDescription(editer.getText().toString());
                selfLoveData.setLink(user_email);
                // The picture is always empty here, because this path runs only when no photo was
                // picked.
                selfLoveData.setPic("");
                selfLoveData.setTitle(title);
                selfLoveData.setEmail(user_email);
                selfLoveData.setSubject(subject);
                // call() starts the request, and onComplete reports the outcome. A null response
                // shows failedCode in a toast and keeps the screen open, and any other response
                // closes it.
                new APIProvider.SaveSelfLove(selfLoveData, commonUtils.getTokenId(activity), 2L, SaveJournalActivity.this, "Saving...", new API_Response_Listener<String>() {
                    @Override
                    public void onComplete(String response, long responseCode, String failedCode) {
                        Log.e("failure_code", failedCode);
                        if (response == null) {
                            Log.e("data", "null");
                            Toast.makeText(activity, failedCode, Toast.LENGTH_LONG).show();
                        } else {
                            finish();
                        }
                    }
                }).call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an analytics event for the title, then inserts one row into Gratitude_Image_table
     * with type SELF_LOVE and the photo's Base64 text in pic.
     */
    private void saveExpressLocally(String syncFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AppConstants.DEVICE_ID);
        bundle.putString("SELF_LOVE_GRATITUDE", title);
        firebaseAnalytics.logEvent("save_self_love_data", bundle);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Durations are in milliseconds: a 20000 ms (20 s) minimum session and a 1800000 ms (30
        // min) timeout, applied on every local save.
        firebaseAnalytics.setMinimumSessionDuration(20000);
        firebaseAnalytics.setSessionTimeoutDuration(1800000);

        Log.i("Gratitude", "In save express locally" + syncFlag);
        MySql helper = new MySql(SaveJournalActivity.this, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        cv.put("date_time", new Date().toString());
        cv.put("type_of_gratitude", "SELF_LOVE");
        cv.put("description", editer.getText().toString());
        cv.put("link", user_email);
        cv.put("pic", picturePath);
        cv.put("title", title);
        cv.put("email_id", user_email);
        cv.put("express_your_gratitude", title);
        cv.put("subject", "");
        cv.put("createdAt", "");
        cv.put("updatedAt", "");
        cv.put("id", current_date_milliseconds);
        cv.put("syncFlag", subject);
        // insert returns the new row id, or -1 on failure. Only a positive id sets RESULT_OK and
        // finishes, otherwise the screen stays open with no message.
        long rows = db.insert("Gratitude_Image_table", null, cv);
        if (rows > 0) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // finish() only schedules the activity to close, so this close still runs on the success
        // path as well.
        db.close();
    }

    @Override
    public void cameraIntent() {
        try {
            // When the permission is missing, this requests it and returns without starting the
            // camera. Capture starts only when this runs with the permission already held.
            if (ActivityCompat.checkSelfPermission(activity.getBaseContext(),
                    Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                // With no output URI, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in the
                // "data" extra, which onActivityResult reads.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    public void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser lists the apps that can return image content, and the pick comes back to
            // onActivityResult under IMAGE_CODE.
            activity.startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    private void storage_Version_check() {
        try {
            // Only write permission is checked, while both read and write are requested under code
            // 111. When write is already held, camara_value picks gallery (true) or camera
            // (false).
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (camara_value) {
                    expressView.galleryIntent();
                } else
                    expressView.cameraIntent();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen width in pixels, together with 400, is the target size passed to the sampled
        // decode below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.getExtras() != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // The thumbnail is first inserted into the media store so that it has a URI
                    // that ImageFilePath can turn into a readable path.
                    Uri tempUri = getImageUri(photo);
                    String path = ImageFilePath.getPath(this, tempUri);
                    Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(path, width, 400);
                    // picturePath holds the file path first and is then replaced by Base64 text.
                    // If rotation or encoding throws, the file path is kept instead.
                    picturePath = path;
                    try {
                        bitmap = CommonUtils.modifyOrientation(bitmap, path);
                        // This Base64 string is what a local save stores in the pic column.
                        picturePath = convertBitmapToBase64(bitmap);
                        image.setVisibility(View.VISIBLE);
                        // The preview is decoded back from the same Base64 string, so it shows
                        // exactly the data that would be stored.
                        image.setImageBitmap(convertBase64toBitmap(picturePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("HomeScreen", "Camera Error " + e.toString());
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
        // The gallery result follows the same steps as the camera path, but the image URI comes
        // straight from the returned intent.
        if (requestCode == IMAGE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Log.i("GratitudeFragment", "In image result ok ");
            try {
                Uri selectedImageUri = data.getData();
                String path = ImageFilePath.getPath(this, selectedImageUri);
                Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(path, width, 400);
                picturePath = path;
                try {
                    bitmap = CommonUtils.modifyOrientation(bitmap, path);
                    picturePath = convertBitmapToBase64(bitmap);
                    image.setVisibility(View.VISIBLE);
                    image.setImageBitmap(convertBase64toBitmap(picturePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.i("GratitudeFragment", "@@@@@@@@ Exception occured @@@@@@@@@@@@@@@@@@@@@@");
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    /**
     * Inserts the bitmap into the shared image store under the title "Title" and returns its
     * content URI. If insertImage returns null, Uri.parse throws, and the caller's catch absorbs
     * that.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String convertBitmapToBase64(Bitmap imagebitmap) {
        String imageBase64;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        imagebitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters, and decoding with
        // the same flag accepts them.
        imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return imageBase64;
    }

    public Bitmap convertBase64toBitmap(String b64) throws IllegalArgumentException {
        // Everything up to the first comma is dropped, so a data URI prefix is tolerated. With no
        // comma, indexOf returns -1 and the whole string is kept. Example:
        // "data:image/png;base64,abcd" becomes "abcd".
        b64 = b64.substring(b64.indexOf(",") + 1);
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
