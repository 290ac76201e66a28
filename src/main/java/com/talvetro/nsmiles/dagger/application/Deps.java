/*
 * Dagger component over ApplicationModule and NetworkModule. BaseApplication builds one at start
 * through DaggerDeps and returns it from getmApplicationApiComponent. Each inject method fills the
 * @Inject fields and methods of the object passed in, using what the two modules provide. The
 * @Singleton scope lets scoped bindings such as the Context be shared for the life of the
 * component. The unscoped MySql binding gives each injection its own helper over the same database
 * file.
 */
package com.talvetro.nsmiles.dagger.application;

import com.talvetro.nsmiles.events.broadcast.NetworkChangeReceiver;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowRelaxBigNotification;
import com.talvetro.nsmiles.fragments.StudentLaunchFragment;
import com.talvetro.nsmiles.fragments.WellnessLaunchFragment;
import com.talvetro.nsmiles.fragments.diaryfragment.NewJournalActivity;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment;
import com.talvetro.nsmiles.fragments.mycoachfragment.CoachFragmentBeforeLogin;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment;
import com.talvetro.nsmiles.fragments.profilefragment.ProfileFragment;
import com.talvetro.nsmiles.fragments.progress.ProgressFragment;
import com.talvetro.nsmiles.mvp.ReuploadService;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness.LifeReadynessActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity.CareerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity.EmployabilityReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity.MultipleIntelligencesActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity.StudyPlannerReportActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity;
import com.talvetro.nsmiles.mvp.assessments.student.examsuccess.ExamSuccessActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.guideline.AssessmentGuideActivity;
import com.talvetro.nsmiles.mvp.naturecalm.NatureCalmActivity;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity;
import com.talvetro.nsmiles.mvp.primaryprofile.activity.PrimaryProfileFragment;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.mvp.registergarden.RegisterFragment;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.mvp.signingarden.SignInGardenFragment;
import com.talvetro.nsmiles.mvp.signingarden.SigninFragment;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.activity.StudentProfileFragment;
import com.talvetro.nsmiles.mvp.thirdprofile.DepressionProfileFragment;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.network.NetworkModule;
import com.talvetro.nsmiles.shealth.SHealthHomeActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.SampleDetailReportActivity;
import com.talvetro.nsmiles.ui.gratitude.ExpressGratitudeOthers;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The injection component: one inject method per type that takes a DataManager and/or a Service.
 */
@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class})
public interface Deps {
    // Dagger picks the overload by the argument's declared type and fills only the members
    // declared by that type and its supertypes. So a subclass passed through a parent type's
    // method gets none of its own @Inject fields, and any type with its own @Inject members needs
    // its own method here.
    void inject(RegisterFragment activity);

    void inject(SigninFragment activity);

    void inject(NewJournalActivity activity);

    // Fragments can be recreated by the framework through their no-argument constructor. So they
    // rely on member injection through these methods rather than on constructor injection.
    void inject(ProgressFragment progressFragment);

    void inject(GoalsFragment goalsFragment);

    void inject(ProfileFragment profileFragment);

    void inject(HomeScreenActivity homeScreenActivity);

    void inject(SampleDetailReportActivity sampleDetailReportActivity);

    // Activities are instantiated by Android, not by Dagger. Each one that needs a dependency must
    // call its matching method here before it reads any injected field.
    void inject(Splash_Activity splash_Activity);

    void inject(WellBeingAssessmentActivity wellBeingAssessmentActivity);

    void inject(SingleWellBeingReportActivity singleWellBeingReportActivity);

    void inject(JobAssessmentActivity jobAssessmentActivity);

    void inject(MultipleIntelligencesActivity multipleIntelligencesActivity);

    void inject(JobCategoryActivity jobCategoryActivity);

    void inject(LifeReadynessActivity lifeReadynessActivity);

    void inject(EmployabilityReportActivity employabilityReportActivity);

    void inject(CareerReportActivity careerReportActivity);

    void inject(WellBeingCategoryActivity wellBeingCategoryActivity);

    void inject(SignInGardenFragment signInGardenFragment);

    void inject(GardenHomeActivity gardenHomeActivity);

    void inject(UserProfileActivity userProfileActivity);

    void inject(StudentCategoryActivity studentCategoryActivity);

    void inject(ExamPressureActivity examPressureActivity);

    void inject(ExamPressureReportActivity examPressureReportActivity);

    void inject(AchieveExamCategoryActivity achieveExamCategoryActivity);

    void inject(ExamSuccessActivity examSuccessActivity);

    void inject(MultipleReportActivity multipleReportActivity);

    void inject(StudyPlannerReportActivity studyPlannerReportActivity);

    void inject(DepressionProfileFragment depressionProfileFragment);

    void inject(AssessmentGuideActivity assessmentGuideActivity);

    void inject(PostAnswerActivity postAnswerActivity);

    void inject(CoachGratitudeFragment coachGratitudeFragment);

    void inject(ExpressGratitudeOthers expressGratitudeOthers);

    void inject(SHealthHomeActivity sHealthHomeActivity);

    void inject(ShowRelaxBigNotification showRelaxBigNotification);

    void inject(NatureCalmActivity natureCalmActivity);

    void inject(CoachFragmentBeforeLogin coachFragmentBeforeLogin);

    void inject(PrimaryImplementation primaryImplementation);

    void inject(PrimaryProfileFragment primaryProfileFragment);

    void inject(SecondaryProfile secondaryProfile);

    void inject(StudentProfileFragment studentProfileFragment);

    // BaseApplication creates this receiver with new, not through Dagger. Its @Inject fields stay
    // empty until this method is called on that instance.
    void inject(NetworkChangeReceiver networkChangeReceiver);

    // Android creates services itself, so this method is the only way the service's @Inject
    // members get filled.
    void inject(ReuploadService reuploadService);

    void inject(StudentLaunchFragment studentLaunchFragment);

    void inject(WellnessLaunchFragment wellnessLaunchFragment);

    void inject(DetailReportActivity detailReportActivity);

    void inject(RegisterGardenFragment registergardenFragment);

    // Adding a type means adding a method like this one. Dagger then checks at build time that
    // each @Inject member of that type has a binding in ApplicationModule or NetworkModule.
    void inject(SubscriptionActivity subscriptionActivity);
}
