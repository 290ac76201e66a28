/*
 * Shows a list of journal categories fetched from the server and opens a follow-up screen when one
 * is tapped. onCreate injects the Service and DataManager and binds the views. Each onResume calls
 * getCategoryJournal, which checks connectivity, shows the progress overlay and requests the
 * category screen with the stored bearer token. On success, the three header texts are filled and
 * the result list goes to updateList, which builds a fresh adapter, and either callback hides the
 * overlay. The activity acts as its own JournalPresenter through the view field, and onPause
 * clears the subscription set so pending requests are unsubscribed.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.diaryfragment.model.TalveTro;
import com.talvetro.nsmiles.fragments.diaryfragment.model.JournalCategorySuccess;
import com.talvetro.nsmiles.fragments.diaryfragment.model.Result;
import com.talvetro.nsmiles.fragments.diaryfragment.presenter.JournalPresenter;
import com.talvetro.nsmiles.fragments.gratitudefragment.adapter.GratitudeListAdapter;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implementing JournalPresenter here lets the network callbacks reach showProgress, hideProgress
 * and internetRequired through the view field.
 */
public class NewJournalActivity extends AppCompatActivity implements JournalPresenter{
    /**
     * Both injected fields stay null until the inject call in renderview runs, so nothing that
     * uses them may run before onCreate.
     */
    @Inject
    Service service;
    @Inject
    DataManager dataManager;

