/*
 * Walks the questionnaire screens end to end under Robolectric against a backend reached through
 * TestBackend.call. Each test that needs an account first signs up a new one and stores its id and
 * token in the HAPPY_BEING preferences. Tests build a screen and follow the activity Intents
 * Robolectric records; next and started consume those Intents in order. Pages are answered through
 * their RecyclerView option groups, and results are checked on the server's status endpoints or in
 * the device database. waitUntil advances the main looper clock in small steps so that posted work
 * and network callbacks finish. send stores answers directly on the server when a test needs only
 * earlier results.
 */
package com.talvetro.nsmiles.mvp.assessments;

import static com.talvetro.nsmiles.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.mvp.ReuploadService;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter.JobCategoryAdapter;
import com.talvetro.nsmiles.mvp.assessments.student.adapter.AchieveExamCategoryAdapter;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity;
import com.talvetro.nsmiles.mvp.assessments.student.examsuccess.ExamSuccessActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.AssessmentDetailsActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.adapter.WellBeingAssessmentAdapter;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.guideline.AssessmentGuideActivity;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.network.NetworkModule;
import com.talvetro.nsmiles.network.NetworkModule_ProvideCallFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesNetworkServiceFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesServiceFactory;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.SampleDetailReportActivity;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.GeneralInstructionActivity;
import com.talvetro.nsmiles.ui.user.PersonalInformationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.function.BooleanSupplier;

