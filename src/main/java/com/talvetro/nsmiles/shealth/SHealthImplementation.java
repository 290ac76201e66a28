/*
 * Connects to the Samsung Health data store, checks read permission for weight and height, and
 * reads weight, height, sleep and step data asynchronously, pushing formatted results to an
 * SHealthView. sHealthPermission is the entry point: it creates mStore, which every read method
 * uses, so reads only work once the store has connected. Within this class, only getPhysicalData
 * is started automatically, from onConnected when both permissions are already held. The weight
 * and height listeners share the userWeight and userHeight fields, and whichever answers second
 * updates the view.
 */
package com.talvetro.nsmiles.shealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class SHealthImplementation implements SHealthPresenter {
    // Spans five days, despite the name
    private static final long ONE_DAY_IN_MILLIS = 5 * 24 * 60 * 60 * 1000;
    private SHealthView view;
    private Activity activity;
    HealthDataService healthDataService;
    HealthDataStore mStore;
    boolean mIsHealthDataStoreConnected;
    HealthConnectionErrorResult mConnError;
    private Set<HealthPermissionManager.PermissionKey> mKeySet;
    public static final String APP_TAG = "SimpleHealth";
    HealthPermissionManager healthPermissionManager;
    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap;
    private DataManager dataManager;
    String duration,userWeight,userHeight,userStartTime,userEndTime;
    /**
     * Sleep timestamps are formatted with this pattern and then parsed back by calculateDuration,
     * so the two patterns must stay identical.
     */
    SimpleDateFormat healthSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    public SHealthImplementation(Activity activity,SHealthView view,DataManager dataManager) {
        this.activity = activity;
        this.view = view;
        this.dataManager = dataManager;
    }

    @Override
    public void sHealthPermission() {

        // The set is rebuilt on each call and covers only weight and height reads; the sleep and
        // step data types are not part of this request.
        mKeySet = new HashSet<HealthPermissionManager.PermissionKey>();
        mKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.height", HealthPermissionManager.PermissionType.READ));


        healthDataService = new HealthDataService();
        healthDataService.initialize(activity);
        mStore = new HealthDataStore(activity, new HealthDataStore.ConnectionListener() {
            @Override
            public void onConnected() {
                // The permission manager is created only after the store reports it is connected.
                healthPermissionManager = new HealthPermissionManager(mStore);
                mIsHealthDataStoreConnected = true;
                try {
                    resultMap = healthPermissionManager.isPermissionAcquired(mKeySet);

                    // Any FALSE value means at least one key is missing, and then the whole set is
                    // requested. The listener below toasts on refusal and loads the data once both
                    // permissions are granted.
                    if (resultMap.containsValue(Boolean.FALSE)) {
                        healthPermissionManager.requestPermissions(mKeySet, activity)
                                .setResultListener(new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

                                    @Override
                                    public void onResult(HealthPermissionManager.PermissionResult result) {
                                        resultMap = result.getResultMap();
                                        if (resultMap.containsValue(Boolean.FALSE)) {
                                            dataManager.toast(activity, "Requesting permission fails...");
                                        } else {
                                            getPhysicalData();
                                        }
                                    }
                                });
                    } else {
                        getPhysicalData();
                    }
                } catch (Exception e) {
                    Log.e(APP_TAG, e.getClass().getName() + " - " + e.getMessage());
                    Log.e(APP_TAG, "Permission setting fails.");
                }

            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                Log.d(APP_TAG, "Health data service is not available.");
                // Shows the dialog before clearing the flag; the dialog needs the activity to
                // still be valid.
                showConnectionFailureDialog(error);
                mIsHealthDataStoreConnected = false;
            }

            @Override
            public void onDisconnected() {
                Log.d(APP_TAG, "Health data service is disconnected.");
                mIsHealthDataStoreConnected = false;
            }
        });

        mStore.connectService();
    }

    @Override
    public void showConnectionFailureDialog(HealthConnectionErrorResult error) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        // Stored in a field so the OK click listener can read it; a later failure overwrites it
        // before an older dialog is clicked.
        mConnError = error;
        String message = "Connection with Samsung Health is not available";

        if (mConnError.hasResolution()) {
            switch (error.getErrorCode()) {
                case 2:
                    message = "Please install Samsung Health";
                    break;
                case 4:
                    message = "Please upgrade Samsung Health";
                    break;
                case 6:
                    message = "Please enable Samsung Health";
                    break;
                case 9:
                    message = "Please agree with Samsung Health policy";
                    break;
                default:
                    message = "Please make Samsung Health available";
                    break;
            }
        }

        alert.setMessage(message);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // OK only attempts resolution when one exists; otherwise it just dismisses the
                // dialog.
                if (mConnError.hasResolution()) {
                    mConnError.resolve(activity);
                }
            }
        });

        // Cancel is offered only alongside a resolvable error, since otherwise OK alone closes the
        // dialog.
        if (error.hasResolution()) {
            alert.setNegativeButton("Cancel", null);
        }

        alert.show();
    }

    // Hour -10 rolls back to 14:00 UTC of the previous day
    private long getStartTimeOfToday() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.HOUR_OF_DAY, -10);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Calendar is lenient by default, so the negative hour is normalised here. A call on the
        // 10th returns the 9th at 14:00 UTC, whatever the device time zone.
        return today.getTimeInMillis();
    }

    private long getTodayTime() {
        // Adding zero days leaves the current instant, so this is "now" in the default zone, not
        // the start of today.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_MONTH, 0);
        return today.getTimeInMillis();
    }

    private long getYesterdayTime() {
        // Same clock time one day earlier; together with getTodayTime this gives getSleepData a
        // window of roughly the last 24 hours.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return yesterday.getTimeInMillis();
    }

    /**
     * Parses both strings, subtracts them and returns only hours modulo 24 and minutes, without
     * zero padding. For example, 22:00 to 06:05 gives "8:5", and a 25-hour span gives "1:0". If
     * parsing fails, both parts stay zero and "0:0" is returned.
     */
    private String calculateDuration(String stringStartDate,String stringEndDate) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long diffMinutes = 0, diffHours = 0;

        try {
            Date startDate = format.parse(stringStartDate);
            Date endDate = format.parse(stringEndDate);

            long diff = endDate.getTime() - startDate.getTime();
            long diffSeconds = diff / 1000 % 60;
            diffMinutes = diff / (60 * 1000) % 60;
            diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // Days and seconds are printed to stdout only; they never reach the returned string.
            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = diffHours+":"+diffMinutes;
        return result;
    }

    /**
     * Formats in the device's default zone with a 12-hour clock and an AM/PM marker; in an English
     * locale, 23:05 becomes "11:05:PM".
     */
    private String convertMilliToTime(long timeinInMilli) {

        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:a");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeinInMilli);
        String formattedDate = formatter.format(calendar.getTime());

        return formattedDate;
    }

    @Override
    public void getRelaxData() {
        long startTime = getStartTimeOfToday();

        // Set a read request
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.step_count")
                .setProperties(new String[] { "count" })
                .setLocalTimeRange("start_time", "time_offset",
                        startTime, startTime + ONE_DAY_IN_MILLIS)
                .build();

        HealthDataResolver resolver = new HealthDataResolver(mStore, null);

        try {
            HealthResultHolder<HealthDataResolver.ReadResult> result = resolver.read(request);
            // Delivery goes to the shared mListener field rather than to a per-call listener.
            result.setResultListener(mListener);
        } catch (Exception e) {
            Log.d(APP_TAG, "Getting step count fails.");
        }
    }


    /**
     * Logs the count from the first returned record only. The finally block closes the result even
     * if reading the record throws.
     */
    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> mListener = new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {

        @Override
        public void onResult(HealthDataResolver.ReadResult result) {
            try {
                Iterator<HealthData> iter = result.iterator();
                if (iter.hasNext()) {
                    int totalCount = iter.next().getInt("count") + 0;
                    dataManager.infoLog(APP_TAG, "Total Step Count :  " + totalCount);
                }
            } finally {
                result.close();
            }
        }
    };

    @Override
    public void getPhysicalData() {

        // No time range or sort order is set, so the value used is whichever record the resolver
        // returns first.
        HealthDataResolver.ReadRequest weightRequest = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.weight")
                .setProperties(new String[] { "weight" })
                .build();

        HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> weightListener = new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
            @Override
            public void onResult(HealthDataResolver.ReadResult result) {
                try {
                    Iterator<HealthData> iter = result.iterator();
                    HealthData data = null;
                    if (iter.hasNext()) {
                        data = iter.next();
                    }
                    if (null != data) {
                        int weights = data.getInt("weight");
                        dataManager.infoLog(APP_TAG,"User Weight :  " + weights);
                        // The raw string value gets a label, so a stored weight of "70" becomes "70  -
                        // Weight".
                        userWeight = (data.getString("weight")).concat("  -  Weight");
                        if (userHeight != null) {
                            view.updateUserDetails(dataManager.get(AppConstants.HB_USER_NAME,""),dataManager.get(AppConstants.HB_USER_EMAIL,""),userWeight,userHeight);
                        }
                    }
                } finally {
                    result.close();
                }
            }
        };

        HealthDataResolver resolver = new HealthDataResolver(mStore, null);

        try {
            HealthResultHolder<HealthDataResolver.ReadResult> readResult = resolver.read(weightRequest);
            readResult.setResultListener(weightListener);
        } catch (Exception e) {
            Log.d(APP_TAG, "Getting Weight fails.");
        }


        HealthDataResolver.ReadRequest heightRequest = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.height")
                .setProperties(new String[] { "height" })
                .build();

        HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> heightListener = new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
            @Override
            public void onResult(HealthDataResolver.ReadResult result) {
                try {
                    Iterator<HealthData> iter = result.iterator();
                    HealthData data = null;
                    if (iter.hasNext()) {
                        data = iter.next();
                    }
                    if (null != data) {
                        int height = data.getInt("height");
                        dataManager.infoLog(APP_TAG,"User Height :  " + height);
                        userHeight = (data.getString("height")).concat("  -  Height");
                        if(userHeight != null && userWeight != null) {
                            // Name and email come from dataManager, with an empty string as the
                            // default when they are not stored.
                            view.updateUserDetails(dataManager.get(AppConstants.HB_USER_NAME,""),dataManager.get(AppConstants.HB_USER_EMAIL,""),userWeight,userHeight);
                        }
                    }
                } finally {
                    result.close();
                }
            }
        };

        HealthDataResolver resolver1 = new HealthDataResolver(mStore, null);

        try {
            HealthResultHolder<HealthDataResolver.ReadResult> readResult = resolver1.read(heightRequest);
            readResult.setResultListener(heightListener);
        } catch (Exception e) {
            Log.d(APP_TAG, "Getting Height fails.");
        }
    }

    @Override
    public void getSleepData() {
        long lastTime = getYesterdayTime();
        long endTime = getTodayTime();

        HealthDataResolver.ReadRequest parameters = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.sleep")
                .setProperties(new String[] { "start_time", "end_time" })
                .setLocalTimeRange("start_time", "time_offset", lastTime, endTime)
                .build();


        HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> parametersListener = new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
            @Override
            public void onResult(HealthDataResolver.ReadResult result) {

               if(result!=null){
                   try {
                   Iterator<HealthData> iter = result.iterator();
                   HealthData data = null;
                   if (iter.hasNext()) {
                       data = iter.next();
                   }
                   if (null != data) {

                       dataManager.infoLog(APP_TAG, data.getString("start_time"));
                       dataManager.infoLog(APP_TAG, data.getString("end_time"));

                       // The same long timestamps are formatted twice: once as 12-hour clock text
                       // for display, and once in healthSimpleDateFormat's pattern so
                       // calculateDuration can parse them back.
                       userStartTime = convertMilliToTime(data.getLong("start_time"));
                       userEndTime = convertMilliToTime(data.getLong("end_time"));

                       // The string round trip drops milliseconds; both ends use the same zone and
                       // pattern, so the difference is preserved to the second.
                       duration = calculateDuration(healthSimpleDateFormat.format(data.getLong("start_time")), healthSimpleDateFormat.format(data.getLong("end_time")));
                       view.updateSleepData(duration,userStartTime+"  -  "+userEndTime);

                   }
                   } finally {
                       result.close();
                   }
               }

            }
        };

        HealthDataResolver sleepResolver = new HealthDataResolver(mStore, null);

        try {
            HealthResultHolder<HealthDataResolver.ReadResult> readResult = sleepResolver.read(parameters);
            readResult.setResultListener(parametersListener);
        } catch (Exception e) {
            // A failed read request is both logged and shown to the user as a toast with the
            // exception message.
            dataManager.infoLog(APP_TAG,e.getMessage());
            dataManager.toast(activity,e.getMessage());
        }
    }



}