    ImageView back_icon_img;
    RecyclerView recyclerView;
    /**
     * Points back at this activity once renderview runs, and is used as the presenter inside the
     * network callbacks.
     */
    JournalPresenter view;
    /**
     * Relative endpoint path handed to the service on every fetch, and set once in renderview.
     */
    String JOURNAL_CATEGORY_API;
    TalveTro talveTro;
    /**
     * Holds every request started by getCategoryJournal so that onPause can unsubscribe them
     * together.
     */
    private CompositeSubscription compositeSubscription;
    GratitudeListAdapter gratitudeListAdapter;
    private View progressOverlay;
    /**
     * Last category list received, replaced only by a successful fetch that carries a success
     * body.
     */
    private List<Result> gratitudeList;
    TextView audio_day_tv,select_category,select_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_journal);
        renderview();
    }

    private void renderview(){
        ((BaseApplication)getApplication()).getmApplicationApiComponent().inject(this);
        JOURNAL_CATEGORY_API = "v2/HappyBeingJournal";
        compositeSubscription = new CompositeSubscription();
        view = NewJournalActivity.this;

        back_icon_img = findViewById(R.id.back_icon_img);
        recyclerView = findViewById(R.id.recycle_view);
        progressOverlay = findViewById(R.id.progress_overlay);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        select_category = findViewById(R.id.select_category);
        select_text = findViewById(R.id.select_text);

        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume also refreshes the headers and list after returning from
        // a category screen.
        getCategoryJournal();
    }

    @Override
    protected void onPause() {
        // Pending requests are dropped here; onResume fetches again.
        compositeSubscription.clear();
        super.onPause();
    }

    private void getCategoryJournal() {
        // Offline, no request is made and a dialog is shown, and the progress overlay is never
        // shown in that case.
        if (dataManager.isNetworkAvailable(NewJournalActivity.this)){
            view.showProgress();
            // The token is read from preferences on each call and sent as "Bearer " plus the
            // token, so a token saved later is used on the next resume.
            Subscription subscription = service.getJouranlcategory("Bearer " + new PreferenceManager(NewJournalActivity.this).get(AppConstants.HB_USER_TOKEN, ""),
                    JOURNAL_CATEGORY_API, new Service.JournalCategoryStatusCallback() {
                        @Override
                        public void onSuccess(JournalCategorySuccess journalCategorySuccess) {
                            // A null body, or one without success, leaves the header texts and
                            // list as they were, but the overlay is still hidden below.
                            if (journalCategorySuccess != null) {
                                if (journalCategorySuccess.getSuccess() != null) {
                                    // getScreen() and getTalvetro() are not checked here, so the
                                    // server must always send both once success is present.
                                    talveTro = journalCategorySuccess.getSuccess().getScreen().getTalvetro();
                                    audio_day_tv.setText(talveTro.getTitle());
                                    select_category.setText(talveTro.getSubtitle());
                                    select_text.setText(talveTro.getSubtext());
                                    gratitudeList = talveTro.getResult();
                                    // updateList ignores a null or empty list, so in that case the
                                    // previous adapter stays on screen.
                                    updateList(gratitudeList);
                                }
                            }
                            // Hidden on every onSuccess call, whatever the body held.
                            view.hideProgress();
                        }

                        @Override
                        public void onError(NetworkError networkError) {
                            view.hideProgress();
                            Toast.makeText(NewJournalActivity.this,R.string.went_wrong_try_again,Toast.LENGTH_SHORT).show();
                        }
                    });
            // Registered so that onPause can unsubscribe it along with any other pending request.
            compositeSubscription.add(subscription);
        } else {
            view.internetRequired();
        }
    }

    /**
     * Each non-empty list gets a new layout manager and a new adapter, rather than an update to
     * the old adapter.
     */
    private void updateList(List<Result> journalCategoryResultList) {
        if (journalCategoryResultList != null && journalCategoryResultList.size()>0){
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(NewJournalActivity.this);
            recyclerView.setLayoutManager(layoutManager);

            gratitudeListAdapter = new GratitudeListAdapter(NewJournalActivity.this,journalCategoryResultList);
            recyclerView.setAdapter(gratitudeListAdapter);
            gratitudeListAdapter.setExpressOnClickListener(new GratitudeListAdapter.ExpressOnClickListener() {
                @Override
                public void actionExpressOnClickListener(List<Result> results, int position) {
                    // Routing uses the exact, case-sensitive item name. "Express gratitude" opens
                    // ExpressGratitudeActivity, the other three names open JournalListActivity,
                    // and any other name does nothing. Each intent carries the item's tile boxes
                    // as LIST and its name as TITLE.
                    if (results.get(position).getName().equals("Express gratitude")){
                        Intent intent = new Intent(NewJournalActivity.this,ExpressGratitudeActivity.class);
                        intent.putExtra("LIST", (Serializable) results.get(position).getTile_boxes());
                        intent.putExtra("TITLE",results.get(position).getName());
                        startActivity(intent);
                    } else if (results.get(position).getName().equals("Take notice")){
                        Intent intent = new Intent(NewJournalActivity.this,JournalListActivity.class);
                        intent.putExtra("LIST", (Serializable) results.get(position).getTile_boxes());
                        intent.putExtra("TITLE",results.get(position).getName());
                        startActivity(intent);
                    } else if (results.get(position).getName().equals("Reflect progress")){
                        Intent intent = new Intent(NewJournalActivity.this,JournalListActivity.class);
                        intent.putExtra("LIST", (Serializable) results.get(position).getTile_boxes());
                        intent.putExtra("TITLE",results.get(position).getName());
                        startActivity(intent);
                    } else if (results.get(position).getName().equals("Visualise")){
                        Intent intent = new Intent(NewJournalActivity.this,JournalListActivity.class);
                        intent.putExtra("LIST", (Serializable) results.get(position).getTile_boxes());
                        intent.putExtra("TITLE",results.get(position).getName());
                        startActivity(intent);
                    }
                }

                // This screen takes no action on the two layout callbacks below.
                @Override
                public void getFirstCardSize(int firstCardSize, int secondCardSize) {

                }

                @Override
                public void hideLastViewLine(View lineView, int firstCardSize, int secondCardSize, List<String> nameList, ImageView lock_image) {

                }
            });
        }
    }

    /**
     * Passes alpha 0.4, speed 200 and duration 0 to DataManager.progress, and how they are applied
     * is decided there.
     */
    @Override
    public void showProgress() {
        int speed = 200;
        float alpha = 0.4f;
        int duration = 0;
        dataManager.progress(progressOverlay,duration,alpha,speed);
    }

    @Override
    public void hideProgress() {
        int speed = 0;
        float alpha = 0.0f;
        // View.GONE goes in the duration slot, and this method differs from showProgress only in
        // these three values.
        int duration = View.GONE;
        dataManager.progress(progressOverlay,duration,alpha,speed);
    }

    /**
     * Left empty, because failures here surface through the toast in onError instead.
     */
    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void showSuccessMessage(String successMessage) {

    }

    @Override
    public void internetRequired() {
        // Shows a fixed English title and message with a single OK button.
        CommonUtils.alertDialog(this,"Internet connect error","Please connect to the internet and get access to your personalised content.","OK");
    }
}
