/*
 * Screen for writing a journal entry with an optional picture from the gallery or camera.
 * onCreateView wires the views and, when the fragment arrives with an IMAGEPATH argument, restores
 * the draft text saved in preferences and loads that image into picturePath as Base64. The picture
 * and camera cards save the draft text, check runtime permissions and launch a picker through the
 * host activity. The save button sends entries without a picture to the server through APIProvider
 * and writes entries with a picture to a local SQLite table; both paths open HomeScreenActivity on
 * success. Every action first checks the stored login status and sends signed-out users to the
 * registration screen instead.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.diaryfragment.NewJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.ViewJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.implementation.DiaryImplementation;
import com.talvetro.nsmiles.fragments.diaryfragment.view.DiaryView;
import com.talvetro.nsmiles.fragments.gratitudefragment.implementation.ExpressImplementation;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.ExpressView;
import com.talvetro.nsmiles.model.SelfLoveData;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is its own DiaryView and ExpressView, so the expressView field points back to this
 * object and its galleryIntent and cameraIntent calls run the methods below.
 */
public class DiaryFragment extends Fragment implements DiaryView,ExpressView ,View.OnClickListener {
    FragmentManager fm;
    private int gratitudeDate = 0;
    DiaryImplementation diaryImplementation;
    DiaryView diaryView;
    CommonUtils commonUtils;
    String user_id,user_email;
    FirebaseAnalytics firebaseAnalytics;
    EditText editer;
    ImageView calender;
    /**
     * Used both as the permission request code and as the activity request code for the camera
     * capture.
     */
    private static final int REQUEST_CAMERA = 1001;

    private CardView add_camara_layout,add_image_layout;
    private TextView descriptionOfCoach;
    ImageView select_image;
    RelativeLayout date_tile;
    PopupMenu popup;
    Calendar calendar;
    /**
     * Captured once when the view is created and reused as the row id for every local save made
     * from this view.
     */
    long current_date_milliseconds;
    TextView date,hint_text;
    int move_position = 0;
    ImageView editDelete;
    TabLayout myTabLayout;
    private  ViewPager mineViewPager;
    Date today;
    Activity activity;
    Button new_enties,previous_entries,addGratitudeBtn,save_entry;
    PreferenceManager preferenceManager;
    /**
     * When true, storage_Version_check opens the gallery; when false, it opens the camera.
     */
    boolean camara_value;
    /**
     * Request code for the gallery chooser; the result goes to the host activity's
     * onActivityResult.
     */
    int IMAGE_CODE = 2002;
    RecyclerView recycle_view;
    ExpressView expressView;
    ExpressImplementation expressImplementation;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView info_text;
    String token;
    boolean isPaid = false;
    String paymentStatus;
    /**
     * Empty means no picture is attached, and the save button relies on that to choose between the
     * server and the local table. After a successful load from arguments it holds Base64 PNG text.
     */
    String picturePath = "";


