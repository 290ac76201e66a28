/*
 * Presenter for the garden home screen. It swaps fragments into R.id.fragment_layout, opens other
 * activities after a posted delay, refreshes the stored paid status from the server, and pushes
 * the user's stored role and secondary profile. Each fragment method starts a fresh transaction
 * from the constructor's FragmentManager and commits it. Delayed work runs on a Handler bound to
 * the calling thread's Looper, so callers need a Looper thread, normally the main thread. Server
 * calls read the stored email and bearer token from DataManager, and pushPrimaryProfile chains
 * into pushSecondaryProfile for some roles.
 */
package com.talvetro.nsmiles.mvp.gardenhome.activityimplementation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.gardenhome.model.PaidStatus;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.Calendar;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GardenHomeImplementation implements CommonPresenter.GardenHomePresenter {
    private Activity activity;
    CommonView.GardenHomeView view;
    private Service service;
    private DataManager dataManager;
    /*For Fragment Transactions*/
    private FragmentManager fragmentManager;
    /**
     * Shared by the fragment methods; each one assigns a new beginTransaction() before using it,
     * so it never carries a transaction from one call into the next.
     */
    private FragmentTransaction fragmentTransaction;

    /*Subscriptions*/
    private CompositeSubscription compositeSubscription;
    /**
     * Whole days until expiry, written by getPaymentStatus; calendar then holds today plus this
     * many days.
     */
    int daysLeft = 0;
    Calendar calendar;

    /*constructor*/
    public GardenHomeImplementation(Activity activity, CommonView.GardenHomeView view,
                                    DataManager dataManager, Service service, FragmentManager fragmentManager) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.view = view;
        this.fragmentManager = fragmentManager;
        // Holds the Rx subscriptions this presenter starts so they can be unsubscribed together.
        compositeSubscription = new CompositeSubscription();
    }


    @Override
    public void loadDefaultFragment(Fragment fragment) {
        // Adds rather than replaces, and uses the fragment's simple class name as both tag and
        // back-stack name, so a back press pops it and findFragmentByTag finds it under that name.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }


    @Override
    public void loadActivity(final Class activityClass, int delayInMilliSeconds) {
        // Even a delay of 0 is posted, so the activity starts only after the current message on
        // this thread finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, activityClass);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, delayInMilliSeconds);

    }

    @Override
    public void loadAssessmentActivity(int delayInMilliSeconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Maps the stored role to an index with exact, case-sensitive matches; for example
                // "looking_job" gives 1 and opens JobCategoryActivity, while an empty or unknown
                // role stays -1 and reaches the default error branch.
                int roleType = -1;
                String ROLE = dataManager.get(AppConstants.ROLE, "");
                switch (ROLE) {
                    case "Student":
                        roleType = 0;
                        break;
                    case "looking_job":
                        roleType = 1;
                        break;
                    case "employed":
                        roleType = 2;
                        break;
                    case "homemaker":
                        roleType = 3;
                        break;
                    case "staff":
                        roleType = 4;
                        break;
                    case "seniorcitizen":
                        roleType = 5;
                        break;
                }

                // Roles 2 to 5 all open WellBeingCategoryActivity; only Student and looking_job
                // have their own category screens.
                switch (roleType) {
                    case 0:
                        Intent intent = new Intent(activity, StudentCategoryActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(activity, JobCategoryActivity.class);
                        activity.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, WellBeingCategoryActivity.class);
                        activity.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(activity, WellBeingCategoryActivity.class);
                        activity.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(activity, WellBeingCategoryActivity.class);
                        activity.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(activity, WellBeingCategoryActivity.class);
                        activity.startActivity(intent5);
                        break;
                    default:
                        view.displayErrorMessage("Assessment Not found");
                        break;
                }

                // Runs in every branch, including the error case where no activity was started.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, delayInMilliSeconds);

    }

    @Override
    public void loadSelectedFragment(final Fragment fragment, final Bundle bundle, int delayInMilliSeconds, final boolean isAthere) {
        // The transaction is built when the delay expires, not when this method is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentTransaction = fragmentManager.beginTransaction();
                // isAthere only decides whether the slide animations are applied; the add and the
                // back-stack entry happen either way.
                if (isAthere) {
                    fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
                }
                fragmentTransaction.add(R.id.fragment_layout, fragment, fragment.getClass().getSimpleName());
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                // Set before commit so the bundle is already attached when the scheduled
                // transaction runs and the fragment is created.
                fragment.setArguments(bundle);
                fragmentTransaction.commit();
            }

        }, delayInMilliSeconds);

    }

    @Override
    public void getPaymentStatus() {
        // When offline nothing is sent and the stored paid state is left as it was.
        if (dataManager.isNetworkAvailable(activity)) {
            HBUser user = new HBUser();
            user.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            // Sends the stored email in the body and the stored token as a Bearer value.
            Subscription subscription = service.paidStatusCheck("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), user, new Service.PaidStatusCallBack() {
                @Override
                public void onSuccess(PaidStatus status) {
                    if (status != null && status.getSuccess() != null) {
                        // Only a positive remaining value updates storage; a null status or
                        // success, zero, or a negative value leaves is_paid and NewExpiryDate
                        // untouched.
                        if (status.getSuccess().getDaysleft() > 0) {
                            // The remaining value is divided by milliseconds per day and
                            // truncated: 172,800,000 gives 2 days, while 86,399,999 gives 0, so
                            // under a day still marks the account paid with today as the expiry
                            // date.
                            daysLeft = (int) (status.getSuccess().getDaysleft() / (24 * 60 * 60 * 1000));
                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, daysLeft);
                            dataManager.save("is_paid", true);
                            // The Date.toString() text goes to DataManager's parser before
                            // storing, so the stored format depends on that parser.
                            String s = dataManager.parseIOS_to_DDMMYYYY(calendar.getTime().toString());
                            dataManager.save("NewExpiryDate", s);

                        }
                    }
                }

                @Override
                public void onError(NetworkError error) {

                }

                @Override
                public void onSuccessError(String error) {

                }
            });
            // Adds the pending request to this presenter's composite.
            compositeSubscription.add(subscription);
        }
    }

    /**
     * Copy of the push_primary_secondary flag, read at the start of pushPrimaryProfile.
     */
    boolean status;

    @Override
    public void pushPrimaryProfile() {
        // The flag stays true until a push chain succeeds, so an offline or failed attempt is
        // repeated on the next call.
        status = dataManager.get("push_primary_secondary", false);
        if (status) {
            UserInformation userInformation = new UserInformation();
            userInformation.setEmailId(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            userInformation.setRole(dataManager.get(AppConstants.ROLE, ""));
            if (CommonUtils.isNetworkAvailable(activity)) {
                // The role update runs first; only a non-null result moves on, either to the
                // secondary push or to clearing the flag.
                new APIProvider.UpdateRole(userInformation, dataManager.get(AppConstants.HB_USER_TOKEN, ""), 2L, null, null, new API_Response_Listener<UserInformation>() {
                    @Override
                    public void onComplete(UserInformation result, long requestId, String errorMessage) {
                        if (result != null) {
                            // employed and homemaker (matched case-insensitively here, unlike the
                            // switch above) also need the secondary profile, so for them the flag
                            // is cleared only when that second call succeeds; every other role
                            // clears it now.
                            if (dataManager.get(AppConstants.ROLE,"").equalsIgnoreCase("employed") ||
                                    dataManager.get(AppConstants.ROLE,"").equalsIgnoreCase("homemaker")){
                                pushSecondaryProfile();
                            }else{
                                dataManager.save("push_primary_secondary",false);
                            }
                        }
                    }
                }).call();
            }
        }
    }

    @Override
    public void pushSecondaryProfile() {
        // Does not read the push flag itself; on a non-null result it clears the flag and ends the
        // chain started by pushPrimaryProfile.
        UserInformation userInformation = new UserInformation();
        userInformation.setEmailId(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        userInformation.setSecondary_Profile(dataManager.get(AppConstants.HB_SECONDARY_VALUE, ""));
        if (CommonUtils.isNetworkAvailable(activity)) {
            new APIProvider.UpdateSecondaryProfile(userInformation, dataManager.get(AppConstants.HB_USER_TOKEN, ""), 2L, null, null, new API_Response_Listener<UserInformation>() {
                @Override
                public void onComplete(UserInformation result, long requestId, String errorMessage) {
                    if (result != null) {
                        dataManager.save("push_primary_secondary",false);
                    }
                }
            }).call();
        }
    }
}
