/*
 * Reads and writes the user's stored details through prefs(), so every key, including the literal
 * gender, first-name and splash keys, lives in one private preferences file. A missing key reads
 * as "", or as -1 and false for the splash pair. activityCall logs one feature use per call as a
 * row in the local MySql database, opening and closing it each time. The remaining static helpers
 * share no state and cover dialogs, field checks, permissions and images. The preference methods
 * are instance methods, so callers need a CommonUtils object, while everything else is static.
 */
package com.talvetro.nsmiles.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared helpers: the signed-in user's stored details ("HAPPY_BEING" preferences), dialogs and
 * toasts, field checks, images, and the usage row every screen logs.
 */
public class CommonUtils {

    /** Request code of the camera and storage permission request. */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /** Goal-area icons, in the order of the well-being areas. */
    private static final int[] WELL_BEING_IMAGES = {R.drawable.fam_bg, R.drawable.finance_goals,
            R.drawable.career_goals, R.drawable.frind_goals, R.drawable.helth_goals, R.drawable.emotion_goal,
            R.drawable.fam_bg, R.drawable.spirutul_goals};

    /**
     * Every stored detail goes through this one file, private to the app. Reading an absent key
     * returns the caller's default, so before sign-in each string getter returns "".
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    // ---- stored user details ----

    public String getUserId(Context context) {
        return prefs(context).getString(AppConstants.HB_USER_ID, "");
    }

    public String getUserEmail(Context context) {
        return prefs(context).getString(AppConstants.HB_USER_EMAIL, "");
    }

    public String getUserName(Context context) {
        return prefs(context).getString(AppConstants.HB_USER_NAME, "");
    }

    public String getTokenId(Context context) {
        return prefs(context).getString(AppConstants.HB_USER_TOKEN, "");
    }

    /** "true" once a user has signed in. */
    public String getUserLoginStatus(Context context) {
        return prefs(context).getString(AppConstants.HB_USER_LOGIN_STATUS, "");
    }

    public String getPrimaryProfile(Context context) {
        return prefs(context).getString(AppConstants.ROLE, "");
    }

    public void setPrimaryProfile(Context context, String primaryProfile) {
        // commit() writes synchronously before returning, so a read right after sees the new
        // value. Its success result is ignored.
        prefs(context).edit().putString(AppConstants.ROLE, primaryProfile).commit();
    }

    public String getSecondaryProfile(Context context) {
        return prefs(context).getString(AppConstants.HB_SECONDARY_VALUE, "");
    }

    public void setSecondaryProfile(Context context, String secondaryProfile) {
        prefs(context).edit().putString(AppConstants.HB_SECONDARY_VALUE, secondaryProfile).commit();
    }

    public String getGender(Context context) {
        return prefs(context).getString("hb_gender", "");
    }

    public String getFirstName(Context context) {
        return prefs(context).getString("hb_first_name", "");
    }

    public void setGenderDetailsAndFirstName(String gender, String firstName, Context context) {
        // Both values land in one commit, under literal keys that are not in AppConstants, so
        // readers must go through getGender and getFirstName.
        prefs(context).edit().putString("hb_gender", gender).putString("hb_first_name", firstName).commit();
    }

    public void setWellnessStarted(Context context, String value) {
        prefs(context).edit().putString("wellness_started", value).commit();
    }

    /** True when today's splash image (day of month) has been downloaded. */
    public boolean getSplashScreenImageDownloadedStatus(Context context, int date) {
        SharedPreferences preferences = prefs(context);
        // Example: with day 14 saved and downloaded true, asking for day 15 gives false. The
        // default -1 never equals a day of month, so nothing saved also means false.
        return preferences.getInt("splash_image_date", -1) == date
                && preferences.getBoolean("splash_image_downloaded", false);
    }

    public void setSplashScreenImageDownloadedStatus(Context context, int date, boolean downloaded) {
        // Writes the day and the flag in one commit, so the stored pair always comes from the same
        // call.
        prefs(context).edit().putInt("splash_image_date", date).putBoolean("splash_image_downloaded", downloaded).commit();
    }

    /** After sign-in: opens the home screen as a new start. */
    public void syncCoachDataFromApi(Activity activity) {
        // finishAffinity closes this activity and those below it in the task, so Back from home
        // does not return to the sign-in screens.
        activity.startActivity(new Intent(activity, HomeScreenActivity.class));
        activity.finishAffinity();
    }

    // ---- usage rows ----

    /** Stores one usage row in New_Activity_Table with sync_flag "0". */
    public static void activityCall(Context context, String userId, String startDate, String endDate,
                                    String featureName, String activityName, String activityDetail) {
        // The database is opened and closed on every call, on the caller's thread.
        MySql dbHelper = new MySql(context, "mydb", null, MySql.version);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // date_time and start_date_time both take startDate.
        values.put("date_time", startDate);
        values.put("device_id", AppConstants.DEVICE_ID);
        values.put("device_os", device_info(context));
        values.put("feature_name", featureName);
        values.put("activity_name", activityName);
        values.put("activity_detail", activityDetail);
        values.put("start_date_time", startDate);
        values.put("end_date_time", endDate);
        values.put("sync_flag", "0");
        db.insert("New_Activity_Table", null, values);
        db.close();
    }

