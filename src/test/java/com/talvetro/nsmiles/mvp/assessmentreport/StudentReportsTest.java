/*
 * Drives the student report screens under Robolectric for a signed-up Student account, using
 * helpers inherited from ReportTestSupport to take questionnaires, open the activities a click
 * starts and wait for screens to fill. Each test takes its questionnaires first. It then clicks
 * from a category screen into a report and checks scores, ranges, and which groups or cards lead
 * to a SubscriptionActivity instead of opening. Both exam-success tests start from
 * takeTheExamSuccessFour, which returns only after all four cards read REPORT, so no card is
 * clicked before every status has arrived.
 */
package com.talvetro.nsmiles.mvp.assessmentreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.StudentCareerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.StudentExamActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity.StudyPlannerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.willpowerandconcentrationreport.WillPowerConcentrationActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The student's reports: exam pressure (groups as an accordion, the pressured ones locked) and its
 * happy-exams report, the four exam-success reports once all four are taken, and the student exam
 * report from the report panel.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentReportsTest extends ReportTestSupport {

    /**
     * The clicks come in a fixed order: the pressure card opens the scored report, and the report
     * label opens the happy-exams rows. Expanding the first group leads to the exam adviser
     * subscription.
     */
    @Test
    public void examPressureReportScoresLocksThePressuredGroupAndLeadsToTheHappyExamsReport() throws Exception {
        signUp("Student");
        // These three takes fix every expected string below (15/60, OK, GOOD); changing any
        // category or argument changes those expectations.
        take("competitive_exams", "WORRY", 4);
        take("competitive_exams", "PHYSICAL", 1);
        take("competitive_exams", "FOCUS", 1);
        StudentCategoryActivity category = open(StudentCategoryActivity.class, null);
        // The card is clicked only after the report label turns visible, so the click happens in
        // the state where a report exists.
        waitUntil(() -> category.findViewById(R.id.exam_pressure_report_tv).getVisibility() == View.VISIBLE);
        category.findViewById(R.id.exam_pressure_card).performClick();
        // next yields the Intent the card click started, and open builds the report from that
        // Intent so its extras reach the screen.
        ExamPressureReportActivity report = open(ExamPressureReportActivity.class, next(ExamPressureReportActivity.class));
        // The score is filled in after the screen is built; waiting for non-empty text keeps the
        // assertion from reading the initial empty value.
        waitUntil(() -> !text(report.findViewById(R.id.score_tv)).isEmpty());

        assertEquals("15/60", text(report.findViewById(R.id.score_tv)));
        ExpandableListView groups = report.findViewById(R.id.expandableListView);
        // Group 0 is one of the locked groups: asking to expand it starts the subscription screen
        // carrying the exam adviser SKU.
        groups.expandGroup(0);
        assertEquals("com.talvetro.student.exam_adviser", next(SubscriptionActivity.class).getStringExtra("sku_id"));
        // Group 1 is expanded and then group 2; after settle, group 1 is no longer open, so
        // opening one group closes the one open before.
        groups.expandGroup(1);
        groups.expandGroup(2);
        settle();
        assertFalse(groups.isGroupExpanded(1));

        // The report label leads to a different screen from the card, StudentCareerReportActivity,
        // whose rows hold the happy-exams results.
        category.findViewById(R.id.exam_pressure_report_tv).performClick();
        RecyclerView rows = open(StudentCareerReportActivity.class, next(StudentCareerReportActivity.class)).findViewById(R.id.recycle_view);
        // Rows 0 and 2 carry different results because the categories above were taken with
        // different arguments.
        assertEquals("OK", text(row(rows, 0, R.id.result_tv)));
        assertEquals("GOOD", text(row(rows, 2, R.id.result_tv)));
    }

    /**
     * Card 0 opens the multiple intelligences report, and card 1 opens the study planner. In the
     * planner, group 1 expands freely, while group 0 is locked and collapses whatever was open.
     */
    @Test
    public void examSuccessReportsOpenOnceAllFourAreTakenAndLockTheWeakPlans() throws Exception {
        // The helper returns only once all four cards read REPORT, so each click below opens a
        // report or a paywall rather than a questionnaire.
        RecyclerView cards = takeTheExamSuccessFour();

        row(cards, 0, R.id.premium_btn).performClick();
        ExpandableListView styles = open(MultipleReportActivity.class, next(MultipleReportActivity.class)).findViewById(R.id.expandableListView);
        // Rows appear only after the report data arrives, so the first child is read after the
        // list has at least one.
        waitUntil(() -> styles.getChildCount() > 0);
        assertEquals("75%", text(styles.getChildAt(0).findViewById(R.id.percentage_tv)));

        row(cards, 1, R.id.premium_btn).performClick();
        ExpandableListView plans = open(StudyPlannerReportActivity.class, next(StudyPlannerReportActivity.class)).findViewById(R.id.expandableListView);
        waitUntil(() -> plans.getChildCount() > 0);
        // The first plan reads Moderate because the helper takes PLANNING with a lower argument
        // than the other study skills.
        assertEquals("Moderate", text(plans.getChildAt(0).findViewById(R.id.range_tv)));
        // Group 1 is not locked: it expands, and settle runs before the check.
        plans.expandGroup(1);
        settle();
        assertTrue(plans.isGroupExpanded(1));
        // Group 0 is locked: expanding it starts the performance booster subscription, and group
        // 1, open until now, is collapsed.
        plans.expandGroup(0);
        assertEquals("com.talvetro.student.performance_booster", next(SubscriptionActivity.class).getStringExtra("sku_id"));
        assertFalse(plans.isGroupExpanded(1));
    }

    /**
     * Card 2 first leads to the subscription screen. After paid() is called, the same click opens
     * the concentration report.
     */
    @Test
    public void concentrationReportIsBehindThePackageCheck() throws Exception {
        RecyclerView cards = takeTheExamSuccessFour();

        row(cards, 2, R.id.premium_btn).performClick();
        // Consuming the subscription Intent here makes the next call below see the report's launch
        // rather than this one.
        next(SubscriptionActivity.class);
        paid();
        row(cards, 2, R.id.premium_btn).performClick();

        LinearLayout lines = open(WillPowerConcentrationActivity.class, next(WillPowerConcentrationActivity.class)).findViewById(R.id.dynamic_layout);
        // More than one child is needed because the score line is read from the second-to-last
        // child; with a single child that index would be -1.
        waitUntil(() -> lines.getChildCount() > 1);
        // The score line sits just above the last child of the dynamic layout.
        assertEquals("Your Score is: 12 - High", text(lines.getChildAt(lines.getChildCount() - 2)));
    }

    /**
     * Needs strength finder and multiple intelligences results; the name on the job category
     * screen opens the student exam report.
     */
    @Test
    public void reportPanelOpensTheStudentExamReport() throws Exception {
        signUp("Student");
        take("strength_finder", null, 4);
        take("multiple_intelligences", null, 2);
        // The job category screen is opened without an Intent, and its name label is the link into
        // the report.
        open(JobCategoryActivity.class, null).findViewById(R.id.name_tv).performClick();

        StudentExamActivity report = open(StudentExamActivity.class, next(StudentExamActivity.class));
        TableLayout table = report.findViewById(R.id.table_layout);
        waitUntil(() -> table.getChildCount() > 0);
        // The personality text is shown once the report has data.
        assertEquals(View.VISIBLE, report.findViewById(R.id.personality_tv).getVisibility());
        // The table holds nine rows for these answers; a different number of taken questionnaires
        // would change this count.
        assertEquals(9, table.getChildCount());
    }

    /** Takes the four exam-success questionnaires (planning only half-way) and opens their cards. */
    private RecyclerView takeTheExamSuccessFour() throws Exception {
        signUp("Student");
        take("multiple_intelligences", null, 4);
        // PLANNING gets a lower argument than NOTETAKING and REVISION; this is the half-way
        // planning that gives the Moderate range and the locked plan.
        take("study_skills", "PLANNING", 3);
        take("study_skills", "NOTETAKING", 4);
        take("study_skills", "REVISION", 4);
        take("measure_your_focus", null, 4);
        take("measure_your_attitude", null, 4);
        // The cards screen is opened without an Intent; its RecyclerView holds one card per
        // exam-success questionnaire.
        RecyclerView cards = open(AchieveExamCategoryActivity.class, null).findViewById(R.id.redirect_recycle_view);
        waitUntil(() -> {
            // A BooleanSupplier cannot throw checked exceptions, so a failure in row or text is
            // rethrown unchecked and ends the wait instead of counting as false.
            try {
                // The four statuses come back one by one; a report opens only once every card shows REPORT.
                for (int card = 0; card < 4; card++) {
                    if (!text(row(cards, card, R.id.premium_btn)).equals("REPORT")) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The returned list still belongs to the activity opened above, so callers click its rows
        // directly.
        return cards;
    }
}
