/*
 * Shows one of three student assessment reports, chosen by the "from_assessment" intent extra, by
 * calling the matching report API and writing the returned AssessmentReport data into the inflated
 * layout. onCreate fills the shared fields (views, layout params, the "id=" request string) before
 * any request, because every response listener reads them. Each listener changes the screen only
 * when it gets a non-empty list; the concentration and will power reports use just the first
 * entry, while the exam anxiety report adds views for every entry. Tips HTML always comes from the
 * first entry.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.willpowerandconcentrationreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public class WillPowerConcentrationActivity extends AppCompatActivity {
	
	/**
	 * Holds this activity so the anonymous listeners can use it as the Context for new TextViews
	 * and for the token lookup.
	 */
	Activity activity;
	CommonUtils commonUtils;
	TextView header_tv;
	TextView tips_tv;
	Intent myIntent;
	TextView score_tv;
	TextView desc_tv;
	TextView header;
	/**
	 * One LayoutParams object is shared by every view added at runtime, each getting 8 pixels of
	 * top and bottom margin and the full parent width.
	 */
	LinearLayout.LayoutParams params;
	LinearLayout dynamic_layout;
	/**
	 * Request body of the form "id=<user id>", sent unchanged by all three report calls.
	 */
	String parameters;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_adviser_report);
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		tips_tv=(TextView)findViewById(R.id.tips_tv);
		dynamic_layout=(LinearLayout)findViewById(R.id.dynamic_layout);
		myIntent=getIntent();
		activity=this;
		commonUtils=new CommonUtils();
		parameters="id="+commonUtils.getUserId(this);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0,8,0,8);

		// With no extra, or a value matching none of the three names (case is ignored), no request
		// is made and the layout keeps only its inflated content.
		if(myIntent !=null && myIntent.hasExtra("from_assessment")){
			if(myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_BOOST_CONCENTRATION")){
				callConcentrationReportApi();
			}else if(myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_WILL_POWER")){
				callWillPowerReportApi();
			}else if(myIntent.getStringExtra("from_assessment").equalsIgnoreCase("EXAMANXIETY")){
				examAnxietyReportApi();
			}
		}
	}

	/**
	 * Requests the concentration report and fills in a header, a score line, a description view
	 * and the tips.
	 */
	private void callConcentrationReportApi() {
		APIProvider.StudentConcentrationReport studentReport=new APIProvider.StudentConcentrationReport(parameters, commonUtils.getTokenId(activity),1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
			@Override
			public void onComplete(List<AssessmentReport> output, long statusCode, String message) {
				// A null or empty list leaves the screen unchanged; statusCode and message are not
				// read.
				if(output!=null && output.size()>0){
					header_tv.setText("Measure Your Concentration");

					score_tv=new TextView(activity);
					desc_tv=new TextView(activity);

					score_tv.setLayoutParams(params);
					desc_tv.setLayoutParams(params);

					// Concatenation turns the Spanned from Html.fromHtml into plain text, so tags
					// are removed and styling dropped; score 12 with range "<b>High</b>" shows
					// "Your Score is: 12 - High".
					score_tv.setText("Your Score is: "+output.get(0).getScore()+" - "+ Html.fromHtml(output.get(0).getRange()));
					dynamic_layout.addView(score_tv);

					desc_tv.setText(output.get(0).getIp_message());

					dynamic_layout.addView(desc_tv);

					// The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from
					// API 24 (N); older devices use the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						tips_tv.setText(Html.fromHtml(output.get(0).getTips(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						tips_tv.setText(Html.fromHtml(output.get(0).getTips()));
					}
				}
			}
		});
		studentReport.call();
	}

	/**
	 * Requests the will power report, showing only a score line and the tips with no description
	 * view.
	 */
	private void callWillPowerReportApi() {
		APIProvider.StudentWillPowerReport studentReport=new APIProvider.StudentWillPowerReport(parameters, commonUtils.getTokenId(activity),1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {

			@Override
			public void onComplete(List<AssessmentReport> output, long statusCode, String message) {
				if(output!=null && output.size()>0){
					header_tv.setText("Will power report");

					score_tv=new TextView(activity);

					score_tv.setLayoutParams(params);

					// Unlike the concentration report, the range is appended as a raw string, so
					// any markup in it shows as literal text.
					score_tv.setText("Your Score is: "+output.get(0).getScore()+" - "+output.get(0).getRange());
					dynamic_layout.addView(score_tv);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						tips_tv.setText(Html.fromHtml(output.get(0).getTips(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						tips_tv.setText(Html.fromHtml(output.get(0).getTips()));
					}
				}
			}
		});
		studentReport.call();
	}

	/**
	 * Requests the exam anxiety report and lists every returned entry rather than just the first.
	 */
	private void examAnxietyReportApi() {
		APIProvider.StudentExamAnxietyReport studentReport=new APIProvider.StudentExamAnxietyReport(parameters, commonUtils.getTokenId(activity),1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
			@Override
			public void onComplete(List<AssessmentReport> output, long statusCode, String message) {
				if(output!=null && output.size()>0){
					header_tv.setText("Performance Exam Report");
					// Each entry appends three views in order (description header, score, HTML
					// message), so three entries add nine views; the header, score_tv and desc_tv
					// fields end up pointing at the last entry's views.
					for(int i=0;i<output.size();i++){
						header=new TextView(activity);
						score_tv=new TextView(activity);
						desc_tv=new TextView(activity);

						header.setLayoutParams(params);
						score_tv.setLayoutParams(params);
						desc_tv.setLayoutParams(params);

						header.setText(output.get(i).getDescription());
						dynamic_layout.addView(header);

						score_tv.setText("Your score is: "+output.get(i).getScore());
						dynamic_layout.addView(score_tv);

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
							desc_tv.setText(Html.fromHtml(output.get(i).getIp_message(), Html.FROM_HTML_MODE_LEGACY));
						} else {
							desc_tv.setText(Html.fromHtml(output.get(i).getIp_message()));
						}

						dynamic_layout.addView(desc_tv);
					}
					// Tips are set once after the loop, from the first entry only.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						tips_tv.setText(Html.fromHtml(output.get(0).getTips(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						tips_tv.setText(Html.fromHtml(output.get(0).getTips()));
					}
				}
			}
		});
		studentReport.call();
	}
}
