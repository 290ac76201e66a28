/*
 * Downloads one audio file named in an incoming intent into the app's private files directory,
 * records it in a database table and reports progress through local broadcasts. Each intent runs
 * on the IntentService worker thread. onHandleIntent copies five string extras into fields,
 * getDownloadedDataFromDB removes files already marked downloaded, and initDownload opens the URL
 * and hands the stream to downloadFile. downloadFile writes the file, sends throttled progress
 * broadcasts through sendNotification and sendIntent, updates the row and calls
 * onDownloadComplete. The methods pass state through instance fields, so they rely on
 * onHandleIntent setting those fields first.
 */
package com.talvetro.nsmiles.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.AudioDownload;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class CoachDownloadService extends IntentService {

    /**
     * Reassigned by each of the two database steps, and each step closes its own database handle
     * when it finishes.
     */
    MySql dbHelper;

    String fileDirPath, storagePath;
    String audio_title, audio_description, audio_number, update_table;
    String audio_base_url, audio_sub_url;
    String created_at, updated_at, download_status, sd_card_path, sync_flag, id;
    Context context;
    private SQLiteDatabase db;
    int audio_number_int;

    /**
     * Size of the remote file in whole megabytes, recomputed on every read in downloadFile.
     */
    private int totalFileSize;


    public CoachDownloadService(String name) {
        super(name);
    }

    /**
     * The system creates the service through this no-argument constructor; the name passed to
     * super only labels the worker thread.
     */
    public CoachDownloadService() {
        super("DisplayNotification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            context = getApplicationContext();

            // Default base URL; the AUDIO_BASE_URL extra replaces it whenever a download runs, so
            // it only remains when the extras check fails.
            audio_base_url = AppConstants.BASE_URL + "v2/G_download/common/";
            fileDirPath = context.getFilesDir().getAbsolutePath() + File.separator + "TalveTro";
            // Audio files are saved under the files directory in TalveTro/audiofiles/, which is
            // app-private storage.
            storagePath = fileDirPath + "/audiofiles/";

            // All five extras must be present; if any one is missing, the intent is dropped
            // without touching the database or the network.
            if (intent.hasExtra("URL") && intent.hasExtra("FILE_NAME") && intent.hasExtra("AUDIO_BASE_URL") && intent.hasExtra("AUDIO_NUMBER") && intent.hasExtra("UPDATE_TABLE")) {

                audio_sub_url = intent.getStringExtra("URL");
                audio_title = intent.getStringExtra("FILE_NAME");
                audio_base_url = intent.getStringExtra("AUDIO_BASE_URL");
                audio_number = intent.getStringExtra("AUDIO_NUMBER");
                update_table = intent.getStringExtra("UPDATE_TABLE");

                // Order matters: old files are deleted and their rows reset before the new
                // download starts.
                getDownloadedDataFromDB();
                initDownload();

            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, and no failure broadcast is sent.
            e.printStackTrace();
        }
    }

    // Deletes previously downloaded audio files and resets their rows
    private void getDownloadedDataFromDB() {

        // Opens its own helper and writable database and closes it at the end, so downloadFile has
        // to reopen it.
        dbHelper = new MySql(context, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        // Rows are read from relax_coach_others and reset there, matched by AUDIO_NUMBER.
        String SQL = "SELECT * FROM relax_coach_others WHERE DOWNLOAD_STATUS=?";
        Cursor cursor = db.rawQuery(SQL, new String[]{"1"});
        Log.i("CoachDownloadService","Cursor count of downloaded data is " + cursor.getCount());
        // With no matching rows the loop is skipped; moveToFirst is needed because a new cursor
        // sits before its first row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Log.i("CoachDownloadService","In do loop ");
                String download_status = cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD_STATUS"));
                String path = cursor.getString(cursor.getColumnIndexOrThrow("SD_CARD_PATH"));
                String audioNo = cursor.getString(cursor.getColumnIndexOrThrow("AUDIO_NUMBER"));

                File file = new File(path);

                // A row whose file is already gone, or whose delete fails, keeps DOWNLOAD_STATUS 1
                // and its stored path.
                if (file.exists()) {
                    boolean delete = file.delete();
                    Log.i("CoachDownloadService","Delete is " + delete);
                    if (delete) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("DOWNLOAD_STATUS", "0");
                        contentValues.put("SD_CARD_PATH", "");
                        // Every row sharing this AUDIO_NUMBER is reset, not only the row the
                        // cursor is on.
                        db.update("relax_coach_others", contentValues, "AUDIO_NUMBER=?", new String[]{audioNo});
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
    }

    private void initDownload() throws MalformedURLException {

        // The sub URL is appended as given and is also reused as the local file name, e.g.
        // "track7.mp3" is fetched from the base plus "track7.mp3" and saved as storagePath plus
        // "track7.mp3".
        String urlString = audio_base_url + audio_sub_url;
        Log.i("DownlaodService", "Url string is " + urlString);
        try {
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            // This connection only supplies the content length; url.openStream below makes a
            // separate request for the body.
            connection.connect();

            // lenghtOfFile is used for calculating download progress
            long lenghtOfFile = connection.getContentLength();

            // input stream to read file
            InputStream input = url.openStream();

            downloadFile(lenghtOfFile, input);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void downloadFile(long lenghtOfFile, InputStream input) throws IOException {
        OutputStream output = null;
        try {

            // A fresh helper is needed because getDownloadedDataFromDB closed the previous
            // database.
            dbHelper = new MySql(context, "mydb", null, Splash_Activity.dbVersion);
            db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            // 4 KB read buffer over an 8 KB buffered stream.
            byte data[] = new byte[1024 * 4];
            long total = 0;
            int count;

            InputStream bis = new BufferedInputStream(input, 1024 * 8);

            // mkdirs creates TalveTro and audiofiles together on first use.
            File outputFile = new File(storagePath);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            // Output stream to write file
            File targetFile = new File(outputFile, audio_sub_url);
            // The canonical target path must start with the canonical folder plus a separator. A
            // sub URL such as "../x.mp3" resolves outside the folder, throws, and lands in the
            // catch below, so the row is left unchanged.
            String basePath = outputFile.getCanonicalPath() + File.separator;
            if (!targetFile.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name: " + audio_sub_url);
            }
            output = new FileOutputStream(targetFile);

            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = bis.read(data)) != -1) {

                total += count;
                // Whole megabytes, truncated: a 3,670,016-byte file is 3.5 MB and is stored as 3,
                // and an unknown length of -1 gives 0.
                totalFileSize = (int) (lenghtOfFile / Math.pow(1024, 2));
                // Downloaded megabytes rounded to the nearest whole number, e.g. 1,677,722 bytes
                // is about 1.6 MB and rounds to 2.
                double current = Math.round(total / (Math.pow(1024, 2)));

                // For example, 2,097,152 of 4,194,304 bytes gives 209,715,200 / 4,194,304 = 50.
                int progress = lenghtOfFile < 0 ? 0 : (int) ((total * 100) / lenghtOfFile);
                long currentTime = System.currentTimeMillis() - startTime;


                AudioDownload audioDownload = new AudioDownload();
                audioDownload.setTotalFileSize(totalFileSize);
                audioDownload.setAudio_number(audio_number);

                // Limits broadcasts to about one per second: the n-th one goes out once more than
                // n seconds have passed. A single slow read that crosses several thresholds still
                // sends only one broadcast and raises timeCount by one.
                if (currentTime > 1000 * timeCount) {
                    audioDownload.setCurrentFileSize((int) current);
                    audioDownload.setProgress(progress);
                    sendNotification(audioDownload);
                    timeCount++;
                }

                // writing data to file
                output.write(data, 0, count);
            }

            /**
             * Updating into db with downloaded data
             */

            contentValues.put("DOWNLOAD_STATUS", "1");
            // The stored path is the folder plus "/" plus the sub URL, the same file written
            // above.
            contentValues.put("SD_CARD_PATH", outputFile + "/" + audio_sub_url);
            contentValues.put("UPDATED_AT", new Date().toString());
            // Updates the table named by UPDATE_TABLE, matched by AUDIO_NUMBER; if no row matches,
            // nothing is written.
            db.update(update_table, contentValues, "AUDIO_NUMBER=?", new String[]{audio_number});


            // Sends the final broadcast with progress 100.
            onDownloadComplete();
            // flushing output
            output.flush();

            // closing streams
            output.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the database and the input stream are released
            // either way.
            if (db != null) {
                db.close();
            }
            input.close();
            if (output != null) {
                output.close();
            }
        }

    }

    private void sendNotification(AudioDownload audioDownload) {
        try {
            sendIntent(audioDownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendIntent(AudioDownload aDownload) {

        try {
            // Receivers listen for the "message_progress" action; passing AudioDownload as an
            // extra means it is Parcelable or Serializable.
            Intent intent = new Intent("message_progress");
            intent.putExtra("download", aDownload);
            intent.putExtra("audio_number", aDownload.getAudio_number());
            // A local broadcast is delivered only to receivers inside this app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onDownloadComplete() {

        try {
            // Only progress and audio number are set, so the size fields keep the model's
            // defaults.
            AudioDownload audioDownload = new AudioDownload();
            audioDownload.setProgress(100);
            audioDownload.setAudio_number(audio_number);
            sendIntent(audioDownload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