    /**
     * Builds the view, restores any draft and picked image, stamps today's date into the header
     * and sets up the gated navigation buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View v = inflater.inflate(R.layout.diary_fragment_layout, container, false);
        add_image_layout = (CardView) v.findViewById(R.id.add_image_layout);
        add_camara_layout = (CardView) v.findViewById(R.id.add_camara_layout);
        save_entry = (Button) v.findViewById(R.id.save_entry);
        date = (TextView) v.findViewById(R.id.date);
        select_image = (ImageView) v.findViewById(R.id.select_image);
        //Clicks
        add_image_layout.setOnClickListener(this);
        add_camara_layout.setOnClickListener(this);
        save_entry.setOnClickListener(this);
        new_enties = v.findViewById(R.id.new_enties);
        date_tile = (RelativeLayout) v.findViewById(R.id.date_tile);
        hint_text = (TextView) v.findViewById(R.id.hint_text);
        previous_entries = (Button) v.findViewById(R.id.previous_entries);
        editer = (EditText) v.findViewById(R.id.editer);
        preferenceManager = new PreferenceManager(getActivity());

        Bundle bd = getArguments();
        // An IMAGEPATH argument means the user is returning from picking a picture, so the draft
        // text stored under "Editer" is brought back.
        if (bd != null && bd.getString("IMAGEPATH") != null) {

            // Restore the text typed before leaving to pick an image
            String edit = preferenceManager.get("Editer", "");
            // The hint and date tile are hidden only when there is draft text, the same way
            // focusing the editor hides them.
            if (!edit.equalsIgnoreCase("")) {
                editer.setText(edit);
                editer.requestFocus();
                hint_text.setVisibility(View.GONE);
                date_tile.setVisibility(View.GONE);
            }
            String imagepath = bd.getString("IMAGEPATH");
            select_image.setVisibility(View.VISIBLE);
            // Decodes a downsampled bitmap bounded by 200 by 400 so a large photo is not loaded at
            // full size.
            Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(imagepath, 200, 400);

            // If any step in the try block throws, picturePath keeps this raw file path, so it is
            // still non-empty and the save goes to the local table.
            this.picturePath = imagepath;

            try {

                // Rotates the bitmap to match the file's stored orientation, then round-trips it
                // through Base64. The text kept in picturePath is what the local save stores, and
                // the decoded copy is what the user sees.
                bitmap = CommonUtils.modifyOrientation(bitmap, imagepath);
                String base64 = convertBitmapToBase64(bitmap);
                picturePath = base64;
                bitmap = convertBase64toBitmap(picturePath);

                select_image.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity = getActivity();
        diaryView = this;
        commonUtils = new CommonUtils();
        expressView = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_id = commonUtils.getUserId(activity);
        // Pattern gives an abbreviated month name and a two-digit day in the default locale, shown
        // after "Today, ".
        SimpleDateFormat simple = new SimpleDateFormat("MMM dd");
        Date result = new Date();

      String dateObject = simple.format(result);
      date.setText("Today, "+dateObject);


        today = new Date();

        calendar = Calendar.getInstance();
        calendar.setTime(today);
        current_date_milliseconds = calendar.getTimeInMillis();

        // The hint and date tile are hidden on the first focus gain and nothing shows them again
        // when focus is lost.
        editer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    hint_text.setVisibility(View.GONE);
                    date_tile.setVisibility(View.GONE);
                }
            }
        });
        // Let the editor scroll inside its scrolling parent while touched
        editer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While a finger is down, the parent is told not to steal the gesture, so the text
                // can scroll inside the outer scroller. ACTION_UP hands control back. Returning
                // false leaves normal EditText handling (cursor, selection) in place.
                if (view.getId() == R.id.editer) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        new_enties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a journal requires a logged-in user; others go to the registration
                // screen tagged with FROM_SCREEN JOURNAL.
                if(getUserLoginStatus()) {
                    Intent intent = new Intent(activity, NewJournalActivity.class);
                    startActivity(intent);
                } else {

                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN","JOURNAL"));
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                }
            }
        });

        previous_entries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing past entries is gated by login in the same way as creating a new one.
                if(getUserLoginStatus()) {
                    Intent intent = new Intent(activity, ViewJournalActivity.class);
                    startActivity(intent);}
                else
                {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN","JOURNAL"));
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                }
            }
        });

        return v;
    }

    /**
     * Looks up the recycler view, reads the payment flags from preferences into fields and builds
     * an ExpressImplementation bound to this fragment as its view.
     */
    private void initExpressTabRecyclerView(View view) {
        recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);

        recycle_view.setNestedScrollingEnabled(false);
        expressView = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        paymentStatus    = preferenceManager.get("PAYMENT_STATUS","");
        isPaid = preferenceManager.get("is_paid", false);
        FragmentManager fragmentManager = getFragmentManager();

        expressImplementation = new ExpressImplementation(activity,fragmentManager,expressView,recycle_view,mFirebaseAnalytics);

