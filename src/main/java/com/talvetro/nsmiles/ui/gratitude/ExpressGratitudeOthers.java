/*
 * Checks the friend's address and the message, then sends them with the sender's stored name and
 * e-mail through the injected Service. The dependencies are filled by the application's component
 * in onCreate, before any tap can use them. The screen closes only on success; on an error it
 * stays open with the typed text, so the user can send again.
 */
package com.talvetro.nsmiles.ui.gratitude;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.SendEmailModel;
import com.talvetro.nsmiles.model.SendGratitudeModel;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * Sends a message of gratitude to a friend: the server mails it to the address given.
 */
public class ExpressGratitudeOthers extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by the inject call in onCreate; null before it runs.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    Activity activity;
    ImageView back_icon_img;
    EditText friend_email_et, message_et;
    Button send_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_gratitude_others);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        activity = this;
        back_icon_img = findViewById(R.id.back_icon_img);
        friend_email_et = findViewById(R.id.friend_email_et);
        message_et = findViewById(R.id.message_et);
        send_button = findViewById(R.id.send_button);
        back_icon_img.setOnClickListener(this);
        send_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon_img:
                finish();
                break;
            case R.id.send_button:
                // hasText runs even when the address fails, so both fields are checked on each
                // tap.
                boolean valid = CommonUtils.isValid(friend_email_et, "Please enter a valid e-mail");
                if (!CommonUtils.hasText(message_et, "Please fill the field")) valid = false;
                if (valid) {
                    // Without a network no request is made; an alert explains why.
                    if (dataManager.isNetworkAvailable(activity)) {
                        sendGratitude();
                    } else {
                        dataManager.alert(activity, "Internet connect error", getResources().getString(R.string.network_message), "OK");
                    }
                }
                break;
        }
    }

    private void sendGratitude() {
        SendGratitudeModel sendGratitudeModel = new SendGratitudeModel();
        // The address is trimmed but the message is sent as typed. The sender's name and e-mail
        // are read from stored values, with "" when missing.
        sendGratitudeModel.setEmail(friend_email_et.getText().toString().trim());
        sendGratitudeModel.setMessage(message_et.getText().toString());
        sendGratitudeModel.setSender_name(dataManager.get(AppConstants.HB_USER_NAME, ""));
        sendGratitudeModel.setSender_email(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        service.SendGratitudeMailToFriend(sendGratitudeModel, new Service.SendGratitudeCallBack() {
            @Override
            public void onSuccess(SendEmailModel response) {
                dataManager.toast(activity, "Your gratitude is on its way");
                finish();
            }

            // Shows the error text from the callback; the screen stays open.
            @Override
            public void onError(String error) {
                dataManager.toast(activity, error);
            }

            // Failures without an error text get the generic try-again message.
            @Override
            public void onCatch() {
                dataManager.toast(activity, getResources().getString(R.string.went_wrong_try_again));
            }
        });
    }
}
