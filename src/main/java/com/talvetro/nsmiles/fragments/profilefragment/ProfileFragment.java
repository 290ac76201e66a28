/*
 * Builds the profile screen once, in onCreateView, from values stored in DataManager and from the
 * user's role. The sign-in flag, paid flag and role decide which views show. onClick then sends
 * each visible button to its screen. The role also chooses packageSku, which onClick passes on to
 * the subscription screen. The chosen package stays in the fragment's field between the two
 * methods.
 */
package com.talvetro.nsmiles.fragments.profilefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.shealth.SHealthHomeActivity;
import com.talvetro.nsmiles.ui.authendication.ChangePasswordActivity;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;

import javax.inject.Inject;

/**
 * The home's profile part: the user's name, e-mail and membership, and the way to the profile,
 * password, health data and subscription screens. A guest only gets the way to sign in.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the application component's inject call in onCreateView. It stays null until that
     * call runs, so no code may read it earlier.
     */
    @Inject
    DataManager dataManager;
    /**
     * The package the subscribe button sells, by role; roles without one get no button.
     */
    private String packageSku;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injection on the next line must run before the first dataManager read below.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((BaseApplication) getActivity().getApplication()).getmApplicationApiComponent().inject(this);
        // The sign-in flag is stored as text, so only the exact string "true" counts as signed in.
        // The empty default and any other value mean a guest.
        boolean isLoggedIn = dataManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        boolean isPaid = dataManager.get("is_paid", false);
        // An empty role, or any role other than the two checked, leaves packageSku at its default
        // null.
        String role = dataManager.get(AppConstants.ROLE, "");
        if (role.equals("Student")) {
            packageSku = "com.talvetro.student.performance_booster";
        } else if (role.equals("looking_job")) {
            packageSku = "com.talvetro.job.career";
        }
        ((TextView) view.findViewById(R.id.user_name_tv)).setText(dataManager.get(AppConstants.HB_USER_NAME, ""));
        ((TextView) view.findViewById(R.id.user_email_tv)).setText(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        ((TextView) view.findViewById(R.id.membership_tv)).setText(isPaid
                ? "Subscribed until " + dataManager.get("NewExpiryDate", "") : "Not subscribed");
        // Each of the four buttons gets this fragment as its click handler. All four show for a
        // signed-in user and are all GONE for a guest.
        int[] signedInButtons = {R.id.edit_profile_btn, R.id.change_password_btn, R.id.health_btn, R.id.subscribe_btn};
        for (int id : signedInButtons) {
            view.findViewById(id).setOnClickListener(this);
            view.findViewById(id).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        }
        // This runs after the loop so it can override the VISIBLE the loop set. A signed-in,
        // unpaid "Student" keeps the button. A paid user loses it, and so does a signed-in user
        // whose role has no package.
        if (isPaid || packageSku == null) {
            view.findViewById(R.id.subscribe_btn).setVisibility(View.GONE);
        }
        view.findViewById(R.id.membership_tv).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.sign_in_btn).setOnClickListener(this);
        // The sign-in button is the inverse of the others and shows only to guests.
        view.findViewById(R.id.sign_in_btn).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_profile_btn:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.change_password_btn:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.health_btn:
                startActivity(new Intent(getActivity(), SHealthHomeActivity.class));
                break;
            case R.id.subscribe_btn:
                // The same packageSku goes into both extras.
                startActivity(new Intent(getActivity(), SubscriptionActivity.class)
                        .putExtra("sku_id", packageSku).putExtra("server_sku_id", packageSku));
                break;
            case R.id.sign_in_btn:
                // The SIGNIN extra is passed as both key and value.
                startActivity(new Intent(getActivity(), RegisterGardenFragment.class).putExtra("SIGNIN", "SIGNIN"));
                break;
        }
    }
}
