/*
 * Drives the wellbeing report screens for an employed account whose answers the server stores
 * through the inherited take helper. The single-category report is opened with the Intent built by
 * report, whose list names the category pages to show. From the last of those pages the user moves
 * on to the detail report. The goal report is opened directly with a category name. Tests read
 * ranges and scores from recycler rows and table rows, check which personalised plan opens a
 * paywall dialog, and check that feedback reaches the server.
 */
package com.talvetro.nsmiles.mvp.assessmentreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.activity.GoalReportActivity;
import com.talvetro.nsmiles.ui.goals.DefineGoalsActivity;
import com.talvetro.nsmiles.ui.user.GeneralInstructionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wellbeing reports, each computed by the server from the answers it stored: one category's
 * pages (with its locked tabs and feedback), the detail report of all nine, and the goal report.
 */
@RunWith(RobolectricTestRunner.class)
public class WellbeingReportsTest extends ReportTestSupport {

    /**
     * Category keys in page order: subList(0, 2) is the family and financial pages, and subList(8,
     * 9) is the work-life balance page alone; the detail report's nine pages match the size of
     * this list.
     */
    private static final ArrayList<String> ALL = new ArrayList<>(Arrays.asList("family_wellbeing", "financial_wellbeing",
            "career_wellbeing", "social_wellbeing", "physical_wellbeing", "emotional_wellbeing", "environmental_wellbeing",
            "spirituality_purpose", "worklife_balance"));

    /**
     * The Surviving family page shows its plan without a dialog. The Excelling financial page
     * shows a paywall dialog instead. Feedback sent from page 0 is then found on the server.
     */
    @Test
    public void categoryReportShowsTheRangeLocksThePaidPlanAndSendsFeedback() throws Exception {
        signUp("employed");
        // An empty JSON array is stored under ARRAYLIST before anything is taken, so every run
        // starts from the same stored list.
        prefs().edit().putString("ARRAYLIST", "[]").commit();
        // FAMILY and FINANCIAL get different arguments, which is why the two pages read Surviving
        // and Excelling.
        take("CorporateWellness", "FAMILY", 3);
        take("CorporateWellness", "FINANCIAL", 5);

        // The two keys passed make page 0 the family page and page 1 the financial page.
        RecyclerView pages = open(SingleWellBeingReportActivity.class, report(ALL.subList(0, 2))).findViewById(R.id.report_recycler_view);

        assertEquals("Surviving", text(row(pages, 0, R.id.range_tv)));
        row(pages, 0, R.id.personalozed_text).performClick();
        // The check relies on no dialog having been shown earlier in the test, since it reads the
        // most recent dialog of the whole run.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, row(pages, 0, R.id.personalized_plan).getVisibility());
        assertEquals("Excelling", text(row(pages, 1, R.id.range_tv)));
        row(pages, 1, R.id.personalozed_text).performClick();
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing() && paywall.findViewById(R.id.button) != null);

        // settle runs before the server is asked, so the feedback request has time to complete.
        row(pages, 0, R.id.submitfeedback).performClick();
        settle();
        // The feedback status is asked for the corporateWellbeing key in English; 1 means the
        // server holds the feedback just sent.
        assertEquals(1, call("GET", "v2/feedback/status?id=" + userId() + "&language=en&key=corporateWellbeing", null)
                .getJSONObject("success").getInt("feedbackExists"));
    }

    /**
     * The work-life balance page, as the last page, leads to the detail report. The detail report
     * shows a 75% Thriving overall score, nine category pages, and a link to the general
     * instruction screen.
     */
    @Test
    public void detailReportShowsTheOverallScoreThenAPagePerCategory() throws Exception {
        signUp("employed");
        // SUBCATEGORY lists all nine keys; with it stored, the single page's button is expected to
        // read Take me to Detail Report.
        prefs().edit().putString("ARRAYLIST", "[]").putString("SUBCATEGORY", new org.json.JSONArray(ALL).toString()).commit();
        // A null category takes the whole questionnaire, so all nine categories have results for
        // the detail report.
        take("CorporateWellness", null, 4);
        RecyclerView last = open(SingleWellBeingReportActivity.class, report(ALL.subList(8, 9))).findViewById(R.id.report_recycler_view);
        // findViewById on the RecyclerView searches only its bound rows, so the button is null
        // until the page is laid out.
        waitUntil(() -> last.findViewById(R.id.next_assessment) != null && text(last.findViewById(R.id.next_assessment)).equals("Take me to Detail Report"));
        last.findViewById(R.id.next_assessment).performClick();

        DetailReportActivity report = open(DetailReportActivity.class, next(DetailReportActivity.class));
        // Two waits are needed: the report container becomes visible first, and the overall
        // percentage is filled in later.
        waitUntil(() -> report.findViewById(R.id.report_lin).getVisibility() == View.VISIBLE);
        waitUntil(() -> !text(report.findViewById(R.id.overall_percentage)).isEmpty());

        // The overall 75% falls in the Thriving range on this report.
        assertEquals("75%", text(report.findViewById(R.id.overall_percentage)));
        assertEquals("Thriving", text(report.findViewById(R.id.overall_range_tv)));
        report.findViewById(R.id.view_detail).performClick();
        RecyclerView pages = report.findViewById(R.id.wellbeing_expandableListView);
        // One page per category key, nine in all.
        assertEquals(9, pages.getAdapter().getItemCount());
        assertEquals("75%", text(row(pages, 8, R.id.percentage)));

        // The personal information link starts the general instruction screen; next reads that
        // launch.
        report.findViewById(R.id.personal_information).performClick();
        next(GeneralInstructionActivity.class);
    }

    /**
     * The score table shows the goal category's first row. The next button carries the CATEGORY
     * extra on to DefineGoalsActivity.
     */
    @Test
    public void goalReportTablesTheScoresAndGoesOnToDefineTheGoal() throws Exception {
        signUp("employed");
        take("CorporateWellness", null, 2);
        GoalReportActivity report = open(GoalReportActivity.class, new Intent(app, GoalReportActivity.class)
                .putExtra("CATEGORY", "Health & fitness").putExtra("CATEGORY_NAME", "Health & fitness"));
        TableLayout table = report.findViewById(R.id.table_layout);
        // Child 0 of the table is the header, so data is present only once there is more than one
        // child; the first data row is child 1.
        waitUntil(() -> table.getChildCount() > 1);

        TableRow first = (TableRow) table.getChildAt(1);
        // Column 2 holds the score and column 3 its range.
        assertEquals("4", text(first.getChildAt(2)));
        assertEquals("Struggling", text(first.getChildAt(3)));
        report.findViewById(R.id.next_button).performClick();
        assertEquals("Health & fitness", next(DefineGoalsActivity.class).getStringExtra("CATEGORY"));
    }

    /**
     * Builds the single-report Intent with a fixed report type, version 1, radar hidden and tile
     * position 1. The keys are copied into a new ArrayList because the extra needs an ArrayList
     * and subList yields only a List view.
     */
    private Intent report(java.util.List<String> tables) {
        return new Intent(app, SingleWellBeingReportActivity.class).putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5")
                .putExtra("assessment_version", "1").putExtra("hide_radar", true).putExtra("TILE_POSITION", "1")
                .putStringArrayListExtra("show_all_pregnancy_report", new ArrayList<>(tables));
    }
}
