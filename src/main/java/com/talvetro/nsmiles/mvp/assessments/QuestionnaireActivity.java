/*
 * Base screen for the questionnaires. onCreate sets the shared layout, calls the subclass's
 * inject, finds the list, progress bar, buttons and footer, and wires both buttons to onClick.
 * Only then does it call startQuestionnaire. onClick routes the two buttons to the abstract
 * previous and submit. The remaining methods are the CommonView.JobAssessmentView callbacks. A
 * subclass's implementation uses them to toggle the footer, the previous button and the overlay,
 * to size and advance the progress bar, and to close the screen.
 */
package com.talvetro.nsmiles.mvp.assessments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * A questionnaire one question a page (job seeker, exam pressure, exam success): the view that
 * their implementations drive. Once PostAnswerActivity (request code 342) reports the answers
 * sent, the screen closes with RESULT_OK.
 */
public abstract class QuestionnaireActivity extends AppCompatActivity implements CommonView.JobAssessmentView, View.OnClickListener {

    protected RecyclerView recycler_view;
    ProgressBar assessment_progress;
    Button previous_button, submit_button;
    LinearLayout footer_layout;
    private View progressOverlay;

    /**
     * These fields are null until the subclass's inject fills them, so nothing in onCreate may use
     * them before that call.
     */
    @Inject
    public DataManager dataManager;
    @Inject
    public Service service;

    /** Asks the component for this screen's own members. */
    protected abstract void inject();

    /** Builds the implementation (its constructor hides the previous button and the footer) and loads the questions. */
    protected abstract void startQuestionnaire();

    protected abstract void previous();

    protected abstract void submit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_assessment);
        // inject runs before the views are found and before startQuestionnaire, so both steps can
        // rely on the injected fields.
        inject();
        recycler_view = findViewById(R.id.recycler_view);
        assessment_progress = findViewById(R.id.assessment_progress);
        previous_button = findViewById(R.id.previous_button);
        submit_button = findViewById(R.id.submit_button);
        footer_layout = findViewById(R.id.footer_layout);
        progressOverlay = findViewById(R.id.progress_overlay);
        previous_button.setOnClickListener(this);
        submit_button.setOnClickListener(this);
        // This comes last, so the implementation it builds finds every view and click listener
        // already in place.
        startQuestionnaire();
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons registered in onCreate send clicks here; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.previous_button:
                previous();
                break;
            case R.id.submit_button:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result for any other request code, leaves this screen open.
        if (requestCode == 342 && resultCode == RESULT_OK) {
            // The result is set before finish so that this screen's own caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void networkRequired() {
        dataManager.alert(this, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");
    }

    @Override
    public void hideFooterLayout() {
        footer_layout.setVisibility(View.GONE);
    }

    @Override
    public void showFooterLayout() {
        footer_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePreviousButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the footer.
        previous_button.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPreviousButton() {
        previous_button.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void assignProgressBar(int progress) {
        // This sets the maximum, not the current value. With a maximum of 10, a later
        // updateProgressBar(4) fills four tenths of the bar.
        assessment_progress.setMax(progress);
    }

    @Override
    public void updateProgressBar(int progress) {
        assessment_progress.setProgress(progress);
    }
}
