/*
 * Each endpoint is a subclass of Request that fills in a template. path() gives the URL suffix,
 * body() decides between GET and POST, parse() turns a 2xx reply into data, and failed() picks the
 * data for an error reply. A caller builds one request object with a token, an id and a listener,
 * then calls call(), which hands the work to send() on a worker thread. ReportRequest adds a
 * block() step, so each assessment-report class only names its URL segment and its parser. The
 * caller's id travels untouched to the listener, so one listener can serve several requests.
 */
package com.talvetro.nsmiles.ServerAPIConnectors;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.model.GoalDb;
import com.talvetro.nsmiles.model.AddEmotionRequest;
import com.talvetro.nsmiles.model.AffirmationModel;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.model.DiaryData;
import com.talvetro.nsmiles.model.LoginInfo;
import com.talvetro.nsmiles.model.MindGymModel;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.model.SelfLoveData;
import com.talvetro.nsmiles.model.SplashImageObj;
import com.talvetro.nsmiles.model.UserInformation;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The org.json requests of the app. Each nested class builds its body with JSONParser, sends it to
 * AppConstants.BASE_URL plus its path when call() is invoked (on a background thread), parses the
 * reply with JSONParser and hands the result to its listener on the main thread. A failed request
 * gives null data and the server's error text (or the connection failure) as the message.
 */
public class APIProvider {

    /**
     * Fixed texts for an e-mail or mobile number that is already registered. Callers compare a
     * listener's message against them with equals, so they must match the server's error text
     * exactly.
     */
    public static final String EMAIL_EXISTS = "Email id already exists";
    public static final String MOBILE_NUMBER_EXISTS = "Mobile number already exists";

    /**
     * One request. A null body() sends a GET, any other a POST with that JSON. The token goes out
     * as the Authorization header. A context that is an Activity, with a message, shows a progress
     * dialog while the request runs.
     */
    abstract static class Request<T> {
        /**
         * Sent verbatim as the Authorization header. Null leaves the header out entirely.
         */
        private final String token;
        /**
         * Never sent to the server. It is handed back unchanged to onComplete so the listener can
         * tell which request finished.
         */
        private final long id;
        /**
         * Used only to decide on and host the progress dialog. A null or non-Activity context
         * means no dialog.
         */
        private final Context context;
        private final String progressMessage;
        /**
         * Receives the outcome on the main thread once send() has finished its work.
         */
        private final API_Response_Listener<T> listener;
        /**
         * Set on the calling thread in call() and read on the main thread in the runnable that
         * send() posts. It stays null when no dialog was shown.
         */
        private ProgressDialog progressDialog;

        /**
         * All fields except the dialog are fixed here, so an instance always reports to the same
         * listener with the same id.
         */
        Request(String token, long id, Context context, String progressMessage, API_Response_Listener<T> listener) {
            this.token = token;
            this.id = id;
            this.context = context;
            this.progressMessage = progressMessage;
            this.listener = listener;
        }

        /**
         * Relative to BASE_URL, which ends in "/", so paths start without a slash. Nothing here
         * encodes the path, so any query must already be well formed.
         */
        abstract String path();

        /**
         * The default null makes the request a GET. A subclass that returns any object, even an
         * empty one, turns it into a POST.
         */
        JSONObject body() {
            return null;
        }

        /**
         * Runs on the worker thread, only for replies with codes below 300. An exception thrown
         * here is caught in send() and reported like a connection failure.
         */
        abstract T parse(String reply);

        /**
         * The data handed over for an HTTP error (its body) or a connection failure (null).
         */
        T failed(String errorBody) {
            // By default an error reply carries no data either. Subclasses override this when the
            // error body itself holds the answer.
            return null;
        }

        /**
         * Returns at once. The outcome reaches the listener later, through send().
         */
        public void call() {
            // The dialog is created here, on the caller's thread, so call() must be invoked from
            // the main thread whenever a dialog is wanted. The last two arguments make it
            // indeterminate and impossible for the user to cancel.
            if (context instanceof Activity && progressMessage != null) {
                progressDialog = ProgressDialog.show(context, null, progressMessage, true, false);
            }
            // The network work runs on a fresh thread for each call, because Android does not
            // allow HttpURLConnection traffic on the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            });
            // Daemon, so an unfinished request does not by itself keep the runtime alive.
            thread.setDaemon(true);
            thread.start();
        }

