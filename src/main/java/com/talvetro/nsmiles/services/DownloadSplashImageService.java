/*
 * Fetches the current splash-screen image URL from the server, replaces any previously downloaded
 * splash image and records the new file in the Splash_screen_images table. onHandleIntent loads
 * the user token and calls initDownload, whose API callback opens the database, calls
 * deleteExistingImageFile and then starts MyDownloadTask. That task connects on an AsyncTask
 * background thread and calls downloadFile, which writes the image file, inserts a row and marks
 * the splash image as downloaded for the current day of the month. apiUrl, imageNo, dbHelper and
 * db are fields set in the callback and read later by the task and by downloadFile.
 */
package com.talvetro.nsmiles.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.model.AudioDownload;
import com.talvetro.nsmiles.model.SplashImageObj;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class DownloadSplashImageService extends IntentService {

    MySql dbHelper;

    String fileDirPath, storagePath;
    /**
     * update_table fixes the table that receives the inserted row.
     */
    String audio_description, audio_number, update_table = "Splash_screen_images";
    String created_at, updated_at, download_status, sd_card_path, sync_flag, id;
    /**
     * Empty until onHandleIntent reads HB_USER_TOKEN, and it stays empty when that preference is
     * absent.
     */
    String token = "";
    private Context context;
    private SQLiteDatabase db;
    int audio_number_int;
    String apiUrl = "";
    /**
     * imageNo comes from the API response and names the saved file.
     */
    private int totalFileSize, imageNo;

    /**
     * The system creates the service through this no-argument constructor.
     */
    public DownloadSplashImageService() {
        super("DownloadSplashScreen");
    }

    public DownloadSplashImageService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        context = getApplicationContext();
        fileDirPath = context.getFilesDir().getAbsolutePath() + File.separator + "TalveTro";
        // Images are saved under the files directory in TalveTro/imagefiles/.
        storagePath = fileDirPath + "/imagefiles/";
        PreferenceManager preferenceManager = new PreferenceManager(this);
        token = preferenceManager.get(AppConstants.HB_USER_TOKEN, "");

        initDownload();
    }


    private void initDownload() {

        new APIProvider.GetSplashScreenImageUrl("", token, 1L, new API_Response_Listener<SplashImageObj>() {
            @Override
            public void onComplete(SplashImageObj data, long requestId, String errorMessage) {
                // Nothing happens unless the response is non-null and carries a non-empty URL.
                if (data != null) {
                    apiUrl = data.getImageUrl();
                    imageNo = data.getImageNo();
                    if (apiUrl != null && !apiUrl.equals("")) {

                        // The helper and database are kept in fields because
                        // deleteExistingImageFile, downloadFile and MyDownloadTask all use them
                        // after this callback.
                        dbHelper = new MySql(DownloadSplashImageService.this.context, "mydb", null, Splash_Activity.dbVersion);
                        db = dbHelper.getWritableDatabase();

                        // The old image is removed before the new download task starts.
                        deleteExistingImageFile();
                        // execute returns at once and the download runs on an AsyncTask background
                        // thread, so it can continue after onHandleIntent returns.
                        new MyDownloadTask().execute();

                    }
                }
            }
        }).call();

    }


    private void downloadFile(long lenghtOfFile, InputStream input) throws IOException {
        InputStream bis = null;
        OutputStream output = null;
        try {

            ContentValues contentValues = new ContentValues();

            byte data[] = new byte[1024 * 4];
            long total = 0;
            int count;

            bis = new BufferedInputStream(input, 1024 * 8);

            File outputFile = new File(storagePath);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            // Output stream to write file
            output = new FileOutputStream(outputFile + "/image" + imageNo);

            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = bis.read(data)) != -1) {

                total += count;
                totalFileSize = (int) (lenghtOfFile / Math.pow(1024, 2));
                double current = Math.round(total / (Math.pow(1024, 2)));

                // For example, 262,144 of 1,048,576 bytes gives 26,214,400 / 1,048,576 = 25.
                int progress = (int) ((total * 100) / lenghtOfFile);
                long currentTime = System.currentTimeMillis() - startTime;


                AudioDownload audioDownload = new AudioDownload();
                audioDownload.setTotalFileSize(totalFileSize);

                if (currentTime > 1000 * timeCount) {
                    audioDownload.setCurrentFileSize((int) current);
                    audioDownload.setProgress(progress);
                    timeCount++;
                }

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            // Both streams are closed before the database step, so the file is complete when its
            // row is inserted.
            bis.close();

            /**
             * Updating into db with downloaded data
             */
            contentValues.put("DOWNLOAD_STATUS", "1");
            contentValues.put("SD_CARD_PATH", outputFile + "/" + "image" + imageNo);
            // A new row is inserted here rather than an existing one being updated.
            db.insert(update_table, null, contentValues);

            CommonUtils commonUtils = new CommonUtils();

            Calendar calendar = Calendar.getInstance();
            // Stores today's day of the month (1 to 31) with a true flag, so the 12th of two
            // different months records the same day value.
            commonUtils.setSplashScreenImageDownloadedStatus(context,calendar.get(Calendar.DATE),true);



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The nested finally closes bis even if closing output throws; either close can throw
            // out of downloadFile.
            try {
                if (output != null) output.close();
            } finally {
                if (bis != null) bis.close();
            }
        }

    }

    // Removes the previously downloaded splash image file and its rows
    private void deleteExistingImageFile() {

        // Uses the database opened in initDownload's callback, and this method does not close it.
        SQLiteDatabase database = db;
        String SQL = "SELECT * FROM Splash_screen_images WHERE DOWNLOAD_STATUS=?";
        Cursor cursor = database.rawQuery(SQL, new String[]{"1"});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("SD_CARD_PATH"));
                File file = new File(path);
                if (file.exists()) {

                    boolean delete = file.delete();
                    String TAG = "CoachDownloadService";
                    Log.i(TAG, "Delete is " + delete);
                    // Each successful file delete removes every row with DOWNLOAD_STATUS 1, not
                    // just the row the cursor is on.
                    if (delete) {
                        String where = "DOWNLOAD_STATUS=?";
                        String[] args = {"1"};
                        database.delete("Splash_screen_images", where, args);
                    }

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private class MyDownloadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Field initializers copy apiUrl and dbHelper when the task object is created, so later
         * changes to those fields do not affect this run.
         */
        String urlString = apiUrl;
        MySql helper = dbHelper;
        URL url;
        URLConnection connection = null;


        @Override
        protected Void doInBackground(Void... nothing) {

            try {
                url = new URL(urlString);
                connection = url.openConnection();
                connection.connect();

                connection.getContentType();

                // lenghtOfFile is used for calculating download progress
                long lenghtOfFile = connection.getContentLength();

                // input stream to read file
                InputStream input = url.openStream();

                downloadFile(lenghtOfFile, input);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the helper releases the database that downloadFile used, whether the
                // download succeeded or failed.
                helper.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
