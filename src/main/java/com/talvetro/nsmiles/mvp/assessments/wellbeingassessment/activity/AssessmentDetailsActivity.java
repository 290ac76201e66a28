package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one wellbeing category before its questionnaire: the title and short description sent
 * by the category screen or the report. Start opens WellBeingAssessmentActivity for the category
 * ("from_assessment") with the questionnaire type and version, and the category's report titles
 * taken from "LIST" at "POS". The assessment's result goes back to whoever opened this screen.
 */
public class AssessmentDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    TextView title_tv, instruction_tv;
    Button start_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_details);
        title_tv = findViewById(R.id.title_tv);
        instruction_tv = findViewById(R.id.instruction_tv);
        start_button = findViewById(R.id.start_button);
        title_tv.setText(getIntent().getStringExtra("TITLE_OF_ASSESSMENT"));
        instruction_tv.setText(getIntent().getStringExtra("INSTRUCTIONS_OF_ASSESSMENT"));
        start_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = getIntent();
        // Guests register first, as everywhere else in the wellbeing screens.
        if (!myIntent.getBooleanExtra("isLOGIN", false)) {
            startActivity(new Intent(this, RegisterGardenFragment.class));
            return;
        }
        List<CorporateModel> corporateModelList = (List<CorporateModel>) myIntent.getSerializableExtra("LIST");
        CorporateModel corporateModel = corporateModelList.get(myIntent.getIntExtra("POS", 0));
        startActivity(new Intent(this, WellBeingAssessmentActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .putExtra("from_assessment", myIntent.getStringExtra("from_assessment"))
                .putExtra("report_sub_type_url", myIntent.getStringExtra("report_sub_type_url"))
                .putExtra("assessment_version", myIntent.getStringExtra("assessment_version"))
                .putStringArrayListExtra("show_all_pregnancy_report", new ArrayList<>(corporateModel.getCategory().get(corporateModel.getArea()))));
        finish();
    }
}
