/*
 * Inflates the relax home, passes its widgets to RelaxAffirmationImplementation, and serves as
 * that presenter's RelaxView and as both of its click listeners. onCreateView drives the presenter
 * in a set order: icon, date, random audio, activity data, then the adapter. onResume refreshes
 * the favourites count. Activity taps come back as a name and are matched to a screen or to an
 * added fragment. Audio taps come back as a list and index and start the player with that audio's
 * id, number and favourite flag.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.implementation.RelaxAffirmationImplementation;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface.RelaxActivityOnClickListener;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface.RelaxPlayAudioOnClickListener;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.view.RelaxView;
import com.talvetro.nsmiles.model.RelaxAudioModel;
import com.talvetro.nsmiles.mvp.mindfulness.MindfulnessFragment;
import com.talvetro.nsmiles.mvp.naturecalm.NatureCalmActivity;
import com.talvetro.nsmiles.mvp.rectanglemindspa.RectangleMindSpaActivity;
import com.talvetro.nsmiles.ui.relax.PlayRelaxAudioActivity;

import java.util.List;

/**
 * Relax home: today's day and month, the favourites count, a random relax audio, the breathing
 * exercises and the relax activities, each opening its screen.
 */
public class RelaxAffirmationFragment extends Fragment implements RelaxView, RelaxActivityOnClickListener,
        RelaxPlayAudioOnClickListener, View.OnClickListener {

    TextView dd_tv, mm_tv, favourites_tv;
    ImageView kitkat_img;
    LinearLayout random_audio_layout;
    /**
     * Captured in onCreateView and used for every intent, toast and transition in this class.
     */
    Activity activity;
    RelaxAffirmationImplementation relaxAffirmationImplementation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relax_affirmation, container, false);
        activity = getActivity();
        dd_tv = view.findViewById(R.id.dd_tv);
        mm_tv = view.findViewById(R.id.mm_tv);
        favourites_tv = view.findViewById(R.id.favourites_tv);
        kitkat_img = view.findViewById(R.id.kitkat_img);
        random_audio_layout = view.findViewById(R.id.random_audio_layout);
        favourites_tv.setOnClickListener(this);
        // This fragment is passed three times: as the view, as the activity-tap listener and as
        // the audio-play listener.
        relaxAffirmationImplementation = new RelaxAffirmationImplementation(activity, this, this, this,
                (RecyclerView) view.findViewById(R.id.relax_activity_list),
                (ViewPager) view.findViewById(R.id.breathing_pager),
                (Button) view.findViewById(R.id.breathing_btn),
                (TextView) view.findViewById(R.id.random_audio_title_tv),
                (Button) view.findViewById(R.id.random_play_btn));
        relaxAffirmationImplementation.displayKitkatIcon();
        relaxAffirmationImplementation.getTodayDDAndMM();
        relaxAffirmationImplementation.getRandomRelaxAudio();
        // Must run before loadActivityAdapter. That method hands the adapter the image array,
        // which getActivityData creates, and it would be null before this call.
        relaxAffirmationImplementation.getActivityData();
        relaxAffirmationImplementation.loadActivityAdapter();
        return view;
    }

    /**
     * The player may have changed a favourite, so the count is read again on every return.
     */
    @Override
    public void onResume() {
        super.onResume();
        relaxAffirmationImplementation.getFavouritesCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favourites_tv) {
            relaxAffirmationImplementation.favouriteOnClickListener();
        }
    }

    @Override
    public void setDdDate(String ddDate) {
        dd_tv.setText(ddDate);
    }

    @Override
    public void setMmMonth(String mmMonth) {
        mm_tv.setText(mmMonth);
    }

    @Override
    public void setFavourites(String favouriteCount) {
        // For example, a count of 3 shows "Favourites: 3".
        favourites_tv.setText("Favourites: " + favouriteCount);
    }

    @Override
    public void displayKitkat() {
        kitkat_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKitkat() {
        kitkat_img.setVisibility(View.GONE);
    }

    @Override
    public void internetRequired() {
        // Reached from the presenter when an audio that is not downloaded is tapped while offline.
        CommonUtils.showToast(activity, "Please connect to the internet to download this audio.");
    }

    @Override
    public void relaxActivityOnClickListener(List<String> category_categotyList, int position) {
        // The names must match those set in getActivityData exactly. An unmatched name starts
        // nothing but still reaches the transition call below.
        switch (category_categotyList.get(position)) {
            case "Nature calm":
                startActivity(new Intent(activity, NatureCalmActivity.class));
                break;
            case "Mind spa":
                startActivity(new Intent(activity, RectangleMindSpaActivity.class));
                break;
            case "Mindfulness":
                // Named on the back stack like the garden home's own fragments, which its back
                // handling reads.
                getFragmentManager().beginTransaction()
                        .add(R.id.fragment_layout, new MindfulnessFragment(), "MindfulnessFragment")
                        .addToBackStack("MindfulnessFragment")
                        .commit();
                // Returning here skips overridePendingTransition, since no new activity was
                // started for this case.
                return;
        }
        // Applies the slide animation to the activity started just above.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The random audio card takes the height of the first activity card.
     */
    @Override
    public void getFirstCardSize(int width, int height) {
        // A height of 0, from a card not yet laid out, is ignored so the card keeps its current
        // minimum height.
        if (height > 0) {
            random_audio_layout.setMinimumHeight(height);
        }
    }

    @Override
    public void hideLastView(View lineView, int width, int height) {
        // Only the divider is hidden. The size arguments are not used.
        lineView.setVisibility(View.GONE);
    }

    @Override
    public void PlayAudioOnClickListener(String urlSet, List<RelaxAudioModel> relaxAudioModelList, int position) {
        // urlSet is not used. The player receives only the chosen audio's id, number and favourite
        // flag.
        RelaxAudioModel audio = relaxAudioModelList.get(position);
        startActivity(new Intent(activity, PlayRelaxAudioActivity.class)
                .putExtra("AUDIO_ID", audio.getId())
                .putExtra("AUDIO_NUMBER", audio.getAudio_number())
                .putExtra("FAVOURITE", audio.getFavourite()));
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
