/*
 * Shows a pager of calming scenes, each page a title over a coloured background, and loops the
 * sound of the selected page. initNatureCalm sets the adapter and the page listener, then starts
 * the first page's sound. Each page change swaps the sound, and onDestroyView releases the player.
 * The three static arrays are read by the same page index, and one MediaPlayer at a time is held
 * in mediaPlayer, which only playSound and stopSound write.
 */
package com.talvetro.nsmiles.mvp.naturecalm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

/**
 * Nature calm: one page per calming scene; the shown page's sound plays in a loop until the
 * screen goes.
 */
public class NatureImplementation implements NaturePresenter {

    /**
     * Page titles, their pictures and their sounds, matched by index.
     */
    private static final String[] TITLES = {"Ocean waves", "Temple gong", "Om chanting"};
    /**
     * IMAGES and SOUNDS are read at the index of TITLES, whose length sets the page count, so all
     * three arrays must keep the same length and order.
     */
    private static final int[] IMAGES = {R.drawable.blue, R.drawable.orange, R.drawable.violet};
    private static final int[] SOUNDS = {R.raw.ocean, R.raw.gong, R.raw.om_chanting};

    private Activity activity;
    private NatureView natureView;
    private DataManager dataManager;
    private Service service;
    private ViewPager myViewPager;
    private FragmentManager fm;
    /**
     * The player for the shown page, or null when nothing is playing.
     */
    private MediaPlayer mediaPlayer;

    public NatureImplementation(Activity activity, NatureView natureView, DataManager dataManager, Service service,
                                ViewPager myViewPager, FragmentManager fm) {
        this.activity = activity;
        this.natureView = natureView;
        this.dataManager = dataManager;
        this.service = service;
        this.myViewPager = myViewPager;
        this.fm = fm;
    }

    @Override
    public void initNatureCalm() {
        callAdapter();
        // The page listener fires only when the selection changes, so the first page's sound is
        // started here.
        playSound(0);
    }

    @Override
    public void onDestroyView() {
        // Releasing the player stops the loop, which would otherwise play on after the screen is
        // gone.
        stopSound();
    }

    @Override
    public void callAdapter() {
        myViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own root View, which instantiateItem returns, so an
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false because the page is added to the container
                // explicitly below.
                View view = LayoutInflater.from(activity).inflate(R.layout.mindspa_adapter, container, false);
                ((TextView) view.findViewById(R.id.title_tv)).setText(TITLES[position]);
                ((ImageView) view.findViewById(R.id.relax_img)).setBackgroundResource(IMAGES[position]);
                // PagerAdapter expects instantiateItem to add the page to the container itself,
                // and to return the key that destroyItem later gets.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same View that instantiateItem added and returned as the key.
                container.removeView((View) object);
            }
        });
        // Every selection, by swipe or by setCurrentItem, restarts the sound for the new position.
        myViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                playSound(position);
            }
        });
    }

    private void playSound(int position) {
        // The old player is released first, so two sounds never overlap. For example, a swipe from
        // page 0 to page 1 frees the ocean player before the gong player is made.
        stopSound();
        // create returns null when the sound cannot be opened.
        mediaPlayer = MediaPlayer.create(activity, SOUNDS[position]);
        // On null nothing plays and mediaPlayer stays null, which stopSound treats as nothing to
        // stop.
        if (mediaPlayer != null) {
            // Looping keeps the sound going until another page is chosen or the view is destroyed.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field after release keeps a second stopSound call from touching a
            // released player.
            mediaPlayer = null;
        }
    }
}
