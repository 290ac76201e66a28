/*
 * Runs the main screen: a sliding drawer menu over a toolbar and a fragment area, with
 * GardenHomeImplementation doing the actual fragment and activity loading, the payment status call
 * and the primary profile push. onCreate injects DataManager and Service first, because renderView
 * reads them while it builds the drawer, picks the first fragment from intent extras and starts
 * goal sync. Drawer picks and HomeInterface callbacks swap fragments and toggle the info icon,
 * which opens instructions. onActivityResult sends camera and gallery images to HappyMomentView,
 * and its result to DiaryFragment. Back navigation returns to CoachGratitudeFragment before
 * finishing.
 */
package com.talvetro.nsmiles.mvp.gardenhome.activityimplementation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.GoalUpdateUtils;
import com.talvetro.nsmiles.Utils.ImageFilePath;
import com.talvetro.nsmiles.customnavigation.SlidingRootNav;
import com.talvetro.nsmiles.customnavigation.SlidingRootNavBuilder;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.fragments.diaryfragment.fragment.DiaryFragment;
import com.talvetro.nsmiles.fragments.gratitudefragment.fragment.ExpressTabFragment;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.fragment.RelaxAffirmationFragment;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.MyGoalTaskFragment;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.gardenhome.menu.DrawerAdapter;
import com.talvetro.nsmiles.mvp.gardenhome.menu.DrawerItem;
import com.talvetro.nsmiles.mvp.gardenhome.menu.SimpleItem;
import com.talvetro.nsmiles.mvp.gardenhome.menu.SpaceItem;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.gratitude.HappyMomentView;
import com.talvetro.nsmiles.ui.relax.PlayRelaxAudioActivity;

import java.util.Arrays;

import javax.inject.Inject;

