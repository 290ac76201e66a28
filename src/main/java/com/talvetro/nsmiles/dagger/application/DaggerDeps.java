/*
 * Connects the app's screens, fragments, broadcast receivers and one service to two shared
 * objects: a network Service and a DataManager. The Builder collects an ApplicationModule and a
 * NetworkModule, and build() passes them to the private constructor. Its initialize step wraps the
 * module factories in cached providers for the Context and for the Retrofit → NetworkService →
 * Service chain. Each public inject overload either forwards to a private helper that writes
 * fields through the target's MembersInjector, or writes them directly. The Context, Retrofit,
 * NetworkService and Service are each created at most once per DaggerDeps and then reused, while
 * every DataManager request builds a new DataManager with its own PreferenceManager and
 * HappyUtils.
 */
package com.talvetro.nsmiles.dagger.application;

import android.content.Context;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.HappyUtils;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.events.broadcast.NetworkChangeReceiver;
import com.talvetro.nsmiles.events.broadcast.NetworkChangeReceiver_MembersInjector;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowRelaxBigNotification;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowRelaxBigNotification_MembersInjector;
import com.talvetro.nsmiles.fragments.StudentLaunchFragment;
import com.talvetro.nsmiles.fragments.StudentLaunchFragment_MembersInjector;
import com.talvetro.nsmiles.fragments.WellnessLaunchFragment;
import com.talvetro.nsmiles.fragments.WellnessLaunchFragment_MembersInjector;
import com.talvetro.nsmiles.fragments.diaryfragment.NewJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.NewJournalActivity_MembersInjector;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment_MembersInjector;
import com.talvetro.nsmiles.fragments.mycoachfragment.CoachFragmentBeforeLogin;
import com.talvetro.nsmiles.fragments.mycoachfragment.CoachFragmentBeforeLogin_MembersInjector;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment_MembersInjector;
import com.talvetro.nsmiles.fragments.profilefragment.ProfileFragment;
import com.talvetro.nsmiles.fragments.profilefragment.ProfileFragment_MembersInjector;
import com.talvetro.nsmiles.fragments.progress.ProgressFragment;
import com.talvetro.nsmiles.fragments.progress.ProgressFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.ReuploadService;
import com.talvetro.nsmiles.mvp.ReuploadService_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness.LifeReadynessActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness.LifeReadynessActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity.CareerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity.CareerReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity.EmployabilityReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity.EmployabilityReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity.MultipleIntelligencesActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity.MultipleIntelligencesActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity.StudyPlannerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity.StudyPlannerReportActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobAssessmentActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.student.examsuccess.ExamSuccessActivity;
import com.talvetro.nsmiles.mvp.assessments.student.examsuccess.ExamSuccessActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.guideline.AssessmentGuideActivity;
import com.talvetro.nsmiles.mvp.guideline.AssessmentGuideActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.naturecalm.NatureCalmActivity;
import com.talvetro.nsmiles.mvp.naturecalm.NatureCalmActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity_MembersInjector;
import com.talvetro.nsmiles.mvp.primaryprofile.activity.PrimaryProfileFragment;
import com.talvetro.nsmiles.mvp.primaryprofile.activity.PrimaryProfileFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation_MembersInjector;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile_MembersInjector;
import com.talvetro.nsmiles.mvp.registergarden.RegisterFragment;
import com.talvetro.nsmiles.mvp.registergarden.RegisterFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.mvp.signingarden.SignInGardenFragment;
import com.talvetro.nsmiles.mvp.signingarden.SignInGardenFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.signingarden.SigninFragment;
import com.talvetro.nsmiles.mvp.signingarden.SigninFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.activity.StudentProfileFragment;
import com.talvetro.nsmiles.mvp.thirdprofile.DepressionProfileFragment;
import com.talvetro.nsmiles.mvp.thirdprofile.DepressionProfileFragment_MembersInjector;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity_MembersInjector;
import com.talvetro.nsmiles.network.NetworkModule;
import com.talvetro.nsmiles.network.NetworkModule_ProvideCallFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesNetworkServiceFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesServiceFactory;
import com.talvetro.nsmiles.network.NetworkService;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.shealth.SHealthHomeActivity;
import com.talvetro.nsmiles.shealth.SHealthHomeActivity_MembersInjector;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity_MembersInjector;
import com.talvetro.nsmiles.ui.SampleDetailReportActivity;
import com.talvetro.nsmiles.ui.SampleDetailReportActivity_MembersInjector;
import com.talvetro.nsmiles.ui.gratitude.ExpressGratitudeOthers;
import com.talvetro.nsmiles.ui.gratitude.ExpressGratitudeOthers_MembersInjector;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;
import com.talvetro.nsmiles.ui.user.Splash_Activity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements Deps with one provider field per cached object. It can only be created through
 * Builder.build(), so both modules are known to be non-null by the time initialize runs.
 */