        SharedPreferences sharedPreferences_HAPPY_BEING = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        String is_signedIn = sharedPreferences_HAPPY_BEING.getString(AppConstants.IS_SIGNED_IN, "");

        is_signedIn.equals("true");
    }


    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void displayKitkat() {

    }

    @Override
    public void hideKitkat() {

    }

    /**
     * Handles the picture card, the camera card and the save button; each branch first checks
     * login status.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_image_layout:
                if(getUserLoginStatus()) {

                    // The draft is persisted before leaving the screen so onCreateView can restore
                    // it when the image path comes back.
                    preferenceManager.add("Editer", editer.getText().toString());
                    try {
                        // From API 23, storage permission must be checked at runtime, so the flag
                        // records the choice and storage_Version_check decides whether to launch.
                        // Older versions launch the gallery directly.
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
                }else
                {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN","JOURNAL"));
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                }
                break;
            case R.id.add_camara_layout:
                if(getUserLoginStatus()) {
                    preferenceManager.add("Editer", editer.getText().toString());
                    try {
                        // Same flow as the picture card, but the flag set to false makes
                        // storage_Version_check open the camera.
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
                else
                {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN","JOURNAL"));
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                }
                break;

            case R.id.save_entry:
                if(getUserLoginStatus()) {
                    // The text is compared with "" ignoring case, so whitespace-only text counts
                    // as filled. A network connection is required even for the local branch.
                    if (!editer.getText().toString().equalsIgnoreCase("")) {
                        if (CommonUtils.isNetworkAvailable(activity)) {
                            // With no picture the entry goes to the server; with a picture it is
                            // written locally. The "0" argument is only written to the log.
                            if(picturePath.equalsIgnoreCase(""))

                                saveExpressGratitude();
                            else
                                saveExpressLocally("0");
                        } else {
                            CommonUtils.alertDialog(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
                        }
                    } else {
                        CommonUtils.showToast(activity, "Please fill this field");
                    }
                }else
                {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN","JOURNAL"));
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                }
                break;
        }
    }

    /**
     * Without the camera permission this call only requests it and does not open the camera, so
     * the user must tap again after granting. The capture is started from the activity, so its
     * result is delivered there under REQUEST_CAMERA.
     */
    @Override
    public void cameraIntent() {
    try {
        if (ActivityCompat.checkSelfPermission(getActivity().getBaseContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            getActivity().startActivityForResult(intent, REQUEST_CAMERA);
        }
    }catch (Exception e){
        e.printStackTrace();
        Log.e(getClass().getSimpleName(), e.toString());
    }

    }

    @Override
    public void galleryIntent() {
        try{
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_CODE);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }

    }


    /**
     * Launching depends only on WRITE_EXTERNAL_STORAGE being granted. Otherwise both read and
     * write are requested with code 111 and nothing is launched in this call.
     */
    private void storage_Version_check() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (camara_value) {
                    expressView.galleryIntent();
                } else {
                    expressView.cameraIntent();
                }
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    /**
     * Logged in only when the stored status string equals "true", ignoring case; any other value,
     * including empty, counts as logged out.
     */
    private boolean getUserLoginStatus() {

        if(commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true"))
            return true;
        else
            return false;
    }

    /**
     * Sends a text-only entry to the server: type, title and subject are all HAPPY_MOMENT, pic is
     * empty, link and email both carry the user's email, and date_time is the default
     * Date.toString text.
     */
    private void saveExpressGratitude() {

        try {
            if (CommonUtils.isNetworkAvailable(activity)) {
                Log.i("Express", "In save express to server");
                SelfLoveData selfLoveData = new SelfLoveData();
                selfLoveData.setUser_id(user_id);
                selfLoveData.setDate_time(new Date().toString());
                selfLoveData.setType_of_gratitude("HAPPY_MOMENT");
                selfLoveData.setDescription(editer.getText().toString());
                selfLoveData.setLink(user_email);
                selfLoveData.setPic("");
                selfLoveData.setTitle("HAPPY_MOMENT");
                selfLoveData.setEmail(user_email);
                selfLoveData.setSubject("HAPPY_MOMENT");
                // The request carries the user's token and a fixed id of 2L. The listener treats
                // null data as failure and shows failureCode as a toast; any other data opens home
                // with FROM_SCREEN JOURNAL.
                APIProvider.SaveSelfLove saveSelfLove = new APIProvider.SaveSelfLove(selfLoveData, commonUtils.getTokenId(activity), 2L, activity, "Saving...", new API_Response_Listener<String>() {
                    @Override
                    public void onComplete(final String data, final long id, final String failureCode) {
                        Log.e("failure_code", failureCode);
                        if (data == null) {
                            Log.e("data", "null");
                            CommonUtils.showToast(activity, failureCode);
                        } else {
                            // Home opens once the server has the entry.
                            Intent intent = new Intent(activity, HomeScreenActivity.class);
                            intent.putExtra("FROM_SCREEN","JOURNAL");
                            activity.startActivity(intent);
                        }
                    }
                });
                saveSelfLove.call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an analytics event, then inserts one row with the Base64 picture into
     * Gratitude_Image_table. The row is typed SELF_LOVE, while its title, express_your_gratitude
     * and syncFlag columns hold HAPPY_MOMENT.
     */
    private void saveExpressLocally(String selectedGratitude) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AppConstants.DEVICE_ID);
        bundle.putString("SELF_LOVE_GRATITUDE", "HAPPY_MOMENT");
        firebaseAnalytics.logEvent("save_self_love_data", bundle);
        // Collection is enabled after the event is logged. The minimum session is 20000 ms (20 s)
        // and the session timeout is 1800000 ms (30 min).
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // 20000 ms is 20 seconds and 1800000 ms is 30 minutes.
        firebaseAnalytics.setMinimumSessionDuration(20000);
        firebaseAnalytics.setSessionTimeoutDuration(1800000);
        Log.i("Gratitude", "In save express locally" + selectedGratitude);
        int version = Splash_Activity.dbVersion;
        // The helper opens "mydb" with the version held in Splash_Activity.dbVersion, so the
        // version used here follows that value.
        MySql obj = new MySql(activity, "mydb", null, version);
        SQLiteDatabase db2 = obj.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put("user_id", user_id);
        newValues.put("date_time", new Date().toString());
        newValues.put("type_of_gratitude", "SELF_LOVE");
        newValues.put("description", editer.getText().toString());
        newValues.put("link", user_email);
        newValues.put("pic", picturePath);
        newValues.put("title",  "HAPPY_MOMENT");
        newValues.put("email_id", user_email);
        newValues.put("express_your_gratitude", "HAPPY_MOMENT");
        newValues.put("subject","");
        newValues.put("createdAt", "");
        newValues.put("updatedAt", "");
        newValues.put("id", current_date_milliseconds);
        newValues.put("syncFlag", "HAPPY_MOMENT");
        // SQLiteDatabase.insert returns -1 on failure, so home opens only when a row id above zero
        // comes back. The database is closed whether or not the insert succeeded.
        long id = db2.insert("Gratitude_Image_table", null, newValues);
        if (id > 0) {
            Intent intent = new Intent(activity, HomeScreenActivity.class);
            intent.putExtra("FROM_SCREEN","JOURNAL");
            startActivity(intent);
        }
        db2.close();
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT wraps lines, and
     * decoding with DEFAULT accepts the line breaks.
     */
    public String convertBitmapToBase64(Bitmap copyBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Drops everything up to and including the first comma, so a prefix such as
     * "data:image/png;base64," is removed. The Base64 alphabet has no comma, so for plain output
     * indexOf gives -1, the substring starts at 0 and the text is unchanged. decodeByteArray
     * returns null when the bytes are not an image.
     */
    public Bitmap convertBase64toBitmap(String pic) throws IllegalArgumentException {
        String base64Image = pic.substring(pic.indexOf(",") + 1);
        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }
}