public class GardenHomeActivity extends AppCompatActivity implements
        DrawerAdapter.OnItemSelectedListener, CommonView.GardenHomeView,
        HomeInterface, View.OnClickListener {

    /**
     * Positions 0 to 3 serve both as indices into the title and icon resource arrays and as
     * adapter positions, because renderView adds the drawer items in this order.
     */
    private static final int POS_PROFILE = 0;
    private static final int POS_GOAL = 1;
    private static final int POS_JOURNAL = 2;
    private static final int POS_RELAX = 3;
    private static final int POS_EMPTY = 6;
    /**
     * Injected fields are filled by the inject call in onCreate and stay null until then, so
     * nothing may read them before that call.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    /**
     * onActivityResult handles all three request codes; REQUEST_JOURNAL is the code used here to
     * launch HappyMomentView.
     */
    private final int IMAGE_CODE = 2002;
    private final int REQUEST_CAMERA = 1001;
    private final int REQUEST_JOURNAL = 55555;
    /**
     * Passed as the delay argument to the loader calls from the drawer, the back button and the
     * callbacks, while the go_goal intent route passes 0.
     */
    private final int delayTime = 200;
    GoalUpdateUtils goalUpdateUtils;
    private FragmentManager fragmentManager;
    private GardenHomeImplementation gardenHomeImplementation;
    private CommonView.GardenHomeView view;
    private Activity activity;
    private Intent myIntent;
    /**
     * Set from the first entry of grantResults in onRequestPermissionsResult.
     */
    private boolean permission = false;
    private boolean permissionRequested = false;
    /**
     * Holds the arguments handed to DiaryFragment on the go_goal intent route and on the journal
     * result. A fresh Bundle replaces it each time, so no old move_position carries over.
     */
    private Bundle bundle;
    private String role;
    private RecyclerView list;
    private DrawerAdapter adapter;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    private SlidingRootNav slidingRootNav;
    private Toolbar toolbar;
    private ImageView info_icon;
    private CoordinatorLayout parent_layout;
    private Uri uri;
    private String realPath;
    private String COMPLETED_STATUS_API = "";
    private TextView name_fragment_tv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, since Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_garden);
        Log.wtf("HomeScreen", "LOG SHOWING*************");
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        renderView(savedInstanceState);
    }

    /* Render View to inflate elements to the view*/
    private void renderView(final Bundle bundle) {
        activity = this;
        fragmentManager = getSupportFragmentManager();
        parent_layout = findViewById(R.id.parent_layout);
        name_fragment_tv = findViewById(R.id.name_fragment_tv);
        info_icon = findViewById(R.id.info_icon);
        info_icon.setOnClickListener(this);
        goalUpdateUtils = new GoalUpdateUtils();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because name_fragment_tv, set through setFragmentName,
        // shows the current fragment's name.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The bundle here is savedInstanceState, passed so the drawer can restore its open or
        // closed state. It is unrelated to the bundle field.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(toolbar)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(bundle)
                .withMenuLayout(R.layout.menu_right_drawer)
                .inject();

        // Icons and titles must be loaded before createItemFor runs, since it indexes both arrays
        // by position.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();
        role = dataManager.get(AppConstants.ROLE, "");
        Log.i("HomeScreen", "Role is " + role);

        // The item order makes adapter positions 0 to 3 match the POS constants, with the profile
        // item pre-checked and a SpaceItem of 20 taking position 4.
        adapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_PROFILE).setChecked(true),
                createItemFor(POS_GOAL),
                createItemFor(POS_JOURNAL),
                createItemFor(POS_RELAX),
                new SpaceItem(20)));
        // Taps on drawer items arrive in onItemSelected with the adapter position.
        adapter.setListener(this);


        list = findViewById(R.id.list);

        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);


        view = this;
        gardenHomeImplementation = new GardenHomeImplementation(activity, view, dataManager, service, fragmentManager);
        myIntent = getIntent();
        // The first matching extra wins, checked in the order move_fragment, GO_RELAX,
        // GO_GRATITUDE, GO_HAPPY_MOMENT, GO_COACH, GO_GOAL; with none of them,
        // CoachGratitudeFragment loads. The info icon is made visible only on the GO_GRATITUDE,
        // GO_COACH and default routes.
        if (myIntent.hasExtra("move_fragment")) {
            try {
                this.bundle = new Bundle();
                // Only the value go_goal, in any letter case, loads a fragment; any other value
                // loads nothing here. A null value throws inside the try and is only printed.
                if (myIntent.getStringExtra("move_fragment").equalsIgnoreCase("go_goal")) {
                    if (myIntent.hasExtra("move_position")) {
                        // move_position is forwarded only when positive: a value of 3 is put into
                        // the bundle, while 0, a negative value or a missing extra leaves the
                        // bundle empty.
                        if (myIntent.getIntExtra("move_position", 0) > 0) {
                            this.bundle.putInt("move_position", myIntent.getIntExtra("move_position", 0));
                        }
                    }
                    // The journal target depends on stored data: DiaryFragment if
                    // checkGratitudeDataAvailable returns true for the saved email, otherwise
                    // ExpressTabFragment. Only DiaryFragment gets the bundle. This route passes
                    // delay 0 and false, while the other routes pass delayTime and true.
                    if (dataManager.checkGratitudeDataAvailable(dataManager.get(AppConstants.HB_USER_EMAIL, ""))) {
                        gardenHomeImplementation.loadSelectedFragment(new DiaryFragment(), this.bundle, 0, false);
                    } else {
                        gardenHomeImplementation.loadSelectedFragment(new ExpressTabFragment(), null, 0, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (myIntent.hasExtra("GO_RELAX")) {
            // The relax fragment loads at once. If both AUDIO_ID and AUDIO_NUMBER are present, the
            // player activity starts 1000 ms later with all three audio extras forwarded;
            // FAVOURITE is not required and is forwarded as null when absent.
            gardenHomeImplementation.loadDefaultFragment(new RelaxAffirmationFragment());
            if (myIntent.hasExtra("AUDIO_ID") && myIntent.hasExtra("AUDIO_NUMBER")) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(activity, PlayRelaxAudioActivity.class)
                                .putExtra("AUDIO_ID", myIntent.getStringExtra("AUDIO_ID"))
                                .putExtra("AUDIO_NUMBER", myIntent.getStringExtra("AUDIO_NUMBER"))
                                .putExtra("FAVOURITE", myIntent.getStringExtra("FAVOURITE")));
                        dataManager.infoLog("sss", myIntent.getStringExtra("AUDIO_ID"));
                        dataManager.infoLog("sss", myIntent.getStringExtra("FAVOURITE"));
                        dataManager.infoLog("sss", myIntent.getStringExtra("AUDIO_NUMBER"));
                        // overridePendingTransition is called right after startActivity so the
                        // player opens with the right-in, left-out slide.
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                }, 1000);

            }
        } else if (myIntent.hasExtra("GO_GRATITUDE")) {
            Log.i("GardenHomeActivity", "Intent has extra" + myIntent.getStringExtra("GO_GRATITUDE"));
            info_icon.setVisibility(View.VISIBLE);
            gardenHomeImplementation.loadDefaultFragment(new CoachGratitudeFragment());
        } else if (myIntent.hasExtra("GO_HAPPY_MOMENT")) {
            try {
                if (dataManager.checkGratitudeDataAvailable(dataManager.get(AppConstants.HB_USER_EMAIL, ""))) {
                    gardenHomeImplementation.loadSelectedFragment(new DiaryFragment(), null, delayTime, true);
                } else {
                    gardenHomeImplementation.loadSelectedFragment(new ExpressTabFragment(), null, delayTime, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (myIntent.hasExtra("GO_COACH")) {
            Log.i("GardenHomeActivity", "Intent has extra" + myIntent.getStringExtra("GO_COACH"));
            info_icon.setVisibility(View.VISIBLE);
            gardenHomeImplementation.loadDefaultFragment(new CoachGratitudeFragment());
        } else if (myIntent.hasExtra("GO_GOAL")) {
            gardenHomeImplementation.loadDefaultFragment(new MyGoalTaskFragment());
        } else {
            Log.i("GardenHomeActivity", "Intent load default extra");
            Log.i("GardenHomeActivity", "*****Profile is ****" + dataManager.get(AppConstants.ROLE, ""));
            info_icon.setVisibility(View.VISIBLE);
            gardenHomeImplementation.loadDefaultFragment(new CoachGratitudeFragment());
        }
        // These run whichever route was taken, after the first fragment has been requested.
        gardenHomeImplementation.getPaymentStatus();
        gardenHomeImplementation.pushPrimaryProfile();
        goalSync();
    }

    @Override
    public void onBackPressed() {
        // With exactly one back stack entry the activity finishes. Otherwise the name of the top
        // entry decides: CoachGratitudeFragment finishes the activity, and any other name, such as
        // DiaryFragment on a two-entry stack, loads CoachGratitudeFragment and shows the info icon
        // again.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            dataManager.infoLog("test", fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase("CoachGratitudeFragment")) {
                finish();
            } else {
                info_icon.setVisibility(View.VISIBLE);
                gardenHomeImplementation.loadSelectedFragment(new CoachGratitudeFragment(), null, delayTime, true);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission checks apply only from API 23. The check is made at most once per
        // activity instance, so a denial does not prompt again on the next resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionRequested) {
            permissionRequested = true;
            storage_Version_check();
        }
    }

    @Override
    public void onItemSelected(int position) {
        slidingRootNav.closeMenu();

        switch (position) {
            case POS_PROFILE:
                Log.i("GardenHome", "In home screen item clicked*******");
                info_icon.setVisibility(View.GONE);
                // Profile opens a separate activity instead of swapping the fragment area.
                gardenHomeImplementation.loadActivity(UserProfileActivity.class, delayTime);
                break;
            case POS_GOAL:
                info_icon.setVisibility(View.GONE);
                gardenHomeImplementation.loadSelectedFragment(new MyGoalTaskFragment(), null, delayTime, true);
                break;

            case POS_JOURNAL:
                info_icon.setVisibility(View.GONE);
                try {
                    // The same journal rule as the intent routes, using delayTime and true.
                    if (dataManager.checkGratitudeDataAvailable(dataManager.get(AppConstants.HB_USER_EMAIL, ""))) {
                        gardenHomeImplementation.loadSelectedFragment(new DiaryFragment(), null, delayTime, true);
                    } else {
                        gardenHomeImplementation.loadSelectedFragment(new ExpressTabFragment(), null, delayTime, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case POS_RELAX:
                info_icon.setVisibility(View.GONE);
                gardenHomeImplementation.loadSelectedFragment(new RelaxAffirmationFragment(), null, delayTime, true);
                break;
            // Positions with no case, such as 4 for the SpaceItem, fall through the switch with no
            // action.
            case POS_EMPTY:
                break;
        }

    }

    /* Drawer */
    private DrawerItem createItemFor(int position) {
        // The icon and title come from the same index, so position must be below both array
        // lengths or an ArrayIndexOutOfBoundsException is thrown. Selected and unselected tints
        // use the same colours, so checking an item does not change its colours.
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.textColorSecondary))
                .withTextTint(color(R.color.textColorPrimary))
                .withSelectedIconTint(color(R.color.textColorSecondary))
                .withSelectedTextTint(color(R.color.textColorPrimary));
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    private Drawable[] loadScreenIcons() {
        // Each array entry is resolved to a drawable resource id. An entry with no resource gives
        // id 0 and leaves a null slot at that index.
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // recycle releases the TypedArray, so it must not be read after this line.
        ta.recycle();
        return icons;
    }

    @ColorInt
    private int color(@ColorRes int res) {
        return ContextCompat.getColor(this, res);
    }

    @Override
    public void goGratitude() {
        // Always loads ExpressTabFragment without the gratitude data check used by the journal
        // routes.
        info_icon.setVisibility(View.GONE);
        gardenHomeImplementation.loadSelectedFragment(new ExpressTabFragment(), null, delayTime, true);
    }

    @Override
    public void goDiary() {
        info_icon.setVisibility(View.GONE);
        gardenHomeImplementation.loadSelectedFragment(new DiaryFragment(), null, delayTime, true);
    }

    @Override
    public void goCoachFragment() {
        info_icon.setVisibility(View.VISIBLE);
        gardenHomeImplementation.loadSelectedFragment(new CoachGratitudeFragment(), null, delayTime, true);
    }

    @Override
    public void goGoalTaskFragment() {
    }

    @Override
    public void goGoalFragment() {
    }

    @Override
    public void setFragmentName(String name) {
        name_fragment_tv.setText(name);
    }

    @Override
    public void goSecondaryProfileFragment() {
        // SecondaryProfile gets the Service through a setter instead of injection, and it loads
        // with no delay.
        SecondaryProfile profile = new SecondaryProfile();
        profile.setServiceObject(service);
        gardenHomeImplementation.loadSelectedFragment(profile, null, 0, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            Log.i("GratitudeFragment", "In image result ok ");

            try {
                // Expects a Bitmap under the data extra. Missing extras or another type throw and
                // are caught below. The bitmap is stored through CommonUtils.getImageUri so a file
                // path can be derived from the returned uri.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                uri = CommonUtils.getImageUri(getApplicationContext(), bitmap);
                Log.i("GratitudeFragment", "In image result ok " + uri);
                realPath = ImageFilePath.getPath(activity, uri);
                Log.i("GratitudeFragment", "In image result ok " + realPath);
                startActivityForResult(new Intent(activity, HappyMomentView.class)
                        .putExtra("IMAGE_PATH", realPath), REQUEST_JOURNAL);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("GratitudeFragment", "In Catch excep " + e.toString());
                Log.e(getClass().getSimpleName(), e.toString());
            }

        }

        if (requestCode == IMAGE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Log.i("GratitudeFragment", "In image result ok ");

            try {
                // A gallery pick returns its content uri directly, and ImageFilePath then turns it
                // into a file path for HappyMomentView.
                uri = data.getData();
                realPath = ImageFilePath.getPath(activity, uri);

                startActivityForResult(new Intent(activity, HappyMomentView.class)
                        .putExtra("IMAGE_PATH", realPath), REQUEST_JOURNAL);
            } catch (Exception e) {
                Log.i("GratitudeFragment", "@@@@@@@@ Exception occured @@@@@@@@@@@@@@@@@@@@@@");
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }

        // A present move_position is forwarded even when it is 0, unlike the positive-only filter
        // in renderView. For example, a result carrying 2 opens DiaryFragment with move_position
        // 2.
        if (requestCode == REQUEST_JOURNAL && resultCode == RESULT_OK) {
            bundle = new Bundle();
            if (data != null) {
                if (data.hasExtra("move_position")) {
                    bundle.putInt("move_position", data.getIntExtra("move_position", 0));
                }
            }
            gardenHomeImplementation.loadSelectedFragment(new DiaryFragment(), bundle, delayTime, true);
        }
    }

    @Override
    public void networkRequired() {
        // The same network message string serves as both title and body of the alert.
        dataManager.alert(activity, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");

    }

    @Override
    public void displayErrorMessage(String erroMessage) {
        // Errors show as a snack bar anchored to parent_layout.
        dataManager.showSnackBarError(parent_layout, erroMessage);
    }

    /**
     * Runs only with a network, a non-empty login status and a non-empty saved email. Each pull
     * runs only while its sync flag is false, so a set goal_api_sync flag skips the goal pull.
     * Both pushes run on every call. The calls are made pulls first, then pushes.
     */
    private void goalSync() {
        if (dataManager.isNetworkAvailable(activity)) {
            if (dataManager.get(AppConstants.HB_USER_LOGIN_STATUS, "").length() > 0) {
                if (dataManager.get(AppConstants.HB_USER_EMAIL, "").length() > 0) {
                    if (!dataManager.get("goal_api_sync", false)) {
                        // pull
                        goalUpdateUtils.pullGoalDataFromServer(activity, false);
                    }
                    if (!dataManager.get("goal_tracking_api_sync", false)) {
                        //pull
                        goalUpdateUtils.pullTrackingDataFromServer(activity, false);
                    }
                    //push
                    goalUpdateUtils.pushGoalDataToServer(activity, false);
                    goalUpdateUtils.pushTrackingGoalDataToServer(activity, false);
                }
            }
        }
    }

    private void storage_Version_check() {
        try {

            // Only WRITE_EXTERNAL_STORAGE is checked, but READ and WRITE are both requested under
            // code 111, which onRequestPermissionsResult matches.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), e.toString());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            try {
                // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first permission in the
                // request array. An empty array, which Android returns when the request is
                // interrupted, throws here and is logged, leaving permission unchanged.
                permission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only info_icon has this activity as its click listener. It opens InstructionsClass with
        // CATEGORY set to Coach, whichever fragment is showing.
        switch (v.getId()) {
            case R.id.info_icon:
                startActivity(new Intent(this, InstructionsClass.class).putExtra("CATEGORY", "Coach"));
                break;
        }
    }

}
