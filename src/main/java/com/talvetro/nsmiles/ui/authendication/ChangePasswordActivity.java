/*
 * Lets a signed-in user change their password by typing the old and new values and sending them to
 * the server. onCreate reads the user's name, email and id through CommonUtils and shows the name
 * and email. The confirm button runs validation and a network check, then savePassword.
 * savePassword sends a UserInformation built from the two fields and the stored id and email
 * through APIProvider.ChangePassword, and its listener reports the result. The activity closes on
 * success or on cancel.
 */
package com.talvetro.nsmiles.ui.authendication;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.ui.BaseActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button btnConfirm, btnCancel;
    private EditText oldPasswordText, newPasswordText;
    /**
     * Keeps its default of 0 when the launching intent carries no "dbId" extra.
     */
    private long dbId;
    CommonUtils commonUtils;
    /**
     * These start as empty strings, so they are never null before onCreate assigns them.
     */
    String userName = "", userEmail="", user_id ="";

    @SuppressLint("NewApi")
    TextView user_name, user_email;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        Intent intent = getIntent();
        if (intent.hasExtra("dbId")) {
            dbId = intent.getLongExtra("dbId", 0);
        }
        commonUtils=new CommonUtils();
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        oldPasswordText = (EditText) findViewById(R.id.old_password);
        newPasswordText = (EditText) findViewById(R.id.new_password);

        userName = commonUtils.getUserName(this);
        userEmail = commonUtils.getUserEmail(this);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

        user_name = (TextView) findViewById(R.id.user_name);
        user_email = (TextView) findViewById(R.id.user_email);
        user_name.setText(userName);
        user_email.setText(userEmail);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // user_id is read only here, so it is set before any click can reach savePassword, which
        // copies it into the request.
        userEmail=commonUtils.getUserEmail(this);
        user_id=commonUtils.getUserId(this);
    }

    /**
     * Confirm goes through validation and then a connectivity check, and sends nothing unless both
     * pass. Cancel closes the screen without saving.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                boolean valid = checkValidation();
                if (valid) {
                    if(CommonUtils.isNetworkAvailable(this)){
                        savePassword();
                    }else {
                        // When the device is offline the user only sees an alert, and the typed
                        // passwords stay in the fields.
                        CommonUtils.alertDialog(this, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");
                    }
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    private void savePassword1() {
        String oldPassword = oldPasswordText.getText().toString();
        String newPassword = newPasswordText.getText().toString();

        // Uses the same database name and Splash_Activity.dbVersion as savePassword, so both open
        // the same local schema.
        MySql mydb = new MySql(this, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = mydb.getWritableDatabase();
        ContentValues cv = new ContentValues();
        UserInformation userInformation = new UserInformation();
        userInformation.setOldPassword(oldPassword);
        userInformation.setNewPassword(newPassword);
        userInformation.setId(user_id);
        userInformation.setEmailId(userEmail);

        cv.put("old_password", userInformation.getOldPassword());
        cv.put("email", userEmail);
        cv.put("confirm_new_password", userInformation.getNewPassword());
        CommonUtils.showToast(this, "Password changed");
        db.close();
        finish();
    }

    /**
     * Both fields are read as raw text, with no trimming, so any spaces the user typed are sent as
     * part of the passwords.
     */
    private void savePassword() {
        String oldPassword = oldPasswordText.getText().toString();
        String newPassword = newPasswordText.getText().toString();


        if(CommonUtils.isNetworkAvailable(this)){
            UserInformation userInformation = new UserInformation();
            userInformation.setOldPassword(oldPassword);
            userInformation.setNewPassword(newPassword);
            userInformation.setId(user_id);
            userInformation.setEmailId(userEmail);
            // The request carries the session token from CommonUtils, an API id of 2, and the
            // progress text "Saving...". call() starts it, and the outcome arrives in onComplete.
            new APIProvider.ChangePassword(userInformation,commonUtils.getTokenId(this), 2, this, "Saving...", new API_Response_Listener<String>() {
                @Override
                public void onComplete(String data, long API_ID, String webServiceResponseCode) {
                    // The reply is compared to "true" and "false" ignoring case. Any other text,
                    // such as a server message, is shown to the user as it is.
                    if(data.equalsIgnoreCase("true")){
                        System.out.println("data-true");
                        CommonUtils.showToast(ChangePasswordActivity.this, "Password changed successfully.");
                        // The screen closes only on success, so after an error the user can edit
                        // the fields and try again.
                        ChangePasswordActivity.this.finish();
                    }else if(data.equalsIgnoreCase("false")){
                        CommonUtils.showToast(ChangePasswordActivity.this, "Error while changing.");
                    }else
                        CommonUtils.showToast(ChangePasswordActivity.this, data);
                }
            }).call();
        }
        else {
            // Builds the same UserInformation as the online branch, but takes its values into
            // ContentValues under the keys old_password, email and confirm_new_password.
            MySql mydb = new MySql(this, "mydb", null, Splash_Activity.dbVersion);
            SQLiteDatabase db = mydb.getWritableDatabase();
            ContentValues cv = new ContentValues();
            UserInformation userInformation = new UserInformation();
            userInformation.setOldPassword(oldPassword);
            userInformation.setNewPassword(newPassword);
            userInformation.setId(user_id);
            userInformation.setEmailId(userEmail);

            cv.put("old_password", userInformation.getOldPassword());
            cv.put("email", userEmail);
            cv.put("confirm_new_password", userInformation.getNewPassword());
            CommonUtils.showToast(this, "Password changed");
            db.close();
            finish();
        }

    }


    /**
     * Returns true only when both fields hold text. For example, with the old field empty and the
     * new one filled, hasOldPassword is false and the new-password check passes, so the method
     * returns false.
     */
    private boolean checkValidation() {
        // Both fields are checked so that each one shows its own error.
        boolean hasOldPassword = CommonUtils.hasText(oldPasswordText, "Please fill the field");

        // This early return comes only after the old-password check has already run, so both error
        // messages can appear together.
        if (!CommonUtils.hasText(newPasswordText, "Please fill the field"))
            return false;


        return hasOldPassword;

    }

}
