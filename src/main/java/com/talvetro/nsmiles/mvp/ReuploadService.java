/*
 * Each start injects the dependencies, reads the answers table for rows with UPLOADED_STATUS 0,
 * and sends one asynchronous report request for each row. The pending count and the inFlight row
 * ids live on the service instance, so they carry over when the service is started again while
 * requests are still outstanding. Every callback branch frees its row and calls answered(), which
 * lowers the count and stops the service at zero. Only a successful reply marks a row sent; failed
 * rows stay at 0 for a later start.
 */
package com.talvetro.nsmiles.mvp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.google.gson.Gson;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateSuccess;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Sends the answers PostAnswerActivity queued offline in Assessment_Answers_Table (UPLOADED_STATUS
 * 0), each with the token stored beside it, and marks each row sent with UPLOADED_STATUS 1. Stops
 * once every request has answered.
 */
public class ReuploadService extends android.app.Service {

    @Inject
    Service service;
    @Inject
    DataManager dataManager;
    /**
     * Number of requests sent and not yet answered; onStartCommand raises it and answered() lowers
     * it.
     */
    private int pending;
    /**
     * Row ids with a request outstanding. Each id is added before its request and removed in every
     * callback, so a second start does not send the same row twice.
     */
    private final Set<Long> inFlight = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service only works as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // The cursor and this connection stay open through the whole loop and are closed only
        // after every request has been started.
        SQLiteDatabase db = new MySql(this, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
        // rowid is aliased to row_id so the same value can key the update in onSuccess; only rows
        // still marked 0 are read.
        Cursor cursor = db.rawQuery("SELECT rowid AS row_id, ANSWER_LIST, TOKEN FROM Assessment_Answers_Table WHERE UPLOADED_STATUS = ?", new String[]{"0"});
        while (cursor.moveToNext()) {
            final long rowId = cursor.getLong(cursor.getColumnIndex("row_id"));
            // add returns false when an earlier start already sent this row and it has not been
            // answered, so the row is skipped.
            if (!inFlight.add(rowId)) {
                continue;
            }
            // Counted once for each request actually sent, matching the single answered() call
            // each callback makes.
            pending++;
            // ANSWER_LIST holds the JSON of an AssessmentJsonModel, which Gson rebuilds for the
            // request.
            AssessmentJsonModel jsonModel = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("ANSWER_LIST")), AssessmentJsonModel.class);
            // Each row is sent with the token saved beside it, with a Bearer prefix added.
            service.generateAssessmentReportApi("Bearer " + cursor.getString(cursor.getColumnIndex("TOKEN")), jsonModel, new Service.GenerateReportCallBack() {
                @Override
                public void onSuccess(CorporateSuccess response) {
                    ContentValues cv = new ContentValues();
                    cv.put("UPLOADED_STATUS", 1);
                    SQLiteDatabase database = new MySql(ReuploadService.this, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
                    // Only this branch sets UPLOADED_STATUS to 1; the other two branches leave the
                    // row at 0, so a later start sends it again.
                    database.update("Assessment_Answers_Table", cv, "rowid = ?", new String[]{String.valueOf(rowId)});
                    database.close();
                    inFlight.remove(rowId);
                    answered();
                }

                @Override
                public void onSuccessError(String error) {
                    // The server's error text is logged before the row is freed.
                    dataManager.infoLog("ReuploadService", error);
                    inFlight.remove(rowId);
                    answered();
                }

                @Override
                public void onError(NetworkError e) {
                    // Network failures are not logged; the row is only freed so a later start can
                    // retry it.
                    inFlight.remove(rowId);
                    answered();
                }
            });
        }
        cursor.close();
        db.close();
        // Stops at once when nothing is outstanding: for example, with no rows at 0 and no earlier
        // requests pending, pending stays 0.
        if (pending == 0) {
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service on
        // its own, and unsent rows keep status 0 until the next start.
        return START_NOT_STICKY;
    }

    /**
     * Called once per callback. For example, with three rows sent, the third answer takes pending
     * from 1 to 0 and stops the service.
     */
    private void answered() {
        pending--;
        if (pending == 0) {
            stopSelf();
        }
    }
}
