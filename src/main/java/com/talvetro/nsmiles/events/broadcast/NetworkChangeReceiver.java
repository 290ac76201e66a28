package com.talvetro.nsmiles.events.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.ReuploadService;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * On a connectivity change that leaves the device online, starts ReuploadService to send the
 * answers queued while offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Inject
    Service service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CommonUtils.isNetworkAvailable(context)) {
            context.startService(new Intent(context, ReuploadService.class));
        }
    }
}
