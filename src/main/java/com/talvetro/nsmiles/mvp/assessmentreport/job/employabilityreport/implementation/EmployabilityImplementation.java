/*
 * Fetches the employability report for the stored user and, on success, places the first table of
 * rows into a new EmployabilityExpandableListAdapter on the given list view. A network check runs
 * first; with no connection the view's alertMessage is called and no request is made. The request
 * sends a bearer header built from the stored token, and its subscription goes into a
 * CompositeSubscription created in the constructor. Both network errors and the service's own
 * error callback are shown as toasts.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.implementation;

import android.app.Activity;
import android.util.Log;
import android.widget.ExpandableListView;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.adapter.EmployabilityExpandableListAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model.EmployabilityReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.presenter.EmployabilityPresenter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.view.EmployabilityView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EmployabilityImplementation implements EmployabilityPresenter {

    private CompositeSubscription compositeSubscription;
    private Activity activity;
    private DataManager dataManager;
    private Service service;
    private EmployabilityView view;
    private EmployabilityExpandableListAdapter expandableListAdapter;
    private ExpandableListView expandableListView;
    private List<TableDatum> tableDatumList;

    public EmployabilityImplementation(Activity activity, DataManager dataManager, Service service, EmployabilityView view, ExpandableListView expandableListView) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.view = view;
        this.expandableListView = expandableListView;
        // Collects every request subscription this instance makes.
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getEmployabilityReport() {
        Log.i("Employability", "In on report method");
        if (dataManager.isNetworkAvailable(activity)) {
            // The stored token is prefixed with "Bearer " for the authorisation argument, and the
            // stored user id selects whose report is fetched.
            Subscription loginSubscription = service.getEmployabilityReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.EmployabilityReportCallBack() {

                @Override
                public void onSuccess(EmployabilityReportModel employabilityReportModel) {
                    Log.i("Employability", "In on success " + employabilityReportModel);
                    // Walks success, data, userAssessmentData, employability and tableData, then
                    // takes index 0, so only the first table is shown; each success replaces the
                    // adapter.
                    tableDatumList = employabilityReportModel.getSuccess().getData().getUserAssessmentData().getEmployability().getTableData().get(0);
                    expandableListAdapter = new EmployabilityExpandableListAdapter(activity, tableDatumList);
                    expandableListView.setAdapter(expandableListAdapter);

                }

                @Override
                public void onError(NetworkError error) {
                    dataManager.toast(activity, error.getMessage());
                }

                @Override
                public void onSuccessError(String error) {
                    dataManager.toast(activity, error);
                }
            });
            compositeSubscription.add(loginSubscription);
        } else
            view.alertMessage();

    }


}
