/*
 * Fetches the career report for the user whose id CommonUtils returns, and lists it with
 * CareerAdapter. onCreate builds a query of the form id=<user id> and sends it with the stored
 * token. The callback sets up the RecyclerView only when a non-null, non-empty list comes back;
 * otherwise the screen stays without an adapter.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public class StudentCareerReportActivity  extends AppCompatActivity {

    RecyclerView recyclerView;
    CommonUtils commonUtils;
    CareerAdapter adapter;

    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_carrer);

        recyclerView=findViewById(R.id.recycle_view);

        activity = StudentCareerReportActivity.this;

        commonUtils = new CommonUtils();
        String query_string = "id=" + commonUtils.getUserId(activity);
        // The request is created and sent in one chain, and no reference to it is kept afterwards.
        new APIProvider.StudentCareerReport(query_string, commonUtils.getTokenId(activity), 1L, activity, "loading", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> assessmentReports, long rsp_id, String rsp_message) {
                if (assessmentReports != null) {
                    if (assessmentReports.size() > 0) {
                            Log.d("tttt",String.valueOf(assessmentReports.get(0).getDescription()));
                        // Fixed size tells RecyclerView that changes to the items will not alter
                        // its own dimensions.
                        recyclerView.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StudentCareerReportActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        // A new adapter is built around the returned list itself, so the rows show
                        // exactly the entries in the response order.
                        adapter = new CareerAdapter(StudentCareerReportActivity.this,assessmentReports);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        }).call();
    }
}