    public static String device_info(Context context) {
        // Builds "Android <release> <manufacturer> <model>" from the Build constants. The context
        // is not read.
        return "Android " + Build.VERSION.RELEASE + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void CloseCursor(Cursor cursor) {
        // A null or already closed cursor is left alone, so calling this twice is harmless.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void showLogInforamtion(String tag, String title, Object information, boolean show) {
        if (show) {
            Log.i(tag, title + " : " + information);
        }
    }

    // ---- network, dialogs, toasts ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void alertDialog(Context context, String title, String message, String button) {
        // The dialog stays cancelable, and its button only dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Like alertDialog, but the button also closes the activity. */
    public static void alertDialogFinish(final Activity activity, String title, String message, String button) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    // ---- input ----

    /** False, with the message shown on the field, when the field is empty. */
    public static boolean hasText(EditText editText, String message) {
        // The text is trimmed first, so a field of only spaces fails. On success, any error left
        // from a previous check is cleared.
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(message);
            return false;
        }
        editText.setError(null);
        return true;
    }

    /** False, with the message shown on the field, when the field is not an e-mail address. */
    public static boolean isValid(EditText editText, String message) {
        // Checks the trimmed text against the platform e-mail pattern. Unlike hasText, a success
        // leaves any earlier error on the field.
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {
            editText.setError(message);
            return false;
        }
        return true;
    }

    /** Touching anything but a text field hides the keyboard. */
    public static void setupUI(View view, final Activity activity) {
        // Every view except text fields gets the listener, so touching anywhere outside a field
        // hides the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    View focused = activity.getCurrentFocus();
                    if (focused != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                    // Returning false leaves the touch unconsumed, so buttons and lists still
                    // handle it.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            // Recurses into each child, so calling this on the root covers the whole layout as it
            // is now. Views added later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /** Asks other apps to pause their audio while this app records. */
    public static void checkForOtherAppsPlaying(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested only while music is playing. The null listener means this app is not
        // told when focus changes later.
        if (audioManager != null && audioManager.isMusicActive()) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /** True when camera and storage may be used; otherwise asks for them and returns false. */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Both permissions are requested together as soon as either is missing. The answer
            // arrives in the activity's onRequestPermissionsResult with code 1001.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    // ---- images ----

    /** Decodes the file at path scaled down by a power of two to about the requested size. */
    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the factor while both halved sides still reach the request. Example: a 4000x3000
        // image with a 1000x750 request gives factor 2, then 4 (1000x750 still fits), and stops
        // before 8 (375 < 750), so it decodes at 1000x750.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes for real and returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /** Turns the bitmap upright as the EXIF orientation of the file at path says. */
    public static Bitmap modifyOrientation(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int orientation;
        try {
            // A file whose EXIF data cannot be read leaves the bitmap as it is.
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // Mirrors left to right. Transposed and transverse orientations fall through to
                // the default and stay unchanged.
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            default:
                // Returns the same object, not a copy.
                return bitmap;
        }
        // Returns a new, filtered bitmap. The input is not recycled, so the caller still owns
        // both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void fillImageView(Activity activity, Uri uri, ImageView imageView) {
        Glide.with(activity).load(uri).into(imageView);
    }

    /**
     * Shows a Base64 image (a data-URI prefix is dropped) in the view; text that is not Base64 is
     * taken as a file path.
     */
    public static void convertBase64toBitmap(Activity activity, String base64, ImageView imageView) {
        try {
            // indexOf returns -1 when there is no comma, so substring(0) keeps the whole text.
            // "data:image/png;base64,<data>" becomes "<data>".
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(",") + 1), Base64.DEFAULT);
            Glide.with(activity).load(bytes).into(imageView);
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException for malformed input, so such text goes
            // to Glide as a path or URL instead.
            Glide.with(activity).load(base64).into(imageView);
        }
    }

    /** Saves the bitmap as a JPEG in the app's cache and returns its file Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // The millisecond timestamp keeps file names apart. Two saves within the same millisecond
        // would write to one file.
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the lightest JPEG compression, and any transparency in the bitmap is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns null, so callers must check before using the Uri.
            return null;
        }
        return Uri.fromFile(file);
    }

    /** Icon for a goal category; categories without their own icon get the target. */
    public void setGoalCategoryImageView(Context context, String category, ImageView imageView) {
        int image;
        // Matches exact, case-sensitive labels. "Family & Love" and "Environment" share one icon.
        switch (category) {
            case "Health & fitness":
                image = R.drawable.helth_goals;
                break;
            case "Family & Love":
            case "Environment":
                image = R.drawable.fam_bg;
                break;
            case "Friends & relations":
                image = R.drawable.frind_goals;
                break;
            case "Career & business":
                image = R.drawable.career_goals;
                break;
            case "Money & finances":
                image = R.drawable.finance_goals;
                break;
            case "Emotions & happiness":
                image = R.drawable.emotion_goal;
                break;
            case "Purpose & meaning":
                image = R.drawable.spirutul_goals;
                break;
            default:
                // Any label not listed above gets the target icon.
                image = R.drawable.target_g;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, image));
    }

    /** Icon for the well-being area at this position. */
    public void setWellBeingAssessImages(Context context, int position, ImageView imageView) {
        // The position wraps by the table size of 8, e.g. 9 gives index 1, the finance icon. Slots
        // 0 and 6 show the same icon.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, WELL_BEING_IMAGES[position % WELL_BEING_IMAGES.length]));
    }
}
