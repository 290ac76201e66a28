/*
 * Each test signs up a new "looking_job" user on the test server, posts questionnaire answers
 * through take with one option value for every question, then builds report screens with
 * Robolectric and reads what they display. From ReportTestSupport, open builds an activity and
 * lets replies arrive, next takes the next started intent and checks its class, and row waits
 * until a RecyclerView row is laid out. A click only records the started intent, so each following
 * screen is opened by hand from the intent that next returns. paid records payment on the server,
 * and the report cards stay behind the subscription screen until it is called.
 */
package com.talvetro.nsmiles.mvp.assessmentreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness.LifeReadynessActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity.CareerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity.EmployabilityReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity.MultipleIntelligencesActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.goalcombinedreport.activity.GoalCombinedReportActivity;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The job seeker's reports: each card's report behind the package check, the combined report from
 * the report panel once the three tests are done, and the multiple intelligences card.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSeekerReportsTest extends ReportTestSupport {

    @Test
    public void employabilityReportOpensOnlyOnceThePackageIsPaid() throws Exception {
        signUp("looking_job");
        // Every employability question is answered with its value-4 option, which the report later
        // shows as four stars.
        take("employability_skills", null, 4);
        RecyclerView cards = open(JobCategoryActivity.class, null).findViewById(R.id.redirect_recycle_view);
        // The card's button reads "Completed" only once the screen has learned the test is taken,
        // so clicking before that would test nothing.
        waitUntil(() -> card(cards, 1).getText().toString().equals("Completed"));

        // Before payment the click leads to SubscriptionActivity with the package's sku in its
        // extras.
        card(cards, 1).performClick();
        assertEquals("com.talvetro.job.career", next(SubscriptionActivity.class).getStringExtra("sku_id"));
        paid();
        // After paid, the same click must start the report, which next checks by class name.
        card(cards, 1).performClick();

        ExpandableListView list = open(EmployabilityReportActivity.class, next(EmployabilityReportActivity.class)).findViewById(R.id.expandableListView);
        waitUntil(() -> list.getChildCount() > 0);
        // A delta of 0 makes the rating match 4 exactly.
        assertEquals(4f, ((RatingBar) list.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void careerReportShowsEachInterestScore() throws Exception {
        signUp("looking_job");
        take("strength_finder", null, 4);
        RecyclerView rows = open(CareerReportActivity.class, null).findViewById(R.id.report_recycler_view);

        assertEquals("Realistic", text(row(rows, 0, R.id.description_tv)));
        // With every answer at value 4, the first interest row shows a score of "4".
        assertEquals("4", text(row(rows, 0, R.id.user_score_tv)));
    }

    @Test
    public void lifeReadinessReportShowsTheUserAndDesiredPercentages() throws Exception {
        signUp("looking_job");
        take("student_wellbeing", null, 4);
        RecyclerView rows = open(LifeReadynessActivity.class, null).findViewById(R.id.report_recycler_view);

        // The same all-4 answers give the user 75.0 against a desired 70.0 in the first row.
        assertEquals("75.0", text(row(rows, 0, R.id.user_score_tv)));
        assertEquals("70.0", text(row(rows, 0, R.id.desire_score_tv)));
    }

    @Test
    public void reportPanelOpensTheCombinedReportOnceAllThreeAreDone() throws Exception {
        signUp("looking_job");
        take("strength_finder", null, 4);
        // Employability is answered at 1 here, so its first combined row falls in the lowest band
        // checked below.
        take("employability_skills", null, 1);
        take("student_wellbeing", null, 4);
        JobCategoryActivity jobs = open(JobCategoryActivity.class, null);
        // The report panel appears only when all three questionnaires are done, so the clicks
        // below depend on this wait.
        waitUntil(() -> jobs.findViewById(R.id.report_layout).getVisibility() == View.VISIBLE);

        // Clicking the panel's name starts the combined report screen.
        jobs.findViewById(R.id.name_tv).performClick();

        RecyclerView rows = open(GoalCombinedReportActivity.class, next(GoalCombinedReportActivity.class)).findViewById(R.id.career_recyclerView);
        assertEquals("Communication", text(row(rows, 0, R.id.title)));
        // 0 % is the lowest band: one star.
        assertEquals(app.getResources().getDrawable(R.drawable.onestar).getConstantState(),
                ((ImageView) row(rows, 0, R.id.star_img)).getDrawable().getConstantState());

        // The downloaded report goes to a PDF viewer as a content Uri that it may read. As on a
        // device, the public Downloads folder lies in external storage.
        Path storage = Files.createTempDirectory("storage");
        // Both the external root and the public directories point at the temporary folder, so the
        // download has a place to write.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        jobs.findViewById(R.id.download_btn).performClick();
        // The download finishes on its own time, so the test waits for the viewer intent to be
        // started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals("content", viewer.getData().getScheme());
        // The read permission must be granted, or the viewer could not open the content Uri.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream pdf = app.getContentResolver().openInputStream(viewer.getData())) {
            // A PDF file begins with "%PDF", so a first byte of '%' shows a PDF was written.
            assertEquals('%', pdf.read());
        }
    }

    @Test
    public void multipleIntelligencesCardOpensItsReport() throws Exception {
        signUp("looking_job");
        take("multiple_intelligences", null, 4);
        // Payment is recorded before the screen opens, so the card's click goes straight to the
        // report.
        paid();
        RecyclerView cards = open(JobCategoryActivity.class, null).findViewById(R.id.redirect_recycle_view);
        waitUntil(() -> card(cards, 3).getText().toString().equals("Completed"));

        card(cards, 3).performClick();

        RecyclerView rows = open(MultipleIntelligencesActivity.class, next(MultipleIntelligencesActivity.class)).findViewById(R.id.report_recycler_view);
        // The score text carries the "Score : " prefix along with the all-4 result of 75.0.
        assertEquals("Score : 75.0", text(row(rows, 0, R.id.user_score_tv)));
    }

    @Test
    public void aReportNotTakenShowsTheServersAnswer() throws Exception {
        signUp("looking_job");
        // No questionnaire is taken, so the report request returns the server's refusal, which the
        // screen shows as a toast.
        open(EmployabilityReportActivity.class, null);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No report found: the CORPORATECAREEREMPLOYABLITYREADINESS assessment is not taken", ShadowToast.getTextOfLatestToast());
    }

    /**
     * row throws checked exceptions, and the lambdas passed to waitUntil cannot, so they are
     * rethrown here as an IllegalStateException.
     */
    private android.widget.TextView card(RecyclerView cards, int position) {
        try {
            return (android.widget.TextView) row(cards, position, R.id.premium_btn);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
