/*
 * Every audio list comes from RelaxCoachAudioUtils.getOthersAudio, either with the favourite
 * selection or with none for all rows. Every play goes through playAudio, which either asks the
 * view for the internet notice or forwards the audio to the play listener. The breathing pager and
 * button are handed to BreathingImplementation at construction and filled in loadActivityAdapter.
 * Widgets belong to the fragment; this class only writes to them.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.implementation;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.adapter.RelaxActivityAdapter;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.presenter.RelaxAffirmationPresenter;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface.RelaxActivityOnClickListener;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface.RelaxPlayAudioOnClickListener;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.view.RelaxView;
import com.talvetro.nsmiles.model.RelaxAudioModel;
import com.talvetro.nsmiles.model.RelaxCoachAudioUtils;
import com.talvetro.nsmiles.mvp.breathing.BreathingImplementation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Presenter of the relax home: today's date, the favourites, a random relax audio from
 * relax_coach_others, the breathing pager and the list of relax activities.
 */
public class RelaxAffirmationImplementation implements RelaxAffirmationPresenter {

    private Activity activity;
    private RelaxView relaxView;
    private RelaxActivityOnClickListener activityOnClickListener;
    private RelaxPlayAudioOnClickListener playAudioOnClickListener;
    private RecyclerView relax_activity_list;
    private TextView random_audio_title_tv;
    private Button random_play_btn;
    private BreathingImplementation breathingImplementation;
    /**
     * This same instance is given to the adapter, so getActivityData clears and refills it instead
     * of replacing it.
     */
    private List<String> activityList = new ArrayList<>();
    /**
     * Replaced as a whole array and null until getActivityData runs.
     */
    private int[] activityImages;

    public RelaxAffirmationImplementation(Activity activity, RelaxView relaxView,
                                          RelaxActivityOnClickListener activityOnClickListener,
                                          RelaxPlayAudioOnClickListener playAudioOnClickListener,
                                          RecyclerView relax_activity_list, ViewPager breathing_pager,
                                          Button breathing_btn, TextView random_audio_title_tv, Button random_play_btn) {
        this.activity = activity;
        this.relaxView = relaxView;
        this.activityOnClickListener = activityOnClickListener;
        this.playAudioOnClickListener = playAudioOnClickListener;
        this.relax_activity_list = relax_activity_list;
        this.random_audio_title_tv = random_audio_title_tv;
        this.random_play_btn = random_play_btn;
        // Created at construction but not filled until loadActivityAdapter calls it.
        breathingImplementation = new BreathingImplementation(activity, breathing_pager, breathing_btn);
    }

    /**
     * Lists the favourite audios; the one picked is played.
     */
    @Override
    public void favouriteOnClickListener() {
        // Selects rows whose FAVOURITE column equals "1". getFavouritesCount uses the same query,
        // so the count and this dialog agree.
        final List<RelaxAudioModel> favourites = RelaxCoachAudioUtils.getOthersAudio(activity, "FAVOURITE=?", new String[]{"1"});
        if (favourites.isEmpty()) {
            CommonUtils.showToast(activity, "You have no favourite relax audios yet.");
            return;
        }
        // titles[i] is the title of favourites.get(i), so the dialog's "which" index also indexes
        // favourites.
        String[] titles = new String[favourites.size()];
        for (int i = 0; i < favourites.size(); i++) {
            titles[i] = favourites.get(i).getAudio_title();
        }
        new AlertDialog.Builder(activity)
                .setTitle("Favourites")
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the list read when the dialog opened. Changes made after that show
                        // only when the dialog is reopened.
                        playAudio(favourites, which);
                    }
                })
                .show();
    }

    @Override
    public void getRandomRelaxAudio() {
        // A null selection and null arguments return every row.
        final List<RelaxAudioModel> audios = RelaxCoachAudioUtils.getOthersAudio(activity, null, null);
        if (audios.isEmpty()) {
            random_audio_title_tv.setText("No relax audio yet");
            random_play_btn.setVisibility(View.GONE);
            return;
        }
        // nextInt(n) returns 0 to n-1. For example, 5 audios give an index from 0 to 4. The empty
        // check above matters because nextInt(0) throws.
        final int position = new Random().nextInt(audios.size());
        random_audio_title_tv.setText(audios.get(position).getAudio_title());
        random_play_btn.setVisibility(View.VISIBLE);
        // Each call replaces the listener, which keeps the list and index picked in that call.
        random_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(audios, position);
            }
        });
    }

    /**
     * An audio not on the device needs the internet to be downloaded.
     */
    private void playAudio(List<RelaxAudioModel> audios, int position) {
        // An audio counts as on the device only when its download status is "1". Status "0" while
        // offline gives the internet notice. Status "1" offline, or any status online, plays the
        // audio. Comparing from the "1" side also handles a null status.
        if (!"1".equals(audios.get(position).getDownload_status()) && !CommonUtils.isNetworkAvailable(activity)) {
            relaxView.internetRequired();
        } else {
            playAudioOnClickListener.PlayAudioOnClickListener(audios.get(position).getAudio_url(), audios, position);
        }
    }

    @Override
    public void getTodayDDAndMM() {
        Date today = new Date();
        // Uses the default locale. For example, 5 March gives "05" and, in an English locale,
        // "Mar".
        relaxView.setDdDate(new SimpleDateFormat("dd", Locale.getDefault()).format(today));
        relaxView.setMmMonth(new SimpleDateFormat("MMM", Locale.getDefault()).format(today));
    }

    @Override
    public void getFavouritesCount() {
        // The size of the same favourites query that favouriteOnClickListener uses, converted to
        // text.
        relaxView.setFavourites(String.valueOf(
                RelaxCoachAudioUtils.getOthersAudio(activity, "FAVOURITE=?", new String[]{"1"}).size()));
    }

    @Override
    public void loadActivityAdapter() {
        // Needs getActivityData to have run first, for both the list and the images.
        relax_activity_list.setLayoutManager(new LinearLayoutManager(activity));
        relax_activity_list.setAdapter(new RelaxActivityAdapter(activityList, activityImages, activityOnClickListener));
        breathingImplementation.loadActivityAdapter();
        breathingImplementation.loadbutton_color();
    }

    /**
     * The names are the keys the fragment's click handler switches on.
     */
    @Override
    public void getActivityData() {
        activityList.clear();
        // The names and images are in matching order, so index i of one belongs to index i of the
        // other. For example, index 1 is "Mind spa" with my_mindspa.
        activityList.addAll(Arrays.asList("Nature calm", "Mind spa", "Mindfulness"));
        activityImages = new int[]{R.drawable.calm, R.drawable.my_mindspa, R.drawable.drawer_relax};
    }

    @Override
    public void displayKitkatIcon() {
        // The view shows the icon below API level 21 and hides it from 21 up.
        if (Build.VERSION.SDK_INT < 21) {
            relaxView.displayKitkat();
        } else {
            relaxView.hideKitkat();
        }
    }
}