/**
 * Taking the questionnaires from their screens to the replacement server: the guide, the wellbeing
 * categories and the general information, the job seeker's, the student's exam pressure and exam success ones, the sample
 * report, and the rules they rest on (an unanswered question blocks submission; answers given
 * offline are queued and re-sent).
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentsTest {

    /**
     * Used as the context for Intents and preferences and as the target of the shadows that record
     * started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With the looking_job role, the home screen starts the guide, and its start button leads to
     * the job cards and records the choice in preferences.
     */
    @Test
    public void homeGuideLeadsAJobSeekerToTheJobCards() throws Exception {
        signUp("looking_job");
        // Building the home screen is enough to start the guide; next picks up that recorded
        // launch.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        AssessmentGuideActivity guide = next(AssessmentGuideActivity.class);

        guide.findViewById(R.id.let_start_tv).performClick();

        next(JobCategoryActivity.class);
        assertEquals("start", prefs().getString("start_home_assessment", ""));
    }

    /** The status is asked for the type the tiles row names, here not the corporate default. */
    @Test
    public void wellbeingTilesShowWhatTheServerScored() throws Exception {
        signUp("employed");
        // best is true, so each EMOTIONAL question gets its highest-valued option, which gives the
        // Excelling range checked on tile 1.
        send("pregnancy_wellbeing", "EMOTIONAL", true);
        RecyclerView tiles = wellbeingTiles("pregnancy_wellbeing");

        assertEquals(3, tiles.getAdapter().getItemCount());
        // A tile's label turns to View only after the server status arrives; tile 0, never taken,
        // keeps Start.
        waitUntil(() -> "View".equals(text(tiles, 1, R.id.area_tv)));
        assertEquals("Excelling", text(tiles, 1, R.id.range_tv));
        assertEquals("Start", text(tiles, 0, R.id.area_tv));
    }

    /** A card bound again for an item not taken shows that item's label, not the one it showed before. */
    @Test
    public void aReboundCardShowsItsOwnItemsLabel() {
        // A bare Activity serves as the context, and the FrameLayout as the parent that view
        // holders are inflated into.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<AssessmentReport> reports = new ArrayList<>();
        // Only item 0 is completed, so items 1 and 2 should show the not-taken label.
        for (int completed : new int[]{1, 0, 0}) {
            AssessmentReport report = new AssessmentReport();
            report.setCompleted(completed);
            reports.add(report);
        }
        JobCategoryAdapter jobs = new JobCategoryAdapter(activity, reports);
        JobCategoryAdapter.RedirectViewHolder job = jobs.onCreateViewHolder(parent, 0);
        // The same holder is bound first to completed item 0 and then to item 2, so a label left
        // over from the first bind would fail the check.
        jobs.onBindViewHolder(job, 0);
        jobs.onBindViewHolder(job, 2);
        assertEquals("Premium", ((TextView) job.itemView.findViewById(R.id.premium_btn)).getText().toString());
        AchieveExamCategoryAdapter exams = new AchieveExamCategoryAdapter(activity, reports);
        AchieveExamCategoryAdapter.RedirectViewHolder exam = exams.onCreateViewHolder(parent, 0);
        exams.onBindViewHolder(exam, 0);
        exams.onBindViewHolder(exam, 2);
        assertEquals("Premium", ((TextView) exam.itemView.findViewById(R.id.premium_btn)).getText().toString());

        List<CorporateModel> categories = new ArrayList<>();
        // Both categories have a range and a time, but only the first is taken; after rebinding to
        // the second, the range must be hidden and the remaining time shown.
        for (boolean taken : new boolean[]{true, false}) {
            CorporateModel category = new CorporateModel();
            category.setAssessmentStatus(taken);
            category.setRange("Struggling");
            category.setAssessmentTime("3 min");
            categories.add(category);
        }
        WellBeingAssessmentAdapter tiles = new WellBeingAssessmentAdapter(activity, categories);
        WellBeingAssessmentAdapter.ViewHolder tile = tiles.onCreateViewHolder(parent, 0);
        tiles.onBindViewHolder(tile, 0);
        tiles.onBindViewHolder(tile, 1);
        // isShown is false when the view or any ancestor is not visible, so this checks the range
        // is hidden however the adapter hides it.
        assertFalse(tile.itemView.findViewById(R.id.range_tv).isShown());
        assertEquals(View.VISIBLE, tile.itemView.findViewById(R.id.remaining_time).getVisibility());
    }

    /**
     * Tile 1 leads through the details screen to the questions, where option 4 is picked on pages
     * 0 and 1. Going back a page and then submitting opens the report, and the server then lists
     * FINANCIAL among the taken categories.
     */
    @Test
    public void aWellbeingCategoryIsTakenAndItsReportOpens() throws Exception {
        signUp("employed");
        RecyclerView tiles = wellbeingTiles("CorporateWellness");
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        AssessmentDetailsActivity details = next(AssessmentDetailsActivity.class);
        details.findViewById(R.id.start_button).performClick();
        WellBeingAssessmentActivity questions = next(WellBeingAssessmentActivity.class);

        answer(questions, 0, 2, 4);
        // After both pages are answered, one step back shows page 0; submitting from there still
        // works because every page has an answer.
        questions.findViewById(R.id.previous_button).performClick();
        assertEquals(0, shownPage(questions));
        questions.findViewById(R.id.submit_button).performClick();

        // started drains the recorded launches until the report appears, so screens started before
        // it do not stop the wait.
        waitUntil(() -> started(SingleWellBeingReportActivity.class));
        // Tile 1 is the financial category, so its status must appear in the server's category
        // list.
        assertTrue(get("v2/getCategoryStatus/CORPORATEWELLBEINGV5?id=" + userId()).toString().contains("FINANCIAL"));
    }

    @Test
    public void generalInformationIsSentAndLeadsToPersonalDetails() throws Exception {
        signUp("employed");
        GeneralInstructionActivity instruction = Robolectric.buildActivity(GeneralInstructionActivity.class).setup().get();
        // The general questionnaire is downloaded into the local table the same way the profile
        // screen does it, with the instruction screen as the receiver.
        PrimaryImplementation.generalassessmentDownload("questionnaires/GeneralInformation", service(), instruction, "employed");
        // Start is pressed only after exactly one row is stored; pressing it earlier would open
        // the questions before they exist.
        waitUntil(() -> DatabaseUtils.queryNumEntries(db(), "Assessments_Table_General") == 1);
        instruction.findViewById(R.id.start_button).performClick();
        WellBeingAssessmentActivity questions = next(WellBeingAssessmentActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        ViewGroup fields = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.options_layout);
        // Page 0 holds free-text fields rather than options, so each one is given text instead of
        // a choice.
        for (int i = 0; i < fields.getChildCount(); i++) {
            ((TextView) fields.getChildAt(i)).setText("text " + i);
        }
        // Next is pressed, then previous, then next again, so the questionnaire is checked to move
        // both ways between the text page and page 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.next_button).performClick();
        assertEquals(1, shownPage(questions));
        questions.findViewById(R.id.previous_button).performClick();
        assertEquals(0, shownPage(questions));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.next_button).performClick();

        // Option 0 is picked on pages 1 and 2.
        answer(questions, 1, 3, 0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        ((ViewGroup) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.options_layout)).getChildAt(1).performClick();
        questions.findViewById(R.id.submit_button).performClick();

        waitUntil(() -> started(PersonalInformationActivity.class));
        // The server marks personal details as existing once the general information is submitted.
        assertEquals(1, status("v2/user/getPersonalDetailsStatus", "personaldetailsExists"));
    }

    /**
     * Card 1 is answered on pages 0 to 5 with option 3 and sent through the post-answer screen.
     * The server then reports employability, and a rebuilt card screen shows Completed.
     */
    @Test
    public void jobSeekerAnswersCompleteTheirCard() throws Exception {
        signUp("looking_job");
        JobCategoryActivity cards = Robolectric.buildActivity(JobCategoryActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.redirect_recycle_view);
        // card returns null until the row is laid out, so the click waits for it.
        waitUntil(() -> card(list, 1) != null);
        card(list, 1).performClick();
        JobAssessmentActivity questions = next(JobAssessmentActivity.class);

        answer(questions, 0, 6, 3);
        questions.findViewById(R.id.submit_button).performClick();
        submit(next(PostAnswerActivity.class));

        // A new card screen is built because the status is expected on a fresh fetch; the old
        // screen is not asked to refresh.
        waitUntil(() -> status("v2/status/assessments", "employabilityExists") == 1);
        JobCategoryActivity again = Robolectric.buildActivity(JobCategoryActivity.class).setup().get();
        RecyclerView cardsAgain = again.findViewById(R.id.redirect_recycle_view);
        waitUntil(() -> card(cardsAgain, 1) != null && "Completed".equals(card(cardsAgain, 1).getText().toString()));
    }

    /**
     * Card 3 is the multiple intelligences questionnaire: pages 0 to 7 are answered with option 2
     * and the server's status is checked.
     */
    @Test
    public void jobSeekersMultipleIntelligencesAnswersAreSent() throws Exception {
        signUp("looking_job");
        JobCategoryActivity cards = Robolectric.buildActivity(JobCategoryActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.redirect_recycle_view);
        waitUntil(() -> card(list, 3) != null);
        card(list, 3).performClick();
        JobAssessmentActivity questions = next(JobAssessmentActivity.class);

        answer(questions, 0, 8, 2);
        questions.findViewById(R.id.submit_button).performClick();
        submit(next(PostAnswerActivity.class));

        waitUntil(() -> status("v2/status/multipleIntelligences", "MultipleintelligencesExists") == 1);
    }

    /**
     * Once the exam pressure questions are answered and sent, the same card opens the pressure
     * report instead of the questions.
     */
    @Test
    public void examPressureIsSentAndItsReportOpens() throws Exception {
        signUp("Student");
        StudentCategoryActivity category = Robolectric.buildActivity(StudentCategoryActivity.class).setup().get();
        category.findViewById(R.id.exam_pressure_card).performClick();
        ExamPressureActivity questions = next(ExamPressureActivity.class);

        answer(questions, 0, 6, 2);
        questions.findViewById(R.id.submit_button).performClick();
        submit(next(PostAnswerActivity.class));

        waitUntil(() -> status("v2/status/examPressure", "HappyExamsExist") == 1);
        StudentCategoryActivity again = Robolectric.buildActivity(StudentCategoryActivity.class).setup().get();
        // The report label turns visible only after the rebuilt screen receives the status;
        // clicking earlier would not lead to the report.
        waitUntil(() -> again.findViewById(R.id.exam_pressure_report_tv).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.exam_pressure_card).performClick();
        next(ExamPressureReportActivity.class);
    }

    /**
     * Three questionnaires are sent directly and concentration is answered in the screen. Once all
     * four cards read REPORT, card 0 opens the multiple report and card 2 leads to the
     * subscription screen.
     */
    @Test
    public void examSuccessReportsOpenOnceAllFourAreTaken() throws Exception {
        signUp("Student");
        // best is false, so each question gets its first listed option.
        for (String questionnaire : new String[]{"multiple_intelligences", "study_skills", "measure_your_attitude"}) {
            send(questionnaire, null, false);
        }
        AchieveExamCategoryActivity category = Robolectric.buildActivity(AchieveExamCategoryActivity.class).setup().get();
        RecyclerView list = category.findViewById(R.id.redirect_recycle_view);
        waitUntil(() -> card(list, 2) != null);
        // Card 2 is the concentration questionnaire, the one not yet sent.
        card(list, 2).performClick();
        ExamSuccessActivity questions = next(ExamSuccessActivity.class);

        // Option 3 is picked on pages 0 to 4.
        answer(questions, 0, 5, 3);
        questions.findViewById(R.id.submit_button).performClick();
        submit(next(PostAnswerActivity.class));

        waitUntil(() -> status("v2/status/concentration", "ConcentrationExists") == 1);
        RecyclerView again = Robolectric.buildActivity(AchieveExamCategoryActivity.class).setup().get()
                .findViewById(R.id.redirect_recycle_view);
        // The four statuses come back one by one; a report opens only once every card shows REPORT.
        waitUntil(() -> IntStream.range(0, 4).allMatch(i -> card(again, i) != null && "REPORT".equals(card(again, i).getText().toString())));
        // The multiple report launch is consumed here, so the later started check sees the
        // subscription launch.
        card(again, 0).performClick();
        next(MultipleReportActivity.class);
        waitUntil(() -> card(again, 2) != null);
        card(again, 2).performClick();
        // started is polled because the subscription launch may follow other recorded launches,
        // which it discards.
        waitUntil(() -> started(SubscriptionActivity.class));
    }

    /**
     * With family answered at its highest values and only that key listed, the overall range is
     * Excelling at 100 %.
     */
    @Test
    public void sampleReportShowsTheOverallRange() throws Exception {
        signUp("employed");
        send("CorporateWellness", "FAMILY", true);
        Intent intent = new Intent(app, SampleDetailReportActivity.class)
                .putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5")
                .putStringArrayListExtra("show_all_pregnancy_report", new ArrayList<>(Arrays.asList("family_wellbeing")));

        SampleDetailReportActivity report = Robolectric.buildActivity(SampleDetailReportActivity.class, intent).setup().get();

        waitUntil(() -> "Excelling".equals(((TextView) report.findViewById(R.id.overall_range_tv)).getText().toString()));
        // The sample report writes a space before the percent sign.
        assertEquals("100 %", ((TextView) report.findViewById(R.id.overall_percentage)).getText().toString());
    }

    /**
     * Page 0 is skipped without an answer while pages 1 to 5 are answered. Submitting then only
     * shows a toast: nothing is started and the server has no career result.
     */
    @Test
    public void anUnansweredQuestionBlocksSubmission() throws Exception {
        signUp("looking_job");
        // The screen is opened directly with the CAREER_INTEREST extra instead of through a card.
        JobAssessmentActivity questions = Robolectric.buildActivity(JobAssessmentActivity.class,
                new Intent(app, JobAssessmentActivity.class).putExtra("from_assessment", "CAREER_INTEREST")).setup().get();
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Next is pressed on page 0 without picking an option, which leaves that question
        // unanswered.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.next_button).performClick();

        answer(questions, 1, 6, 3);
        questions.findViewById(R.id.submit_button).performClick();

        assertEquals("fill all fields", ShadowToast.getTextOfLatestToast());
        // null means submit started no activity at all, not even the post-answer screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, status("v2/status/assessments", "careerExists"));
    }

    /**
     * With the network down, the submitted answers stay in the local table as not uploaded and the
     * report is refused with a toast. When the network returns, ReuploadService is started; once
     * it runs, the row is marked uploaded and the report opens.
     */
    @Test
    public void answersGivenOfflineAreQueuedAndResentWhenTheNetworkIsBack() throws Exception {
        signUp("Student");
        StudentCategoryActivity category = Robolectric.buildActivity(StudentCategoryActivity.class).setup().get();
        category.findViewById(R.id.exam_pressure_card).performClick();
        ExamPressureActivity questions = next(ExamPressureActivity.class);
        answer(questions, 0, 6, 2);
        // The network is turned off after answering but before submit, so only the sending of the
        // answers meets the offline state.
        network(false);
        questions.findViewById(R.id.submit_button).performClick();
        submit(next(PostAnswerActivity.class));
        // One answer row waits with UPLOADED_STATUS 0; this is the queued upload.
        assertEquals(1, answerRows("UPLOADED_STATUS = 0"));
        // A fresh category screen clicked while offline refuses the report with the toast below.
        Robolectric.buildActivity(StudentCategoryActivity.class).setup().get()
                .findViewById(R.id.exam_pressure_card).performClick();
        assertEquals("Report will be generated once data network is available!!!", ShadowToast.getTextOfLatestToast());

        network(true);
        // Robolectric records a started service without running it, so the Intent is taken from
        // the shadow and the service is run by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ReuploadService.class.getName(), service.getComponent().getClassName());
        // Creates the service and calls onStartCommand with flags 0 and start id 1, as the system
        // would for a first start.
        Robolectric.buildService(ReuploadService.class, service).create().startCommand(0, 1);

        // The row flips to UPLOADED_STATUS 1 once the re-upload has reached the server.
        waitUntil(() -> answerRows("UPLOADED_STATUS = 1") == 1);
        assertEquals(1, status("v2/status/examPressure", "HappyExamsExist"));
        StudentCategoryActivity again = Robolectric.buildActivity(StudentCategoryActivity.class).setup().get();
        waitUntil(() -> again.findViewById(R.id.exam_pressure_report_tv).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.exam_pressure_card).performClick();
        next(ExamPressureReportActivity.class);
    }

    // ---------------------------------------------------------------- screens

    /** The category screen once its tiles, downloaded as the profile screen does, are shown. */
    private RecyclerView wellbeingTiles(String questionnaire) throws Exception {
        WellBeingCategoryActivity category = Robolectric.buildActivity(WellBeingCategoryActivity.class).setup().get();
        // Downloading the questionnaire fills the tiles, as the profile screen's download does;
        // the category screen is passed as the one that receives the result.
        PrimaryImplementation.assesmentDownload("questionnaires/" + questionnaire, service(), category, "employed");
        RecyclerView tiles = category.findViewById(R.id.recycler_view);
        // Both an adapter and a bound tile 1 are required, since callers read or click position 1.
        waitUntil(() -> tiles.getAdapter() != null && tiles.findViewHolderForAdapterPosition(1) != null);
        return tiles;
    }

    /** Picks option {@code option} on pages from..to-1, one page after another as the user does. */
    private static void answer(Activity questions, int from, int to, int option) throws Exception {
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        for (int i = from; i < to; i++) {
            // The loop index is copied into a final local so the lambda can capture it.
            final int page = i;
            waitUntil(() -> list.findViewHolderForAdapterPosition(page) != null);
            // The first child of each page's options layout is expected to be a RadioGroup; option
            // indexes its buttons from 0.
            ViewGroup options = list.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.options_layout);
            ((RadioGroup) options.getChildAt(0)).getChildAt(option).performClick();
            // One second of looper time passes after each pick, so work posted by the click runs
            // before the next page is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static int shownPage(Activity questions) {
        // 100 ms of looper time lets a pending scroll finish before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        // The first visible position is the page shown; it is -1 when nothing is visible, and the
        // cast fails if the list uses another layout manager.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static Service service() {
        // The Service is built by hand from the generated provider factories, chaining the call,
        // the network service and the service, without any component.
        NetworkModule module = new NetworkModule();
        return NetworkModule_ProvidesServiceFactory.providesService(module,
                NetworkModule_ProvidesNetworkServiceFactory.providesNetworkService(module, NetworkModule_ProvideCallFactory.provideCall(module)));
    }

    private static void submit(PostAnswerActivity post) {
        // Clicking submit_radio on the post-answer screen is the step that sends the answers.
        post.findViewById(R.id.submit_radio).performClick();
    }

    /** The start / report button of a card, scrolled into view; null until it is laid out. */
    private static TextView card(RecyclerView list, int position) {
        // Holders exist only for laid-out positions, so the list is scrolled first and the looper
        // run for 100 ms to let layout happen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.premium_btn);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Unlike card, this does not scroll, so it returns null for any position not already
        // bound.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T next(Class<T> screen) throws Exception {
        // Waits for a recorded launch, consumes it, and checks its class. The screen is then built
        // from that same Intent so its extras arrive. An unexpected earlier launch fails the
        // assertion.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private boolean started(Class<? extends Activity> screen) {
        Intent intent;
        // Every recorded launch is consumed, including ones for other screens, which are lost. It
        // returns false when the queue empties, so callers poll it inside waitUntil.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means a Wi-Fi NetworkInfo; off means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The connectivity broadcast lets registered receivers react to the change, and idling the
        // looper delivers it before returning.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving, until done holds; fails after ten seconds. */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        // The ten-second limit is wall-clock time. Each round advances the looper by 100 ms of
        // virtual time and sleeps 10 ms of real time so that work on other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    // ---------------------------------------------------------------- the account, the device's rows, the server

    private void signUp(String role) throws Exception {
        TestBackend.url();
        // A random email makes every registration new, so no test sees another test's results.
        String email = UUID.randomUUID() + "@example.org";
        JSONObject account = new JSONObject().put("email", email).put("password", "secret-1").put("name", "Asha");
        // Preferences are cleared before registering, so values from an earlier test cannot leak
        // into this account.
        prefs().edit().clear().commit();
        call("POST", "v2/user/register", account);
        // The login reply nests the token and the user's id under success; the id becomes the
        // userId the status calls send.
        JSONObject session = call("POST", "v2/user/login", account).getJSONObject("success");
        prefs().edit().putString(AppConstants.HB_USER_ID, session.getJSONObject("user").getString("id"))
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token")).putString(AppConstants.HB_USER_NAME, "Asha")
                .putString(AppConstants.HB_USER_EMAIL, email).putString(AppConstants.ROLE, role)
                .putString(AppConstants.IS_SIGNED_IN, "true").putString("hb_gender", "female").commit();
    }

    /** Answers a questionnaire (one category of it, if given) on the server, each question's lowest or highest value. */
    private void send(String questionnaire, String category, boolean best) throws Exception {
        // Questionnaires are read as UTF-8 JSON from the directory named by the server.data system
        // property.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("server.data"),
                "questionnaires/" + questionnaire + ".json").toPath()), "UTF-8"));
        JSONArray answers = new JSONArray();
        JSONArray questions = data.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            // A null category keeps every question; otherwise only questions of that category are
            // answered.
            if (category == null || category.equals(question.getString("category"))) {
                // The first option is the default. With best, the highest value wins and ties keep
                // the earlier option; for values 1, 3, 2 the option valued 3 is chosen.
                JSONObject chosen = question.getJSONArray("options").getJSONObject(0);
                for (int j = 0; best && j < question.getJSONArray("options").length(); j++) {
                    JSONObject option = question.getJSONArray("options").getJSONObject(j);
                    chosen = option.getInt("value") > chosen.getInt("value") ? option : chosen;
                }
                // Each answer holds the question number and a one-element list of the chosen
                // option's name and value.
                answers.put(new JSONObject().put("qNo", question.getInt("qNo")).put("answer", new JSONArray()
                        .put(new JSONObject().put("option", chosen.getString("name")).put("value", chosen.get("value")))));
            }
        }
        // The assessment type is taken from the questionnaire's report section, not from its file
        // name.
        call("POST", "v2/assessment", new JSONObject().put("assessmentData", new JSONObject().put("userId", userId())
                .put("assessmentType", data.getJSONObject("report").getString("type")).put("answers", answers)));
    }

    private int status(String path, String key) {
        try {
            // The status lives under success in the reply; any failure is rethrown unchecked so
            // the method can be used inside waitUntil lambdas.
            return get(path + "?id=" + userId()).getJSONObject("success").getInt(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private int answerRows(String where) {
        // Counts answer rows matching the where clause, for example UPLOADED_STATUS = 0 for
        // answers still queued.
        return (int) DatabaseUtils.queryNumEntries(db(), "Assessment_Answers_Table", where);
    }

    private SQLiteDatabase db() {
        // A new helper on mydb at the app's schema version is opened on each call, so reads see
        // what the screens have written.
        return new MySql(app, "mydb", null, MySql.version).getReadableDatabase();
    }

    private String userId() {
        // Empty until signUp has stored an id.
        return prefs().getString(AppConstants.HB_USER_ID, "");
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    private JSONObject get(String path) throws Exception {
        return call("GET", path, null);
    }

}
