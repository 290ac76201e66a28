/*
 * Declares each server endpoint as a method that Retrofit turns into an HTTP request. Each returns
 * an rx Observable that makes the call when subscribed, and Gson converts the response body into
 * the named model. Paths without a leading slash resolve against the base URL set when Retrofit is
 * built. Methods with a bare @GET take their whole path from the url argument, which may be
 * relative or absolute.
 */
package com.talvetro.nsmiles.network;

import com.talvetro.nsmiles.fragments.diaryfragment.model.JournalCategorySuccess;
import com.talvetro.nsmiles.model.AlertNotification;
import com.talvetro.nsmiles.model.AlertNotificationSuccess;
import com.talvetro.nsmiles.model.FeedbackModel;
import com.talvetro.nsmiles.model.SendEmailModel;
import com.talvetro.nsmiles.model.SendGratitudeModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.JobSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel.CareerSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model.LifeReadyCareerInterestModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model.EmployabilityReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model.MultipleIntelligencesSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingcategorymodel.GeneralWellBeingCategoryModel;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel.GeneralWellBeingModel;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model.ExamPressureSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model.MultipleReportSuccessModel;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model.StudyPlannerReportSuccess;
import com.talvetro.nsmiles.mvp.assessments.student.model.ConcentrationModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.ExamPressureModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.MultipleIntelligenceModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.StudyPlannerModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.WillPowerModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateSuccess;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryStatusModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.CorporateAssessModel;
import com.talvetro.nsmiles.mvp.dailypractice.model.CoachPracticeMainModel;
import com.talvetro.nsmiles.mvp.gardenhome.model.PaidStatus;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.mvp.registergarden.model.RegisterSuccess;
import com.talvetro.nsmiles.mvp.signingarden.model.LoginSuccess;
import com.talvetro.nsmiles.mvp.userauthendication.ForgotPasswordModel;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The Retrofit interface behind Service. Callers pass the "Bearer ..." value first (sent as the
 * Authorization header) and the user id (sent as the query parameter id) or a relative URL second.
 */
public interface NetworkService {

    @GET
    Observable<CorporateAssessModel> getQuestionnaires(@Url String url);

    /**
     * Both assessment submissions post the same AssessmentJsonModel to the same path. Only the
     * model the reply is parsed into differs: CorporateSuccess here and JobSuccess below.
     */
    @POST("v2/assessment")
    Observable<CorporateSuccess> generateCorporateWellBeingAssessmentReport(@Header("Authorization") String token, @Body AssessmentJsonModel assessmentJsonModel);

    @POST("v2/assessment")
    Observable<JobSuccess> generateJobAssessmentReport(@Header("Authorization") String token, @Body AssessmentJsonModel assessmentJsonModel);