        /**
         * Runs on the worker thread. Each path through the try, the catch and the finally ends
         * with one post to the main thread.
         */
        private void send() {
            T data;
            String message;
            HttpURLConnection connection = null;
            try {
                // The URL is plain concatenation, e.g. BASE_URL + "v2/user/login". openConnection
                // does not connect yet, so the settings below still take effect.
                connection = (HttpURLConnection) new URL(AppConstants.BASE_URL + path()).openConnection();
                // Allows 30 s for connecting and 30 s between reads. Hitting either limit throws a
                // SocketTimeoutException, which the catch turns into the failure message.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (token != null) {
                    connection.setRequestProperty("Authorization", token);
                }
                JSONObject body = body();
                // Only a non-null body switches to POST. Without one, HttpURLConnection stays on
                // GET and nothing is written.
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // Opening the output stream sends the request headers, so every
                    // setRequestProperty call must come before this point.
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                }
                // Blocks until the status line arrives, after the body has been written.
                int code = connection.getResponseCode();
                // Codes of 400 and above keep their body in the error stream, and getInputStream
                // would throw for them. A missing error stream reads as "".
                String reply = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                // Only codes below 300 count as success. A 3xx reply is read from the input stream
                // but still goes to failed(). Example: a 500 whose body yields no error text ends
                // with the message "HTTP 500".
                if (code < 300) {
                    data = parse(reply);
                    message = "success";
                } else {
                    data = failed(reply);
                    // If getErrorString throws, the catch below replaces the data with
                    // failed(null).
                    message = JSONParser.getErrorString(reply);
                    if (message == null || message.length() == 0) {
                        message = "HTTP " + code;
                    }
                }
            } catch (Exception e) {
                // Connection, timeout, I/O and parser errors all end here. failed(null) signals
                // that there is no body at all, and the message is the exception's class name and
                // text.
                data = failed(null);
                message = String.valueOf(e);
            } finally {
                // Also disconnects on the paths where an exception skipped the disconnect above.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Final copies are needed because the anonymous Runnable can only capture final
            // locals, and data and message are assigned on several branches.
            final T result = data;
            final String resultMessage = message;
            // Posting to the main looper puts both the dialog dismissal and the listener on the UI
            // thread, after all network work is done.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Dismisses only a dialog that is still on screen, so a dialog already closed
                    // is left alone.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    listener.onComplete(result, id, resultMessage);
                }
            });
        }

        private static String read(InputStream in) throws java.io.IOException {
            // A missing stream, such as an error reply without a body, yields "" rather than null.
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are collected whole and decoded once at the end, so a UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        }
    }

    /**
     * GET v2/assessmentReport/&lt;block&gt;?&lt;query&gt;: the report rows of one assessment block.
     */
    abstract static class ReportRequest extends Request<List<AssessmentReport>> {
        /**
         * The query string placed after "?", used exactly as the caller gives it.
         */
        private final String query;

        ReportRequest(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(token, id, context, message, listener);
            this.query = query;
        }

        /**
         * Among the report subclasses, only the segment between "v2/assessmentReport/" and "?"
         * differs.
         */
        abstract String block();

        @Override
        String path() {
            // Example: block "wellbeing" and query "user_id=7" give
            // "v2/assessmentReport/wellbeing?user_id=7". An empty query still leaves a trailing
            // "?".
            return "v2/assessmentReport/" + block() + "?" + query;
        }
    }

    public static class CheckLogin extends Request<UserInformation> {
        private final LoginInfo loginInfo;

        public CheckLogin(LoginInfo loginInfo, String token, long id, Context context, String message, API_Response_Listener<UserInformation> listener) {
            super(token, id, context, message, listener);
            this.loginInfo = loginInfo;
        }

        @Override
        String path() {
            return "v2/user/login";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForLogin(loginInfo);
        }

        @Override
        UserInformation parse(String reply) {
            return JSONParser.getUserInformation(reply);
        }
    }

    /**
     * The reply is "success" when the mail went out; a refused address hands over the server's
     * error text (for example "Invalid email id") as the data.
     */
    public static class ForgotPassword extends Request<String> {
        private final String email;

        public ForgotPassword(String email, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.email = email;
        }

        @Override
        String path() {
            try {
                return "v2/user/forgotPassword?email=" + URLEncoder.encode(email, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        JSONObject body() {
            // An empty object, not null, so this request goes out as a POST with the body "{}"
            // while the address travels in the query.
            return new JSONObject();
        }

        @Override
        String parse(String reply) {
            return JSONParser.getSuccessResponse(reply);
        }

        @Override
        String failed(String errorBody) {
            // A connection failure (null body) keeps null data. An HTTP error hands over the
            // server's text as the data, and the message carries the same text.
            return errorBody == null ? null : JSONParser.getErrorString(errorBody);
        }
    }

    /**
     * The data is "true" when changed, otherwise the server's error text or "false".
     */
    public static class ChangePassword extends Request<String> {
        private final UserInformation userInformation;

        public ChangePassword(UserInformation userInformation, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.userInformation = userInformation;
        }

        @Override
        String path() {
            return "v2/user/changePassword";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForUpdatePassword(userInformation);
        }

        @Override
        String parse(String reply) {
            return JSONParser.getDataForUpdatePassword(reply);
        }

        @Override
        String failed(String errorBody) {
            // Error replies, and connection failures passed in as "", go through the same parser
            // that reads success replies.
            return JSONParser.getDataForUpdatePassword(errorBody == null ? "" : errorBody);
        }
    }

    public static class UpdateRole extends Request<UserInformation> {
        private final UserInformation userInformation;

        public UpdateRole(UserInformation userInformation, String token, long id, Context context, String message, API_Response_Listener<UserInformation> listener) {
            super(token, id, context, message, listener);
            this.userInformation = userInformation;
        }

        @Override
        String path() {
            return "v2/user/role";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForUpdateRole(userInformation);
        }

        @Override
        UserInformation parse(String reply) {
            return JSONParser.getDataForUpdateRole(reply);
        }
    }

    public static class UpdateSecondaryProfile extends Request<UserInformation> {
        private final UserInformation userInformation;

        public UpdateSecondaryProfile(UserInformation userInformation, String token, long id, Context context, String message, API_Response_Listener<UserInformation> listener) {
            super(token, id, context, message, listener);
            this.userInformation = userInformation;
        }

        @Override
        String path() {
            return "v2/user/secondaryProfile";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForUpdateSecondaryProfile(userInformation);
        }

        @Override
        UserInformation parse(String reply) {
            return JSONParser.getDataForUpdateSecondaryProfile(reply);
        }
    }

    /**
     * The data is the days left on the package: -1 when nothing was bought, 0 when unknown.
     */
    public static class PaymentPackageExpiryDetails extends Request<Integer> {
        private final PackageInfo packageInfo;

        public PaymentPackageExpiryDetails(PackageInfo packageInfo, String token, long id, Context context, String message, API_Response_Listener<Integer> listener) {
            super(token, id, context, message, listener);
            this.packageInfo = packageInfo;
        }

        @Override
        String path() {
            return "v2/payment/packageStatus";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForPaymentPackageStatus(packageInfo);
        }

        @Override
        Integer parse(String reply) {
            // On any failure the listener gets null, not -1 or 0, so callers must check for null
            // before unboxing.
            return JSONParser.getPackageDaysLeftFromJson(reply);
        }
    }

    public static class GetMindGymData extends Request<List<MindGymModel>> {
        private final String query;

        public GetMindGymData(String query, String token, long id, API_Response_Listener<List<MindGymModel>> listener) {
            // No context and no message, so this request never shows a dialog and may be started
            // from any thread.
            super(token, id, null, null, listener);
            this.query = query;
        }

        @Override
        String path() {
            // The query is appended unencoded, so the caller supplies it already formed.
            return "v2/mindgym?" + query;
        }

        @Override
        List<MindGymModel> parse(String reply) {
            return JSONParser.getTrailUserData(reply);
        }
    }

    /**
     * The data is "true" when the server stored the affirmation.
     */
    public static class SaveAffirmationData extends Request<String> {
        private final AffirmationModel affirmationModel;

        public SaveAffirmationData(AffirmationModel affirmationModel, String token, long id, API_Response_Listener<String> listener) {
            super(token, id, null, null, listener);
            this.affirmationModel = affirmationModel;
        }

        @Override
        String path() {
            return "v2/mindgym";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForSaveAffirmation(affirmationModel);
        }

        @Override
        String parse(String reply) {
            // getResponse() is called directly on the parsed object. If the parser returns null,
            // the NullPointerException is caught in send() and the listener gets null data with
            // the exception text.
            return JSONParser.getDataForSaveMyCoach(reply).getResponse();
        }
    }

    public static class SaveSelfLove extends Request<String> {
        private final SelfLoveData selfLoveData;

        public SaveSelfLove(SelfLoveData selfLoveData, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.selfLoveData = selfLoveData;
        }

        @Override
        String path() {
            return "v2/journal";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForGratitude(selfLoveData);
        }

        @Override
        String parse(String reply) {
            // Same pattern as the other save requests: the data is the parsed object's response
            // string.
            return JSONParser.getDataForGratitude(reply).getResponse();
        }
    }

    /**
     * GET v2/journal?user_id=&lt;id&gt;: the journal entries the user saved on the server.
     */
    public static class GetDiaryData extends Request<List<DiaryData>> {
        private final String userId;

        public GetDiaryData(String userId, String token, long id, Context context, String message, API_Response_Listener<List<DiaryData>> listener) {
            super(token, id, context, message, listener);
            this.userId = userId;
        }

        @Override
        String path() {
            // The id is appended without encoding, e.g. "42" gives "v2/journal?user_id=42".
            return "v2/journal?user_id=" + userId;
        }

        @Override
        List<DiaryData> parse(String reply) {
            return JSONParser.getDataForViewMyDiary(reply);
        }
    }

    public static class SaveEmotions extends Request<String> {
        private final AddEmotionRequest addEmotionRequest;

        public SaveEmotions(AddEmotionRequest addEmotionRequest, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.addEmotionRequest = addEmotionRequest;
        }

        @Override
        String path() {
            return "v2/emotions";
        }

        @Override
        JSONObject body() {
            return JSONParser.getJsonForEmotion(addEmotionRequest);
        }

        @Override
        String parse(String reply) {
            return JSONParser.getDataForEmotion(reply).getResponse();
        }
    }

    public static class GetSplashScreenImageUrl extends Request<SplashImageObj> {
        private final String query;

        public GetSplashScreenImageUrl(String query, String token, long id, API_Response_Listener<SplashImageObj> listener) {
            // Like GetMindGymData, this request has no dialog and can be started without an
            // Activity.
            super(token, id, null, null, listener);
            this.query = query;
        }

        @Override
        String path() {
            return "v2/splashScreen?" + query;
        }

        @Override
        SplashImageObj parse(String reply) {
            return JSONParser.getSplashScreenUrlFromJson(reply);
        }
    }

    /**
     * Which of the wellbeing, life readiness, career and employability assessments the user has
     * completed.
     */
    public static class CheckAssessmentCompleted extends Request<AssessmentReport> {
        private final String query;

        public CheckAssessmentCompleted(String query, String token, long id, Context context, String message, API_Response_Listener<AssessmentReport> listener) {
            super(token, id, context, message, listener);
            this.query = query;
        }

        @Override
        String path() {
            // Example: query "user_id=7" gives "v2/status/assessments?user_id=7".
            return "v2/status/assessments?" + query;
        }

        @Override
        AssessmentReport parse(String reply) {
            // The data is a single AssessmentReport, not a list like the report requests below.
            return JSONParser.getWellBeingAssessmentStatusData(reply);
        }
    }

    /**
     * Each report subclass only names its segment and its parser. The URL, headers, threading and
     * error handling come from ReportRequest and Request.
     */
    public static class GetWellBeingAssessmentReport extends ReportRequest {
        public GetWellBeingAssessmentReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "wellbeing";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getPaidAssessData(reply);
        }
    }

    public static class GetCorporateCareerAssessmentReport extends ReportRequest {
        public GetCorporateCareerAssessmentReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            // The segment differs from the class name: this class reads the corporatewellbeing
            // block.
            return "corporatewellbeing";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getCorporateCareerAssessData(reply);
        }
    }

    public static class GetCareerAssessmentReport extends ReportRequest {
        public GetCareerAssessmentReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "career";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getCareerAssessData(reply);
        }
    }

    public static class GetEmployabilityAssessmentReport extends ReportRequest {
        public GetEmployabilityAssessmentReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "employability";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getEmployabilityAssessData(reply);
        }
    }

    public static class GetLifeRedabilityAssessmentReport extends ReportRequest {
        public GetLifeRedabilityAssessmentReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "lifereadiness";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getLifeReadnessAssessData(reply);
        }
    }

    public static class StudentCareerReport extends ReportRequest {
        public StudentCareerReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            // This class reads the happyexams block, and the student subclasses below each name
            // their own segment the same way.
            return "happyexams";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentCareerReport(reply);
        }
    }

    public static class StudentPerformanceCareerReport extends ReportRequest {
        public StudentPerformanceCareerReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "careerinterest";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentPerformanceCareerReport(reply);
        }
    }

    public static class StudentPerformanceLearningReport extends ReportRequest {
        public StudentPerformanceLearningReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "learningstyle";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentPerformanceLearningReport(reply);
        }
    }

    public static class StudentConcentrationReport extends ReportRequest {
        public StudentConcentrationReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "concentration";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentConcentrationReport(reply);
        }
    }

    public static class StudentWillPowerReport extends ReportRequest {
        public StudentWillPowerReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "willpower";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentWillPowerReport(reply);
        }
    }

    public static class StudentExamAnxietyReport extends ReportRequest {
        public StudentExamAnxietyReport(String query, String token, long id, Context context, String message, API_Response_Listener<List<AssessmentReport>> listener) {
            super(query, token, id, context, message, listener);
        }

        @Override
        String block() {
            return "examanxiety";
        }

        @Override
        List<AssessmentReport> parse(String reply) {
            return JSONParser.getStudentExamAdviserReport(reply);
        }
    }

    /**
     * POST v2/goal: the goals of one user and profile (JSONParser.getJsonForGoal). The data is
     * "true" when the server stored them.
     */
    public static class SaveGoal extends Request<String> {
        private final List<GoalDb> goals;

        public SaveGoal(List<GoalDb> goals, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.goals = goals;
        }

        @Override
        String path() {
            return "v2/goal";
        }

        @Override
        JSONObject body() {
            // JSONParser turns the whole goals list into one JSON object, sent as a single POST.
            return JSONParser.getJsonForGoal(goals);
        }

        @Override
        String parse(String reply) {
            return JSONParser.getDataForGoal(reply).getResponse();
        }
    }

    /** GET v2/goal?&lt;query&gt;: the stored goal records of a user (JSONParser.getDataForViewMyGoal). */
    public static class GetGoal extends Request<List<GoalDb>> {
        private final String query;

        public GetGoal(String query, String token, long id, Context context, String message, API_Response_Listener<List<GoalDb>> listener) {
            super(token, id, context, message, listener);
            this.query = query;
        }

        @Override
        String path() {
            return "v2/goal?" + query;
        }

        @Override
        List<GoalDb> parse(String reply) {
            return JSONParser.getDataForViewMyGoal(reply);
        }
    }

    /**
     * POST v2/goalTracking: one weekly tracking row (JSONParser.getTrackingGoal). The data is
     * "true" when the server stored it.
     */
    public static class SaveTrackingGoal extends Request<String> {
        private final List<GoalDb> goals;

        public SaveTrackingGoal(List<GoalDb> goals, String token, long id, Context context, String message, API_Response_Listener<String> listener) {
            super(token, id, context, message, listener);
            this.goals = goals;
        }

        @Override
        String path() {
            return "v2/goalTracking";
        }

        @Override
        JSONObject body() {
            // Takes the same list type as SaveGoal but builds the tracking body from it. The reply
            // is read with the same parser as SaveGoal.
            return JSONParser.getTrackingGoal(goals);
        }

        @Override
        String parse(String reply) {
            return JSONParser.getDataForGoal(reply).getResponse();
        }
    }

    /** GET v2/goalTracking?&lt;query&gt;: the stored tracking rows of a user (JSONParser.getDataForTrackingGoal). */
    public static class GetTrackingGoal extends Request<List<GoalDb>> {
        private final String query;

        public GetTrackingGoal(String query, String token, long id, Context context, String message, API_Response_Listener<List<GoalDb>> listener) {
            super(token, id, context, message, listener);
            this.query = query;
        }

        @Override
        String path() {
            // Example: query "user_id=7" gives "v2/goalTracking?user_id=7".
            return "v2/goalTracking?" + query;
        }

        @Override
        List<GoalDb> parse(String reply) {
            return JSONParser.getDataForTrackingGoal(reply);
        }
    }
}