public final class DaggerDeps implements Deps {
  /**
   * Holds the module's context factory inside DoubleCheck. The first get() asks ApplicationModule
   * once, and every later call returns that same Context. Every DataManager, PreferenceManager and
   * HappyUtils built here receives this one Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached Retrofit from NetworkModule. It is the root of the network chain, and only the
   * NetworkService factory reads it.
   */
  private Provider<Retrofit> provideCallProvider;

  /**
   * Cached NetworkService. NetworkModule builds it from the Retrofit provider the first time
   * something asks for it.
   */
  private Provider<NetworkService> providesNetworkServiceProvider;

  /**
   * Cached Service handed to most targets. The first get() also forces NetworkService and Retrofit
   * into being; every later get() returns the same Service, so all targets share one object.
   */
  private Provider<Service> providesServiceProvider;

  /**
   * Kept because getDataManager calls provideMyDatabaseContext() on the module itself each time a
   * DataManager is built. That value is not behind a provider, so it is requested again on every
   * call rather than cached.
   */
  private ApplicationModule applicationModule;

  /**
   * Private so that construction only happens from Builder.build(), after both modules have been
   * checked.
   */
  private DaggerDeps(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned Builder starts with neither module set, so both setters must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call makes a new PreferenceManager over the shared Context. Two calls give
   * two distinct objects.
   */
  private PreferenceManager getPreferenceManager() {
    return new PreferenceManager(provideContextProvider.get());
  }

  /**
   * Not cached either. Each DataManager gets its own HappyUtils, built over the same cached
   * Context.
   */
  private HappyUtils getHappyUtils() {
    return new HappyUtils(provideContextProvider.get());
  }

  /**
   * Builds a brand-new DataManager on every call from four things: the shared Context, the
   * module's database context, a new PreferenceManager and a new HappyUtils. Injecting
   * RegisterFragment and then SigninFragment therefore gives them two distinct DataManager
   * objects, even though both receive the identical Service. If provideMyDatabaseContext() returns
   * null, checkNotNull throws a NullPointerException with the quoted message. The target being
   * injected may then be left half filled.
   */
  private DataManager getDataManager() {
    return new DataManager(
        provideContextProvider.get(),
        Preconditions.checkNotNull(
            applicationModule.provideMyDatabaseContext(),
            "Cannot return null from a non-@Nullable @Provides method"),
        getPreferenceManager(),
        getHappyUtils());
  }

  /**
   * Nothing is created here: each module method runs only on the first get() of its provider. The
   * order of assignments matters because each network factory takes the provider field assigned
   * just before it. Retrofit must come before NetworkService, and NetworkService before Service;
   * in another order a factory would be handed a still-null field.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // Copied from the builder so that getDataManager can still reach the module after
    // construction. It must be set before any inject call that builds a DataManager.
    this.applicationModule = builder.applicationModule;
    // Wrapping in DoubleCheck means one Retrofit for this whole DaggerDeps, however many targets
    // are injected and from however many threads.
    this.provideCallProvider =
        DoubleCheck.provider(NetworkModule_ProvideCallFactory.create(builder.networkModule));
    this.providesNetworkServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesNetworkServiceFactory.create(
                builder.networkModule, provideCallProvider));
    // Receives the NetworkService provider, not a NetworkService value. The chain therefore stays
    // lazy until some target first asks for the Service.
    this.providesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesServiceFactory.create(
                builder.networkModule, providesNetworkServiceProvider));
  }

  /**
   * Each inject overload picks the helper for the target's exact static type. The helpers return
   * the instance they filled, but that value is dropped here, so the overloads return nothing.
   */
  @Override
  public void inject(RegisterFragment activity) {
    injectRegisterFragment(activity);
  }

  @Override
  public void inject(SigninFragment activity) {
    injectSigninFragment(activity);
  }

  @Override
  public void inject(NewJournalActivity activity) {
    injectNewJournalActivity(activity);
  }

  @Override
  public void inject(ProgressFragment progressFragment) {
    injectProgressFragment(progressFragment);
  }

  @Override
  public void inject(GoalsFragment goalsFragment) {
    injectGoalsFragment(goalsFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(HomeScreenActivity homeScreenActivity) {
    injectHomeScreenActivity(homeScreenActivity);
  }

  @Override
  public void inject(SampleDetailReportActivity sampleDetailReportActivity) {
    injectSampleDetailReportActivity(sampleDetailReportActivity);
  }

  /**
   * The splash screen gets the same kind of pair as the other screens: a fresh DataManager and the
   * shared Service.
   */
  @Override
  public void inject(Splash_Activity splash_Activity) {
    injectSplash_Activity(splash_Activity);
  }

  @Override
  public void inject(WellBeingAssessmentActivity wellBeingAssessmentActivity) {
    injectWellBeingAssessmentActivity(wellBeingAssessmentActivity);
  }

  @Override
  public void inject(SingleWellBeingReportActivity singleWellBeingReportActivity) {
    injectSingleWellBeingReportActivity(singleWellBeingReportActivity);
  }

  @Override
  public void inject(JobAssessmentActivity jobAssessmentActivity) {
    injectJobAssessmentActivity(jobAssessmentActivity);
  }

  @Override
  public void inject(
      MultipleIntelligencesActivity multipleIntelligencesActivity) {
    injectMultipleIntelligencesActivity(multipleIntelligencesActivity);
  }

  @Override
  public void inject(JobCategoryActivity jobCategoryActivity) {
    injectJobCategoryActivity(jobCategoryActivity);
  }

  @Override
  public void inject(LifeReadynessActivity lifeReadynessActivity) {
    injectLifeReadynessActivity(lifeReadynessActivity);
  }

  @Override
  public void inject(EmployabilityReportActivity employabilityReportActivity) {
    injectEmployabilityReportActivity(employabilityReportActivity);
  }

  @Override
  public void inject(CareerReportActivity careerReportActivity) {
    injectCareerReportActivity(careerReportActivity);
  }

  @Override
  public void inject(WellBeingCategoryActivity wellBeingCategoryActivity) {
    injectWellBeingCategoryActivity(wellBeingCategoryActivity);
  }

  @Override
  public void inject(SignInGardenFragment signInGardenFragment) {
    injectSignInGardenFragment(signInGardenFragment);
  }

  @Override
  public void inject(GardenHomeActivity gardenHomeActivity) {
    injectGardenHomeActivity(gardenHomeActivity);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    injectUserProfileActivity(userProfileActivity);
  }

  @Override
  public void inject(StudentCategoryActivity studentCategoryActivity) {
    injectStudentCategoryActivity(studentCategoryActivity);
  }

  @Override
  public void inject(ExamPressureActivity examPressureActivity) {
    injectExamPressureActivity(examPressureActivity);
  }

  @Override
  public void inject(ExamPressureReportActivity examPressureReportActivity) {
    injectExamPressureReportActivity(examPressureReportActivity);
  }

  @Override
  public void inject(AchieveExamCategoryActivity achieveExamCategoryActivity) {
    injectAchieveExamCategoryActivity(achieveExamCategoryActivity);
  }

  @Override
  public void inject(ExamSuccessActivity examSuccessActivity) {
    injectExamSuccessActivity(examSuccessActivity);
  }

  @Override
  public void inject(MultipleReportActivity multipleReportActivity) {
    injectMultipleReportActivity(multipleReportActivity);
  }

  @Override
  public void inject(StudyPlannerReportActivity studyPlannerReportActivity) {
    injectStudyPlannerReportActivity(studyPlannerReportActivity);
  }

  @Override
  public void inject(DepressionProfileFragment depressionProfileFragment) {
    injectDepressionProfileFragment(depressionProfileFragment);
  }

  @Override
  public void inject(AssessmentGuideActivity assessmentGuideActivity) {
    injectAssessmentGuideActivity(assessmentGuideActivity);
  }

  @Override
  public void inject(PostAnswerActivity postAnswerActivity) {
    injectPostAnswerActivity(postAnswerActivity);
  }

  @Override
  public void inject(CoachGratitudeFragment coachGratitudeFragment) {
    injectCoachGratitudeFragment(coachGratitudeFragment);
  }

  @Override
  public void inject(ExpressGratitudeOthers expressGratitudeOthers) {
    injectExpressGratitudeOthers(expressGratitudeOthers);
  }

  @Override
  public void inject(SHealthHomeActivity sHealthHomeActivity) {
    injectSHealthHomeActivity(sHealthHomeActivity);
  }

  @Override
  public void inject(ShowRelaxBigNotification showRelaxBigNotification) {
    injectShowRelaxBigNotification(showRelaxBigNotification);
  }

  @Override
  public void inject(CoachFragmentBeforeLogin coachFragmentBeforeLogin) {
    injectCoachFragmentBeforeLogin(coachFragmentBeforeLogin);
  }

  @Override
  public void inject(PrimaryImplementation primaryImplementation) {
    injectPrimaryImplementation(primaryImplementation);
  }

  @Override
  public void inject(PrimaryProfileFragment primaryProfileFragment) {
    injectPrimaryProfileFragment(primaryProfileFragment);
  }

  /**
   * Written inline without a helper. Only the Service is set, so this target never triggers a
   * DataManager build or a provideMyDatabaseContext() call.
   */
  @Override
  public void inject(SecondaryProfile secondaryProfile) {
    SecondaryProfile_MembersInjector.injectService(secondaryProfile, providesServiceProvider.get());
  }

  /**
   * Uses the fragment's own setter instead of a MembersInjector. Only the shared Service is passed
   * in; no DataManager is created for this fragment.
   */
  @Override
  public void inject(StudentProfileFragment studentProfileFragment) {
    studentProfileFragment.setServiceObject(providesServiceProvider.get());
  }

  /**
   * The broadcast receiver gets the very Service object the screens use, because it comes from the
   * same cached provider.
   */
  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {
    injectNetworkChangeReceiver(networkChangeReceiver);
  }

  @Override
  public void inject(ReuploadService reuploadService) {
    injectReuploadService(reuploadService);
  }

  @Override
  public void inject(StudentLaunchFragment studentLaunchFragment) {
    injectStudentLaunchFragment(studentLaunchFragment);
  }

  @Override
  public void inject(WellnessLaunchFragment wellnessLaunchFragment) {
    injectWellnessLaunchFragment(wellnessLaunchFragment);
  }

  @Override
  public void inject(DetailReportActivity detailReportActivity) {
    injectDetailReportActivity(detailReportActivity);
  }

  /**
   * Writes the DataManager before the Service. If building the DataManager throws, the fragment
   * receives neither field.
   */
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    RegisterFragment_MembersInjector.injectDataManager(instance, getDataManager());
    RegisterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Same order as the register fragment, so a failure in getDataManager leaves this fragment empty
   * too.
   */
  private SigninFragment injectSigninFragment(SigninFragment instance) {
    SigninFragment_MembersInjector.injectDataManager(instance, getDataManager());
    SigninFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Writes the Service first. For example, if provideMyDatabaseContext() returned null, this
   * activity would already hold its Service when the NullPointerException leaves the method.
   */
  private NewJournalActivity injectNewJournalActivity(NewJournalActivity instance) {
    NewJournalActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    NewJournalActivity_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Service first, then a new DataManager. Only an exception in the second step makes this order
   * visible.
   */
  private ProgressFragment injectProgressFragment(ProgressFragment instance) {
    ProgressFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    ProgressFragment_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  private GoalsFragment injectGoalsFragment(GoalsFragment instance) {
    GoalsFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    GoalsFragment_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Receives only a DataManager and never reads providesServiceProvider. Injecting this fragment
   * alone does not build Retrofit, NetworkService or Service.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Receives only the shared Service. No DataManager is built, so the module's database context is
   * not requested for this activity.
   */
  private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
    HomeScreenActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private SampleDetailReportActivity injectSampleDetailReportActivity(
      SampleDetailReportActivity instance) {
    SampleDetailReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    SampleDetailReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * The splash screen's field is reached through injectMDataManager. It is still a fresh
   * DataManager, not one shared with screens injected later.
   */
  private Splash_Activity injectSplash_Activity(Splash_Activity instance) {
    Splash_Activity_MembersInjector.injectMDataManager(instance, getDataManager());
    Splash_Activity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * DataManager first, then Service. The assessment activity ends up with its own DataManager and
   * the shared Service.
   */
  private WellBeingAssessmentActivity injectWellBeingAssessmentActivity(
      WellBeingAssessmentActivity instance) {
    WellBeingAssessmentActivity_MembersInjector.injectDataManager(instance, getDataManager());
    WellBeingAssessmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private SingleWellBeingReportActivity injectSingleWellBeingReportActivity(
      SingleWellBeingReportActivity instance) {
    SingleWellBeingReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    SingleWellBeingReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Like every two-field helper here, it makes one getDataManager call and one
   * providesServiceProvider.get() call for each inject.
   */
  private JobAssessmentActivity injectJobAssessmentActivity(JobAssessmentActivity instance) {
    JobAssessmentActivity_MembersInjector.injectDataManager(instance, getDataManager());
    JobAssessmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private MultipleIntelligencesActivity injectMultipleIntelligencesActivity(
      MultipleIntelligencesActivity instance) {
    MultipleIntelligencesActivity_MembersInjector.injectDataManager(instance, getDataManager());
    MultipleIntelligencesActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private JobCategoryActivity injectJobCategoryActivity(JobCategoryActivity instance) {
    JobCategoryActivity_MembersInjector.injectDataManager(instance, getDataManager());
    JobCategoryActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private LifeReadynessActivity injectLifeReadynessActivity(LifeReadynessActivity instance) {
    LifeReadynessActivity_MembersInjector.injectDataManager(instance, getDataManager());
    LifeReadynessActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private EmployabilityReportActivity injectEmployabilityReportActivity(
      EmployabilityReportActivity instance) {
    EmployabilityReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    EmployabilityReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private CareerReportActivity injectCareerReportActivity(CareerReportActivity instance) {
    CareerReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    CareerReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * A second inject of the same activity object overwrites both fields. The DataManager becomes a
   * new instance; the Service stays the same object as before.
   */
  private WellBeingCategoryActivity injectWellBeingCategoryActivity(
      WellBeingCategoryActivity instance) {
    WellBeingCategoryActivity_MembersInjector.injectDataManager(instance, getDataManager());
    WellBeingCategoryActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private SignInGardenFragment injectSignInGardenFragment(SignInGardenFragment instance) {
    SignInGardenFragment_MembersInjector.injectDataManager(instance, getDataManager());
    SignInGardenFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private GardenHomeActivity injectGardenHomeActivity(GardenHomeActivity instance) {
    GardenHomeActivity_MembersInjector.injectDataManager(instance, getDataManager());
    GardenHomeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * The Service is handed on to the profile fragments the activity hosts.
   */
  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    // The Service written next is the same object every other target receives from
    // providesServiceProvider.
    UserProfileActivity_MembersInjector.injectDataManager(instance, getDataManager());
    UserProfileActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private StudentCategoryActivity injectStudentCategoryActivity(StudentCategoryActivity instance) {
    StudentCategoryActivity_MembersInjector.injectDataManager(instance, getDataManager());
    StudentCategoryActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ExamPressureActivity injectExamPressureActivity(ExamPressureActivity instance) {
    ExamPressureActivity_MembersInjector.injectDataManager(instance, getDataManager());
    ExamPressureActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ExamPressureReportActivity injectExamPressureReportActivity(
      ExamPressureReportActivity instance) {
    ExamPressureReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    ExamPressureReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private AchieveExamCategoryActivity injectAchieveExamCategoryActivity(
      AchieveExamCategoryActivity instance) {
    AchieveExamCategoryActivity_MembersInjector.injectDataManager(instance, getDataManager());
    AchieveExamCategoryActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * DataManager first, so a DataManager failure leaves the Service unset as well.
   */
  private ExamSuccessActivity injectExamSuccessActivity(ExamSuccessActivity instance) {
    ExamSuccessActivity_MembersInjector.injectDataManager(instance, getDataManager());
    ExamSuccessActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private MultipleReportActivity injectMultipleReportActivity(MultipleReportActivity instance) {
    MultipleReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    MultipleReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private StudyPlannerReportActivity injectStudyPlannerReportActivity(
      StudyPlannerReportActivity instance) {
    StudyPlannerReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    StudyPlannerReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Receives a DataManager only. Nothing in this helper touches the network chain.
   */
  private DepressionProfileFragment injectDepressionProfileFragment(
      DepressionProfileFragment instance) {
    DepressionProfileFragment_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * DataManager only, freshly built for this activity on each inject.
   */
  private AssessmentGuideActivity injectAssessmentGuideActivity(AssessmentGuideActivity instance) {
    AssessmentGuideActivity_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Service before DataManager, the same order as the journal activity. A DataManager failure
   * leaves this activity holding only the Service.
   */
  private PostAnswerActivity injectPostAnswerActivity(PostAnswerActivity instance) {
    PostAnswerActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    PostAnswerActivity_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  private CoachGratitudeFragment injectCoachGratitudeFragment(CoachGratitudeFragment instance) {
    CoachGratitudeFragment_MembersInjector.injectDataManager(instance, getDataManager());
    CoachGratitudeFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Both fields are written: a DataManager of its own and the Service shared with every other
   * target.
   */
  private ExpressGratitudeOthers injectExpressGratitudeOthers(ExpressGratitudeOthers instance) {
    ExpressGratitudeOthers_MembersInjector.injectDataManager(instance, getDataManager());
    ExpressGratitudeOthers_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * DataManager only. This activity does not receive the Service from here.
   */
  private SHealthHomeActivity injectSHealthHomeActivity(SHealthHomeActivity instance) {
    SHealthHomeActivity_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Handled inline rather than through a helper. The DataManager is built before the Service is
   * fetched, so a null database context stops injection before the Service is written.
   */
  @Override
  public void inject(NatureCalmActivity natureCalmActivity) {
    NatureCalmActivity_MembersInjector.injectDataManager(natureCalmActivity, getDataManager());
    NatureCalmActivity_MembersInjector.injectService(natureCalmActivity, providesServiceProvider.get());
  }

  /**
   * The notification receiver gets only a DataManager. Each inject call builds a new one with its
   * own PreferenceManager and HappyUtils.
   */
  private ShowRelaxBigNotification injectShowRelaxBigNotification(
      ShowRelaxBigNotification instance) {
    ShowRelaxBigNotification_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * DataManager only. No Service is handed to this fragment by this component.
   */
  private CoachFragmentBeforeLogin injectCoachFragmentBeforeLogin(
      CoachFragmentBeforeLogin instance) {
    CoachFragmentBeforeLogin_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Service first, then DataManager, so the Service is already in place if the second step throws.
   */
  private PrimaryImplementation injectPrimaryImplementation(PrimaryImplementation instance) {
    PrimaryImplementation_MembersInjector.injectService(instance, providesServiceProvider.get());
    PrimaryImplementation_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Service only. This fragment never causes a DataManager to be built.
   */
  private PrimaryProfileFragment injectPrimaryProfileFragment(PrimaryProfileFragment instance) {
    PrimaryProfileFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Service only. If this is the first target ever injected, this get() is what creates Retrofit,
   * NetworkService and Service.
   */
  private NetworkChangeReceiver injectNetworkChangeReceiver(NetworkChangeReceiver instance) {
    NetworkChangeReceiver_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Service first, then a fresh DataManager. The Service object is shared with every screen and
   * receiver.
   */
  private ReuploadService injectReuploadService(ReuploadService instance) {
    ReuploadService_MembersInjector.injectService(instance, providesServiceProvider.get());
    ReuploadService_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * DataManager only. This launch fragment gets no Service from here.
   */
  private StudentLaunchFragment injectStudentLaunchFragment(StudentLaunchFragment instance) {
    StudentLaunchFragment_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Unlike the student launch fragment above, this one receives both a DataManager and the
   * Service.
   */
  private WellnessLaunchFragment injectWellnessLaunchFragment(WellnessLaunchFragment instance) {
    WellnessLaunchFragment_MembersInjector.injectDataManager(instance, getDataManager());
    WellnessLaunchFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * DataManager, then Service, the same pair and order as most report activities here.
   */
  private DetailReportActivity injectDetailReportActivity(DetailReportActivity instance) {
    DetailReportActivity_MembersInjector.injectDataManager(instance, getDataManager());
    DetailReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before construction. Each setter returns this for chaining and
   * rejects null at once. Calling a setter twice keeps the last module given.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Validates before constructing. ApplicationModule is checked first, so a builder with neither
     * module set reports ApplicationModule. For example, builder().networkModule(n).build() throws
     * IllegalStateException with ApplicationModule's canonical class name followed by " must be
     * set".
     */
    public Deps build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeps(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws a NullPointerException here, so a null module fails at the setter
      // call, not later inside build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Same null rejection as the application module setter. Only a successful call marks the
      // module as set for build().
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Accepts this fragment type but writes nothing into it and reads no provider. Calling it
   * creates no Service and no DataManager.
   */
  @Override
  public void inject(RegisterGardenFragment registergardenFragment) {
    // Nothing to inject.
  }

  /**
   * Also writes nothing. Calling it has no effect on the providers or on the activity.
   */
  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    // Nothing to inject.
  }
}
