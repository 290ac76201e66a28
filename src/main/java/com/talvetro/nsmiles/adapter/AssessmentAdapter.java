/*
 * Renders each entry of a TableDatum list as one wellbeing report card in a RecyclerView, with
 * Overview, Personalized Plan and My coach tabs chosen by the tile position given to the
 * constructor. View references are adapter fields that the inner DiaryHolder constructor assigns,
 * so every bind and every click handler first points them back at its own holder before touching a
 * view. onBindViewHolder copies the item's values into adapter fields, styles the card by its
 * description and range, then rebuilds each list container from fresh TextViews. The constructor
 * reads stored assessment and subcategory lists from preferences and starts a status request whose
 * success relabels the next-step buttons toward the detail report. Navigation buttons start
 * another screen and finish this one, and the feedback button posts three seekbar answers.
 */
package com.talvetro.nsmiles.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.RoundedImageView;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.model.FeedbackAnswer;
import com.talvetro.nsmiles.model.FeedbackModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.ActionYouTakeModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.AssessmentDetailsActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * One adapter instance serves every card, so all item state is shared: the copied strings and
 * lists, the view references and the seekbar answers. Whichever item binds or is clicked last
 * overwrites it. The item count comes straight from tableDatumList, so that list must be non-null
 * before the RecyclerView asks for its size.
 */
