/*
 * Binds one wellbeing report card per TableDatum into a RecyclerView row, with three tabs
 * (Overview, Personalized Plan, My coach) that are switched by toggling view visibility inside the
 * row. onBindViewHolder copies the item's values into adapter-level scratch fields, resets the
 * recycled holder to the Overview tab, and clears every container that it fills dynamically. It
 * then adds text, Glide and Picasso images, and generated TextView rows section by section. isPaid
 * and the item's title decide whether the Personalized Plan tab opens, whether the user is sent to
 * HomeScreenActivity, or whether the full-screen dialog from opendialogpaid appears. DiaryHolder
 * looks up every child view once and keeps the goals image's default size so each bind can restore
 * it.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.DetailReport;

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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.RoundedImageView;
import com.talvetro.nsmiles.adapter.ActionRecycleAdapter;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.ActionYouTakeModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.TableDatum;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bind overwrites the scratch fields below from the item at the bound position, so they only
 * hold meaning during a single onBindViewHolder call. The click listeners created there read the
 * holder, tableDatumList, the captured position, isPaid and the typefaces instead of these fields,
 * so a later bind of another row does not change what an earlier row's taps do.
 */
public class DetailReportAdapter extends RecyclerView.Adapter<DetailReportAdapter.DiaryHolder> {
    public Activity activity;
    private DataManager dataManager;
    /**
     * Fixed at construction. Decides whether the My coach lock icon shows at bind, and whether the
     * Personalized Plan tab opens for every category rather than only the "Self and family
     * relationships" one.
     */
    private boolean isPaid;
    List<String> category;
    double range_percentage;
    String str_mycoachrecomond;
    String strmy_coachtext3;
    String strmycoach_text2;
    String str_mycoachreportname;
    String str_mycoachtext1;

    String SelectedOption4_title;
    String SelectedOption41_title;
    String SelectedOption5_title;

    /**
     * Medium, regular and bold faces, loaded once in the constructor. The tab labels swap
     * typeface_b onto the active tab and typeface_r onto the other two, so the bold label marks
     * the current tab.
     */
    Typeface typeface_m;
    Typeface typeface_r;
    Typeface typeface_b;

    private String str_mindsettitle;
    private String str_minsetdescription;
    private String str_skilltitle;
    private String str_skilldescription;
    private  RoundedImageView result_img;

    private String str_overlasttext="",str_journy;
    private CommonPresenter.ReportInterface examPressureReportPresenter;
   private  String selectheader1="",selectheader2="",selectheader21="",selectheader3="",selectheader4="",selectheader41="",selectheader5="",selectheader6="",selectheader7="",selectheader8="",strengthsheadder="",goalheader="";
   private String description="",str_physicalselected="",str_emotiontrigger="";
   private String message="";
   private String exp_range="";
   String value_range;
    private String str_selfcare="";
    private String sub_content="";
    private String work_on="";
    private String firstStepString="";
    private String rewardPointString="";
    private String workOnString="";
    /**
     * These start as empty lists but are replaced on each bind by the item's own lists, which may
     * be null. Every later read checks for both null and isEmpty before it touches them.
     */
    private List<String> strengths = new ArrayList<>();
    private ArrayList<ActionYouTakeModel> goals = new ArrayList<>();
    private List<String> selected1 = new ArrayList<>();
    private List<String> selected2 = new ArrayList<>();
    private List<String> selected21 = new ArrayList<>();
    private List<String> selected3 = new ArrayList<>();
    private List<String> selected4 = new ArrayList<>();
    private List<String> selected41 = new ArrayList<>();
    private List<String> selected5 = new ArrayList<>();
    private List<String> selected6 = new ArrayList<>();
    private List<String> selected7 = new ArrayList<>();
    private List<String> selected8 = new ArrayList<>();
    private List<String> str_recommend_tips = new ArrayList<>();

    private List<String> selected23 = new ArrayList<>();
    private List<String> selected3extra = new ArrayList<>();

    /**
     * rangeString holds the raw range label. It is shown through Html.fromHtml, and the same raw
     * text picks the color of the range card.
     */
    private String rangeString = "";
    private String selected23_header = "";
    private String selected3extra_header = "";
    private String faimlytitle1="";
    private String faimlytitle2="";
    private String faimlydescription1="";

