/*
 * Plugs the job seeker questionnaire into the shared QuestionnaireActivity screen. inject fills
 * the dependencies through the application's component, and startQuestionnaire builds the
 * JobAssessmentImplementation that loads the questions. The previous and submit hooks hand the
 * footer buttons to that implementation.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.activity;

import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.mvp.assessments.QuestionnaireActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.implementation.JobAssessmentImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;

/** Job seeker questionnaire named by the "from_assessment" extra. The view for JobAssessmentImplementation. */
public class JobAssessmentActivity extends QuestionnaireActivity implements CommonView.JobAssessmentView {

    JobAssessmentImplementation jobAssessmentImplementation;

    @Override
    protected void inject() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
    }

    @Override
    protected void startQuestionnaire() {
        // previous and submit use the field set here, so they rely on startQuestionnaire having
        // run first. The activity goes in both as the first and as the last argument.
        jobAssessmentImplementation = new JobAssessmentImplementation(this, recycler_view, getIntent(), dataManager, service, this);
        jobAssessmentImplementation.initAssessmentData();
    }

    @Override
    protected void previous() {
        jobAssessmentImplementation.previousButtonClickListener();
    }

    @Override
    protected void submit() {
        jobAssessmentImplementation.validateAssessmentAnswer();
    }
}
