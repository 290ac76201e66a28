/*
 * Shows the general instruction screen. When its start button is tapped, it opens
 * WellBeingAssessmentActivity with three string extras that identify the assessment, then closes
 * itself.
 */
package com.talvetro.nsmiles.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity;

public class GeneralInstructionActivity extends AppCompatActivity {

    Button start_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_instruction);
        start_button = (Button)findViewById(R.id.start_button);
        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 189 tags the launch. The extras pass the source label, the report
                // sub type and the version "3", all as strings.
                startActivityForResult(
                        new Intent(GeneralInstructionActivity.this, WellBeingAssessmentActivity.class)
                                .putExtra("from_assessment","General Information")
                                .putExtra("report_sub_type_url","PERSONALDETAILS")
                                .putExtra("assessment_version","3")
                        , 189);
                // Finishing right after the launch removes this screen from the back stack, so
                // Back from the assessment skips it.
                finish();
            }
        });
    }
}