    /**
     * One report card per element. getItemCount reads the size directly, so replacing or changing
     * this list from outside needs a matching RecyclerView notify call on the adapter.
     */
    public List<TableDatum> tableDatumList ;
    /**
     * Stores the host activity, the item list and the paid flag. ResourcesCompat.getFont resolves
     * the three font resources here, so later binds reuse the same Typeface objects instead of
     * loading fonts for every row.
     */
    public DetailReportAdapter(Activity activity, List<String> category, DataManager dataManager, List<TableDatum> tableDatumList, boolean isPaid,CommonPresenter.ReportInterface examPressureReportPresenter  ) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.activity = activity;
        this.category = category;
        this.dataManager = dataManager;
        this.tableDatumList = tableDatumList;
        this.isPaid = isPaid;
        this.examPressureReportPresenter = examPressureReportPresenter;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b= ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself. The parent
        // is still passed so that the root layout params of details_report_child are resolved
        // against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.details_report_child, parent, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onViewRecycled(DiaryHolder holder) {
        Log.d("action", "onViewRecycled");
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(DiaryHolder holder, int position) {
        if (tableDatumList.get(position).getTitle() != null&&tableDatumList.get(position).getTitle().length()>0) {
            this.description = tableDatumList.get(position).getTitle();
        }
        if (tableDatumList.get(position).getScore() != null)
            holder.score = tableDatumList.get(position).getScore();
        if (tableDatumList.get(position).getRange() != null)
            rangeString = tableDatumList.get(position).getRange();
        // getRangePercentage() must be non-null here. Math.round rounds half up, so 72.5 gives
        // "73" and 72.4 gives "72". The card later shows "73%".
        range_percentage = tableDatumList.get(position).getRangePercentage().doubleValue();
        this.value_range= String.valueOf(Math.round(range_percentage));
        this.sub_content = tableDatumList.get(position).getSubcontent();
        this.message = tableDatumList.get(position).getIp_message();
        this.firstStepString = tableDatumList.get(position).getFirstStep();
        rewardPointString = tableDatumList.get(position).getRewardPoint();
        faimlytitle1= tableDatumList.get(position).getFamilyoptionTitle1();
        faimlydescription1= tableDatumList.get(position).getFamilyoptionDes1();
        work_on = tableDatumList.get(position).getBelief_workon();
            // Some of these values may be null; each is checked for null or empty just before it
            // is displayed.
            this.str_recommend_tips = tableDatumList.get(position).getRecomendation_tipss();
            this.selected23 = tableDatumList.get(position).getSelectedOption2_3();
            this.selected3extra = tableDatumList.get(position).getSelectedOption3_();
            str_physicalselected =tableDatumList.get(position).getPhysicalHealthOption71();
            str_emotiontrigger =tableDatumList.get(position).getEmotional_triggers();
        this.str_journy =tableDatumList.get(position).getStrengths1();

        // Fresh empty lists are assigned and then replaced at once by the item's lists below.
        // After this block every list field may be null, which is why each use tests for null
        // first.
        this.strengths = new ArrayList<>();
        this.goals = new ArrayList<>();
        this.selected1 = new ArrayList<>();
        this.selected2 = new ArrayList<>();
        this.selected21 = new ArrayList<>();
        this.selected3 = new ArrayList<>();
        this.selected4 = new ArrayList<>();
        this.selected41 = new ArrayList<>();
        this.selected5 = new ArrayList<>();
        this.selected6 = new ArrayList<>();
        this.selected7 = new ArrayList<>();
        this.selected8 = new ArrayList<>();

        this.strengths = tableDatumList.get(position).getStrengths();
        this.goals = tableDatumList.get(position).getGoals();
        this.selected1 = tableDatumList.get(position).getSelectedOption1();
        this.selected2 = tableDatumList.get(position).getSelectedOption2();
        this.selected21 = tableDatumList.get(position).getSelectedOption2_1();
        this.selected3 = tableDatumList.get(position).getSelectedOption3();
        this.selected4 = tableDatumList.get(position).getSelectedOption4();
        this.selected41 = tableDatumList.get(position).getSelectedOption4_1();
        this.selected5 = tableDatumList.get(position).getSelectedOption5();
        this.selected6 = tableDatumList.get(position).getSelectedOption6();
        this.selected7 = tableDatumList.get(position).getSelectedOption7();
        this.selected8 = tableDatumList.get(position).getSelectedOption8();

        workOnString = tableDatumList.get(position).getWorkOn();
        str_selfcare = tableDatumList.get(position).getSelf_care();
        // The 2_3 and 3_ lists have their own header strings, used by the selected23 and
        // selected3extra blocks rather than by the numbered selectheader fields.
        selected23_header = tableDatumList.get(position).getSelectedOption2_3_headder();
        selected3extra_header = tableDatumList.get(position).getSelectedOption3_title();

        this.selectheader1 = tableDatumList.get(position).getSelectedOption1_headder();
        this.selectheader2 = tableDatumList.get(position).getSelectedOption2_headder();
        this.selectheader21 = tableDatumList.get(position).getSelectedOption2_1_headder();
        this.selectheader3 = tableDatumList.get(position).getSelectedOption3_headder();
        this.selectheader4 = tableDatumList.get(position).getSelectedOption4_headder();
        this.selectheader41= tableDatumList.get(position).getSelectedOption4_1_headder();
        this.selectheader5 = tableDatumList.get(position).getSelectedOption5_headder();
        this.selectheader6 = tableDatumList.get(position).getSelectedOption6_headder();
        this.selectheader7 = tableDatumList.get(position).getSelectedOption7_headder();
        this.selectheader8 = tableDatumList.get(position).getSelectedOption8_headder();
        this.strengthsheadder = tableDatumList.get(position).getStrengths_headder();
        this.goalheader = tableDatumList.get(position).getGoals_headder();
        // The *_title values fill the double-title views of sections 4, 4_1 and 5. The matching
        // *_headder values decide whether those titles are set, and they also fill the single
        // titles.
        this.SelectedOption4_title= tableDatumList.get(position).getSelectedOption4_title();
        this.SelectedOption41_title= tableDatumList.get(position).getSelectedOption4_1_title();
        this.SelectedOption5_title= tableDatumList.get(position).getSelectedOption5_1_title();

        // Title and subtitle fill mycoachtext1 and mycoachtext2 in the My coach tab.
        // str_overlasttext fills overviewlat_text in the Overview.
        this.str_mycoachtext1 = tableDatumList.get(position).getMycoach_tilte();
        this.strmycoach_text2 = tableDatumList.get(position).getMycoach_subtilte();
        this.strmy_coachtext3 = tableDatumList.get(position).getMycoach_description();
        this.str_overlasttext = tableDatumList.get(position).getStrengths4();

     //-------------------------MindsetTODEVELOP-----------------------------

        this.str_mindsettitle = tableDatumList.get(position).getMindset_cultivate_title();
        // Mindset and skill strings are comma-separated lists. Each piece becomes one bullet row
        // further down.
        this.str_minsetdescription = tableDatumList.get(position).getMindset_cultivate_description();

     //-------------------------ModuleBuild-----------------------------

        this.str_skilltitle = tableDatumList.get(position).getSkills_to_build_title();
        this.str_skilldescription = tableDatumList.get(position).getSkills_to_build_description();

        // Every bind returns the holder to the Overview tab, because a recycled holder may still
        // be on Personalized Plan or My coach from an earlier item. d_over, d_personalized and
        // d_mycoach mark the active tab. The active one is VISIBLE, and the others are INVISIBLE
        // rather than GONE, so they keep their space and the tab bar does not shift.
        holder.d_over.setVisibility(View.VISIBLE);
        holder.d_personalized.setVisibility(View.INVISIBLE);
        holder.d_mycoach.setVisibility(View.INVISIBLE);
        holder.personalized_plan.setVisibility(View.GONE);
        holder.overview.setVisibility(View.VISIBLE);
        holder.linear_mycoach.setVisibility(View.GONE);
        holder.percentage_background.setVisibility(View.VISIBLE);
        holder.wellbeing_text.setVisibility(View.VISIBLE);
        holder.linear_buttons.setVisibility(View.VISIBLE);
        holder.buttons.setText("Overview");
        holder.personalozed_text.setTypeface(typeface_r);
        holder.overview_text.setTypeface(typeface_b);
        holder.mycoach_text.setTypeface(typeface_r);
        // The lock icon shows only for unpaid users. The Family well-being branch below hides it
        // again whatever isPaid is.
        if(isPaid){
            holder.mylock_coach.setVisibility(View.GONE);
        }else{
            holder.mylock_coach.setVisibility(View.VISIBLE);
        }
        // Restores the XML size captured in the DiaryHolder constructor before the category branch
        // runs. The Spirituality & purpose branch sets 550 by 550, and without this reset a
        // recycled holder would keep that size for other categories.
        holder.goals_image.getLayoutParams().height = holder.goals_image_height;
        holder.goals_image.getLayoutParams().width = holder.goals_image_width;
        // Artwork and the index label come from a case-insensitive match on getDescription(),
        // which must be non-null because equalsIgnoreCase is called on it. For a description that
        // matches none of the eight labels, none of these views are changed.
        if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Family well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.family_graph_imagess));
            holder.mylock_coach.setVisibility(View.GONE);
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.fam_bg));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.family_top_image));
            holder.percentage_text.setText(" Personal Relationships\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Financial well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.finance_graph_imagess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.finance_goals));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.finsace_top_image));
            holder.percentage_text.setText("Financial Security\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Career well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.career_graph_imagess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.career_goals));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.career_top_image));
            holder.percentage_text.setText("Career Success\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Social well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.frinds_graph_imahess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.frind_goals));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.frinds_top_images));
            holder.percentage_text.setText("Friends & Community\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Physical Well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.health_graph_imagess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.helth_goals));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.health_top_image));
            holder.percentage_text.setText(" Health and Fitness\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Emotional well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_graph_imagess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_goal));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.emotion_top_image));
            holder.percentage_text.setText("Emotional strength\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Environmental well-being")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.environmental_graph_imagess));
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.fam_bg));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.personal_en_top_image));
            holder.percentage_text.setText("Personal Environment\nIndex");
        }else if(tableDatumList.get(position).getDescription().equalsIgnoreCase("Spirituality & purpose")){
            holder.success_image.setBackground(activity.getResources().getDrawable(R.drawable.porpuse_graph_imagess));
            // Only this category changes the goals image size, to 550 by 550 pixels. The reset
            // above undoes it at the next bind of the holder.
            holder.goals_image.getLayoutParams().height = 550;
            holder.goals_image.getLayoutParams().width = 550;
            holder.goals_image.setBackground(activity.getResources().getDrawable(R.drawable.spirutul_goals));
            holder.report_top_image.setBackground(activity.getResources().getDrawable(R.drawable.spretuly_top_image));
            holder.percentage_text.setText("Spirituality & Purpose\nIndex");
        }

        // The family carousel pages get their title and bullet TextViews appended on every bind,
        // so they are emptied first. Without this, a recycled row would show the previous item's
        // bullets followed by duplicates.
        holder.q15d2.removeAllViews();
        holder.q15d3.removeAllViews();
        holder.q15d4.removeAllViews();
        holder.q15d5.removeAllViews();

        holder.q152d2.removeAllViews();
        holder.q152d3.removeAllViews();
        holder.q152d4.removeAllViews();
        holder.q152d5.removeAllViews();

        // Leaves the report by finishing the host activity; nothing new is started.
        holder.home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Paid users switch to the plan tab. Unpaid users switch only when the item's title is
        // "Self and family relationships". For any other title, the button opens
        // HomeScreenActivity with FROM_SCREEN set to PROFILE and finishes the report.
        holder.personalized_report_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPaid==true){
                    holder.percentage_background.setVisibility(View.GONE);
                    holder.wellbeing_text.setVisibility(View.GONE);
                    holder.personalozed_text.setTypeface(typeface_b);
                    holder.overview_text.setTypeface(typeface_r);
                    holder.mycoach_text.setTypeface(typeface_r);
                    holder.d_over.setVisibility(View.INVISIBLE);
                    holder.d_personalized.setVisibility(View.VISIBLE);
                    holder.d_mycoach.setVisibility(View.INVISIBLE);
                    holder.overview.setVisibility(View.GONE);
                    holder.buttons.setText("Personalized Plan");
                    holder.personalized_plan.setVisibility(View.VISIBLE);
                    holder.linear_mycoach.setVisibility(View.GONE);
                    holder.linear_buttons.setVisibility(View.GONE);
                }else{

                        // Reads the item at the position captured when this row was bound.
                        // getTitle() must be non-null because equalsIgnoreCase is called on it.
                        if(tableDatumList.get(position).getTitle().equalsIgnoreCase("Self and family relationships")){

                            holder.percentage_background.setVisibility(View.GONE);
                            holder.wellbeing_text.setVisibility(View.GONE);
                            holder.personalozed_text.setTypeface(typeface_b);
                            holder.overview_text.setTypeface(typeface_r);
                            holder.mycoach_text.setTypeface(typeface_r);
                            holder.d_over.setVisibility(View.INVISIBLE);
                            holder.d_personalized.setVisibility(View.VISIBLE);
                            holder.d_mycoach.setVisibility(View.INVISIBLE);
                            holder.overview.setVisibility(View.GONE);
                            holder.buttons.setText("Personalized Plan");
                            holder.personalized_plan.setVisibility(View.VISIBLE);
                            holder.linear_mycoach.setVisibility(View.GONE);
                        holder.linear_buttons.setVisibility(View.GONE);
                    }else{
                            // overridePendingTransition is called right after startActivity, where
                            // it applies the slide animation. finish then closes the report, so
                            // going back does not return to it.
                            activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE"));
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out );
                            activity.finish();
                        }
                }
            }
        });
        // Follows the same paid and title rules as the Personalized Plan button. The difference is
        // that an unpaid user on any other title sees the dialog from opendialogpaid instead of
        // being sent to the home screen at once.
        holder.personalozed_text.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(isPaid==true){
                     holder.percentage_background.setVisibility(View.GONE);
                     holder.wellbeing_text.setVisibility(View.GONE);
                     holder.personalozed_text.setTypeface(typeface_b);
                     holder.overview_text.setTypeface(typeface_r);
                     holder.mycoach_text.setTypeface(typeface_r);
                     holder.d_over.setVisibility(View.INVISIBLE);
                     holder.d_personalized.setVisibility(View.VISIBLE);
                     holder.d_mycoach.setVisibility(View.INVISIBLE);
                     holder.overview.setVisibility(View.GONE);
                     holder.buttons.setText("Personalized Plan");
                     holder.personalized_plan.setVisibility(View.VISIBLE);
                     holder.linear_mycoach.setVisibility(View.GONE);
                     holder.linear_buttons.setVisibility(View.GONE);
                 }else{
                   if(tableDatumList.get(position).getTitle().equalsIgnoreCase("Self and family relationships")){
                       holder.percentage_background.setVisibility(View.GONE);
                       holder.linear_buttons.setVisibility(View.GONE);
                       holder.wellbeing_text.setVisibility(View.GONE);
                       holder.personalozed_text.setTypeface(typeface_b);
                       holder.overview_text.setTypeface(typeface_r);
                       holder.mycoach_text.setTypeface(typeface_r);
                       holder.d_over.setVisibility(View.INVISIBLE);
                       holder.d_personalized.setVisibility(View.VISIBLE);
                       holder.d_mycoach.setVisibility(View.INVISIBLE);
                       holder.overview.setVisibility(View.GONE);
                       holder.buttons.setText("Personalized Plan");
                       holder.personalized_plan.setVisibility(View.VISIBLE);
                       holder.linear_mycoach.setVisibility(View.GONE);
                   }else{
                       opendialogpaid();

                   }
                 }
                 }
         });
        // Restores the same tab visibility, label text and typefaces that onBindViewHolder sets at
        // the start of each bind. The lock icon is not touched here.
        holder.overview_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.percentage_background.setVisibility(View.VISIBLE);
                holder.personalozed_text.setTypeface(typeface_r);
                holder.overview_text.setTypeface(typeface_b);
                holder.mycoach_text.setTypeface(typeface_r);
                holder.d_over.setVisibility(View.VISIBLE);
                holder.d_personalized.setVisibility(View.INVISIBLE);
                holder.d_mycoach.setVisibility(View.INVISIBLE);
                holder.overview.setVisibility(View.VISIBLE);
                holder.buttons.setText("Overview");
                holder.personalized_plan.setVisibility(View.GONE);
                holder.linear_mycoach.setVisibility(View.GONE);
                holder.wellbeing_text.setVisibility(View.VISIBLE);
                holder.linear_buttons.setVisibility(View.VISIBLE);
            }
        });
        // Opens for every user; isPaid only decides, at bind time, whether mylock_coach is shown.
        // Like the Personalized Plan tab, it hides the percentage card, the summary text and the
        // bottom buttons.
        holder.mycoach_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.percentage_background.setVisibility(View.GONE);
                holder.wellbeing_text.setVisibility(View.GONE);
                holder.buttons.setText("My coach");
                holder.personalozed_text.setTypeface(typeface_r);
                holder.overview_text.setTypeface(typeface_r);
                holder.mycoach_text.setTypeface(typeface_b);
                holder.d_over.setVisibility(View.INVISIBLE);
                holder.d_personalized.setVisibility(View.INVISIBLE);
                holder.d_mycoach.setVisibility(View.VISIBLE);
                holder.overview.setVisibility(View.GONE);
                holder.personalized_plan.setVisibility(View.GONE);
                holder.linear_mycoach.setVisibility(View.VISIBLE);
                holder.linear_buttons.setVisibility(View.GONE);
            }
        });
        // The range label is rendered through Html.fromHtml, but the color match below compares
        // the raw string. A label carrying markup would therefore show correctly yet match none of
        // the five names.
        holder.range_tv.setText(Html.fromHtml(rangeString));
        holder.category_tv.setText(description);
        holder.begin_your.setText(str_journy);
        holder.selected4_title.setText(selectheader4);
        holder.selected41_title.setText(selectheader41);
        holder.selected5_title.setText(selectheader5);
        // The coach lines are set only when getMycoachplan() is non-empty. For example, plan "A"
        // and plan1 "B" give "A B" in coach1, and plan2 goes alone into coach2.
        if (tableDatumList.get(position).getMycoachplan()!=null&&!tableDatumList.get(position).getMycoachplan().equalsIgnoreCase("")){
            String str_mycoachreportmname=tableDatumList.get(position).getMycoachplan()+" "+tableDatumList.get(position).getMycoachplan1();
            holder.coach1.setText(str_mycoachreportmname);
            holder.coach2.setText(tableDatumList.get(position).getMycoachplan2());
        }
            // Five range labels, matched ignoring case, each pick a color resource for the range
            // card. Any other label leaves the card's color as it was.
            if (rangeString.equalsIgnoreCase("In Crisis")) {
                holder.reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.incrisis));
            } else if (rangeString.equalsIgnoreCase("Struggling")) {
                holder.reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.strulling));
            } else if (rangeString.equalsIgnoreCase("Surviving")) {
                holder.reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.surviving));
            } else if (rangeString.equalsIgnoreCase("Thriving")) {
                holder.reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.thriving));
            } else if (rangeString.equalsIgnoreCase("Excelling")) {
                holder.reange_background.setCardBackgroundColor(activity.getResources().getColor(R.color.excelling));
            }
            //-------------------------Mindset-TO-DEVELOP-----------------------------
            holder.mindset.setVisibility(View.VISIBLE);
            if (str_mindsettitle != null&&!str_mindsettitle.equals("")) {
                holder.mindset_title.setText(Html.fromHtml(str_mindsettitle));
            } else {
               holder.mindset.setVisibility(View.GONE);
            }
            // Bullets are added on every bind, so the container is emptied first.
            holder.mindset_description.removeAllViews();
            if (str_minsetdescription != null&&!str_minsetdescription.equals("")) {
                // split(",") keeps spaces and drops trailing empty pieces. For example, "Patience,
                // Focus," gives two rows, "• Patience" and "•  Focus", the second with the leading
                // space kept.
                String[] separated =  str_minsetdescription.split(",");
                for(String sepText:separated){
                    TextView tv = new TextView(activity);
                    tv.setText("• "+sepText);
                    // setPadding and setMargins take pixels while setTextSize(14) is in scaled
                    // pixels. The bullet text follows the user's font size, but its spacing does
                    // not.
                    tv.setPadding(10, 3, 10, 3);
                    tv.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_b);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 10, 20, 10);
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.LEFT);
                    tv.setLineSpacing(1f, 1f);
                    holder.mindset_description.addView(tv);
                }
            } else {
                holder.mindset.setVisibility(View.GONE);
            }

        //-------------------------ModuleBuild-----------------------------
        if (str_skilltitle != null&&!str_skilltitle.equals("")) {
            holder.skill_title.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.skill_title.setText(Html.fromHtml(str_skilltitle));
        } else {
            holder.skill_title.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);


        }
        holder.skill_description.removeAllViews();
        // Uses the same comma splitting as the mindset description. Here an empty description
        // hides only this container, not the surrounding block.
        if (str_skilldescription != null&&!str_skilldescription.equals("")) {
            holder.skill_description.setVisibility(View.VISIBLE);
            String[] separated =  str_skilldescription.split(",");
            for(String sepText:separated){
                TextView tv = new TextView(activity);
                tv.setText("• "+sepText);
                tv.setPadding(10, 3, 10, 3);
                tv.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                tv.setTextSize(14);
                tv.setTypeface(typeface_b);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 10, 20, 10);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.LEFT);
                tv.setLineSpacing(1f, 1f);
                holder.skill_description.addView(tv);
            }
        } else {
            holder.skill_description.setVisibility(View.GONE);
        }
        // For example, value_range "73" is shown as 73%.
        if (value_range != null&&!value_range.equals("")) {
            holder.percentage.setText(Html.fromHtml(value_range + "%"));
        } else {
            holder.percentage_background.setVisibility(View.GONE);
        }
        // Each optional HTML text below follows one rule. A non-null, non-empty value goes through
        // Html.fromHtml and makes its view VISIBLE; otherwise the view is set GONE, so a recycled
        // row does not show the previous item's text.
        if (str_overlasttext != null&&!str_overlasttext.equals("")) {
            holder.overviewlat_text.setVisibility(View.VISIBLE);
            holder.overviewlat_text.setText(Html.fromHtml(str_overlasttext));
        } else {
            holder.overviewlat_text.setVisibility(View.GONE);
        }
        if (str_mycoachtext1 != null&&!str_mycoachtext1.equals("")) {
            holder.mycoachtext1.setVisibility(View.VISIBLE);
            holder.mycoachtext1.setText(Html.fromHtml(str_mycoachtext1));
        } else {
            holder.mycoachtext1.setVisibility(View.GONE);
        }
        if (strmycoach_text2 != null&&!strmycoach_text2.equals("")) {
            holder.mycoachtext2.setVisibility(View.VISIBLE);
            holder.mycoachtext2.setText(Html.fromHtml(strmycoach_text2));
        } else {
            holder.mycoachtext2.setVisibility(View.GONE);
        }
        // The My coach report name reuses description, the same title shown in category_tv.
        if (description != null&&!description.equals("")) {
            holder.my_coachreportname.setVisibility(View.VISIBLE);
            holder.my_coachreportname.setText(Html.fromHtml(description));
        } else {
            holder.my_coachreportname.setVisibility(View.GONE);
        }
        if (message != null&&!message.equals("")) {
            holder.message_tv.setVisibility(View.VISIBLE);
            holder.message_tv.setText(Html.fromHtml(message));
        } else {
            holder.message_tv.setVisibility(View.GONE);
        }
        // wellbeing_text was made VISIBLE at the top of the bind, so only the empty case is
        // handled here.
        if (sub_content != null&&!sub_content.equals("")) {
            holder.wellbeing_text.setText(Html.fromHtml(sub_content));
        } else {
            holder.wellbeing_text.setVisibility(View.GONE);
        }
        if (firstStepString != null&&!firstStepString.equals("")) {
            holder.first_step.setVisibility(View.VISIBLE);
            holder.first_step.setText(Html.fromHtml(firstStepString));
        } else {
            holder.first_step.setVisibility(View.GONE);
        }
        // Checks the getter but displays str_emotiontrigger, which was read from the same getter
        // at the top of the bind.
        if (tableDatumList.get(position).getEmotional_triggers() != null&&!tableDatumList.get(position).getEmotional_triggers().equals("")) {
            holder.emotiontrigger.setVisibility(View.VISIBLE);
            holder.emotiontrigger.setText(Html.fromHtml(str_emotiontrigger));
        } else {
            holder.emotiontrigger.setVisibility(View.GONE);
        }
        // Picasso loads the report image asynchronously into report_images. When there is no image
        // value, the view is hidden instead.
        if ( tableDatumList.get(position).getReport_images() != null && !tableDatumList.get(position).getReport_images().equals("")) {
            holder.report_images.setVisibility(View.VISIBLE);
            Picasso.get().load(tableDatumList.get(position).getReport_images()).into(holder.report_images);
        } else {
            holder.report_images.setVisibility(View.GONE);
        }
        // The first family section appears only when both its option title and its first question
        // title are non-null. Its first page holds the question title, the love-language texts,
        // and an image that Glide loads from getFamilyQ15_1_Desc1(). Up to four more pages,
        // language1 to language4, are each built from one description list.
        if ( tableDatumList.get(position).getFamilyoptionTitle1() != null && tableDatumList.get(position).getFamilyQ15_1_title1()!=null ){
            holder.familylin1.setVisibility(View.VISIBLE);
            holder.family1title.setText(faimlytitle1);
            holder.q15t1.setText(tableDatumList.get(position).getFamilyQ15_1_title1());
            holder.languageof.setText(tableDatumList.get(position).getLanguage_love_title());
            holder.languagedescrption.setText(tableDatumList.get(position).getLanguage_love_description());
            Glide.with(activity).load(tableDatumList.get(position).getFamilyQ15_1_Desc1()).into(holder.q15d1);
            // A page is shown only when its list has items. Its bold 18 sp title goes into the
            // page container before any bullets, which are appended further down, so the title
            // always reads first.
            if (tableDatumList.get(position).getFamilyQ15_1_Desc2() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc2().isEmpty()) {
                holder.language1.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title2()!=null&&!tableDatumList.get(position).getFamilyQ15_1_title2().equals("")){
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_1_title2());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_1_Desc2().size()>0){
                        holder.q15d2.addView(tv);
                    }}

            }else{
                holder.language1.setVisibility(View.GONE);
            }
            // Pages 3 to 5 repeat the page-2 rule with their own list, title and container.
            if (tableDatumList.get(position).getFamilyQ15_1_Desc3() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc3().isEmpty()) {
                holder.language2.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title3()!=null&&!tableDatumList.get(position).getFamilyQ15_1_title3().equals("")) {
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_1_title3());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_1_Desc3().size()>0){
                        holder.q15d3.addView(tv);}
                }
            }else{
                holder.language2.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc4() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc4().isEmpty()) {
                holder.language3.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title4()!=null&&!tableDatumList.get(position).getFamilyQ15_1_title4().equals("")) {
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_1_title4());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_1_Desc4().size()>0){
                    holder.q15d4.addView(tv);}
                }
            }
            else{
                holder.language3.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc5() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc5().isEmpty()){
                holder.language4.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_1_title5()!=null&&!tableDatumList.get(position).getFamilyQ15_1_title5().equals("")){
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_1_title5());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_1_Desc5().size()>0){
                    holder.q15d5.addView(tv);
                }}
            }else{
                holder.language4.setVisibility(View.GONE);
            }
            // Bullet rows for pages 2 to 5 are added after the titles. Each item gets a "• "
            // prefix and goes through Html.fromHtml, so "<b>Time</b> together" shows as a bullet
            // with Time in bold.
            if ( tableDatumList.get(position).getFamilyQ15_1_Desc2() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc2().isEmpty() ){
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc2().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_1_Desc2().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q15d2.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc3() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc3().isEmpty()){
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc3().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_1_Desc3().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q15d3.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc4() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc4().isEmpty()) {
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc4().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_1_Desc4().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q15d4.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_1_Desc5() != null&&!tableDatumList.get(position).getFamilyQ15_1_Desc5().isEmpty()) {
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_1_Desc5().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_1_Desc5().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q15d5.addView(tv);
                }
            }
            // The next and previous links move one page at a time by hiding the current page and
            // showing its neighbour. They do not check whether the neighbour's list had items, so
            // a page left GONE at bind becomes visible when its link is tapped.
            holder.q15d2next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.language1.setVisibility(View.GONE);
                    holder.language2.setVisibility(View.VISIBLE);
                }
            });
            holder.q15d3next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.language2.setVisibility(View.GONE);
                    holder.language3.setVisibility(View.VISIBLE);
                }
            });
            holder.q15d4next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.language3.setVisibility(View.GONE);
                    holder.language4.setVisibility(View.VISIBLE);
                }
            });
            holder.q15d3previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.language1.setVisibility(View.VISIBLE);
                    holder.language2.setVisibility(View.GONE);
                }
            });
            holder.q15d4previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.language2.setVisibility(View.VISIBLE);
                    holder.language3.setVisibility(View.GONE);
                }
            });
            holder.q15d5previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.language3.setVisibility(View.VISIBLE);
                    holder.language4.setVisibility(View.GONE);
                }
            });
        }else{

            // If either title is missing, the whole first family section is hidden.
            holder.familylin1.setVisibility(View.GONE);
        }
        // The second family section mirrors the first with the q152 views and the languageof1 to
        // languageof4 pages. It renders its option and first-question titles through Html.fromHtml
        // and has no love-language text.
        if (tableDatumList.get(position).getFamilyoptionTitle2() != null && tableDatumList.get(position).getFamilyQ15_2_title1()!=null ){
            holder.familylin2.setVisibility(View.VISIBLE);
            holder.familytitle2.setText(Html.fromHtml(tableDatumList.get(position).getFamilyoptionTitle2()));
            holder.q152t1.setText(Html.fromHtml(tableDatumList.get(position).getFamilyQ15_2_title1()));
            Glide.with(activity).load(tableDatumList.get(position).getFamilyQ15_2_Desc1()).into(holder.q152d1);
            if (tableDatumList.get(position).getFamilyQ15_2_Desc2() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc2().isEmpty()) {
                holder.languageof1.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title2()!=null&&!tableDatumList.get(position).getFamilyQ15_2_title2().equals("")) {
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_2_title2());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_2_Desc2().size()>0){
                        holder.q152d2.addView(tv);
                    }}

            }else{
                holder.languageof1.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc3() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc3().isEmpty()) {
                holder.languageof2.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title3()!=null&&!tableDatumList.get(position).getFamilyQ15_2_title3().equals("")) {
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_2_title3());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_2_Desc3().size()>0){
                        holder.q152d3.addView(tv);
                    }}
            }
            else{
                holder.languageof2.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc4() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc4().isEmpty()) {
                holder.languageof3.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title4()!=null&&!tableDatumList.get(position).getFamilyQ15_2_title4().equals("")) {
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_2_title4());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_2_Desc4().size()>0){
                        holder.q152d4.addView(tv);
                    }}
            }
            else{
                holder.languageof3.setVisibility(View.GONE);
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc5() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc5().isEmpty()){
                holder.languageof4.setVisibility(View.VISIBLE);
                if (tableDatumList.get(position).getFamilyQ15_2_title5()!=null&&!tableDatumList.get(position).getFamilyQ15_2_title5().equals("")){
                    TextView tv = new TextView(activity);
                    tv.setText(tableDatumList.get(position).getFamilyQ15_2_title5());
                    tv.setTextSize(18);
                    tv.setTypeface(typeface_b);
                    tv.setPadding(10, 15, 10, 15);
                    tv.setGravity(17);
                    tv.setTextColor(Color.BLACK);
                    if(tableDatumList.get(position).getFamilyQ15_2_Desc5().size()>0){
                        holder.q152d5.addView(tv);
                    }}
            }else{
                holder.languageof4.setVisibility(View.GONE);
            }
            // Bullet rows for the second section's pages, added after each page title as in the
            // first section.
            if ( tableDatumList.get(position).getFamilyQ15_2_Desc2() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc2().isEmpty() ){
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc2().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_2_Desc2().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q152d2.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc3() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc3().isEmpty()){
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc3().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_2_Desc3().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q152d3.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc4() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc4().isEmpty()) {
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc4().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_2_Desc4().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q152d4.addView(tv);
                }
            }
            if (tableDatumList.get(position).getFamilyQ15_2_Desc5() != null&&!tableDatumList.get(position).getFamilyQ15_2_Desc5().isEmpty()) {
                for (int i = 0; i < tableDatumList.get(position).getFamilyQ15_2_Desc5().size(); i++) {
                    TextView tv = new TextView(activity);
                    tv.setText(Html.fromHtml("• "+ tableDatumList.get(position).getFamilyQ15_2_Desc5().get(i)));
                    tv.setPadding(5, 5, 5, 5);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(14);
                    tv.setTypeface(typeface_r);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(50, 10, 50, 10);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(1f, 1f);
                    holder.q152d5.addView(tv);
                }
            }
            // Same one-step navigation as the first family section, over languageof1 to
            // languageof4.
            holder.q152d2next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof1.setVisibility(View.GONE);
                    holder.languageof2.setVisibility(View.VISIBLE);
                }
            });
            holder.q152d3next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof2.setVisibility(View.GONE);
                    holder.languageof3.setVisibility(View.VISIBLE);
                }
            });
            holder.q152d4next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof3.setVisibility(View.GONE);
                    holder.languageof4.setVisibility(View.VISIBLE);
                }
            });
            holder.q152d3previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof1.setVisibility(View.VISIBLE);
                    holder.languageof2.setVisibility(View.GONE);
                }
            });
            holder.q152d4previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof2.setVisibility(View.VISIBLE);
                    holder.languageof3.setVisibility(View.GONE);
                }
            });
            holder.q152d5previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.languageof3.setVisibility(View.VISIBLE);
                    holder.languageof4.setVisibility(View.GONE);
                }
            });
        }else{
            holder.familylin2.setVisibility(View.GONE);
        }
            // Every list container is emptied and the three appended TextViews are cleared before
            // any header or row is added, because the code below only appends. Without this,
            // content from every earlier bind of this holder would stack up.
            holder.strengthsLayout.removeAllViews();
            holder.goals_description_layout.removeAllViews();
        holder.selected23_layout.removeAllViews();
        holder.selected3extra_layout.removeAllViews();
        holder.selected4_layout.removeAllViews();
        holder.selected4_1layout.removeAllViews();
        holder.selected5layout.removeAllViews();
        holder.selected6layout.removeAllViews();
        holder.selected7layout.removeAllViews();
        holder.selected8layout.removeAllViews();
        holder.recommend_tips.removeAllViews();
        holder.overcome_content.setText("");
        holder.content_bilif.setText("");
        holder.impactcontent_bilif.setText("");


        // If strengthsheadder is empty, the strengths header keeps its layout text. The strength
        // rows are added in the second pass further down.
        if (strengths != null && !strengths.isEmpty()) {
            holder.linear_strength.setVisibility(View.VISIBLE);
            if (strengthsheadder != null&&!strengthsheadder.equals("")) {
                holder.strenghth_title.setText(strengthsheadder);
            }
        } else {
            holder.linear_strength.setVisibility(View.GONE);
        }

        // First pass of the list sections: set each container's visibility and add its header
        // TextView when a header string exists. The item rows are added by the second pass, which
        // starts at the strengths loop. Moving these blocks after that loop would put the headers
        // below their items.
        if(selected23!=null && !selected23.isEmpty()){
            holder.selected23linear_layout.setVisibility(View.VISIBLE);
            if (selected23_header != null&&!selected23_header.equals("")) {
                TextView tv = new TextView(activity);
                tv.setText(selected23_header);
                tv.setTextSize(18);
                tv.setTypeface(typeface_b);
                tv.setPadding(10, 15, 10, 15);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(selected23.size()>0){
                    holder.selected23_layout.addView(tv);
                }}
        }else{
            holder.selected23linear_layout.setVisibility(View.GONE);
        }

        // This header is medium weight at 16 sp, unlike the bold 18 sp headers elsewhere, and a
        // divider view follows it. The divider is added only when the header string exists.
        if(selected3extra!=null && !selected3extra.isEmpty()){
            holder.selected3extra_layout.setVisibility(View.VISIBLE);
            if (selected3extra_header != null&& !selected3extra_header.equals("")) {
                TextView tv = new TextView(activity);
                tv.setText(selected3extra_header);
                tv.setTextSize(16);
                tv.setTypeface(typeface_m);
                tv.setPadding(10, 15, 10, 15);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(selected3extra.size()>0){
                    holder.selected3extra_layout.addView(tv);
                }
                // thin divider under the header
                View view = new View(activity);
                view.setLayoutParams(new LinearLayout.LayoutParams(110, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));
                // The divider ends up 370 by 2 pixels, 20 pixels below the header, with layout
                // gravity CENTER. These params replace the ones set just above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(370, 2);
                params.setMargins(0, 20, 0, 0);
                params.gravity = Gravity.CENTER;
                view.setLayoutParams(params);
                holder.selected3extra_layout.addView(view);
            }

        }else{
            holder.selected3extra_layout.setVisibility(View.GONE);
        }

        // The daily workouts list gets a fixed header text rather than one from the item. It is
        // added only when at least one tip exists, and the tips follow it in the second pass.
        if(str_recommend_tips!=null && !str_recommend_tips.isEmpty()){
                holder.recommend_tips.setVisibility(View.VISIBLE);
                TextView tv = new TextView(activity);
                tv.setText("MY COACH DAILY WORKOUTS");
                tv.setTextSize(20);
                tv.setTypeface(typeface_m);
                tv.setPadding(10, 15, 10, 15);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(str_recommend_tips.size()>0){
                    holder.recommend_tips.addView(tv);
                }

        }else{
            holder.recommend_tips.setVisibility(View.GONE);
        }

        // selected2 decides whether the container shows and selectheader2 supplies its title. The
        // optional image is loaded by Glide only when that header exists; otherwise the image
        // visibility keeps its last value.
        if (selected2 != null && !selected2.isEmpty()) {
            holder.selected2_layout.setVisibility(View.VISIBLE);
            if (selectheader2 != null&&!selectheader2.equals("")) {
                holder.limited_bilif.setText(selectheader2);
                if (tableDatumList.get(position).getSelectedOption2_images() != null&&!tableDatumList.get(position).getSelectedOption2_images().equals("")) {
                    holder.select2_image.setVisibility(View.VISIBLE);
                        Glide.with(activity ).load(tableDatumList.get(position).getSelectedOption2_images())
                                .into(holder.select2_image);
                } else {
                    holder.select2_image.setVisibility(View.GONE);
                }
            }
        } else {
            holder.selected2_layout.setVisibility(View.GONE);
        }
        // Same pattern as selected2, with selected21, its header and its own image value.
        if (selected21 != null && !selected21.isEmpty()) {
            holder.selected21_layout.setVisibility(View.VISIBLE);
            if (selectheader21 != null&&!selectheader21.equals("")) {
                holder.impact_bilif.setText(selectheader21);
                if (tableDatumList.get(position).getSelectedOption2_1_images() != null&&!tableDatumList.get(position).getSelectedOption2_1_images().equals("")) {
                    holder.select21_image.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(tableDatumList.get(position).getSelectedOption2_1_images())
                                .into(holder.select21_image);
                } else {
                    holder.select21_image.setVisibility(View.GONE);
                }

            }
        } else {
            holder.selected21_layout.setVisibility(View.GONE);
        }
        // selected3 items are written into overcome_content as plain text later. Here only the
        // container, its title and the image visibility are set.
        if (selected3 != null && !selected3.isEmpty()) {
            holder.selected3_layout.setVisibility(View.VISIBLE);
            if (selectheader3 != null&&!selectheader3.equals("")) {
                holder.overcome_title.setText(selectheader3);
                if (tableDatumList.get(position).getSelectedOption3_1_images() != null&&!tableDatumList.get(position).getSelectedOption3_1_images().equals("")) {
                    holder.selected3_image.setVisibility(View.VISIBLE);
                } else {
                    holder.selected3_image.setVisibility(View.GONE);
                }
            }
        } else {
            holder.selected3_layout.setVisibility(View.GONE);
        }
        // Sections 4, 4_1 and 5 each show their main block when their list has items. The double
        // title is filled only when the matching header exists, but its text comes from the
        // *_title value.
        if (selected4 != null && !selected4.isEmpty()) {
            holder.selected4main.setVisibility(View.VISIBLE);
            if (selectheader4 != null&&!selectheader4.equals("")) {
                holder.selected4_title_double.setText(SelectedOption4_title);
            }
        } else {
            holder.selected4main.setVisibility(View.GONE);
        }

        if (selected41 != null && !selected41.isEmpty()) {
            holder.selected41main.setVisibility(View.VISIBLE);
            if (selectheader41 != null&&!selectheader41.equals("")) {
                holder.selected41_title_double.setText(SelectedOption41_title);
            }
        } else {
            holder.selected41main.setVisibility(View.GONE);
        }

        if (selected5 != null && !selected5.isEmpty()) {
            holder.selected5main.setVisibility(View.VISIBLE);
            if (selectheader5 != null&&!selectheader5.equals("")) {
                holder.selected5_title_double.setText(SelectedOption5_title);
            }
        } else {
            holder.selected5main.setVisibility(View.GONE);
        }
        // selected6's header goes through Html.fromHtml, while the headers of 7 and 8 are plain
        // text. Sections 7 and 8 toggle their outer CardView rather than the inner layout that
        // receives the rows.
        if(selected6!=null && !selected6.isEmpty()){
            holder.selected6layout.setVisibility(View.VISIBLE);
            if (selectheader6 != null&&!selectheader6.equals("")) {

                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selectheader6));
                tv.setTextSize(18);
                tv.setTypeface(typeface_b);
                tv.setPadding(10, 15, 10, 15);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(selected6.size()>0){
                    holder.selected6layout.addView(tv);
                }}
        }else{
            holder.selected6layout.setVisibility(View.GONE);
        }

        if(selected7!=null && !selected7.isEmpty()){
            holder.selected7layoutlinear.setVisibility(View.VISIBLE);
            if (selectheader7 != null&&!selectheader7.equals("")) {
                TextView tv = new TextView(activity);
                tv.setText(selectheader7);
                tv.setTextSize(18);
                tv.setTypeface(typeface_m);
                tv.setPadding(10, 30, 10, 30);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(selected7.size()>0){
                    holder.selected7layout.addView(tv);
                }}
        }else{
            holder.selected7layoutlinear.setVisibility(View.GONE);
        }

        if(selected8!=null && !selected8.isEmpty()){
            holder.selected8layoutlinear.setVisibility(View.VISIBLE);
            if (selectheader8 != null&&!selectheader8.equals("")) {

                TextView tv = new TextView(activity);
                tv.setText(selectheader8);
                tv.setTextSize(18);
                tv.setTypeface(typeface_b);
                tv.setPadding(10, 30, 10, 30);
                tv.setGravity(17);
                tv.setTextColor(Color.BLACK);
                if(selected8.size()>0){
                    holder.selected8layout.addView(tv);
                }}
        }else{
            holder.selected8layoutlinear.setVisibility(View.GONE);
        }






        // selected1 drives the goals block. The header text is set only when non-empty, and the
        // bullets are added in the second pass.
        if (selected1 != null && !selected1.isEmpty()) {
            holder.goalsLayout.setVisibility(View.VISIBLE);
            if (selectheader1 != null&&!selectheader1.equals("")) {
                holder.goals_headers.setText(selectheader1);
            }
        } else {
            holder.goalsLayout.setVisibility(View.GONE);
        }



            // The second pass starts here: one TextView per item, each appended after the header
            // added in the first pass. Strength rows put the target_g icon on the left, 30 pixels
            // from the text; the zeros leave the other three sides empty.
            if (strengths != null && !strengths.isEmpty()) {
                    for (int i = 0; i < strengths.size(); i++) {
                        TextView tv = new TextView(activity);
                        tv.setText(Html.fromHtml(strengths.get(i)));
                        tv.setPadding(5, 0, 5, 0);
                        tv.setTextColor(Color.BLACK);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.target_g, 0, 0, 0);
                        tv.setCompoundDrawablePadding(30);
                        tv.setTextSize(14);
                        tv.setTypeface(typeface_r);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(20, 10, 20, 10);
                        tv.setLayoutParams(params);
                        tv.setLineSpacing(1f, 1f);
                        holder.strengthsLayout.addView(tv);
                    }
            }

        // selected23 items become button-like rows: white bold text on report_blue_button,
        // stretched to the full width minus 200-pixel margins on each side.
        if (selected23 != null && !selected23.isEmpty()) {
            for (int i = 0; i < selected23.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selected23.get(i)));
                tv.setPadding(10, 5, 10, 5);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(14);
               tv.setBackground(activity.getResources().getDrawable(R.drawable.report_blue_button));
                tv.setTypeface(typeface_b);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(200, 30, 200, 50);
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                tv.setLineSpacing(1f, 1f);
                holder.selected23_layout.addView(tv);
                View vs= new View(activity);
            }

        }
        // Rows follow the header and divider added in the first pass, as blue bold text with
        // gravity CENTER.
        if (selected3extra != null && !selected3extra.isEmpty()) {
            for (int i = 0; i < selected3extra.size(); i++) {

                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selected3extra.get(i)));
                tv.setPadding(5, 10, 5, 10);
                tv.setTextColor(activity.getResources().getColor(R.color.blue_colorss));
                tv.setTextSize(14);
                tv.setTypeface(typeface_b);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(50, 30, 50, 50);
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                tv.setLineSpacing(1f, 1f);
                holder.selected3extra_layout.addView(tv);
            }
        }

        // The tips follow the fixed daily-workouts header, each with the point drawable on its
        // left and 30 pixels of gap.
        if (str_recommend_tips != null && !str_recommend_tips.isEmpty()) {
            for (int i = 0; i < str_recommend_tips.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(str_recommend_tips.get(i)));
                tv.setPadding(5, 10, 5, 10);
                tv.setTextColor(Color.BLACK);
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.point, 0, 0, 0);
                tv.setCompoundDrawablePadding(30);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 30, 0, 50);
                tv.setLayoutParams(params);
                tv.setLineSpacing(1f, 1f);
                holder.recommend_tips.addView(tv);
            }
        }
            // overcome_content was cleared earlier, so each bind rebuilds it. Items are appended
            // as raw text without Html.fromHtml, each followed by a blank line, so ["A","B"] gives
            // "A\n\nB\n\n".
            if (selected3 != null && !selected3.isEmpty()) {
            for (int i = 0; i < selected3.size(); i++) {
                holder.overcome_content.append(selected3.get(i)+"\n\n");
            }
        }
        // Sections 4, 4_1 and 5 use the same bullet row, with 25-pixel side padding and 60-pixel
        // side margins, each going into its own layout.
        if (selected4 != null && !selected4.isEmpty()) {
            for (int i = 0; i < selected4.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml("• " + selected4.get(i)));
                tv.setPadding(25, 10, 25, 10);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(60, 30, 60, 50);
                tv.setLayoutParams(params);
                tv.setLineSpacing(1f, 1f);
                holder.selected4_layout.addView(tv);
            }

        }

        if (selected41 != null && !selected41.isEmpty()) {
            for (int i = 0; i < selected41.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml("• " + selected41.get(i)));
                tv.setPadding(25, 10, 25, 10);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(60, 30, 60, 50);
                tv.setLayoutParams(params);
                holder.selected4_1layout.addView(tv);
            }
        }
        if (selected5 != null && !selected5.isEmpty()) {
            for (int i = 0; i < selected5.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml("• " + selected5.get(i)));
                tv.setPadding(25, 10, 25, 10);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(60, 30, 60, 50);
                tv.setLayoutParams(params);
                holder.selected5layout.addView(tv);
            }

        }

        // Same button-like style as selected23: white bold text on report_blue_button between
        // 200-pixel side margins.
        if (selected6 != null  && !selected6.isEmpty()) {
            for (int i = 0; i < selected6.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selected6.get(i)));
               tv.setPadding(5, 10, 5, 10);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(14);
                tv.setBackground(activity.getResources().getDrawable(R.drawable.report_blue_button));
                tv.setTypeface(typeface_b);
                tv.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(200, 30, 200, 50);
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setLineSpacing(1f, 1f);
                holder.selected6layout.addView(tv);

            }

        }


        // selected7 and selected8 rows are plain left-aligned text with 50-pixel side margins,
        // added under their headers.
        if (selected7 != null&& !selected7.isEmpty()) {
            for (int i = 0; i < selected7.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selected7.get(i)));
                tv.setPadding(5, 10, 5, 10);
                tv.setTextColor(Color.BLACK);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(50, 30, 50, 50);
                tv.setLayoutParams(params);
                tv.setLineSpacing(1f, 1f);
                holder.selected7layout.addView(tv);
            }

        }

        if (selected8 != null && !selected8.isEmpty()) {
            for (int i = 0; i < selected8.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setText(Html.fromHtml(selected8.get(i)));
                tv.setPadding(5, 10, 5, 10);
                tv.setTextColor(Color.BLACK);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(50, 30, 50, 50);
                tv.setLayoutParams(params);
                tv.setLineSpacing(1f, 1f);
                holder.selected8layout.addView(tv);
            }

        }


        // Concatenating the Html.fromHtml result with "\n" converts it to a plain String, so the
        // tags are removed but their styling is lost. For example, "<b>X</b>" appends the unstyled
        // text "X" and a newline.
        if (selected2 != null && !selected2.isEmpty()) {

            for (int i = 0; i < selected2.size(); i++) {

                holder.content_bilif.append(Html.fromHtml(selected2.get(i))+"\n");
            }

        }
        // Unlike selected2, these items are appended as raw text, one per line, without
        // Html.fromHtml.
        if (selected21 != null && !selected21.isEmpty()) {


            for (int i = 0; i < selected21.size(); i++) {

                holder.impactcontent_bilif.append(selected21.get(i)+"\n");
            }

        }

        // holder.textView is reassigned for every item, so after the loop it refers only to the
        // last goal row.
        if (selected1 != null && !selected1.isEmpty()) {

            for (int i = 0; i < selected1.size(); i++) {
                holder.textView = new TextView(activity);
                holder.textView.setText(Html.fromHtml("• " + selected1.get(i)));
                holder.textView.setPadding(5, 5, 5, 5);
                holder.textView.setTextColor(Color.BLACK);
                holder.textView.setTextSize(14);
                holder.textView.setTypeface(typeface_r);
                holder.textView.setLineSpacing(1f, 1f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                holder.textView.setLayoutParams(params);

                holder.goals_description_layout.addView(holder.textView);
            }

        }
            // Actions are shown as a nested list, with a new vertical LinearLayoutManager and
            // ActionRecycleAdapter on every bind. Nested scrolling is turned off so the inner list
            // does not scroll separately from the list that contains it.
            if (goals != null && !goals.isEmpty()) {
            holder.action_lin.setVisibility(View.VISIBLE);
            LinearLayoutManager llmAction = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            holder.recucle_action.setLayoutManager(llmAction);
                holder.recucle_action.setNestedScrollingEnabled(false);
            ActionRecycleAdapter actionRecycleAdapter = new ActionRecycleAdapter(activity,goals);
            holder.recucle_action.setAdapter(actionRecycleAdapter);

        }else{
            holder.action_lin.setVisibility(View.GONE);
        }

    }
    /**
     * Shows a full-screen dialog that the back key and outside taps cannot close, so only its two
     * controls end it. The close image just dismisses it. The button dismisses it, opens
     * HomeScreenActivity with FROM_SCREEN set to PROFILE, and finishes the report. The layout must
     * contain R.id.close and R.id.button, which are looked up after setContentView.
     */
    private void opendialogpaid() {
        Dialog d;
        d = new Dialog(activity, R.style.full_screen_dialog);
        d.setContentView(R.layout.dialog_personalized_plan);
        // Sets the window to fill the screen in both directions after the content view is in
        // place, regardless of the layout's own size.
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.show();
        ImageView img= d.findViewById(R.id.close);
        Button button =(Button)d.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE"));
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out );
                activity.finish();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });

    }
    @Override
    public int getItemCount() {
        return tableDatumList.size();
    }

    /**
     * Holds every view of details_report_child, looked up once per inflated row. Several fields
     * are named differently from their ids: mycoach_text uses mycoach_texts, familytitle2 uses
     * family2title, q15d5previous and q152d5previous use ids ending in nprevious, recucle_action
     * uses recycle_lin, and selected5layout uses selected5_layout.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder {
        RecyclerView assessment;
        private int goals_image_width,goals_image_height;
        CardView percentage_background;
        TextView percentage_text,percentage,coach1,coach2;
        Button personalized_report_button,home_page;
        LinearLayout overview,personalized_plan,familylin1,familylin2,mycoach;
        TextView overview_text,mycoach_text,personalozed_text,buttons,mycoachrecomond,overviewlat_text,mycoachtext1,mycoachtext2,mycoachtext3,my_coachreportname,familytitle2,textViewss;
        LinearLayout linear_mycoach;
        ScrollView scrollView;
        View view;
        ImageView success_image,goals_image,report_top_image,mylock_coach,report_images,q15d1,q152d1;
        Button d_over,d_personalized,d_mycoach;
        private TextView range_tv, category_tv, message_tv,first_step,mindset_title,skill_title,limited_bilif,content_bilif,impact_bilif,emotiontrigger,impactcontent_bilif, overcome_title,overcome_content,q15t1,q152t1,q15d2next,q15d3next,q15d4next,q15d3previous,q15d4previous,q15d5previous,q152d2next,q152d3next,q152d4next,q152d3previous,q152d4previous,q152d5previous,languageof,languagedescrption,family1title,wellbeing_text,textView,strenghth_title,begin_your,goals_headers;
        private TextView sub_content_tv,selected4_title,selected4_title_double,selected41_title_double;
        private TextView exp_range_tv,selected41_title;
        private TextView selected5_title,selected5_title_double,self_plan;
        private TextView things_workon;
       private int score;
        private LinearLayout strengthsLayout,goals_description_layout,selected2_layout,selected21_layout,selected3_layout,selected4_layout,selected4_1layout,recommend_tips,selected4main,selected41main,selected5main;
        private LinearLayout q15d2,q15d3,q15d4,q15d5,belif_back,selected5layout,selected23_layout,selected3extra_layout,selected6layout,selected7layout,selected8layout,mindset_description,skill_description,mindset;
        private  LinearLayout q152d2,q152d3,q152d4,q152d5,selected23linear_layout;
        private RelativeLayout language1,language2,language3,language4,languageof1,languageof2,languageof3,languageof4;
        RelativeLayout goalsLayout;
        CardView reange_background,selected7layoutlinear,selected8layoutlinear;
        ImageView select2_image,select21_image,selected3_image;
        RecyclerView recucle_action;
        LinearLayout linear_strength,action_lin,linear_buttons;

        public DiaryHolder(View view) {
            super(view);
            percentage_background=view.findViewById(R.id.percentage_background);
            percentage_text=view.findViewById(R.id.percentage_text);
            percentage=view.findViewById(R.id.percentage);
            personalized_report_button=view.findViewById(R.id.personalized_report_button);
            home_page=view.findViewById(R.id.home_page);
            linear_buttons=view.findViewById(R.id.linear_buttons);
            overview=view.findViewById(R.id.overview);
            scrollView=view.findViewById(R.id.scrollView);
            personalized_plan=view.findViewById(R.id.personalized_plan);
            overview_text=view.findViewById(R.id.overview_text);
            mycoach_text=view.findViewById(R.id.mycoach_texts);
            personalozed_text=view.findViewById(R.id.personalozed_text);
            buttons=view.findViewById(R.id.buttons);
            linear_mycoach=view.findViewById(R.id.linear_mycoach);
            success_image = (ImageView) view.findViewById(R.id.success_image);
            // The constructor parameter view shadows the field, so this. is needed. The field
            // holds the separator with id view, which is toggled together with the skill title.
            this.view = view.findViewById(R.id.view);
            goals_image = (ImageView) view.findViewById(R.id.goals_image);
            // Read before any bind changes the size, so these are the XML values. They may be the
            // MATCH_PARENT or WRAP_CONTENT constants rather than pixels, and the bind copies them
            // back unchanged.
            goals_image_width = goals_image.getLayoutParams().width;
            goals_image_height = goals_image.getLayoutParams().height;
            report_top_image = (ImageView) view.findViewById(R.id.report_top_image);
            d_over=(Button) view.findViewById(R.id.d_over);
            d_personalized=(Button) view.findViewById(R.id.d_personalized);
            d_mycoach=(Button) view.findViewById(R.id.d_mycoach);
            mylock_coach = (ImageView) view.findViewById(R.id.mylock_coach);
            message_tv = (TextView) view.findViewById(R.id.message_tv);
            first_step = (TextView) view.findViewById(R.id.first_step);
            strengthsLayout = view.findViewById(R.id.strengths_layout);
            goals_description_layout = view.findViewById(R.id.goals_description_layout);
            goalsLayout = view.findViewById(R.id.goals_layout);
            selected2_layout = view.findViewById(R.id.selected2_layout);
            selected21_layout = view.findViewById(R.id.selected21_layout);
            selected4main = view.findViewById(R.id.selected4main);
            selected4_title = view.findViewById(R.id.selected4_title);
            selected41main = view.findViewById(R.id.selected41main);
            selected41_title = view.findViewById(R.id.selected41_title);
            selected5main = view.findViewById(R.id.selected5main);
            selected5_title = view.findViewById(R.id.selected5_title);
            belif_back = view.findViewById(R.id.belif_back);
            selected23_layout=view.findViewById(R.id.selected23_layout);
            selected3extra_layout=view.findViewById(R.id.selected3extra_layout);


            things_workon=view.findViewById(R.id.things_workon);
            family1title=(TextView) view.findViewById(R.id.family1title);
            recommend_tips=view.findViewById(R.id.recommend_tips);
            emotiontrigger = (TextView) view.findViewById(R.id.emotiontrigger);
            selected3_layout=view.findViewById(R.id.selected3_layout);
            selected4_layout=view.findViewById(R.id.selected4_layout);
            selected4_1layout=view.findViewById(R.id.selected4_1layout);
            selected5layout=view.findViewById(R.id.selected5_layout);
            selected6layout=view.findViewById(R.id.selected6layout);
            selected7layout=view.findViewById(R.id.selected7layout);
            selected8layout=view.findViewById(R.id.selected8layout);
            limited_bilif=(TextView) view.findViewById(R.id.limited_bilif);
            content_bilif=(TextView) view.findViewById(R.id.content_bilif);
            impact_bilif=(TextView) view.findViewById(R.id.impact_bilif);
            impactcontent_bilif=(TextView) view.findViewById(R.id.impactcontent_bilif);

            familytitle2=(TextView) view.findViewById(R.id.family2title);
            familylin1= view.findViewById(R.id.familylin1);
            familylin2= view.findViewById(R.id.familylin2);
            q15t1 = (TextView) view.findViewById(R.id.q15t1);
            q15d1 = (ImageView) view.findViewById(R.id.q15d1);
            q15d2= view.findViewById(R.id.q15d2);
            q15d3= view.findViewById(R.id.q15d3);
            q15d4= view.findViewById(R.id.q15d4);
            q15d5= view.findViewById(R.id.q15d5);
            language1= view.findViewById(R.id.language1);
            language2= view.findViewById(R.id.language2);
            language3= view.findViewById(R.id.language3);
            language4= view.findViewById(R.id.language4);
            languageof1= view.findViewById(R.id.languageof1);
            languageof2= view.findViewById(R.id.languageof2);
            languageof3= view.findViewById(R.id.languageof3);
            languageof4= view.findViewById(R.id.languageof4);
            linear_strength = view.findViewById(R.id.linear_strength);



            q152t1 = (TextView) view.findViewById(R.id.q152t1);
            q152d1 = (ImageView) view.findViewById(R.id.q152d1);
            q152d2= view.findViewById(R.id.q152d2);
            q152d3= view.findViewById(R.id.q152d3);
            q152d4= view.findViewById(R.id.q152d4);
            q152d5= view.findViewById(R.id.q152d5);


            q15d2next=(TextView) view.findViewById(R.id.q15d2next);
            q15d3next=(TextView) view.findViewById(R.id.q15d3next);
            q15d4next=(TextView) view.findViewById(R.id.q15d4next);
            q15d3previous=(TextView) view.findViewById(R.id.q15d3previous);
            q15d4previous=(TextView) view.findViewById(R.id.q15d4previous);
            q15d5previous=(TextView) view.findViewById(R.id.q15d5nprevious);

            q152d2next=(TextView) view.findViewById(R.id.q152d2next);
            q152d3next=(TextView) view.findViewById(R.id.q152d3next);
            q152d4next=(TextView) view.findViewById(R.id.q152d4next);
            q152d3previous=(TextView) view.findViewById(R.id.q152d3previous);
            q152d4previous=(TextView) view.findViewById(R.id.q152d4previous);
            q152d5previous=(TextView) view.findViewById(R.id.q152d5nprevious);


            report_images= view.findViewById(R.id.report_images);
            category_tv = view.findViewById(R.id.category_tv);
            range_tv= view.findViewById(R.id.range_tv);
            mycoachtext1 = view.findViewById(R.id.mycoachtext1);
            mycoachtext2= view.findViewById(R.id.mycoachtext2);
            my_coachreportname = view.findViewById(R.id.my_coachreportname);
            overviewlat_text = view.findViewById(R.id.overviewlat_text);
            selected4_title_double = view.findViewById(R.id.selected4_title_double);
            selected41_title_double = view.findViewById(R.id.selected41_title_double);
            selected5_title_double = view.findViewById(R.id.selected5_title_double);
            mindset_title=view.findViewById(R.id.mindset_title);
            mindset_description=view.findViewById(R.id.mindset_description);
            skill_title=view.findViewById(R.id.skill_title);
            skill_description=view.findViewById(R.id.skill_description);
            mindset= view.findViewById(R.id.mindset);
            reange_background= view.findViewById(R.id.reange_background);
            goals_headers = view.findViewById(R.id.goals_headers);
            begin_your = view.findViewById(R.id.begin_your);


            select2_image=view.findViewById(R.id.select2_image);
            select21_image=view.findViewById(R.id.select21_image);
            selected3_image=view.findViewById(R.id.selected3_image);


            languageof= view.findViewById(R.id.languageof);
            languagedescrption= view.findViewById(R.id.languagedescrption);

            wellbeing_text= view.findViewById(R.id.wellbeing_text);

            action_lin=view.findViewById(R.id.action_lin);
            recucle_action=view.findViewById(R.id.recycle_lin);


            coach1 = view.findViewById(R.id.coach1);
            coach2 = view.findViewById(R.id.coach2);


            overcome_title=view.findViewById(R.id.overcome_title);
            overcome_content=view.findViewById(R.id.overcome_content);
            strenghth_title=view.findViewById(R.id.strenghth_title);
            selected23linear_layout=view.findViewById(R.id.selected23linear_layout);


            selected8layoutlinear= view.findViewById(R.id.selected8layoutlinear);
            selected7layoutlinear= view.findViewById(R.id.selected7layoutlinear);


        }

    }
}
