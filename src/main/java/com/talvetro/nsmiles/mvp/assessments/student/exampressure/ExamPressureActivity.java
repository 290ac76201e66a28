/*
 * Plugs the exam pressure questionnaire into the shared QuestionnaireActivity screen. inject fills
 * dependencies from the application's component, and startQuestionnaire builds the
 * ExamPressureImplementation and loads its data. previous and submit hand the footer buttons to
 * that implementation.
 */
package com.talvetro.nsmiles.mvp.assessments.student.exampressure;

import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.mvp.assessments.QuestionnaireActivity;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;

/** Exam pressure questionnaire; closes for StudentCategoryActivity (request code 110). The view for ExamPressureImplementation. */
public class ExamPressureActivity extends QuestionnaireActivity implements CommonView.StudentExamPressureView {

    ExamPressureImplementation examPressureImplementation;

    @Override
    protected void inject() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
    }

    @Override
    protected void startQuestionnaire() {
        // The field set here is what previous and submit use, so startQuestionnaire must run
        // before them. The activity is passed twice.
        examPressureImplementation = new ExamPressureImplementation(this, recycler_view, getIntent(), dataManager, service, this);
        examPressureImplementation.initAssessmentData();
    }

    @Override
    protected void previous() {
        examPressureImplementation.previousButtonClickListener();
    }

    @Override
    protected void submit() {
        examPressureImplementation.validateAssessmentAnswer();
    }
}
