/*
 * Hosts a two-tab gratitude screen. Tab 0 shows UnguidedExpressGratitude with the first TileBox
 * from the launching intent's "LIST" extra, and tab 1 shows GuidedExpressFragment with the second;
 * both are swapped into the fregment2 container. The "TITLE" extra fills the header text. Camera
 * and gallery results arriving here are turned into a file path, and the matching fragment is
 * recreated with that path under "IMAGEPATH". The stored "Unguided" preference picks which
 * fragment, not the selected tab.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.ImageFilePath;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.diaryfragment.model.TileBox;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ExpressGratitudeActivity extends AppCompatActivity {

    TabLayout tabLayout;
    TextView audio_day_tv;
    ImageView back_icon_img;
    /**
     * Request code whose result carries the picked image's content Uri in getData.
     */
    int IMAGE_CODE = 2002;
    String title;
    Gson gson = new Gson();
    /**
     * The TileBox list from the intent. Index 0 feeds the unguided fragment and index 1 the guided
     * one, so it must hold at least two entries.
     */
    private ArrayList<TileBox> action;
    PreferenceManager preferenceManager;
    /**
     * Request code whose result carries a thumbnail bitmap under the "data" extra.
     */
    private static final int REQUEST_CAMERA = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_gratitude);
        tabLayout=(TabLayout)findViewById(R.id.tab_layout);
        audio_day_tv=(TextView)findViewById(R.id.audio_day_tv);
        back_icon_img=(ImageView)findViewById(R.id.back_icon_img);
        preferenceManager=new PreferenceManager(this);
        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras the screen shows only the header and back icon, and action stays null.
        if (getIntent().getExtras() != null) {
            action = (ArrayList<TileBox>) getIntent().getExtras().getSerializable("LIST");
            title = (String) getIntent().getExtras().getString("TITLE");
            audio_day_tv.setText(title);
            // Tabs are added before the listener is registered, so selecting the first tab does
            // not fire onTabSelected; that is why the initial fragment is committed directly
            // below.
            tabLayout.addTab(tabLayout.newTab().setText(action.get(0).getTitle()));
            tabLayout.addTab(tabLayout.newTab().setText(action.get(1).getTitle()));

            Bundle bundle = new Bundle();
            bundle.putSerializable("LIST", action.get(0));
            UnguidedExpressGratitude unguidedExpressGratitude = new UnguidedExpressGratitude();
            unguidedExpressGratitude.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever sits in fregment2, so only one of the two fragments is
            // attached at a time. No back-stack entry is added, so Back leaves the activity.
            fragmentTransaction.replace(R.id.fregment2, unguidedExpressGratitude);
            fragmentTransaction.commit();

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab){
                    // Each switch builds a fresh fragment from the same TileBox rather than
                    // reusing the earlier instance.
                    int position = tab.getPosition();
                    FragmentManager fragmentManager;
                    FragmentTransaction fragmentTransaction;
                    if(position==0) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LIST", action.get(0));
                        UnguidedExpressGratitude unguidedExpressGratitude = new UnguidedExpressGratitude();
                        unguidedExpressGratitude.setArguments(bundle);
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fregment2, unguidedExpressGratitude);
                        fragmentTransaction.commit();

                    }else if(position==1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LIST", action.get(1));
                        GuidedExpressFragment guidedExpressFragment = new GuidedExpressFragment();
                        guidedExpressFragment.setArguments(bundle);
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fregment2, guidedExpressFragment);
                        fragmentTransaction.commit();
                    }
                }

                // Reselecting the current tab does nothing and leaves its fragment as it is.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    /**
     * Both request codes are checked in turn and only the matching branch acts; resultCode -1 is
     * Activity.RESULT_OK, so cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentTransaction fragmentTransaction;
        FragmentManager fragmentManager;
        // Any exception in the camera path is logged and swallowed, and processing continues to
        // the gallery check below.
        try {
            if (requestCode == REQUEST_CAMERA && resultCode == -1) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        // Camera result: save the bitmap and get its file path
                        String imagePath = ImageFilePath.getPath(ExpressGratitudeActivity.this, getImageUri((Bitmap) data.getExtras().get("data")));

                        // A stored value of "Guided" under the "Unguided" key, in any case, picks
                        // the guided fragment with action.get(1); any other value, including the
                        // empty default, picks the unguided one with action.get(0).
                        if (preferenceManager.get("Unguided", "").equalsIgnoreCase("Guided")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LIST", action.get(1));
                            bundle.putString("IMAGEPATH", imagePath);
                            GuidedExpressFragment guidedExpressFragment = new GuidedExpressFragment();
                            guidedExpressFragment.setArguments(bundle);
                            fragmentManager = getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.fregment2, guidedExpressFragment);
                            // commitAllowingStateLoss is used because results are delivered around
                            // the activity's restart, when its state may already be saved and a
                            // plain commit could throw IllegalStateException.
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LIST", action.get(0));
                            bundle.putString("IMAGEPATH", imagePath);
                            UnguidedExpressGratitude unguidedExpressGratitude = new UnguidedExpressGratitude();
                            unguidedExpressGratitude.setArguments(bundle);
                            fragmentManager = getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.fregment2, unguidedExpressGratitude);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HomeScreen", "Camera Error " + e.toString());
            Log.e(getClass().getSimpleName(), e.toString());
        }


        if (requestCode == IMAGE_CODE && resultCode == -1) {
            if (data != null) {
                Log.i("GratitudeFragment","In image result ok ");
                try {
                    // ImageFilePath resolves the gallery's content Uri to a file path, and the
                    // same tab-choice rule as the camera branch then applies.
                    String path= ImageFilePath.getPath(ExpressGratitudeActivity.this,data.getData());

                    if (preferenceManager.get("Unguided", "").equalsIgnoreCase("Guided")) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LIST", action.get(1));
                        bundle.putString("IMAGEPATH", path);
                        GuidedExpressFragment guidedExpressFragment = new GuidedExpressFragment();
                        guidedExpressFragment.setArguments(bundle);
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fregment2, guidedExpressFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LIST", action.get(0));
                        bundle.putString("IMAGEPATH", path);
                        UnguidedExpressGratitude unguidedExpressGratitude = new UnguidedExpressGratitude();
                        unguidedExpressGratitude.setArguments(bundle);
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fregment2, unguidedExpressGratitude);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                } catch (Exception e) {
                    Log.i("GratitudeFragment","@@@@@@@@ Exception occured @@@@@@@@@@@@@@@@@@@@@@");
                    e.printStackTrace();
                    Log.e(getClass().getSimpleName(), e.toString());
                }
            }
        }
    }

    // Saves the bitmap to the media store and returns its Uri
    public Uri getImageUri(Bitmap image) {
        // insertImage stores the bitmap in the shared image collection under the title "Title" and
        // returns the new entry's Uri as a string, or null if the insert fails, in which case
        // Uri.parse throws and the caller's catch logs it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "Title", null);
        return Uri.parse(path);
    }



}