    /**
     * The id goes out as a query parameter, so an id of 42 requests
     * v2/report/generalWellbeing?id=42. Retrofit drops the parameter when id is null.
     */
    @GET("v2/report/generalWellbeing")
    Observable<GeneralWellBeingModel> getGeneralWellBeingReport(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Same query shape as the call above; only the path and the reply model differ.
     */
    @GET("v2/report/generalWellbeingCategory")
    Observable<GeneralWellBeingCategoryModel> getGeneralWellBeingCategoryReport(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Unlike the id-based report calls, the caller builds the full path and query into url.
     */
    @GET
    Observable<CorporateWellbeingReportModel> getCorporateWellBeingCategoryReport(@Header("Authorization") String token, @Url String url);

    /**
     * Register, login and paid status all send the user as the JSON body, each with an
     * Authorization value supplied by the caller.
     */
    @POST("v2/user/register")
    Observable<RegisterSuccess> registrationApiCall(@Header("Authorization") String token, @Body HBUser hbUser);

    @POST("v2/user/login")
    Observable<LoginSuccess> loginApiCall(@Header("Authorization") String token, @Body HBUser hbUser);

    @POST("v2/user/paidStatus")
    Observable<PaidStatus> paidStatusApi(@Header("Authorization") String token, @Body HBUser hbUser);

    @POST("v2/user/notificationSettings")
    Observable<AlertNotificationSuccess> pushAlertNotificationGenderData(@Header("Authorization") String token, @Body AlertNotification alertNotification);

    @GET("v2/report/employability")
    Observable<EmployabilityReportModel> getEmployabilityReportData(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/report/lifeReadiness")
    Observable<LifeReadyCareerInterestModel> getLifeReadyOrPersonalAbilityReport(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/report/career")
    Observable<CareerSuccess> getCareerReport(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/report/multipleIntelligences")
    Observable<MultipleIntelligencesSuccess> getMultipleIntelligencesReport(@Header("Authorization") String token, @Query("id") String id);

    /**
     * The email is sent URL-encoded as a query parameter on a POST with no body, so it is part of
     * the request URL.
     */
    @POST("v2/user/forgotPassword")
    Observable<ForgotPasswordModel> forgotPassword(@Header("Authorization") String token, @Query("email") String email);

    /**
     * The five v2/status calls share one shape, a header plus an id, and each is parsed into its
     * own student model.
     */
    @GET("v2/status/examPressure")
    Observable<ExamPressureModel> checkExamPressureStatus(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/report/examPressure")
    Observable<ExamPressureSuccess> getExamPressureReport(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/status/multipleIntelligences")
    Observable<MultipleIntelligenceModel> getMultipleIntelligenceStatus(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/status/studyPlanner")
    Observable<StudyPlannerModel> getStudyPlannerStatus(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/status/concentration")
    Observable<ConcentrationModel> getConcentrationStatus(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/status/willPower")
    Observable<WillPowerModel> getWillPowerStatus(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Sends no Authorization header. The id, language and key all go in the query string, and the
     * reply is parsed as a WillPowerModel.
     */
    @GET("v2/feedback/status")
    Observable<WillPowerModel> getFeedbackstatus(@Query("id") String id, @Query("language") String language, @Query("key") String key);

    @GET("v2/report/studentMultipleIntelligences")
    Observable<MultipleReportSuccessModel> getStudentMultipleIntelligenceReport(@Header("Authorization") String token, @Query("id") String id);

    @GET("v2/report/studyPlanner")
    Observable<StudyPlannerReportSuccess> getStudentStudyPlannerReport(@Header("Authorization") String token, @Query("id") String id);

    /**
     * These four calls take a url built by the caller, so their endpoint paths are not fixed in
     * this interface.
     */
    @GET
    Observable<WellBeingCategoryStatusModel> getWellBeingCategoryStatus(@Header("Authorization") String token, @Url String url);

    @GET
    Observable<JournalCategorySuccess> getJournalCategory(@Header("Authorization") String token, @Url String url);

    @GET
    Observable<CoachPracticeMainModel> getHomePractice(@Header("Authorization") String token, @Url String url);

    @GET
    Observable<AssessmentCompletedStatus> getWellBeingAllCompletedStatus(@Header("Authorization") String token, @Url String url);

    @Streaming
    @GET("v2/report/career/pdf")
    Observable<Response<ResponseBody>> getCareerReportPDF(@Query("id") String id);

    /**
     * Posts an empty body; the report is picked only by the id query parameter.
     */
    @POST("v2/report/career/email")
    Observable<SendEmailModel> sendCareerReportEmail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * The only POST with neither an Authorization header nor a query parameter; everything travels
     * in the SendGratitudeModel body.
     */
    @POST("v2/gratitude/mail")
    Observable<SendEmailModel> gratitudeToOthers(@Body SendGratitudeModel sendGratitudeModel);

    /**
     * The feedback reply is parsed into CorporateWellbeingReportModel, so the fields that type
     * declares decide what is read back.
     */
    @POST("v2/feedback")
    Observable<CorporateWellbeingReportModel> sendfeedbackdata(@Header("Authorization") String token, @Body FeedbackModel feedbackModel);
}
