/*
 * Shows the user's corporate wellbeing report. onCreate makes the window full-screen, injects
 * dataManager and service, and then renderView binds the views, starts a profile status request
 * and hands the chart, list, scroll view and this activity (as its view) to
 * DetailReportImplementation. addalltext fills in the overall percentage, content and range, and
 * the range selects a background color and star image. The status request sets
 * IS_ALL_ASSESSMENTS_COMPLETED, which decides where the personal information button leads. The
 * report layout appears on a fixed three-second timer, and network subscriptions are collected so
 * onDestroy can cancel them.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.DetailReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.Success;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.PregnancyWellBeingView;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.GeneralInstructionActivity;
import com.talvetro.nsmiles.ui.user.PersonalInformationActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DetailReportActivity extends AppCompatActivity implements PregnancyWellBeingView {
    private static final String TAG = "DetailReportActivity";
    private Activity activity;
    private PregnancyWellBeingView view;
    private RecyclerView expandableListView;
    private RadarChart radar_chart;
    private DetailReportImplementation detailReportImplementation;
    private Intent m_intent;
    private CollapsingToolbarLayout collapsing_toolbar;
    private ScrollView scrollView;
    private View progressOverlay;
    private Toolbar toolbar;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    /**
     * Created in renderView with this activity and read for the user name and token; it is not
     * injected like the two fields above.
     */
    PreferenceManager preferenceManager;
    ProgressBar progressBar;
    ImageView start_image;
    Button start_planning;
    Button detail_report;
    Button personal_information;
    /**
     * Relative path passed to the status request; set once in onCreate before any request is made.
     */
    String COMPLETED_STATUS_API;

    TextView overall_percentage;
    TextView overall_range_tv;
    TextView overall_content;
    TextView cong_name;
    RelativeLayout reange_background;
    /**
     * Holds every status request subscription so that onDestroy can cancel them together.
     */
    CompositeSubscription compositeSubscription;

    TextView message;
    /**
     * Starts false and is only ever set to true, by a status response; nothing resets it during
     * the activity's life.
     */
    boolean IS_ALL_ASSESSMENTS_COMPLETED;
    LinearLayout appBar;
    LinearLayout report_lin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_details_report);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
         m_intent=getIntent();
         Log.i(TAG,"In On create of report activity*****");
         COMPLETED_STATUS_API="v2/user/getPersonalDetailsStatus";
         compositeSubscription =new CompositeSubscription();
        renderView();
    }


    private void renderView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressBar=(ProgressBar) findViewById(R.id.progressBar_cyclic);
        report_lin =(LinearLayout) findViewById(R.id.report_lin);
        message=(TextView) findViewById(R.id.message);
        appBar = findViewById(R.id.appBar);
        this.activity = this;
        // The activity passes itself as both the Activity and the PregnancyWellBeingView that
        // DetailReportImplementation receives.
        this.view = this;
        radar_chart = (RadarChart) findViewById(R.id.radar_chart);
        start_image = (ImageView) findViewById(R.id.start_image);
        start_planning=(Button) findViewById(R.id.start_planning);

        detail_report=(Button) findViewById(R.id.view_detail);
        personal_information=(Button) findViewById(R.id.personal_information);

        expandableListView = (RecyclerView ) findViewById(R.id.wellbeing_expandableListView);
        // Keeps the nested list from taking focus, which would otherwise make the enclosing scroll
        // view jump to it.
        expandableListView.setFocusable(false);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        cong_name =(TextView) findViewById(R.id.cong_name);
        preferenceManager=new PreferenceManager(activity);
        Sprite chasingDots = new CubeGrid();
        chasingDots.setColor(getResources().getColor(R.color.app_color));
        // The CubeGrid sprite, tinted with the app color, replaces the progress bar's default
        // indeterminate animation.
        progressBar.setIndeterminateDrawable(chasingDots);



        Handler handler = new Handler();
        // After 3000 ms the spinner and message are hidden and the report is shown, whether or not
        // any request has finished by then.
        handler.postDelayed(new Runnable() {

            @Override

            public void run() {

                // This method will be executed once the timer is over

                progressBar.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                report_lin.setVisibility(View.VISIBLE);

            }

        }, 3000);

        cong_name.setText("Congratulations "+preferenceManager.get(AppConstants.HB_USER_NAME,"")+"!");
        // Starts the general information questionnaire download through the shared service, with
        // the "employed" argument.
        PrimaryImplementation.generalassessmentDownload("questionnaires/GeneralInformation",service,activity,"employed");
        getGeneralreportstatus();

        // These views are bound before getCorporateWellbeingReport is started, because addalltext
        // writes to them.
        overall_range_tv =(TextView) findViewById(R.id.overall_range_tv);
        overall_percentage=(TextView) findViewById(R.id.overall_percentage);
        reange_background=(RelativeLayout) findViewById(R.id.reange_background);
        overall_content=(TextView) findViewById(R.id.overall_content);

        LinearLayoutManager linearLayout = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        expandableListView.setLayoutManager(linearLayout);
        detailReportImplementation = new DetailReportImplementation(activity,dataManager,service,view,radar_chart,expandableListView,scrollView,m_intent);
        detailReportImplementation.initilizeRadarChartComponent();

        // One-way reveal: the button hides itself and shows the detail list and the personal
        // information button, and nothing hides them again.
        detail_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_report.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                personal_information.setVisibility(View.VISIBLE);

            }
        });

        // Routes on the status flag: a true flag opens PersonalInformationActivity, and otherwise
        // (including before any response arrives) GeneralInstructionActivity opens.
        personal_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IS_ALL_ASSESSMENTS_COMPLETED) {
                    Intent intent = new Intent(DetailReportActivity.this, PersonalInformationActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(DetailReportActivity.this, GeneralInstructionActivity.class);
                    startActivity(intent);
                }
            }
        });



        // progressOverlay is bound before the report request starts, since showProgress and
        // hideProgress pass it to dataManager.
        progressOverlay = findViewById(R.id.progress_overlay);
        detailReportImplementation.getCorporateWellbeingReport();
    }

    private void getGeneralreportstatus(){

        Log.i("WellBeingChanges","Completed status API" +COMPLETED_STATUS_API);
        // The stored token is sent with a "Bearer " prefix; the callback only ever sets the flag
        // and shows nothing on success.
        Subscription subscriber = service.getWellBeingAllCompletedStatus("Bearer " + preferenceManager.get(AppConstants.HB_USER_TOKEN, ""), COMPLETED_STATUS_API, new Service.WellBeingAllCompeltedCallBack() {
            @Override
            public void onSuccess(AssessmentCompletedStatus assessmentCompletedStatus) {
                if(assessmentCompletedStatus.getSuccess().getPersonaldetailsExists()!=null)
                {
                    // The null check runs first so the comparison with 1 is never made on a
                    // missing value; any other number leaves the flag unchanged.
                    if(assessmentCompletedStatus.getSuccess().getPersonaldetailsExists()==1)
                    {
                        IS_ALL_ASSESSMENTS_COMPLETED=true;
                    }
                }

            }

            // On error the user is told, and the flag keeps its previous value.
            @Override
            public void onError(NetworkError error) {
                Log.e(TAG, "Completed status request failed");
                Toast.makeText(DetailReportActivity.this, "Unable to check your profile status. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding the subscription here is what lets onDestroy cancel a request that is still in
        // flight.
        compositeSubscription.add(subscriber);
    }
    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay,View.VISIBLE,0.4f,200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay,View.GONE,0f,0);
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void internetRequired() {
        // Uses the no-internet string resources for the alert text with a single "OK" button.
        dataManager.alert(DetailReportActivity.this,getResources().getString(R.string.no_internet_connection),getResources().getString(R.string.no_network),"OK");
    }

    @Override
    public void showRadarChart() {
        // Hides the app bar layout only; the radar chart itself is not touched here.
        appBar.setVisibility(View.GONE);
    }

    @Override
    public void addalltext(Success success)
    {
        // Each of the three fields is written only when present and non-empty, so a missing field
        // leaves that view with its layout default.
        if(success.getCorporatewellbeingv4Percentage()!=null)
        {
            if(!success.getCorporatewellbeingv4Percentage().equals("")) {
                // Formats with no decimal places before appending "%", so for example 72.6 is
                // shown as "73%".
                String percentageStr = String.format("%.0f", success.getCorporatewellbeingv4Percentage());
                overall_percentage.setText(percentageStr+"%");
            }
        }

        if(success.getCorporatewellbeingv4Content()!=null)
        {
            if(!success.getCorporatewellbeingv4Content().equals("")) {
                overall_content.setText(success.getCorporatewellbeingv4Content());

            }
        }

        if(success.getCorporatewellbeingv4Range()!=null)
        {
            if(!success.getCorporatewellbeingv4Range().equals(""))
            {
                overall_range_tv.setText(success.getCorporatewellbeingv4Range());
               // Matching ignores case and maps the five ranges, in order from "In Crisis" to
               // "Excelling", to one to five star images with a matching color; for example
               // "thriving" gets the thriving color and fourstarreport. An unrecognised range
               // still sets the text but leaves the color and image unchanged.
               if(success.getCorporatewellbeingv4Range().equalsIgnoreCase("In Crisis"))
               {
                   reange_background.setBackgroundColor(activity.getResources().getColor(R.color.incrisis));
                   start_image.setBackground(getResources().getDrawable(R.drawable.onestarreport));
               }
               else if(success.getCorporatewellbeingv4Range().equalsIgnoreCase("Struggling"))
               {
                   reange_background.setBackgroundColor(activity.getResources().getColor(R.color.strulling));
                   start_image.setBackground(getResources().getDrawable(R.drawable.twostarreport));
               }
               else if(success.getCorporatewellbeingv4Range().equalsIgnoreCase("Surviving"))
               {

                   reange_background.setBackgroundColor(activity.getResources().getColor(R.color.surviving));
                   start_image.setBackground(getResources().getDrawable(R.drawable.threestarreport));
               }
               else if(success.getCorporatewellbeingv4Range().equalsIgnoreCase("Thriving"))
               {

                   reange_background.setBackgroundColor(activity.getResources().getColor(R.color.thriving));
                   start_image.setBackground(getResources().getDrawable(R.drawable.fourstarreport));

               }
               else if(success.getCorporatewellbeingv4Range().equalsIgnoreCase("Excelling"))
               {

                   reange_background.setBackgroundColor(activity.getResources().getColor(R.color.excelling));
                   start_image.setBackground(getResources().getDrawable(R.drawable.fivestarreport));
               }


            }
        }
        
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status request each time the activity comes to the foreground, so returning
        // from another screen can turn the flag true.
        getGeneralreportstatus();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending status callbacks from showing a Toast on
        // a destroyed activity.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
