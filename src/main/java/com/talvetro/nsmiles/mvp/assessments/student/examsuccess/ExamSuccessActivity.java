/*
 * Plugs the exam success questionnaire into the shared QuestionnaireActivity screen. inject fills
 * dependencies from the application's component, and startQuestionnaire builds the
 * ExamSuccessImplementation and loads its data. previous and submit hand the footer buttons to
 * that implementation.
 */
package com.talvetro.nsmiles.mvp.assessments.student.examsuccess;

import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.mvp.assessments.QuestionnaireActivity;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;

/** Exam success questionnaire named by the "from_assessment" extra. The view for ExamSuccessImplementation. */
public class ExamSuccessActivity extends QuestionnaireActivity implements CommonView.StudentExamSuccessView {

    ExamSuccessImplementation examSuccessImplementation;

    @Override
    protected void inject() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
    }

    @Override
    protected void startQuestionnaire() {
        // previous and submit use this field, so they rely on startQuestionnaire having run first.
        // The activity is passed twice.
        examSuccessImplementation = new ExamSuccessImplementation(this, recycler_view, getIntent(), dataManager, service, this);
        examSuccessImplementation.initAssessmentData();
    }

    @Override
    protected void previous() {
        examSuccessImplementation.previousButtonClickListener();
    }

    @Override
    protected void submit() {
        examSuccessImplementation.validateAssessmentAnswer();
    }
}