public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.DiaryHolder> {
    /**
     * Starts false and is set true only in the status callback, when the server reports a value of
     * 1; nothing shown sets it back to false. Each bind reads it to decide whether the two
     * next-step buttons get the detail report label.
     */
    private boolean IS_ALL_ASSESSMENTS_COMPLETED = false;
    /**
     * Scratch copies of the current item's text, refilled from its TableDatum at the start of
     * every bind. The "" starting values are replaced by whatever the getters return, null
     * included, so the display code tests each one for null and for "" before showing it. A field
     * filled only under a condition, such as description, keeps the previous item's value when
     * that condition fails.
     */
    private String str_journy, str_mindsettitle, str_minsetdescription, str_skilltitle, str_skilldescription, str_overlasttext = "", selectheader1 = "", selectheader2 = "", selectheader21 = "", selectheader3 = "", selectheader4 = "", selectheader41 = "",
            selectheader5 = "", selectheader6 = "", selectheader7 = "", selectheader8 = "", strengthsheadder = "", goalheader = "",
            description = "", str_physicalselected = "", str_emotiontrigger = "", message = "", exp_range = "", faimlytitle1 = "", faimlytitle2 = "",
            faimlydescription1 = "", sub_content = "", work_on = "", firstStepString = "", rewardPointString = "", workOnString = "",
            str_selfcare = "",
            SelectedOption4_title, SelectedOption41_title, SelectedOption5_title;
    /**
     * Replaced by the item's own lists on every bind. The placeholder ArrayLists that bind creates
     * are overwritten at once, so these can end up null, and each use checks for that first.
     */
    private List<String> strengths = new ArrayList<>();
    private ArrayList<ActionYouTakeModel> goals = new ArrayList<>();

    /**
     * Each selectedN list mirrors one getSelectedOptionN value of the item being bound and drives
     * one report section. The list decides whether the section is visible and supplies its rows,
     * while the matching selectheaderN string supplies the section heading.
     */
    private List<String> selected1_list = new ArrayList<>();
    private List<String> selected2_list = new ArrayList<>();
    private List<String> selected21_list = new ArrayList<>();
    private List<String> selected3_list = new ArrayList<>();
    private List<String> selected4_list = new ArrayList<>();
    private List<String> selected41_list = new ArrayList<>();
    private List<String> selected5_list = new ArrayList<>();
    private List<String> selected6_list = new ArrayList<>();
    private List<String> selected7_list = new ArrayList<>();
    private List<String> selected8_list = new ArrayList<>();
    private List<String> strengths_tips = new ArrayList<>();
    private List<String> selected23_list = new ArrayList<>();
    private List<String> selected3extra_list = new ArrayList<>();
    /**
     * Updated only when the item's score is non-null, so an item without a score leaves the
     * previous item's value in place.
     */
    private int score;
    /**
     * Overwritten only when the item's range is non-null. The text is shown as HTML and is also
     * matched, ignoring case, against five labels to pick the tint of the range card.
     */
    private String range = "";
    private String selected23_header = "", selected3extra_header = "";
    /**
     * Scratch value for the loops that look for the first unfinished assessment; it holds the
     * status of the entry examined last.
     */
    boolean assessment_status;

    /**
     * Sent as the "assessment_version" extra on every screen this adapter opens.
     */
    String report_VERSION="3";
    /**
     * Set to "CORPORATEWELLBEINGV5" in the constructor and sent as "report_sub_type_url"; the
     * detail-report intents pass the same text as a literal instead of reading this field.
     */
    String report_API_URL="";
    /**
     * Passed as the "isLOGIN" extra when an unfinished assessment is opened; nothing here changes
     * it from true.
     */
    private boolean is_Login = true;
    /**
     * Comes from the constructor and is handed to the single-report screen through
     * putStringArrayListExtra, which takes an ArrayList. The caller must therefore pass an
     * ArrayList, or the cast in the click handlers throws ClassCastException when a button is
     * tapped.
     */
    private List<String> category_select = new ArrayList<>();
    private List<String> sub_category = new ArrayList<>();
    /**
     * The three feedback seekbar answers as text. Each starts at "100", so a slider the user never
     * moves is sent as "100"; the listeners overwrite them with the progress, for example progress
     * 35 becomes "35". One set of answers serves every card.
     */
    String seekbarfirstans, seekbarsecondans, seekbarthirdans;
    /**
     * "1", "2" or "3" picks the tab shown on bind: Overview, Personalized Plan or My coach. It is
     * compared with equals, so it must not be null, and any other value leaves the tab views as
     * the layout or an earlier bind left them.
     */
    String tile_position;
    /**
     * Read only for the Family well-being item: true hides the feedback block, false shows it.
     */
    boolean feedback_status;
    /**
     * Context for fonts, colours, drawables, generated views and dialogs, and the screen that
     * navigation starts from; most navigation here ends by finishing it.
     */
    public Activity activity;
    /**
     * Source of the stored user details sent with feedback, plus the network check and the toasts.
     */
    private DataManager dataManager;
    private Service service;
    /**
     * One card per entry; every bind and several click handlers read item data from here by
     * position.
     */
    public List<TableDatum> tableDatumList;
    /**
     * When true the My coach lock icon is hidden and the personalized plan opens for any item.
     * When false only the item titled "Self and family relationships" opens it, and every other
     * item shows the upgrade dialog.
     */
    private boolean isPaid;
    private CommonPresenter.ReportInterface examPressureReportPresenter;
    /**
     * Loaded once in the constructor and reused on every bind. Bold marks the active tab label and
     * regular the two others; medium is used for some section headings.
     */
    Typeface typeface_m;
    Typeface typeface_r;
    Typeface typeface_b;
    /**
     * Collects the status and feedback subscriptions that this adapter starts.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Reads the stored assessment list and subcategory list in the constructor;
     * checkcompletestatus builds a second PreferenceManager to read the token.
     */
    PreferenceManager preferenceManager;
    Gson gson;
    /**
     * Path sent with the status request, set in the constructor before the request starts.
     */
    String COMPLETED_STATUS_API;
    /**
     * Parsed from the "ARRAYLIST" preference. The next-step buttons scan it for the first entry
     * whose status is false and pass the whole list, plus the index found, to the assessment
     * screen.
     */
    private List<CorporateModel> finalModelList;
    /**
     * The range percentage as whole-number text: a value of 72.5 goes through Math.round to 73 and
     * the card shows "73%", while 72.4 shows "72%". range_percentage keeps the unrounded value.
     */
    String value_range;
    double range_percentage;
    /**
     * Keeps the category list, the tab to open, the feedback flag, the hosting activity, the data
     * and network helpers, the report items, the paid flag and a report presenter in fields, where
     * later binds and clicks read them.
     */
    public AssessmentAdapter(List<String> category, String tilePosition, boolean isFeedback,
                             final Activity activity,
                             final DataManager dataManager,
                             final Service service, List<TableDatum> tableDatumList, boolean isPaid, CommonPresenter.ReportInterface examPressureReportPresenter
    ) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.category_select = category;
        this.tile_position = tilePosition;
        this.feedback_status = isFeedback;
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.tableDatumList = tableDatumList;
        this.isPaid = isPaid;
        this.examPressureReportPresenter = examPressureReportPresenter;
        // ResourcesCompat.getFont resolves the font resources against the activity; doing it once
        // here lets every bind reuse the same Typeface objects.
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
        compositeSubscription = new CompositeSubscription();
        // Defaults sent for any seekbar the user leaves untouched when feedback is submitted.
        seekbarfirstans = "100";
        seekbarsecondans = "100";
        seekbarthirdans = "100";
        preferenceManager = new PreferenceManager(activity);
        gson = new Gson();
        COMPLETED_STATUS_API = "v2/user/getCorporateWellbeingV5Status";
        // The list saved under "ARRAYLIST" is parsed with a TypeToken, so Gson knows the element
        // type is CorporateModel and builds those objects rather than generic maps.
        String json = preferenceManager.get("ARRAYLIST", "");
        Type type = new TypeToken<List<CorporateModel>>() {
        }.getType();
        finalModelList = gson.fromJson(json, type);
        // Set here, replacing the "" starting value before any click handler can read it.
        report_API_URL="CORPORATEWELLBEINGV5";
        System.out.println("LSLKSKSKKS" + finalModelList.size());
        // "SUBCATEGORY" holds a JSON list of strings that is handed to the detail report. Gson
        // builds an ArrayList for a List type, which is what lets the later cast to ArrayList
        // succeed.
        String json1 = preferenceManager.get("SUBCATEGORY", "");
        Type type1 = new TypeToken<List<String>>() {
        }.getType();
        sub_category = gson.fromJson(json1, type1);
        // Starts the status request last, after every field it uses is set. The answer arrives
        // asynchronously, after the items are bound, so it binds them again.
        checkcompletestatus();
    }

    // Asks the server whether every wellbeing assessment has been completed.
    private void checkcompletestatus() {

        // Sends the stored token with a "Bearer " prefix together with COMPLETED_STATUS_API; the
        // callback runs later on success or failure.
        Subscription getSingleWellBeingAssessmentAllCompletedStatus = service.getWellBeingAllCompletedStatus(
                "Bearer " + new PreferenceManager(activity).get(AppConstants.HB_USER_TOKEN, ""),
                COMPLETED_STATUS_API,
                new Service.WellBeingAllCompeltedCallBack() {
                    @Override
                    public void onSuccess(AssessmentCompletedStatus assessmentCompletedStatus) {
                        // The exists value is tested for null first because the == 1 comparison
                        // unboxes it and would throw on null. Only the value 1 counts as complete;
                        // 0 or any other number leaves the flag false and the buttons unchanged.
                        if (assessmentCompletedStatus.getSuccess().getCorporatewellbeingExists() != null) {
                            if (assessmentCompletedStatus.getSuccess().getCorporatewellbeingExists() == 1) {
                                IS_ALL_ASSESSMENTS_COMPLETED = true;
                                // Items bound before the answer are bound again with the new label.
                                notifyDataSetChanged();
                            }
                        }
                    }


                    // A failed request is ignored, so the flag stays false, the buttons keep their
                    // layout label and keep opening the next unfinished assessment.
                    @Override
                    public void onError(NetworkError networkError) {
                    }
                });

        // Added to the adapter's subscription group alongside any feedback request.
        compositeSubscription.add(getSingleWellBeingAssessmentAllCompletedStatus);

    }


    /**
     * Every card uses the same layout, inflated with attachToRoot false because the RecyclerView
     * adds the view itself. Each new holder's constructor also points the shared view fields at
     * its own views, which is why bind calls useViews before using them.
     */
    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expendable_child_group, parent, false);
        return new DiaryHolder(itemView);
    }

    /**
     * Only logs; a recycled holder's views are not cleared here, so bind has to reset every
     * section itself.
     */
    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        Log.d("action","onViewRecycled");
        super.onViewRecycled(holder);
    }

    // Points the adapter's view fields at this holder's views before they are used.
    private void useViews(DiaryHolder holder) {
        // Building a throwaway DiaryHolder reruns its constructor, whose findViewById calls
        // reassign every shared view field to the views inside this itemView; the new holder
        // object itself is dropped. Without this a field could still point at the views of another
        // card that was bound or created after this one.
        new DiaryHolder(holder.itemView);
    }

    /**
     * Shared view references filled by the DiaryHolder constructor. They belong to whichever card
     * was last created or passed through useViews, so code that touches them must call useViews
     * with its own holder first.
     */
    LinearLayout overview, familylin2, familylin1, belif_back, personalized_plan, linear_buttons, linear_mycoach, q15d2, q15d3, q15d4,
            q15d5, q152d2, q152d3, q152d4, q152d5, action_lin;
    /**
     * Hosts the nested action list built from the item's goals.
     */
    RecyclerView recucle_action;
    private LinearLayout mindset, strengthsLayout, goals_description_layout;
    TextView overviewlat_text, mycoachtext2, mindset_title, skill_title, selected4_title_double, selected41_title_double, selected5_title_double, mycoach_text, my_coachreportname, q152t1, family1title, languagedescrption, languageof,
            mycoachrecomond, mycoachtext3, mycoachtext1, overview_text, buttons, personalozed_text, familytitle2, strenghth_title, q15t1, overcome_title, overcome_content;
    /**
     * Divider that is shown and hidden together with the skill title.
     */
    View view;
    /**
     * d_over, d_personalized and d_mycoach are the tab indicators; each tab switch makes exactly
     * one visible and sets the other two INVISIBLE rather than GONE, so the row keeps its layout.
     */
    Button d_over, d_mycoach, d_personalized, home_page, personalized_report_button, next_assessment, nextsurvey;
    private LinearLayout mindset_description, skill_description, selected5layout, selected6layout, selected7layout, selected8layout, selected23linear_layout, selected23_layout, selected3extra_layout;
    /**
     * Arrows that page through the two family sections; percentage shows the rounded range
     * percentage.
     */
    private TextView q15d2next, q15d3next, q15d4next, q15d3previous, q15d4previous, q15d5previous, q152d2next, q152d3next, q152d4next, q152d3previous, q152d4previous, q152d5previous, percentage;
    private LinearLayout linear_strength;
    LinearLayout mycoach;
    /**
     * language1 to language4 and languageof1 to languageof4 are the four pages of each family
     * section; the arrows hide one page and show its neighbour.
     */
    RelativeLayout goalsLayout, language1, language2, language3, language4, languageof1, languageof2, languageof3, languageof4;
    TextView emotiontrigger, things_workon, limited_bilif, content_bilif, impact_bilif,
            impactcontent_bilif, selected41_title, selected4_title, category_tv, message_tv,
            first_step, range_tv,  goals_headers, begin_your, selected5_title;
    LinearLayout feedback;
    private String str_mycoachtext1, strmycoach_text2, strmy_coachtext3, str_mycoachrecomond, str_mycoachreportname;
    private TextView coach1, coach2;
    ImageView success_image;
    /**
     * reange_background is tinted by the range label, and percentage_background holds the
     * percentage and is shown only on the Overview tab.
     */
    CardView percentage_background, selected7layoutlinear, selected8layoutlinear, reange_background;
    TextView wellbeing_text;
    private RoundedImageView result_img;
    private LinearLayout selected2_layout, selected21_layout, selected3_layout, selected4_layout,
            selected4_1layout, selected41main, selected5main, selected4main, recommend_tips;
    TextView submitfeedback;
    TextView percentage_text;
    /**
     * q15d1 and q152d1 receive images loaded by Glide; mylock_coach is the lock icon whose
     * visibility follows isPaid and the family item.
     */
    ImageView q15d1, q152d1, report_top_image, report_images, goals_image, select2_image, selected3_image, select21_image, mylock_coach;
    /**
     * Each bind gives them fresh listeners that write into the shared answer strings.
     */
    SeekBar seekbarfirst, seekbarsecond, seekbarthird;

    /**
     * Fills one card from tableDatumList at position. Order matters: point the view fields at this
     * holder, copy the item's data into adapter fields, choose the tab and theme, empty every
     * container that gets generated rows, attach click listeners that capture holder and position,
     * then rebuild the text and list sections. Sections whose data is null or empty are hidden,
     * because a reused holder may still show the previous item's content.
     */
    @Override
    public void onBindViewHolder(final DiaryHolder holder, final int position) {
        // A holder created after this one may have pointed the shared fields elsewhere, so they
        // are aimed back at this holder's views before anything is set.
        useViews(holder);
        // A null or empty title leaves description as it was after the previous bind.
        if (tableDatumList.get(position).getTitle() != null) {
            if (tableDatumList.get(position).getTitle().length() > 0) {
                description = tableDatumList.get(position).getTitle();
            }
        }
        if (tableDatumList.get(position).getScore() != null) {
            score = tableDatumList.get(position).getScore();
        }
        if (tableDatumList.get(position).getRange() != null) {
            range = tableDatumList.get(position).getRange();
        }
        // getRangePercentage must be non-null here; doubleValue and Math.round turn a value such
        // as 66.6 into "67".
        range_percentage = tableDatumList.get(position).getRangePercentage().doubleValue();
        value_range = String.valueOf(Math.round(range_percentage));
        // Copied without checks, so any of these may be null; the display code below tests each
        // one before use.
        sub_content = tableDatumList.get(position).getSubcontent();
        message = tableDatumList.get(position).getIp_message();
        firstStepString = tableDatumList.get(position).getFirstStep();
        rewardPointString = tableDatumList.get(position).getRewardPoint();
        faimlytitle1 = tableDatumList.get(position).getFamilyoptionTitle1();
        faimlydescription1 = tableDatumList.get(position).getFamilyoptionDes1();
        work_on = tableDatumList.get(position).getBelief_workon();
        strengths_tips = tableDatumList.get(position).getRecomendation_tipss();
        selected23_list = tableDatumList.get(position).getSelectedOption2_3();
        selected3extra_list = tableDatumList.get(position).getSelectedOption3_();
        str_physicalselected = tableDatumList.get(position).getPhysicalHealthOption71();
        str_emotiontrigger = tableDatumList.get(position).getEmotional_triggers();
        str_journy = tableDatumList.get(position).getStrengths1();
        // The fresh lists are replaced straight away by the item's lists, so after this block each
        // field is exactly the getter's result, possibly null.
        strengths = new ArrayList<>();
        goals = new ArrayList<>();
        selected1_list = new ArrayList<>();
        selected2_list = new ArrayList<>();
        selected21_list = new ArrayList<>();
        selected3_list = new ArrayList<>();
        selected4_list = new ArrayList<>();
        selected41_list = new ArrayList<>();
        selected5_list = new ArrayList<>();
        selected6_list = new ArrayList<>();
        selected7_list = new ArrayList<>();
        selected8_list = new ArrayList<>();
        strengths = tableDatumList.get(position).getStrengths();
        goals = tableDatumList.get(position).getGoals();
        selected1_list = tableDatumList.get(position).getSelectedOption1();
        selected2_list = tableDatumList.get(position).getSelectedOption2();
        selected21_list = tableDatumList.get(position).getSelectedOption2_1();
        selected3_list = tableDatumList.get(position).getSelectedOption3();
        selected4_list = tableDatumList.get(position).getSelectedOption4();
        selected41_list = tableDatumList.get(position).getSelectedOption4_1();
        selected5_list = tableDatumList.get(position).getSelectedOption5();
        selected6_list = tableDatumList.get(position).getSelectedOption6();
        selected7_list = tableDatumList.get(position).getSelectedOption7();
        selected8_list = tableDatumList.get(position).getSelectedOption8();
        workOnString = tableDatumList.get(position).getWorkOn();
        str_selfcare= tableDatumList.get(position).getSelf_care();
        selected23_header = tableDatumList.get(position).getSelectedOption2_3_headder();
        selected3extra_header = tableDatumList.get(position).getSelectedOption3_title();
        selectheader1 = tableDatumList.get(position).getSelectedOption1_headder();
        selectheader2 = tableDatumList.get(position).getSelectedOption2_headder();
        selectheader21 = tableDatumList.get(position).getSelectedOption2_1_headder();
        selectheader3 = tableDatumList.get(position).getSelectedOption3_headder();
        selectheader4 = tableDatumList.get(position).getSelectedOption4_headder();
        selectheader41 = tableDatumList.get(position).getSelectedOption4_1_headder();
        selectheader5 = tableDatumList.get(position).getSelectedOption5_headder();
        selectheader6 = tableDatumList.get(position).getSelectedOption6_headder();
        selectheader7 = tableDatumList.get(position).getSelectedOption7_headder();
        selectheader8 = tableDatumList.get(position).getSelectedOption8_headder();
        strengthsheadder = tableDatumList.get(position).getStrengths_headder();
        goalheader = tableDatumList.get(position).getGoals_headder();
        // These three titles fill the double-title views of sections 4, 4_1 and 5, though each is
        // set only when the matching header string is non-empty.
        SelectedOption4_title=tableDatumList.get(position).getSelectedOption4_title();
        SelectedOption41_title=tableDatumList.get(position).getSelectedOption4_1_title();
        SelectedOption5_title=tableDatumList.get(position).getSelectedOption5_1_title();

        // The coach title and subtitle fill mycoachtext1 and mycoachtext2 further down, each
        // hidden when null or empty.
        str_mycoachtext1 = tableDatumList.get(position).getMycoach_tilte();
        strmycoach_text2 = tableDatumList.get(position).getMycoach_subtilte();
        strmy_coachtext3 = tableDatumList.get(position).getMycoach_description();
        str_overlasttext = tableDatumList.get(position).getStrengths4();
        str_mindsettitle = tableDatumList.get(position).getMindset_cultivate_title();
        str_minsetdescription = tableDatumList.get(position).getMindset_cultivate_description();
        str_skilltitle = tableDatumList.get(position).getSkills_to_build_title();
        str_skilldescription = tableDatumList.get(position).getSkills_to_build_description();



        // Sets the starting tab from the constructor's value, not from a tap; the tap handlers
        // below repeat the same three view states. "1" shows Overview with the percentage card,
        // summary text and next-step buttons visible.
        if (tile_position.equals("1")) {
            percentage_background.setVisibility(View.VISIBLE);

            personalozed_text.setTypeface(typeface_r);
            overview_text.setTypeface(typeface_b);
            mycoach_text.setTypeface(typeface_r);
            d_over.setVisibility(View.VISIBLE);
            d_personalized.setVisibility(View.INVISIBLE);
            d_mycoach.setVisibility(View.INVISIBLE);
            overview.setVisibility(View.VISIBLE);
            buttons.setText("Overview");
            personalized_plan.setVisibility(View.GONE);
            linear_mycoach.setVisibility(View.GONE);
            wellbeing_text.setVisibility(View.VISIBLE);
            linear_buttons.setVisibility(View.VISIBLE);
        } else if (tile_position.equals("2")) {
            percentage_background.setVisibility(View.GONE);
            wellbeing_text.setVisibility(View.GONE);
            personalozed_text.setTypeface(typeface_b);
            overview_text.setTypeface(typeface_r);
            mycoach_text.setTypeface(typeface_r);
            d_over.setVisibility(View.INVISIBLE);
            d_personalized.setVisibility(View.VISIBLE);
            d_mycoach.setVisibility(View.INVISIBLE);
            overview.setVisibility(View.GONE);
            buttons.setText("Personalized Plan");
            personalized_plan.setVisibility(View.VISIBLE);
            linear_mycoach.setVisibility(View.GONE);
            linear_buttons.setVisibility(View.GONE);
        } else if (tile_position.equals("3")){
            percentage_background.setVisibility(View.GONE);
            wellbeing_text.setVisibility(View.GONE);
            buttons.setText("My coach");
            personalozed_text.setTypeface(typeface_r);
            overview_text.setTypeface(typeface_r);
            mycoach_text.setTypeface(typeface_b);
            d_over.setVisibility(View.INVISIBLE);
            d_personalized.setVisibility(View.INVISIBLE);
            d_mycoach.setVisibility(View.VISIBLE);
            overview.setVisibility(View.GONE);
            personalized_plan.setVisibility(View.GONE);
            linear_mycoach.setVisibility(View.VISIBLE);
            linear_buttons.setVisibility(View.GONE);
        }

        // Sets the lock icon from isPaid; the family branch below hides it again for that item
        // whatever isPaid is.
        if (isPaid) {
            mylock_coach.setVisibility(View.GONE);
        } else {
            mylock_coach.setVisibility(View.VISIBLE);
        }
        // getDescription is matched ignoring case against eight category names to pick the graph,
        // goal and header images and the index caption, so it must not be null. An unmatched name
        // leaves the images and caption from the previous card on a reused holder.
        if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Family well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.family_graph_imagess));
            mylock_coach.setVisibility(View.GONE);
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.fam_bg));
            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.family_top_image));
            // Only this branch touches the feedback block, so cards of other categories keep
            // whatever visibility it last had.
            if (feedback_status) {
                feedback.setVisibility(View.GONE);
            } else {
                feedback.setVisibility(View.VISIBLE);
            }
            percentage_text.setText(" Personal Relationships\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Financial well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.finance_graph_imagess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.finance_goals));
            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.finsace_top_image));
            percentage_text.setText("Financial Security\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Career well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.career_graph_imagess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.career_goals));
            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.career_top_image));
            percentage_text.setText("Career Success\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Social well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.frinds_graph_imahess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.frind_goals));

            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.frinds_top_images));
            percentage_text.setText("Friends & Community\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Physical Well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.health_graph_imagess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.helth_goals));
            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.health_top_image));
            percentage_text.setText(" Health and Fitness\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Emotional well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_graph_imagess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_goal));

            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_top_image));
            percentage_text.setText("Emotional strength\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Environmental well-being")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.environmental_graph_imagess));
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.fam_bg));

            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.personal_en_top_image));
            percentage_text.setText("Personal Environment\n" +
                    "Index");
        } else if (tableDatumList.get(position).getDescription().equalsIgnoreCase("Spirituality & purpose")) {
            success_image.setBackground(activity.getResources().getDrawable(R.drawable.porpuse_graph_imagess));
            // Only the spirituality branch resizes the goal image, to 550 by 550 pixels; the other
            // branches set its background but not its size.
            goals_image.getLayoutParams().height = (int) 550;
            goals_image.getLayoutParams().width = (int) 550;
            goals_image.setBackground(activity.getResources().getDrawable(R.drawable.spirutul_goals));

            report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.spretuly_top_image));
            percentage_text.setText("Spirituality & Purpose\n" +
                    "Index");
        }
        // Holders are reused, so the family page containers are emptied before new headings and
        // bullets are added; without this each rebind would stack another copy under the old rows.
        q15d2.removeAllViews();
        q15d3.removeAllViews();
        q15d4.removeAllViews();
        q15d5.removeAllViews();
        q152d2.removeAllViews();
        q152d3.removeAllViews();
        q152d4.removeAllViews();
        q152d5.removeAllViews();
        // A new listener replaces the previous one on each bind. Every progress change, from the
        // user or from code, writes the progress as text into the shared answer, so 20 becomes
        // "20".
        seekbarfirst.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbarfirstans = String.valueOf(progress);
                System.out.println("FIRST ANSWER" + seekbarfirstans);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbarsecond.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbarsecondans = String.valueOf(progress);
                System.out.println("Second ANSWER" + seekbarsecondans);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbarthird.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbarthirdans = String.valueOf(progress);
                System.out.println("Third ANSWER" + seekbarthirdans);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // useViews runs first so that postfeedbackdata captures this card's feedback block, which
        // it hides once the server accepts the answers.
        submitfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                postfeedbackdata();

            }
        });
        // Opens the single report on the My coach tile with the radar hidden, passing the category
        // list, then finishes this screen.
        home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class)
                        .putExtra("report_sub_type_url", report_API_URL)
                        .putExtra("assessment_version", report_VERSION)
                        .putExtra("hide_radar", true)
                        .putExtra("TILE_POSITION","3")
                        .putStringArrayListExtra("show_all_pregnancy_report", (ArrayList<String>) category_select));
                activity.finish();
            }
        });
        // Relabels both buttons once the status request has reported completion; when the flag is
        // false the labels stay as the layout defines them.
        if (IS_ALL_ASSESSMENTS_COMPLETED){
            next_assessment.setText("Take me to Detail Report");
            nextsurvey.setText("Take me to Detail Report");
        }
        // The button's current label decides the action: the detail-report label opens
        // DetailReportActivity with the stored subcategory list, anything else opens the next
        // unfinished assessment. This screen is finished whenever a new one is started.
        next_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                if(next_assessment.getText().equals("Take me to Detail Report")){
                    activity.startActivity(new Intent(activity, DetailReportActivity.class)
                            .putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5")
                            .putExtra("assessment_version", report_VERSION)
                            .putStringArrayListExtra("show_all_pregnancy_report", (ArrayList<String>) sub_category));
                    activity.finish();
                }
                else {
                    // Opens the first assessment that is not completed yet
                    for (int i = 0; i < finalModelList.size(); i++) {
                        // Entries are checked in list order and the first with status false wins:
                        // for statuses true, false, false the loop stops at index 1 and sends POS
                        // 1. If every entry is true, nothing is started and the screen stays open.
                        assessment_status = finalModelList.get(i).isAssessmentStatus();
                        if (!assessment_status) {
                            // The whole list travels as a Serializable extra next to the chosen
                            // index and that entry's title, short description and area.
                            activity.startActivity(new Intent(activity, AssessmentDetailsActivity.class)
                                    .putExtra("TITLE_OF_ASSESSMENT", finalModelList.get(i).getTitle())
                                    .putExtra("INSTRUCTIONS_OF_ASSESSMENT", finalModelList.get(i).getShort_description())
                                    .putExtra("LIST", (Serializable) finalModelList)
                                    .putExtra("POS", i)
                                    .putExtra("isLOGIN", is_Login)
                                    .putExtra("report_sub_type_url", report_API_URL)
                                    .putExtra("assessment_version", report_VERSION)
                                    .putExtra("from_assessment", finalModelList.get(i).getArea()));
                            activity.finish();
                            break;
                        }
                    }
                }
            }
        });
        // Repeats the next_assessment logic for the second button and decides by next_assessment's
        // label rather than its own; both labels are changed together, so they agree.
        nextsurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                if(next_assessment.getText().equals("Take me to Detail Report")){
                    activity.startActivity(new Intent(activity, DetailReportActivity.class)
                            .putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5")
                            .putExtra("assessment_version", report_VERSION)
                            .putStringArrayListExtra("show_all_pregnancy_report", (ArrayList<String>) sub_category));
                    activity.finish();
                }
                else {
                    // Same search as the first button: the first entry with status false is
                    // opened, and nothing happens when all are complete.
                    for (int i = 0; i < finalModelList.size(); i++) {
                        assessment_status = finalModelList.get(i).isAssessmentStatus();
                        if (!assessment_status) {
                            activity.startActivity(new Intent(activity, AssessmentDetailsActivity.class)
                                    .putExtra("TITLE_OF_ASSESSMENT", finalModelList.get(i).getTitle())
                                    .putExtra("INSTRUCTIONS_OF_ASSESSMENT", finalModelList.get(i).getShort_description())
                                    .putExtra("LIST", (Serializable) finalModelList)
                                    .putExtra("POS", i)
                                    .putExtra("isLOGIN", is_Login)
                                    .putExtra("report_sub_type_url", report_API_URL)
                                    .putExtra("assessment_version", report_VERSION)
                                    .putExtra("from_assessment", finalModelList.get(i).getArea()));
                            activity.finish();
                            break;
                        }
                    }
                }
            }
        });

        // Paid users, and unpaid users on the item titled "Self and family relationships", get the
        // single report opened on the Personalized Plan tile; everyone else sees the upgrade
        // dialog. The title is compared with equalsIgnoreCase, so it must not be null on the
        // unpaid path.
        personalized_report_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPaid) {
                    activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class)
                            .putExtra("report_sub_type_url", report_API_URL)
                            .putExtra("assessment_version", report_VERSION)
                            .putExtra("hide_radar", true)
                            .putExtra("TILE_POSITION","2")
                            .putStringArrayListExtra("show_all_pregnancy_report", (ArrayList<String>) category_select));
                    activity.finish();
                } else {
                    if (tableDatumList.get(position).getTitle().equalsIgnoreCase("Self and family relationships")) {
                        activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class)
                                .putExtra("report_sub_type_url", report_API_URL)
                                .putExtra("assessment_version", report_VERSION)
                                .putExtra("hide_radar", true)
                                .putExtra("TILE_POSITION","2")
                                .putStringArrayListExtra("show_all_pregnancy_report", (ArrayList<String>) category_select));
                        activity.finish();
                    } else {
                        opendialogpaid();
                    }
                }
            }
        });
        // The tab tap applies the same gate as the report button, but switches this card to the
        // Personalized Plan in place instead of opening another screen.
        personalozed_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                if (isPaid) {
                    percentage_background.setVisibility(View.GONE);
                    wellbeing_text.setVisibility(View.GONE);
                    personalozed_text.setTypeface(typeface_b);
                    overview_text.setTypeface(typeface_r);
                    mycoach_text.setTypeface(typeface_r);
                    d_over.setVisibility(View.INVISIBLE);
                    d_personalized.setVisibility(View.VISIBLE);
                    d_mycoach.setVisibility(View.INVISIBLE);
                    overview.setVisibility(View.GONE);
                    buttons.setText("Personalized Plan");
                    personalized_plan.setVisibility(View.VISIBLE);
                    linear_mycoach.setVisibility(View.GONE);
                    linear_buttons.setVisibility(View.GONE);
                } else {
                    if (tableDatumList.get(position).getTitle().equalsIgnoreCase("Self and family relationships")) {
                        percentage_background.setVisibility(View.GONE);
                        wellbeing_text.setVisibility(View.GONE);
                        personalozed_text.setTypeface(typeface_b);
                        overview_text.setTypeface(typeface_r);
                        mycoach_text.setTypeface(typeface_r);
                        d_over.setVisibility(View.INVISIBLE);
                        d_personalized.setVisibility(View.VISIBLE);
                        d_mycoach.setVisibility(View.INVISIBLE);
                        overview.setVisibility(View.GONE);
                        buttons.setText("Personalized Plan");
                        personalized_plan.setVisibility(View.VISIBLE);
                        linear_mycoach.setVisibility(View.GONE);
                        linear_buttons.setVisibility(View.GONE);
                    } else {
                        opendialogpaid();
                    }

                }

            }
        });
        // The Overview tap has no gate and brings back the percentage card, summary text and
        // next-step buttons that the other two tabs hide.
        overview_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                percentage_background.setVisibility(View.VISIBLE);
                personalozed_text.setTypeface(typeface_r);
                overview_text.setTypeface(typeface_b);
                mycoach_text.setTypeface(typeface_r);
                d_over.setVisibility(View.VISIBLE);
                d_personalized.setVisibility(View.INVISIBLE);
                d_mycoach.setVisibility(View.INVISIBLE);
                overview.setVisibility(View.VISIBLE);
                buttons.setText("Overview");
                personalized_plan.setVisibility(View.GONE);
                linear_mycoach.setVisibility(View.GONE);
                wellbeing_text.setVisibility(View.VISIBLE);
                linear_buttons.setVisibility(View.VISIBLE);

            }
        });
        // My coach can be tapped whether or not the user has paid; only the lock icon reflects the
        // paid state.
        mycoach_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useViews(holder);
                percentage_background.setVisibility(View.GONE);
                wellbeing_text.setVisibility(View.GONE);
                buttons.setText("My coach");
                personalozed_text.setTypeface(typeface_r);
                overview_text.setTypeface(typeface_r);
                mycoach_text.setTypeface(typeface_b);
                d_over.setVisibility(View.INVISIBLE);
                d_personalized.setVisibility(View.INVISIBLE);
                d_mycoach.setVisibility(View.VISIBLE);
                overview.setVisibility(View.GONE);
                personalized_plan.setVisibility(View.GONE);
                linear_mycoach.setVisibility(View.VISIBLE);
                linear_buttons.setVisibility(View.GONE);

            }
        });

        // range may carry HTML markup, which Html.fromHtml turns into styled text; description is
        // shown as plain text.
        range_tv.setText(Html.fromHtml(range));
        category_tv.setText(description);
        begin_your.setText(str_journy);
        selected4_title.setText(selectheader4);
        selected41_title.setText(selectheader41);
        selected5_title.setText(selectheader5);

        // The coach lines are set only when the first plan text is non-empty, and then joined with
        // a space: "Walk daily" and "for 20 minutes" become "Walk daily for 20 minutes". Otherwise
        // both views keep their earlier text.
        if (tableDatumList.get(position).getMycoachplan() != null && !tableDatumList.get(position).getMycoachplan().equalsIgnoreCase("")) {
            coach1.setText(tableDatumList.get(position).getMycoachplan().concat(" "+tableDatumList.get(position).getMycoachplan1()));
            coach2.setText(tableDatumList.get(position).getMycoachplan2());
        }
        // Range labels are matched ignoring case; a label outside these five leaves the card
        // colour from the previous bind.
        if (range.equalsIgnoreCase("In Crisis")) {
            reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.incrisis));
        } else if (range.equalsIgnoreCase("Struggling")) {
            reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.strulling));
        } else if (range.equalsIgnoreCase("Surviving")) {
            reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.surviving));
        } else if (range.equalsIgnoreCase("Thriving")) {
            reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.thriving));
        } else if (range.equalsIgnoreCase("Excelling")) {
            reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.excelling));
        }
        // Mindset starts visible and is hidden when either its title or its description is
        // missing, so both checks below can switch it off.
        mindset.setVisibility(View.VISIBLE);
        // Emptied before the bullets are rebuilt, since a reused holder would otherwise also show
        // the last item's bullets.
        mindset_description.removeAllViews();
        skill_description.removeAllViews();
        if (str_mindsettitle != null && !str_mindsettitle.equals("")) {
            mindset_title.setText(Html.fromHtml(str_mindsettitle));

            mindset_title.setText(Html.fromHtml(str_mindsettitle));
        } else {
            mindset.setVisibility(View.GONE);
        }
        if (str_minsetdescription != null && !str_minsetdescription.equals("")) {
            // The description is a comma-separated list with one bullet per part: "Patience,Focus"
            // gives "• Patience" and "• Focus". Spaces after commas are kept, so "a, b" gives "•
            // a" and "•  b" with two spaces.
            String example[] = str_minsetdescription.split(",");

            for (String s : example) {
                TextView textView = new TextView(activity);
                textView.setText("\u2022 " + s);
                textView.setPadding(10, 3, 10, 3);
                textView.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                textView.setTextSize(14);
                textView.setTypeface(typeface_b);

                // Each bullet wraps its text and gets its own margins so rows stay apart inside
                // the container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(20, 10, 20, 10);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.LEFT);
                textView.setLineSpacing(1, 1);
                mindset_description.addView(textView);
            }
        } else {
            mindset.setVisibility(View.GONE);
        }
        // The skill title and the divider view are shown and hidden together.
        if (str_skilltitle != null && !str_skilltitle.equals("")) {
            skill_title.setText(Html.fromHtml(str_skilltitle));
            skill_title.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            skill_title.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        // Same comma split as mindset, but only the description container is hidden when empty;
        // the skill title follows its own check above.
        if (str_skilldescription != null && !str_skilldescription.equals("")) {
            skill_description.setVisibility(View.VISIBLE);
            String example[] = str_skilldescription.split(",");
            for (String s : example) {
                TextView textView = new TextView(activity);
                textView.setText("\u2022 " + s);
                textView.setPadding(10, 3, 10, 3);
                textView.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                textView.setTextSize(14);
                textView.setTypeface(typeface_b);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(20, 10, 20, 10);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.LEFT);
                textView.setLineSpacing(1, 1);
                skill_description.addView(textView);
            }
        } else {
            skill_description.setVisibility(View.GONE);
        }
        // Each optional text below follows one rule: null or "" hides the view, anything else is
        // parsed as HTML and shown, so text from a previous card does not linger.
        if (str_overlasttext != null && !str_overlasttext.equals("")) {
            overviewlat_text.setText(Html.fromHtml(str_overlasttext));
            overviewlat_text.setVisibility(View.VISIBLE);
        } else {
            overviewlat_text.setVisibility(View.GONE);
        }
        if (str_mycoachtext1 != null && !str_mycoachtext1.equals("")) {
            mycoachtext1.setText(Html.fromHtml(str_mycoachtext1));
            mycoachtext1.setVisibility(View.VISIBLE);
        } else {
            mycoachtext1.setVisibility(View.GONE);
        }
        if (strmycoach_text2 != null && !strmycoach_text2.equals("")) {
            mycoachtext2.setText(Html.fromHtml(strmycoach_text2));
            mycoachtext2.setVisibility(View.VISIBLE);
        } else {
            mycoachtext2.setVisibility(View.GONE);
        }

        if (value_range != null && !value_range.equals("")) {
            percentage.setText(Html.fromHtml(value_range + "%"));
        } else {
            percentage_background.setVisibility(View.GONE);
        }
        // description doubles as the coach report name on the My coach tab.
        if (description != null && !description.equals("")) {
            my_coachreportname.setText(Html.fromHtml(description));
            my_coachreportname.setVisibility(View.VISIBLE);
        } else {
            my_coachreportname.setVisibility(View.GONE);
        }
        if (message != null && !message.equals("")) {
            message_tv.setText(Html.fromHtml(message));
            message_tv.setVisibility(View.VISIBLE);
        } else {
            message_tv.setVisibility(View.GONE);
        }
        // An empty summary hides wellbeing_text even when the Overview tab made it visible above.
        if (sub_content != null && !sub_content.equals("")) {
            wellbeing_text.setText(Html.fromHtml(sub_content));
        } else {
            wellbeing_text.setVisibility(View.GONE);
        }
        if (firstStepString != null && !firstStepString.equals("")) {
            first_step.setText(Html.fromHtml(firstStepString));
            first_step.setVisibility(View.VISIBLE);
        } else {
            first_step.setVisibility(View.GONE);
        }

        // Tests the getter directly rather than the copied field; both hold the same value at this
        // point.
        if (tableDatumList.get(position).getEmotional_triggers() != null && !tableDatumList.get(position).getEmotional_triggers().equals("")) {
            emotiontrigger.setText(Html.fromHtml(str_emotiontrigger));
            emotiontrigger.setVisibility(View.VISIBLE);
        } else {
            emotiontrigger.setVisibility(View.GONE);
        }
        // Picasso fetches the image URL in the background and fills the view when it arrives; a
        // null or empty URL hides the view instead.
        if (tableDatumList.get(position).getReport_images() != null && !tableDatumList.get(position).getReport_images().equals("")) {
            Picasso.get().load(tableDatumList.get(position).getReport_images()).into(report_images);
            report_images.setVisibility(View.VISIBLE);
        } else {
            report_images.setVisibility(View.GONE);
        }
        // The first family section needs both its option title and its first question title; if
        // either is null the whole section is hidden. It shows a heading, an image loaded by Glide
        // from getFamilyQ15_1_Desc1, and up to four pages of bullets.
        if (tableDatumList.get(position).getFamilyoptionTitle1() != null && tableDatumList.get(position).getFamilyQ15_1_title1() != null) {
            familylin1.setVisibility(View.VISIBLE);
            family1title.setText(faimlytitle1);
            q15t1.setText(tableDatumList.get(position).getFamilyQ15_1_title1());
            languageof.setText(tableDatumList.get(position).getLanguage_love_title());
            languagedescrption.setText(tableDatumList.get(position).getLanguage_love_description());
            Glide.with(activity).load(tableDatumList.get(position).getFamilyQ15_1_Desc1()).into(q15d1);

            // A page is shown only if its bullet list is non-empty, and its heading row is added
            // only when its title is non-empty too. Headings go into the containers before the
            // bullet loops further down run, so each sits on top of its page.
            if (tableDatumList.get(position).getFamilyQ15_1_Desc2() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc2().isEmpty()) {
                language1.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title2() != null && !tableDatumList.get(position).getFamilyQ15_1_title2().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_1_title2());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_1_Desc2().size() > 0)
                        q15d2.addView(textView);
                }
            } else {
                language1.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc3() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc3().isEmpty()) {
                language2.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title3() != null && !tableDatumList.get(position).getFamilyQ15_1_title3().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_1_title3());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_1_Desc3().size() > 0)
                        q15d3.addView(textView);
                }
            } else {
                language2.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc4() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc4().isEmpty()) {
                language3.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title4() != null && !tableDatumList.get(position).getFamilyQ15_1_title4().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_1_title4());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_1_Desc4().size() > 0)
                        q15d4.addView(textView);
                }
            } else {
                language3.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc5() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc5().isEmpty()) {
                language4.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title5() != null && !tableDatumList.get(position).getFamilyQ15_1_title5().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_1_title5());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_1_Desc5().size() > 0)
                        q15d5.addView(textView);
                }
            } else {
                language4.setVisibility(View.GONE);
            }
            // The bullet loops run after all four headings have been added, so each page's
            // container ends up with its heading first and then one row per entry: a two-entry
            // list gives a heading plus two bullets.
            if (tableDatumList.get(position).getFamilyQ15_1_Desc2() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc2().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc2().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_1_Desc2().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q15d2.addView(textview);
                }
            }

            if (tableDatumList.get(position).getFamilyQ15_1_Desc3() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc3().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc3().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_1_Desc3().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q15d3.addView(textview);
                }
            }

            if (tableDatumList.get(position).getFamilyQ15_1_Desc4() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc4().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc4().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_1_Desc4().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q15d4.addView(textview);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc5() != null && !tableDatumList.get(position).getFamilyQ15_1_Desc5().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc5().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_1_Desc5().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q15d5.addView(textview);
                }
            }

            // Paging only hides the current page and shows the next, and every non-empty page was
            // made visible above, so those pages all start out showing together until an arrow is
            // tapped. Each arrow first points the fields back at its own card.
            q15d2next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language1.setVisibility(View.GONE);
                    language2.setVisibility(View.VISIBLE);
                }
            });
            q15d3next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language2.setVisibility(View.GONE);
                    language3.setVisibility(View.VISIBLE);
                }
            });
            q15d4next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language3.setVisibility(View.GONE);
                    language4.setVisibility(View.VISIBLE);
                }
            });
            q15d3previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language1.setVisibility(View.VISIBLE);
                    language2.setVisibility(View.GONE);
                }
            });
            q15d4previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language2.setVisibility(View.VISIBLE);
                    language3.setVisibility(View.GONE);
                }
            });
            q15d5previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    language3.setVisibility(View.VISIBLE);
                    language4.setVisibility(View.GONE);
                }
            });
        } else {
            familylin1.setVisibility(View.GONE);
        }

        // The second family section mirrors the first with the getFamilyQ15_2 values, its own
        // containers and the languageof pages; here the option title and first question title are
        // parsed as HTML, while the first section shows its titles as plain text.
        if (tableDatumList.get(position).getFamilyoptionTitle2() != null && tableDatumList.get(position).getFamilyQ15_2_title1() != null) {
            familylin2.setVisibility(View.VISIBLE);
            familytitle2.setText(Html.fromHtml(tableDatumList.get(position).getFamilyoptionTitle2()));

            q152t1.setText(Html.fromHtml(tableDatumList.get(position).getFamilyQ15_2_title1()));

            // Glide loads the first description value of the second section into its image view,
            // as the first section does for q15d1.
            Glide.with(activity).load(tableDatumList.get(position).getFamilyQ15_2_Desc1()).into(q152d1);
            if (tableDatumList.get(position).getFamilyQ15_2_Desc2() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc2().isEmpty()) {
                languageof1.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title2() != null && !tableDatumList.get(position).getFamilyQ15_2_title2().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_2_title2());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_2_Desc2().size() > 0)
                        q152d2.addView(textView);
                }
            } else {
                languageof1.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc3() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc3().isEmpty()) {
                languageof2.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title3() != null && !tableDatumList.get(position).getFamilyQ15_2_title3().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_2_title3());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_2_Desc3().size() > 0)
                        q152d3.addView(textView);
                }
            } else {
                languageof2.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc4() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc4().isEmpty()) {
                languageof3.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title4() != null && !tableDatumList.get(position).getFamilyQ15_2_title4().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_2_title4());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_2_Desc4().size() > 0)
                        q152d4.addView(textView);
                }
            } else {
                languageof3.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc5() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc5().isEmpty()) {
                languageof4.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title5() != null && !tableDatumList.get(position).getFamilyQ15_2_title5().equals("")) {
                    TextView textView = new TextView(activity);
                    textView.setText(tableDatumList.get(position).getFamilyQ15_2_title5());
                    textView.setTextSize(18);
                    textView.setTypeface(typeface_b);
                    textView.setPadding(10, 15, 10, 15);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);

                    if (tableDatumList.get(position).getFamilyQ15_2_Desc5().size() > 0)
                        q152d5.addView(textView);
                }
            } else {
                languageof4.setVisibility(View.GONE);
            }
            // As in the first section, the bullet rows land under the headings that were added to
            // the same containers just above.
            if (tableDatumList.get(position).getFamilyQ15_2_Desc2() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc2().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc2().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_2_Desc2().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q152d2.addView(textview);
                }
            }

            if (tableDatumList.get(position).getFamilyQ15_2_Desc3() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc3().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc3().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_2_Desc3().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q152d3.addView(textview);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc4() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc4().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc4().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_2_Desc4().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q152d4.addView(textview);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc5() != null && !tableDatumList.get(position).getFamilyQ15_2_Desc5().isEmpty()) {

                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc5().size(); i++) {
                    TextView textview = new TextView(activity);
                    textview.setText(Html.fromHtml("\u2022 " + tableDatumList.get(position).getFamilyQ15_2_Desc5().get(i)));
                    textview.setPadding(5, 5, 5, 5);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(14);

                    textview.setTypeface(typeface_r);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(50, 10, 50, 10);
                    textview.setLayoutParams(layoutParams);
                    textview.setLineSpacing(1, 1);
                    q152d5.addView(textview);
                }
            }

            // Same paging pattern as the first section, over the languageof pages.
            q152d2next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof1.setVisibility(View.GONE);
                    languageof2.setVisibility(View.VISIBLE);
                }
            });
            q152d3next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof2.setVisibility(View.GONE);
                    languageof3.setVisibility(View.VISIBLE);
                }
            });
            q152d4next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof3.setVisibility(View.GONE);
                    languageof4.setVisibility(View.VISIBLE);
                }
            });
            q152d3previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof1.setVisibility(View.VISIBLE);
                    languageof2.setVisibility(View.GONE);
                }
            });
            q152d4previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof2.setVisibility(View.VISIBLE);
                    languageof3.setVisibility(View.GONE);
                }
            });
            q152d5previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    useViews(holder);
                    languageof3.setVisibility(View.VISIBLE);
                    languageof4.setVisibility(View.GONE);
                }
            });
        } else {
            familylin2.setVisibility(View.GONE);
        }


        // All remaining generated-row containers are emptied before any section is rebuilt; the
        // header code and the row loops below both rely on starting from an empty container.
        strengthsLayout.removeAllViews();
        goals_description_layout.removeAllViews();
        selected23_layout.removeAllViews();
        selected3extra_layout.removeAllViews();
        selected4_layout.removeAllViews();
        selected4_1layout.removeAllViews();
        selected5layout.removeAllViews();
        selected6layout.removeAllViews();
        selected7layout.removeAllViews();
        selected8layout.removeAllViews();
        recommend_tips.removeAllViews();
        // A null or empty list hides the whole strengths block; the title is set only when a
        // header is present, otherwise it keeps its earlier text.
        if (strengths == null || strengths.isEmpty()) {
            linear_strength.setVisibility(View.GONE);
        } else {
            linear_strength.setVisibility(View.VISIBLE);
            if (strengthsheadder != null && !strengthsheadder.equals("")) {
                strenghth_title.setText((strengthsheadder));
            }
        }
        // The heading row and a thin black rule go in first, then a loop further down adds the
        // items beneath them. The second setLayoutParams replaces the first, giving the 250 by 1
        // pixel rule centre gravity.
        if (selected23_list == null || selected23_list.isEmpty()) {
            selected23linear_layout.setVisibility(View.GONE);
        } else {
            selected23linear_layout.setVisibility(View.VISIBLE);
            if (selected23_header != null && !selected23_header.equals("")) {
                TextView textView = new TextView(activity);
                textView.setText((selected23_header));
                textView.setTextSize(18);
                textView.setTypeface(typeface_b);
                textView.setPadding(10, 15, 10, 15);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);

                if (selected23_list.size() > 0)
                    selected23_layout.addView(textView);

                View vieew = new View(activity);
                vieew.setLayoutParams(new LinearLayout.LayoutParams(250, 1));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(250, 1);
                params1.gravity = Gravity.CENTER;
                vieew.setLayoutParams(params1);
                vieew.setBackgroundColor(Color.parseColor("#000000"));
                vieew.setPadding(0, 25, 0, 0);
                selected23_layout.addView(vieew);
            }
        }
        // Same pattern with a medium 16sp heading and a 370 by 2 pixel rule with a 20 pixel top
        // margin; the 110 by 1 params set first are replaced.
        if (selected3extra_list == null || selected3extra_list.isEmpty()) {
            selected3extra_layout.setVisibility(View.GONE);
        } else {
            selected3extra_layout.setVisibility(View.VISIBLE);
            if (selected3extra_header != null && !selected3extra_header.equals("")) {
                TextView textView = new TextView(activity);
                textView.setText((selected3extra_header));
                textView.setTextSize(16);
                textView.setTypeface(typeface_m);
                textView.setPadding(10, 15, 10, 15);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);

                if (selected3extra_list.size() > 0)
                    selected3extra_layout.addView(textView);

                View vieew = new View(activity);
                vieew.setLayoutParams(new LinearLayout.LayoutParams(110, 1));
                vieew.setBackgroundColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(370, 2);
                params1.setMargins(0, 20, 0, 0);
                params1.gravity = Gravity.CENTER;
                vieew.setLayoutParams(params1);
                selected3extra_layout.addView(vieew);
            }
        }
        // When tips exist, the block gets the fixed "MY COACH DAILY WORKOUTS" heading before the
        // tip rows added further down.
        if (strengths_tips == null || strengths_tips.isEmpty()) {
            recommend_tips.setVisibility(View.GONE);
        } else {
            recommend_tips.setVisibility(View.VISIBLE);

            TextView textView = new TextView(activity);
            textView.setText("MY COACH DAILY WORKOUTS");
            textView.setTextSize(20);
            textView.setTypeface(typeface_m);
            textView.setPadding(10, 15, 10, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);

            if (strengths_tips.size() > 0)
                recommend_tips.addView(textView);
        }
        // The section shows when the list has entries; the heading and its Glide image are set
        // only when the header is present, and the image is hidden when no image URL is given.
        if (selected2_list == null || selected2_list.isEmpty()) {
            selected2_layout.setVisibility(View.GONE);
        } else {
            selected2_layout.setVisibility(View.VISIBLE);
            if (selectheader2 != null && !selectheader2.equals("")) {
                limited_bilif.setText(selectheader2);
                if (tableDatumList.get(position).getSelectedOption2_images() != null && !tableDatumList.get(position).getSelectedOption2_images().equals("")) {
                    select2_image.setVisibility(View.VISIBLE);

                    Glide.with(activity).load(tableDatumList.get(position).getSelectedOption2_images()).into(select2_image);
                } else {
                    select2_image.setVisibility(View.GONE);
                }
            }
        }
        if (selected21_list == null || selected21_list.isEmpty()) {
            selected21_layout.setVisibility(View.GONE);
        } else {
            selected21_layout.setVisibility(View.VISIBLE);
            if (selectheader21 != null && !selectheader21.equals("")) {
                impact_bilif.setText(selectheader21);
                if (tableDatumList.get(position).getSelectedOption2_1_images() != null && !tableDatumList.get(position).getSelectedOption2_1_images().equals("")) {
                    select21_image.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(tableDatumList.get(position).getSelectedOption2_1_images()).into(select21_image);
                } else {
                    select21_image.setVisibility(View.GONE);
                }
            }
        }
        // For section 3 the header goes into overcome_title and only the image's visibility is
        // decided here.
        if (selected3_list == null || selected3_list.isEmpty()) {
                selected3_layout.setVisibility(View.GONE);
        } else {
            selected3_layout.setVisibility(View.VISIBLE);
            if (selectheader3 != null && !selectheader3.equals("")) {
                overcome_title.setText(selectheader3);
                if (tableDatumList.get(position).getSelectedOption3_1_images() != null && !tableDatumList.get(position).getSelectedOption3_1_images().equals("")) {
                    selected3_image.setVisibility(View.VISIBLE);
                } else {
                    selected3_image.setVisibility(View.GONE);
                }
            }
        }
        // Sections 4, 4_1 and 5 test the header string but show the separate title string in their
        // double-title view; the header itself already fills the single title set earlier in bind.
        if (selected4_list == null || selected4_list.isEmpty()) {
            selected4main.setVisibility(View.GONE);
        } else {
            selected4main.setVisibility(View.VISIBLE);
            if (selectheader4 != null && !selectheader4.equals("")) {
                selected4_title_double.setText(SelectedOption4_title);
            }
        }
        if (selected41_list == null || selected41_list.isEmpty()) {
            selected41main.setVisibility(View.GONE);
        } else {
            selected41main.setVisibility(View.VISIBLE);
            if (selectheader41 != null && !selectheader41.equals("")) {
                selected41_title_double.setText(SelectedOption41_title);
            }
        }
        if (selected5_list == null || selected5_list.isEmpty()) {
            selected5main.setVisibility(View.GONE);
        } else {
            selected5main.setVisibility(View.VISIBLE);
            if (selectheader5 != null && !selectheader5.equals("")) {
                selected5_title_double.setText(SelectedOption5_title);
            }
        }
        // Section 6 gets an HTML-parsed bold heading and a 250 by 1 pixel rule before the rows
        // added further down.
        if (selected6_list == null || selected6_list.isEmpty()) {
            selected6layout.setVisibility(View.GONE);
        } else {
            selected6layout.setVisibility(View.VISIBLE);
            if (selectheader6 != null && !selectheader6.equals("")) {
                TextView textView = new TextView(activity);
                textView.setText(Html.fromHtml(selectheader6));
                textView.setTextSize(18);
                textView.setTypeface(typeface_b);
                textView.setPadding(10, 15, 10, 15);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);

                if (selected6_list.size() > 0)
                    selected6layout.addView(textView);
                View vieew = new View(activity);
                vieew.setLayoutParams(new LinearLayout.LayoutParams(250, 1));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(250, 1);
                params1.gravity = Gravity.CENTER;
                vieew.setLayoutParams(params1);
                vieew.setBackgroundColor(Color.parseColor("#000000"));
                vieew.setPadding(0, 25, 0, 0);
                selected6layout.addView(vieew);
            }
        }
        // Visibility is set on the outer card, while the heading goes into the inner container
        // that the row loop also fills.
        if (selected7_list == null || selected7_list.isEmpty()) {
            selected7layoutlinear.setVisibility(View.GONE);
        } else {
            selected7layoutlinear.setVisibility(View.VISIBLE);
            if (selectheader7 != null && !selectheader7.equals("")) {

                TextView textView = new TextView(activity);
                textView.setText((selectheader7));
                textView.setTextSize(18);
                textView.setTypeface(typeface_m);
                textView.setPadding(10, 30, 10, 30);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);

                if (selected7_list.size() > 0)
                    selected7layout.addView(textView);
            }
        }
        // Same as section 7, with a bold heading instead of a medium one.
        if (selected8_list == null || selected8_list.isEmpty()) {
            selected8layoutlinear.setVisibility(View.GONE);
        } else {
            selected8layoutlinear.setVisibility(View.VISIBLE);
            if (selectheader8 != null && !selectheader8.equals("")) {
                TextView textView1 = new TextView(activity);
                textView1.setText((selectheader8));
                textView1.setTextSize(18);
                textView1.setTypeface(typeface_b);
                textView1.setPadding(10, 30, 10, 30);
                textView1.setGravity(Gravity.CENTER);
                textView1.setTextColor(Color.BLACK);

                if (selected8_list.size() > 0)
                    selected8layout.addView(textView1);
            }
        }
        // The goals block follows the selected1 list; its bullets are added to
        // goals_description_layout near the end of bind.
        if (selected1_list == null || selected1_list.isEmpty()) {
            goalsLayout.setVisibility(View.GONE);
        } else {
            goalsLayout.setVisibility(View.VISIBLE);
            if (selectheader1 != null && !selectheader1.equals("")) {
                goals_headers.setText((selectheader1));
            }
        }

        // Each strength gets the target icon on its left with 30 pixels between icon and text.
        if (strengths != null && !strengths.isEmpty()) {
            for (int j = 0; j < strengths.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml(strengths.get(j)));
                textview.setPadding(5, 0, 5, 0);
                textview.setTextColor(Color.BLACK);
                textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.target_g, 0, 0, 0);
                textview.setCompoundDrawablePadding(30);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(20, 10, 20, 10);
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                strengthsLayout.addView(textview);
            }
        }
        // Each entry becomes a white-on-blue button-style row, matching the parent width minus 200
        // pixels of margin on each side, centred under the heading.
        if (selected23_list != null && !selected23_list.isEmpty()) {
            for (int j = 0; j < selected23_list.size(); j++) {

                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml((selected23_list.get(j))));
                textview.setPadding(10, 5, 10, 5);
                textview.setTextColor(Color.WHITE);
                textview.setTextSize(14);
                textview.setBackground(activity.getResources().getDrawable(R.drawable.report_blue_button));

                textview.setTypeface(typeface_b);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(200, 30, 200, 50);
                layoutParams.gravity = Gravity.CENTER;
                textview.setLayoutParams(layoutParams);
                textview.setGravity(Gravity.CENTER);
                textview.setLineSpacing(1, 1);
                selected23_layout.addView(textview);
                View vieew = new View(activity);
            }
        }
        // Each entry is a centred, bold, blue row placed under the section's heading and rule.
        if (selected3extra_list != null && !selected3extra_list.isEmpty()) {
            for (int j = 0; j < selected3extra_list.size(); j++) {

                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml((selected3extra_list.get(j))));
                textview.setPadding(5, 5, 5, 5);
                textview.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                textview.setTextSize(14);
                textview.setTypeface(typeface_b);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(50, 30, 50, 50);
                layoutParams.gravity = Gravity.CENTER;
                textview.setLayoutParams(layoutParams);
                textview.setGravity(Gravity.CENTER);
                textview.setLineSpacing(1, 1);
                selected3extra_layout.addView(textview);
            }
        }
        // Each tip gets the point icon on its left, below the fixed heading.
        if (strengths_tips != null && !strengths_tips.isEmpty()) {
            for (int j = 0; j < strengths_tips.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml(strengths_tips.get(j)));
                textview.setPadding(5, 10, 5, 10);
                textview.setTextColor(Color.BLACK);
                textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.point, 0, 0, 0);
                textview.setCompoundDrawablePadding(30);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0, 30, 0, 50);
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                recommend_tips.addView(textview);
            }
        }
        // Cleared, then filled by append, with a blank line after each entry, so entries "A" and
        // "B" give "A\n\nB\n\n". Entries are appended raw, without HTML parsing.
        overcome_content.setText("");
        if (selected3_list != null && !selected3_list.isEmpty()) {
            for (int j = 0; j < selected3_list.size(); j++) {
                overcome_content.append((selected3_list.get(j)+"\n\n"));
            }
        }
        // Sections 4, 4_1 and 5 use "• " bullets parsed as HTML, with 60 pixel side margins.
        if (selected4_list != null && !selected4_list.isEmpty()) {
            for (int j = 0; j < selected4_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml("\u2022 " + selected4_list.get(j)));
                textview.setPadding(25, 10, 25, 10);
                textview.setTextColor(Color.BLACK);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(60, 30, 60, 50);
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                selected4_layout.addView(textview);
            }
        }
        if (selected41_list != null && !selected41_list.isEmpty()) {
            for (int j = 0; j < selected41_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml("\u2022 " + selected41_list.get(j)));
                textview.setPadding(25, 10, 25, 10);
                textview.setTextColor(Color.BLACK);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(60, 30, 60, 50);
                textview.setLayoutParams(layoutParams);
                selected4_1layout.addView(textview);
            }
        }
        if (selected5_list != null && !selected5_list.isEmpty()) {
            for (int j = 0; j < selected5_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml("\u2022 " + selected5_list.get(j)));
                textview.setPadding(25, 10, 25, 10);
                textview.setTextColor(Color.BLACK);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(60, 30, 60, 50);
                textview.setLayoutParams(layoutParams);
                selected5layout.addView(textview);
            }
        }
        // Section 6 rows use the same white-on-blue style as section 2_3.
        if (selected6_list != null && !selected6_list.isEmpty()) {
            for (int j = 0; j < selected6_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml((selected6_list.get(j))));
                textview.setPadding(5, 10, 5, 10);
                textview.setTextColor(Color.WHITE);
                textview.setTextSize(14);
                textview.setBackground(activity.getResources().getDrawable(R.drawable.report_blue_button));

                textview.setTypeface(typeface_b);
                textview.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(200, 30, 200, 50);
                layoutParams.gravity = Gravity.CENTER;
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                selected6layout.addView(textview);
            }
        }
        // Sections 7 and 8 use plain left-aligned black rows under their headings.
        if (selected7_list != null && !selected7_list.isEmpty()) {
            for (int j = 0; j < selected7_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml((selected7_list.get(j))));
                textview.setPadding(5, 10, 5, 10);
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.LEFT);
                textview.setTextSize(14);

                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(50, 30, 50, 50);
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                selected7layout.addView(textview);
            }
        }
        if (selected8_list != null && !selected8_list.isEmpty()) {
            for (int j = 0; j < selected8_list.size(); j++) {

                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml((selected8_list.get(j))));
                textview.setPadding(5, 10, 5, 10);
                textview.setTextColor(Color.BLACK);
                textview.setGravity(Gravity.LEFT);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(50, 30, 50, 50);
                textview.setLayoutParams(layoutParams);
                textview.setLineSpacing(1, 1);
                selected8layout.addView(textview);
            }
        }
        // Each entry is parsed as HTML and then turned back into a plain String by the
        // concatenation, so tags such as bold markers are dropped along with their styling:
        // "<b>Fear</b>" becomes "Fear\n".
        content_bilif.setText("");
        if (selected2_list != null && !selected2_list.isEmpty()) {

            for (int j = 0; j < selected2_list.size(); j++) {
                content_bilif.append((String.valueOf(Html.fromHtml((selected2_list.get(j))) + "\n")));
            }
        }
        // Entries are appended raw, each followed by a single newline, so any markup in them
        // appears as typed.
        impactcontent_bilif.setText("");
        if (selected21_list != null && !selected21_list.isEmpty()) {
            for (int j = 0; j < selected21_list.size(); j++) {
                impactcontent_bilif.append((selected21_list.get(j) + "\n"));
            }
        }
        // Each goal becomes a "• " bullet parsed as HTML in the goals block.
        if (selected1_list != null && !selected1_list.isEmpty()) {
            for (int j = 0; j < selected1_list.size(); j++) {
                TextView textview = new TextView(activity);
                textview.setText(Html.fromHtml("\u2022 " + selected1_list.get(j)));
                textview.setPadding(5, 5, 5, 5);
                textview.setTextColor(Color.BLACK);
                textview.setTextSize(14);
                textview.setTypeface(typeface_r);
                textview.setLineSpacing(1, 1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(10, 10, 10, 10);
                textview.setLayoutParams(layoutParams);
                goals_description_layout.addView(textview);
            }
        }
        // A new ActionRecycleAdapter over the goals is set on each bind; nested scrolling is
        // turned off so the outer scrolling container moves the whole card rather than the inner
        // list scrolling on its own.
        if (goals != null && !goals.isEmpty()){
            action_lin.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recucle_action.setLayoutManager(linearLayoutManager);
            recucle_action.setNestedScrollingEnabled(false);
            ActionRecycleAdapter actionRecycleAdapter=new ActionRecycleAdapter(activity, goals);
            recucle_action.setAdapter(actionRecycleAdapter);
        }
        else {
            action_lin.setVisibility(View.GONE);
        }
    }

    /**
     * One card per table entry.
     */
    @Override
    public int getItemCount() {
        return tableDatumList.size();
    }

    // Looks up the item views and stores them in the adapter's fields.
    public class DiaryHolder extends RecyclerView.ViewHolder {
        /**
         * Because DiaryHolder is an inner class, these assignments write the adapter's own fields,
         * not fields of the holder. Each construction, including the throwaway ones in useViews,
         * points every reference at the views inside this itemView.
         */
        public DiaryHolder(View itemView) {
            super(itemView);
            overview = itemView.findViewById(R.id.overview);
            scrollView = itemView.findViewById(R.id.scrollView);
            personalized_plan = itemView.findViewById(R.id.personalized_plan);
            overview_text = itemView.findViewById(R.id.overview_text);
            mycoach_text = itemView.findViewById(R.id.mycoach_texts);
            personalozed_text = itemView.findViewById(R.id.personalozed_text);
            buttons = itemView.findViewById(R.id.buttons);
            linear_mycoach = itemView.findViewById(R.id.linear_mycoach);
            success_image = itemView.findViewById(R.id.success_image);
            goals_image = itemView.findViewById(R.id.goals_image);
            d_over = itemView.findViewById(R.id.d_over);
            d_personalized = itemView.findViewById(R.id.d_personalized);
            d_mycoach = itemView.findViewById(R.id.d_mycoach);
            mylock_coach = itemView.findViewById(R.id.mylock_coach);
            message_tv = itemView.findViewById(R.id.message_tv);
            first_step = itemView.findViewById(R.id.first_step);
            strengthsLayout = itemView.findViewById(R.id.strengths_layout);
            goals_description_layout = itemView.findViewById(R.id.goals_description_layout);
            goalsLayout = itemView.findViewById(R.id.goals_layout);
            selected2_layout =  itemView.findViewById(R.id.selected2_layout);
            selected21_layout =  itemView.findViewById(R.id.selected21_layout);
            selected4main=  itemView.findViewById(R.id.selected4main);
            selected4_title=  itemView.findViewById(R.id.selected4_title);
            selected41main= itemView.findViewById(R.id.selected41main);
            selected41_title= itemView.findViewById(R.id.selected41_title);
            selected5main= itemView.findViewById(R.id.selected5main);
            selected5_title= itemView.findViewById(R.id.selected5_title);
            belif_back= itemView.findViewById(R.id.belif_back);
            selected23_layout =  itemView.findViewById(R.id.selected23_layout);
            selected3extra_layout =  itemView.findViewById(R.id.selected3extra_layout);
            selected23linear_layout =  itemView.findViewById(R.id.selected23linear_layout);
            selected7layoutlinear =  itemView.findViewById(R.id.selected7layoutlinear);
            selected8layoutlinear =  itemView.findViewById(R.id.selected8layoutlinear);
            things_workon = itemView.findViewById(R.id.things_workon);
            family1title = itemView.findViewById(R.id.family1title);
            recommend_tips = itemView.findViewById(R.id.recommend_tips);
            emotiontrigger = itemView.findViewById(R.id.emotiontrigger);
            selected3_layout = itemView.findViewById(R.id.selected3_layout);
            selected4_layout = itemView.findViewById(R.id.selected4_layout);
            selected4_1layout = itemView.findViewById(R.id.selected4_1layout);
            selected5layout = itemView.findViewById(R.id.selected5_layout);
            selected6layout = itemView.findViewById(R.id.selected6layout);
            selected7layout = itemView.findViewById(R.id.selected7layout);
            selected8layout = itemView.findViewById(R.id.selected8layout);
            limited_bilif = itemView.findViewById(R.id.limited_bilif);
            content_bilif = itemView.findViewById(R.id.content_bilif);
            impact_bilif = itemView.findViewById(R.id.impact_bilif);
            impactcontent_bilif = itemView.findViewById(R.id.impactcontent_bilif);
            familytitle2 = itemView.findViewById(R.id.family2title);
            strenghth_title = itemView.findViewById(R.id.strenghth_title);
            linear_strength = itemView.findViewById(R.id.linear_strength);
            familylin1 = itemView.findViewById(R.id.familylin1);
            familylin2 = itemView.findViewById(R.id.familylin2);
            q15t1 = itemView.findViewById(R.id.q15t1);
            q15d1 = itemView.findViewById(R.id.q15d1);
            q15d2 = itemView.findViewById(R.id.q15d2);
            q15d3 = itemView.findViewById(R.id.q15d3);
            q15d4 = itemView.findViewById(R.id.q15d4);
            q15d5 = itemView.findViewById(R.id.q15d5);

            language1 = itemView.findViewById(R.id.language1);
            language2 = itemView.findViewById(R.id.language2);
            language3 = itemView.findViewById(R.id.language3);
            language4 = itemView.findViewById(R.id.language4);

            languageof1 = itemView.findViewById(R.id.languageof1);
            languageof2 = itemView.findViewById(R.id.languageof2);
            languageof3 = itemView.findViewById(R.id.languageof3);
            languageof4 = itemView.findViewById(R.id.languageof4);

            q152t1 = itemView.findViewById(R.id.q152t1);
            q152d1 = itemView.findViewById(R.id.q152d1);
            q152d2 = itemView.findViewById(R.id.q152d2);
            q152d3 = itemView.findViewById(R.id.q152d3);
            q152d4 = itemView.findViewById(R.id.q152d4);
            q152d5 = itemView.findViewById(R.id.q152d5);
            report_top_image=itemView.findViewById(R.id.report_top_image);

            q15d2next = itemView.findViewById(R.id.q15d2next);
            q15d3next = itemView.findViewById(R.id.q15d3next);
            q15d4next = itemView.findViewById(R.id.q15d4next);
            q15d3previous = itemView.findViewById(R.id.q15d3previous);
            q15d4previous = itemView.findViewById(R.id.q15d4previous);
            q15d5previous = itemView.findViewById(R.id.q15d5nprevious);

            q152d2next = itemView.findViewById(R.id.q152d2next);
            q152d3next = itemView.findViewById(R.id.q152d3next);
            q152d4next = itemView.findViewById(R.id.q152d4next);
            q152d3previous = itemView.findViewById(R.id.q152d3previous);
            q152d4previous = itemView.findViewById(R.id.q152d4previous);
            q152d5previous = itemView.findViewById(R.id.q152d5nprevious);

            report_images = itemView.findViewById(R.id.report_images);
            category_tv = itemView.findViewById(R.id.category_tv);
            range_tv = itemView.findViewById(R.id.range_tv);
            mycoachtext1 = itemView.findViewById(R.id.mycoachtext1);
            selected4_title_double = itemView.findViewById(R.id.selected4_title_double);
            selected41_title_double = itemView.findViewById(R.id.selected41_title_double);
            selected5_title_double = itemView.findViewById(R.id.selected5_title_double);
            mycoachtext2 = itemView.findViewById(R.id.mycoachtext2);
            my_coachreportname = itemView.findViewById(R.id.my_coachreportname);
            overviewlat_text = itemView.findViewById(R.id.overviewlat_text);
            mindset_title = itemView.findViewById(R.id.mindset_title);
            mindset_description = itemView.findViewById(R.id.mindset_description);
            skill_title = itemView.findViewById(R.id.skill_title);
            skill_description = itemView.findViewById(R.id.skill_description);
            mindset = itemView.findViewById(R.id.mindset);
            reange_background = itemView.findViewById(R.id.reange_background);
            personalized_report_button = itemView.findViewById(R.id.personalized_report_button);
            home_page = itemView.findViewById(R.id.home_page);
            goals_headers = itemView.findViewById(R.id.goals_headers);
            begin_your = itemView.findViewById(R.id.begin_your);
            select2_image = itemView.findViewById(R.id.select2_image);
            select21_image = itemView.findViewById(R.id.select21_image);
            selected3_image = itemView.findViewById(R.id.selected3_image);
            languageof = itemView.findViewById(R.id.languageof);
            languagedescrption = itemView.findViewById(R.id.languagedescrption);
            wellbeing_text = itemView.findViewById(R.id.wellbeing_text);
            action_lin = itemView.findViewById(R.id.action_lin);
            recucle_action = itemView.findViewById(R.id.recycle_lin);
            feedback = itemView.findViewById(R.id.feedback);
            coach1 = itemView.findViewById(R.id.coach1);
            coach2 = itemView.findViewById(R.id.coach2);
            submitfeedback = itemView.findViewById(R.id.submitfeedback);
            overcome_title = itemView.findViewById(R.id.overcome_title);
            overcome_content = itemView.findViewById(R.id.overcome_content);
            linear_buttons = itemView.findViewById(R.id.linear_buttons);
            view = itemView.findViewById(R.id.view);
            seekbarfirst = itemView.findViewById(R.id.seekbarfirst);
            seekbarsecond = itemView.findViewById(R.id.seekbarsecond);
            seekbarthird = itemView.findViewById(R.id.seekbarthird);
            next_assessment = itemView.findViewById(R.id.next_assessment);
            nextsurvey = itemView.findViewById(R.id.nextsurvey);
            percentage_background = itemView.findViewById(R.id.percentage_background);
            percentage_text = itemView.findViewById(R.id.percentage_text);
            percentage = itemView.findViewById(R.id.percentage);

        }
    }

    /**
     * Assigned by the DiaryHolder constructor along with the other views.
     */
    ScrollView scrollView;

    /**
     * Shows a full-screen upgrade dialog that only its own controls close: the close icon just
     * dismisses it, while the main button dismisses it, opens the home screen with FROM_SCREEN set
     * to PROFILE, plays the slide animation and finishes this screen.
     */
    private void opendialogpaid() {
        final Dialog d = new Dialog(activity, R.style.full_screen_dialog);
        d.setContentView(R.layout.dialog_personalized_plan);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps are both disabled, so one of the two controls must be used
        // to leave the dialog.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.show();
        ImageView close = d.findViewById(R.id.close);
        Button home_done = d.findViewById(R.id.button);
        home_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                activity.startActivity(new Intent(activity, HomeScreenActivity.class)
                        .putExtra("FROM_SCREEN", "PROFILE"));
                // Called right after startActivity so this switch uses the right-in and left-out
                // animations.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                activity.finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    /**
     * Builds the feedback body from stored user details and the three seekbar answers, then posts
     * it when a network is available. The answers are the shared strings, so they hold the last
     * values moved on any card, or "100" for a slider never moved.
     */
    private void postfeedbackdata() {
        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setName(dataManager.get(AppConstants.HB_USER_NAME, ""));
        feedbackModel.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        feedbackModel.setUser_id(dataManager.get(AppConstants.HB_USER_ID, ""));
        feedbackModel.setSecondary_profile(dataManager.get(AppConstants.HB_SECONDARY_VALUE, ""));
        feedbackModel.setMobile(dataManager.get(AppConstants.MOBILE_NUMBER,""));
        // Fixed type, name and version mark this body as corporate wellbeing feedback.
        feedbackModel.setAssessment_type("Feedback");
        feedbackModel.setAssessment_name("corporateWellbeing");
        feedbackModel.setPrimary_profile(dataManager.get(AppConstants.ROLE, ""));
        feedbackModel.setVersion("1");
        FeedbackAnswer feedbackAnswer = new FeedbackAnswer();
        feedbackAnswer.setAnswer1(seekbarfirstans);
        feedbackAnswer.setAnswer2(seekbarsecondans);
        feedbackAnswer.setAnswer3(seekbarthirdans);
        feedbackModel.setAnswers(feedbackAnswer);
        // The JSON string is built only to print it; the request sends the model object itself.
        String jsonString = new Gson().toJson(feedbackModel);
        System.out.println("DJDJDJJDJD" + jsonString);
        // The current feedback view is captured in a final local before the request starts, so the
        // success callback hides the block of the card that submitted even if the shared field has
        // been pointed at another card by then.
        final LinearLayout feedbackView = feedback;
        // Without a network nothing is sent and a toast asks the user to check the connection.
        if (dataManager.isNetworkAvailable(activity)) {
            Subscription callFeedbackPostapi = service.sendfeedbackdatatoserver("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                    feedbackModel,
                    new Service.CorporateWellbeingReportCallBack() {
                        @Override
                        public void onSuccess(CorporateWellbeingReportModel corporateWellbeingReportModel) {
                            // On success a thank-you toast shows and the submitting card's
                            // feedback block disappears.
                            dataManager.toast(activity,"Thank You for the Feedback");
                            feedbackView.setVisibility(View.GONE);
                        }

                        // Network and server errors are ignored, so the feedback block stays
                        // visible and can be submitted again.
                        @Override
                        public void onError(NetworkError networkError) {

                        }

                        @Override
                        public void onSuccessError(String e) {

                        }
                    });
            compositeSubscription.add(callFeedbackPostapi);
        } else {
            dataManager.toast(activity, "Please check your data network");
        }
    }

}
