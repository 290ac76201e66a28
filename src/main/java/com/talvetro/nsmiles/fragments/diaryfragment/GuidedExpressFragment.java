/*
 * Shows a guided gratitude prompt taken from the TileBox in the fragment arguments and lets the
 * user write an entry, optionally attach a picture from the gallery or camera, and save it. Before
 * a picker opens, the typed text and a "Guided" marker are stored in preferences. When the
 * fragment later receives an "IMAGEPATH" argument, it restores that text, loads and re-orients the
 * picture, and keeps it as Base64 PNG text in picturePath. On save, text-only entries go to the
 * server through APIProvider.SaveSelfLove, while entries with a picture become a row in the local
 * Gratitude_Image_table; either path closes the activity on success.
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
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class GuidedExpressFragment extends Fragment implements View.OnClickListener, ExpressView {

    /**
     * Used both as the CAMERA permission request code and as the request code of the capture
     * intent.
     */
    private static final int REQUEST_CAMERA = 1001;
    /**
     * Set to this fragment in onCreateView, so the picker launches go through the ExpressView
     * interface methods below.
     */
    ExpressView expressView ;
    Activity activity;
    /**
     * Request code of the gallery chooser; it is started on the host activity, so the activity
     * receives the result.
     */
    int IMAGE_CODE = 2002;
    ImageView select_image;
    Date today;
    Calendar calendar;
    /**
     * Taken once when the view is created and written as the "id" column by saveExpressLocally.
     */
    long current_date_milliseconds;
    /**
     * An empty picturePath means no picture is attached, which sends the save to the server. Once
     * a picture loads, it holds Base64 PNG text rather than a file path.
     */
    String user_id, user_email, picturePath = "";
    PreferenceManager preferenceManager;
    CommonUtils commonUtils;
    EditText editer;
    /**
     * Set just before storage_Version_check: true opens the gallery and false opens the camera
     * once storage permission is granted.
     */
    boolean camara_value;
    TextView text, hint_text, recommendButton;
    CardView add_camara_layout, add_galary_layout;
    Button save_button, cancel_button, recommend_change;
    FirebaseAnalytics firebaseAnalytics;
    TileBox tileBox;
    /**
     * title receives TileBox.getSubtitle and is shown and logged to analytics. sub_title receives
     * TileBox.getTitle and is saved as the entry's title and subject.
     */
    String title, sub_title, hint_box;
    /**
     * Alternative prompts from TileBox.getChange; one is picked at random for recommendButton.
     */
    ArrayList<String> items;

    public GuidedExpressFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guided_express, container, false);
        activity = getActivity();
        preferenceManager = new PreferenceManager(activity);
        commonUtils = new CommonUtils();
        expressView = this;

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_id = commonUtils.getUserId(activity);

        today = new Date();
        calendar = Calendar.getInstance(); calendar.setTime(today);
        current_date_milliseconds = calendar.getTimeInMillis();

        editer = view.findViewById(R.id.editer);
        text = view.findViewById(R.id.text);
        hint_text = view.findViewById(R.id.hint_text);
        save_button = view.findViewById(R.id.save_button);
        cancel_button = view.findViewById(R.id.cancel_button);
        select_image = view.findViewById(R.id.select_image);
        recommendButton = view.findViewById(R.id.text2);
        recommend_change = view.findViewById(R.id.change);

        add_galary_layout = view.findViewById(R.id.add_galary_layout);
        add_camara_layout = view.findViewById(R.id.add_camara_layout);
        add_camara_layout.setOnClickListener(this);
        add_galary_layout.setOnClickListener(this);
        save_button.setOnClickListener(this);
        cancel_button.setOnClickListener(this);

        String editer_data;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "LIST" argument must be a serialized TileBox whose change list is non-empty,
            // since rand.nextInt(items.size()) throws for a size of zero.
            tileBox = (TileBox) bundle.getSerializable("LIST");
            items = (ArrayList<String>) tileBox.getChange();
            title = tileBox.getSubtitle();
            sub_title = tileBox.getTitle();
            hint_box = tileBox.getContent();
            text.setText(title);
            hint_text.setText(hint_box);
        }


        // An IMAGEPATH argument carries a picked picture. The draft saved under "Editer" by
        // onClick before the picker opened is put back, and the hint is hidden only when that
        // draft is non-empty.
        if (bundle.getString("IMAGEPATH") != null) {
            editer_data = preferenceManager.get("Editer", "");
            if (!editer_data.equalsIgnoreCase("")) {
                editer.setText(editer_data);
                editer.requestFocus();
                hint_text.setVisibility(View.GONE);
            }

            picturePath = bundle.getString("IMAGEPATH");
            select_image.setVisibility(View.VISIBLE);
            Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(picturePath, 200, 400);

            try {
                Bitmap bitmap1 = CommonUtils.modifyOrientation(bitmap, picturePath);
                // The picture is encoded to Base64 and decoded again for display, so the ImageView
                // shows the same bytes that will be stored. If either step throws, picturePath
                // keeps the raw path, which is non-empty, so the save still goes local.
                picturePath = convertBitmapToBase64(bitmap1);
                bitmap1 = convertBase64toBitmap(picturePath);
                select_image.setImageBitmap(bitmap1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // nextInt(n) returns 0 to n-1; with three prompts, index 0, 1 or 2 is shown.
        Random rand = new Random();
        int value = rand.nextInt(items.size());
        recommendButton.setText(items.get(value));

        editer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden on the first focus and is not shown again while this view
                // lives.
                if (hasFocus) {
                    hint_text.setVisibility(View.GONE);
                }
            }
        });

        editer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the editor, the parent is told not to intercept the
                // gesture so the editor keeps it; ACTION_UP hands control back. Returning false
                // lets the EditText still handle the event itself.
                if (v.getId() == R.id.editer) {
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

        recommend_change.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View view) {
        // Picks a new random prompt; it can repeat the one already shown.
        if (view.getId() == R.id.change) {
            Random rand = new Random();
            int value = rand.nextInt(items.size());
            recommendButton.setText(items.get(value));

        } else if (view.getId() == R.id.add_galary_layout) {
            // The draft and the "Guided" marker are stored before the picker opens, so the text
            // can be restored when the fragment comes back with IMAGEPATH.
            preferenceManager.add("Editer", editer.getText().toString());
            preferenceManager.add("Unguided", "Guided");
            try {

                // From API 23, storage permission is checked first; camara_value tells
                // storage_Version_check which picker to open afterwards.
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
            preferenceManager.add("Editer", editer.getText().toString());
            preferenceManager.add("Unguided", "Guided");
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


        } else if (view.getId() == R.id.save_button) {
            // Empty text blocks both saves. Both routes need the network check to pass. With a
            // picture, picturePath holds Base64 text, so saveExpressLocally("0") runs instead of
            // the server call.
            if(!editer.getText().toString().equalsIgnoreCase("")) {
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (picturePath.equalsIgnoreCase("")) {
                        saveExpressGratitude();
                    } else {
                        saveExpressLocally("0");
                    }
                } else {
                    CommonUtils.alertDialog(activity, getResources().getString(R.string.network_header)
                            , getResources().getString(R.string.network_message)
                            , "Ok");
                }
            }else{
                Toast.makeText(activity, "Please fill this field", Toast.LENGTH_LONG).show();
            }

        } else if (view.getId() == R.id.cancel_button) {
            // Closes without saving and leaves the "Editer" draft in preferences.
            activity.finish();
        }
    }

    //**********ADDING CAMERA************************************
    @Override
    public void cameraIntent() {
        try {
            // When CAMERA permission is missing, only the request is made. The capture intent
            // starts only on a call made while the permission is granted.
            if (ActivityCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Started on the host activity, so the photo result arrives in the activity's
                // onActivityResult with REQUEST_CAMERA.
                getActivity().startActivityForResult(i, REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    //*************ADDING GALLERY**************************************
    @Override
    public void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    //********STORAGE PERMISSION CHECK------------------------------------
    private void storage_Version_check() {
        try {
            // Only WRITE_EXTERNAL_STORAGE is checked, but both read and write are requested with
            // code 111. When granted, the gallery or camera opens, and the camera then makes its
            // own CAMERA permission check.
            if (ContextCompat.checkSelfPermission(activity
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (camara_value) {
                    expressView.galleryIntent();
                } else {
                    expressView.cameraIntent();
                }
            } else {
                ActivityCompat.requestPermissions(
                        activity
                        , new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                        , 111
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    //-----------SAVE Express gratitude----------------------------------
    private void saveExpressGratitude() {
        try {
            if (CommonUtils.isNetworkAvailable(activity)) {
                Log.i("Express", "In save express to server");
                SelfLoveData selfLoveData = new SelfLoveData();
                selfLoveData.setUser_id(user_id);
                selfLoveData.setDate_time(new Date().toString());
                selfLoveData.setType_of_gratitude("EXPRESS_GRATITUDE");
                selfLoveData.setDescription(editer.getText().toString());
                selfLoveData.setLink(user_email);
                // This route is taken only without a picture, so pic is "". Link and email both
                // carry the user email, and title and subject both carry sub_title.
                selfLoveData.setPic("");
                selfLoveData.setTitle(sub_title);
                selfLoveData.setEmail(user_email);
                selfLoveData.setSubject(sub_title);

                new APIProvider.SaveSelfLove(selfLoveData, commonUtils.getTokenId(activity),2L, activity, "Saving..."
                        , new API_Response_Listener<String>() {
                    @Override
                    public void onComplete(String response_data, long errorCode, String errorMsg) {

                        Log.e("failure_code", errorMsg);
                        // A null response shows the server's errorMsg, or the fallback text when
                        // that is null, and keeps the entry on screen.
                        if (response_data == null) {
                            Log.e("data", "null");
                            Toast.makeText(activity, errorMsg != null ? errorMsg : "Could not save, please try again", Toast.LENGTH_LONG).show();
                        } else {
                            activity.finish();
                        }
                    }
                }).call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen closes only after the server returns a response, so a failed save keeps the
        // entry on screen.
    }

    //-----------SAVE Express gratitude locally----------------------------------

    private void saveExpressLocally(String s) {

        // The event carries the device id and the shown prompt. The collection and session
        // settings are applied again on every local save.
        Bundle params = new Bundle();
        params.putString("device_id", AppConstants.DEVICE_ID);
        params.putString("SELF_LOVE_GRATITUDE", title);
        firebaseAnalytics.logEvent("save_self_love_data", params);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setMinimumSessionDuration(20000);
        firebaseAnalytics.setSessionTimeoutDuration(1800000);

        Log.i("Gratitude", "In save express locally" + s);
        // Opens "mydb" at Splash_Activity.dbVersion. The row goes into Gratitude_Image_table, with
        // pic holding the Base64 text.
        MySql mySql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase sqLiteDatabase = mySql.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        // Date.toString form, which ImageJournalAdapter.getDateFromatedString parses back for
        // display.
        cv.put("date_time", new Date().toString());
        cv.put("type_of_gratitude", "EXPRESS_GRATITUDE");
        cv.put("description", editer.getText().toString());
        cv.put("link", user_email);
        cv.put("pic",picturePath);
        cv.put("title", sub_title);
        cv.put("email_id", user_email);
        cv.put("express_your_gratitude", sub_title);
        cv.put("subject", "");
        cv.put("createdAt", "");
        cv.put("updatedAt", "");

        cv.put("id",current_date_milliseconds);
        // syncFlag is filled with sub_title, and subject, createdAt and updatedAt are left empty.
        cv.put("syncFlag",sub_title);

        // insert returns the new row id, or -1 on failure. Only a positive id closes the screen
        // with RESULT_OK; otherwise the screen stays open with no message. finish() does not stop
        // this method, so the database is still closed.
        long flag = sqLiteDatabase.insert("Gratitude_Image_table", null, cv);
        if (flag > 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        sqLiteDatabase.close();
    }

    //*------FOR BITMAP CONVERTION-----------------------------------------------------------------
    public String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line
        // breaks, which Base64.decode accepts on the way back.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public Bitmap convertBase64toBitmap(String data) throws IllegalArgumentException {
        // Drops everything up to the first comma, such as a data-URI header. With no comma,
        // indexOf gives -1 and substring(0) keeps the whole string. Bad Base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        String imageDataBytes = data.substring(data.indexOf(",") + 1);
        byte[] decodeByte = Base64.decode(imageDataBytes, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
    }

    //------------------------END----------------------------------------------------------------

}
