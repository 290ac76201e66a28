/*
 * Lets the user write a free-form gratitude entry and optionally attach a photo from the gallery
 * or camera before saving it. Opening a picker first stores the draft text in preferences under
 * "Editer". When the fragment is later created with an IMAGEPATH argument, that draft is put back
 * and the image is shown from a Base64 PNG copy. Saving sends a text-only entry to the server
 * through APIProvider, but writes an entry with a picture to a local SQLite table; either success
 * finishes the host activity. Recording helpers drive a MediaRecorder and a once-per-second
 * Handler timer through the isRecording flag.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.diaryfragment.model.TileBox;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.ExpressView;
import com.talvetro.nsmiles.model.SelfLoveData;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class UnguidedExpressGratitude extends Fragment implements View.OnClickListener, ExpressView {
    /**
     * Request code for the gallery chooser; the picker is started from the activity, so the result
     * reaches the activity rather than this fragment.
     */
    int IMAGE_CODE = 2002;
    /**
     * Used both as the camera permission request code and as the image-capture request code.
     */
    private final static int REQUEST_CAMERA = 1001;
    TextView text, recordingTimer, hint_text;
    ImageView select_image;
    EditText editer;
    Button save_button, cancel_button, start, cancel;
    public static final String STORAGE_DIR = "recordings";
    private String recordFilePath;
    int recordTime, playTime;
    /**
     * True selects the gallery and false selects the camera when storage_Version_check runs.
     */
    boolean camara_value;
    MediaRecorder mediaRecorder;
    Boolean isRecording;
    Handler handler;
    MediaPlayer mediaPlayer, mediaPlayer1;
    SeekBar seek_bar;
    PreferenceManager preferenceManager;
    String user_id, user_email;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Taken once in onCreateView and used as the local row id, so every row inserted from one
     * fragment instance carries the same id.
     */
    long current_date_milliseconds;
    Calendar calendar;
    Date today;
    Activity activity;
    CommonUtils commonUtils;
    ExpressView expressView;
    String title, hint_box, sub_title;
    CardView add_galary_layout, add_record_layout, add_camara_layout;
    TileBox tileBox;
    /**
     * "" means no image is attached; once an image loads, this holds its Base64 PNG text, and the
     * save button checks it to choose server or local save.
     */
    String picturePath = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root_view = inflater.inflate(R.layout.fragment_unguided_express_gratitude, container, false);
        activity = getActivity();
        commonUtils = new CommonUtils();
        preferenceManager = new PreferenceManager(activity);
        expressView = this;
        // Created on the main thread in onCreateView, so the timer runnable posted to it runs on
        // the UI thread and may touch views.
        handler = new Handler();
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_id = commonUtils.getUserId(activity);
        today = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(today);
        current_date_milliseconds = calendar.getTimeInMillis();
        text = root_view.findViewById(R.id.text);
        select_image = root_view.findViewById(R.id.select_image);
        editer = root_view.findViewById(R.id.editer);
        save_button = root_view.findViewById(R.id.save_button);
        cancel_button = root_view.findViewById(R.id.cancel_button);
        hint_text = root_view.findViewById(R.id.hint_text);
        add_galary_layout = root_view.findViewById(R.id.add_galary_layout);
        add_record_layout = root_view.findViewById(R.id.add_record_layout);
        add_camara_layout = root_view.findViewById(R.id.add_camara_layout);
        add_camara_layout.setOnClickListener(this);
        add_galary_layout.setOnClickListener(this);
        add_record_layout.setOnClickListener(this);
        save_button.setOnClickListener(this);
        cancel_button.setOnClickListener(this);
        isRecording = false;

        Bundle info = getArguments();
        if (info != null) {
            // The tile's subtitle becomes the visible heading and its content becomes the hint.
            // Its title is kept as sub_title for the title and subject of saved entries.
            tileBox = (TileBox) info.getSerializable("LIST");
            title = tileBox.getSubtitle();
            hint_box = tileBox.getContent();
            sub_title = tileBox.getTitle();
            text.setText(title);
            hint_text.setText(hint_box);
        }
        // IMAGEPATH marks a return from a picker, so the draft saved under "Editer" is restored
        // before the image is shown.
        if (info != null && info.getString("IMAGEPATH") != null) {
            String text = preferenceManager.get("Editer", "");
            // Only a non-empty draft is restored; it takes focus and hides the hint so the two
            // texts do not overlap.
            if (!text.equalsIgnoreCase("")) {
                editer.setText(text);
                editer.requestFocus();
                hint_text.setVisibility(View.GONE);
            }
            String path = info.getString("IMAGEPATH");
            select_image.setVisibility(View.VISIBLE);
            Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(path, 200, 400);
            // Set to the raw path first, so if rotation or encoding throws, picturePath is still
            // non-empty and the save button takes the local branch.
            picturePath = path;
            try {
                // Orientation is corrected, then the bitmap is encoded to Base64 PNG and decoded
                // back for display, so the preview is exactly what gets stored.
                picturePath = convertBitmapToBase64(CommonUtils.modifyOrientation(bitmap, path));
                Bitmap decode_bitmap = convertBase64toBitmap(picturePath);
                select_image.setImageBitmap(decode_bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        editer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The hint is hidden when focus is gained and is never shown again while the view
                // lives.
                if (b == true) {
                    hint_text.setVisibility(View.GONE);
                }
            }
        });
        editer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.editer) {
                    // Stops the parent from taking over the gesture so the EditText can scroll its
                    // own text. Releasing on ACTION_UP gives scrolling back to the parent.
                    // Returning false lets the EditText still handle the touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        return root_view;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.add_galary_layout) {
            // The draft must be stored before leaving for the picker, because the view built on
            // return reads it back from preferences.
            preferenceManager.add("Editer", editer.getText().toString());
            preferenceManager.add("Unguided", "Unguided");
            try {
                // From API 23 permissions are granted at runtime, so storage access is checked
                // first; older versions launch the picker directly.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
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
            preferenceManager.add("Editer", editer.getText().toString());
            preferenceManager.add("Unguided", "Unguided");
            try {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    camara_value = false;
                    storage_Version_check();
                } else {
                    expressView.cameraIntent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        } else if (view.getId() == R.id.add_record_layout) {
            // The record option does nothing here.
        } else if (view.getId() == R.id.save_button) {
            // Blank text is rejected with a toast before any save is tried.
            if (!editer.getText().toString().equalsIgnoreCase("")) {
                // A network connection is required on both paths, including the local insert.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (picturePath.equalsIgnoreCase("")) {
                        saveExpressGratitude();
                    } else {
                        // "0" is only written to the log by saveExpressLocally; the stored picture
                        // comes from picturePath.
                        String imageData = "0";
                        saveExpressLocally(imageData);
                    }
                } else {
                    CommonUtils.alertDialog(activity, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");
                }
            } else {
                Toast.makeText(activity, "Please fill this field", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.cancel_button) {
            // Cancel finishes the activity without saving; the "Editer" draft stays in
            // preferences.
            activity.finish();
        }

    }

    private void openrecorddialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.audio_dialog, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        recordingTimer = dialogView.findViewById(R.id.txttime);
        start = dialogView.findViewById(R.id.start);
        cancel = dialogView.findViewById(R.id.cancel);
        seek_bar = dialogView.findViewById(R.id.seek_bar);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (start.getText().toString().equalsIgnoreCase("Start")) {
                    startRecording();
                } else if (start.getText().toString().equalsIgnoreCase("Stop")) {
                    stopRecording();
                    start.setText("Done");
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets up the recorder in the order MediaRecorder requires: source, then output format, then
     * output file, then encoder, and only then prepare and start. The output is an AMR-NB file in
     * a "recordings" folder on external storage. Nothing happens if a recording is already
     * running.
     */
    public void startRecording() {
        CommonUtils.checkForOtherAppsPlaying(activity);
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        final String SAMPLING_RATE_STORAGE_PATH = Environment.getExternalStorageDirectory() + "/recordings";
        // createTempFile adds its own suffix to this millisecond prefix, so two recordings started
        // in the same millisecond still get distinct files.
        String TEMPORARY_FILE_NAME = Long.toString(System.currentTimeMillis());
        final File SAMPLING_RATE_STORAGE = new File(SAMPLING_RATE_STORAGE_PATH);
        if (!SAMPLING_RATE_STORAGE.exists()) {
            SAMPLING_RATE_STORAGE.mkdirs(); //create only if not existing
        }
        File audio = null; //get the temp file in a directory
        try {
            audio = File.createTempFile(TEMPORARY_FILE_NAME, ".amr", SAMPLING_RATE_STORAGE);   //create a temp file
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (audio != null) {
            recordFilePath = audio.getAbsolutePath();
            Log.i("VentOutRecording", "File path is " + recordFilePath);
            mediaRecorder.setOutputFile(audio.getAbsolutePath()); //set it as the recording output file
        }
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Recording starts only from the idle state, and recordTime is reset so the timer counts
        // from zero.
        if (isRecording == false) {
            recordTime = 0;
            recordingTimer.setVisibility(View.VISIBLE);
            start.setText("Stop");
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IllegalStateException e) {
                CommonUtils.showToast(activity, "Not able to record..");
            } catch (IOException e) {
                Log.e("LOG_TAG", "prepare failed");
                Log.e("LOG_TAG", "" + e);
            }
            isRecording = true;
            // Starts the first timer tick right away; each tick then reschedules itself one second
            // later.
            handler.post(UpdateRecordTime);
        }
    }

    /**
     * Runs once per second while isRecording is true and stops rescheduling once the flag is
     * cleared. The label shows the count before it is incremented, and the progress bar shows the
     * count after. On the first tick the label reads 0 and the bar is at 1; with a maximum of 100
     * the bar is full after 100 ticks.
     */
    Runnable UpdateRecordTime = new Runnable() {
        public void run() {
            if (isRecording) {

                seek_bar.setMax(100);
                recordingTimer.setText(String.valueOf(recordTime));
                recordTime = recordTime + 1;

                seek_bar.setProgress(recordTime);
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public void cameraIntent() {
        try {
            // Without the camera permission this only asks for it and returns; the capture screen
            // is not opened until the method runs again with the permission granted.
            if (ActivityCompat.checkSelfPermission(this.getActivity().getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                final Intent CAMERAINTENT = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Started from the activity, so the captured image arrives in the activity's
                // onActivityResult under REQUEST_CAMERA.
                this.getActivity().startActivityForResult(CAMERAINTENT, REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    public void galleryIntent() {
        try {
            Intent intentGallery = new Intent();
            intentGallery.setType("image/*");
            intentGallery.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(Intent.createChooser(intentGallery, "Select File"), IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    private void storage_Version_check() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // 0 is PackageManager.PERMISSION_GRANTED. Once write access is held, the picker chosen
            // by camara_value is opened.
            if (permissionCheck == 0) {
                if (camara_value) {
                    expressView.galleryIntent();
                } else {
                    expressView.cameraIntent();
                }
            } else {
                // When permission is missing, read and write access are requested with code 111,
                // and this method does not open any picker.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    private boolean permissionsCheck(Context context) {
        boolean check = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int recordAudioPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            if (recordAudioPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                check = checkForStoragePermission();
            } else {
                check = false;
                checkForStoragePermission();
            }
        } else {
            check = true;
        }
        return check;
    }

    private boolean checkForStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissionCheck == 0) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
            return false;
        }
    }

    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        }
    }


    /**
     * Does nothing unless a recording is running. stop must come before release, and the recorder
     * is dropped afterwards so it is not reused. Clearing isRecording makes the next timer tick
     * stop rescheduling and hides the label.
     */
    public void stopRecording() {
        if (isRecording == true) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            } catch (IllegalStateException ex) {
                Log.i("VentOut", "IllegalStateException");
            }
            isRecording = false;
            recordingTimer.setVisibility(View.GONE);
        }

    }


    /**
     * The pic is sent as "" and date_time as Date.toString(), the form TextJournalAdapter parses.
     * The activity finishes once the server has the entry; a failed save shows the error and
     * keeps the entry on screen.
     */
    private void saveExpressGratitude() {
        try {
            // Checked again so a direct call does not send anything while offline.
            if (CommonUtils.isNetworkAvailable(activity)) {
                Log.i("Express", "In save express to server");
                SelfLoveData selfLoveData = new SelfLoveData();
                selfLoveData.setUser_id(user_id);
                selfLoveData.setDate_time(new Date().toString());
                selfLoveData.setType_of_gratitude("EXPRESS_GRATITUDE");
                selfLoveData.setDescription(editer.getText().toString());
                selfLoveData.setLink(user_email);
                selfLoveData.setPic("");
                selfLoveData.setTitle(sub_title);
                selfLoveData.setEmail(user_email);
                selfLoveData.setSubject(sub_title);
                new APIProvider.SaveSelfLove(selfLoveData, commonUtils.getTokenId(activity),
                        2L, activity, "Saving...", new API_Response_Listener<String>() {
                    @Override
                    public void onComplete(String response, long status, String failure_code) {
                        Log.e("failure_code", failure_code);
                        // A null response means the save failed, and the toast shows the returned
                        // failure code.
                        if (response == null) {
                            Log.e("data", "null");
                            Toast.makeText(activity, failure_code, Toast.LENGTH_LONG).show();
                        } else {
                            activity.finish();
                        }
                    }
                }).call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveExpressLocally(String imageData) {
        // Logs a save_self_love_data analytics event with the device id and the tile heading
        // before the row is written.
        Bundle mixpanelPram = new Bundle();
        mixpanelPram.putString("device_id", AppConstants.DEVICE_ID);
        mixpanelPram.putString("SELF_LOVE_GRATITUDE", title);
        firebaseAnalytics.logEvent("save_self_love_data", mixpanelPram);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setMinimumSessionDuration(20000);
        firebaseAnalytics.setSessionTimeoutDuration(1800000);
        Log.i("Gratitude", "In save express locally" + imageData);
        MySql offlineSql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = offlineSql.getWritableDatabase();
        long newRowId;
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        // Same Date.toString form as the server path, so TextJournalAdapter can parse both.
        values.put("date_time", new Date().toString());
        values.put("type_of_gratitude", "EXPRESS_GRATITUDE");
        values.put("description", editer.getText().toString());
        values.put("link", user_email);
        // Holds the Base64 PNG text, or the raw path if encoding failed.
        values.put("pic", picturePath);
        values.put("title", sub_title);
        values.put("email_id", user_email);
        values.put("express_your_gratitude", sub_title);
        values.put("subject", "");
        values.put("createdAt", "");
        values.put("updatedAt", "");
        values.put("id", current_date_milliseconds);
        values.put("syncFlag", sub_title);
        // insert returns -1 on failure. In that case the activity stays open with the text still
        // on screen, and the database is closed either way.
        newRowId = db.insert("Gratitude_Image_table", null, values);
        if (newRowId > 0) {
            // RESULT_OK is set before finishing so the launching screen can tell an entry was
            // stored.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        db.close();
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Base64.DEFAULT breaks the output
     * into lines, which the decoder below accepts.
     */
    public String convertBitmapToBase64(Bitmap bm) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    public Bitmap convertBase64toBitmap(String b64) throws IllegalArgumentException {
        // Anything up to the first comma is dropped, so a data-URI header is skipped. With no
        // comma, indexOf gives -1 and the whole string is decoded. Malformed Base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] imageAsBytes = Base64.decode(b64.substring(b64.indexOf(",") + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
