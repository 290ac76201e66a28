/*
 * Converts between the app's model objects and the JSON exchanged with the server. Builder methods
 * turn a model into a JSONObject request body, and reader methods turn a response string into a
 * model, a list of models or a plain value that callers branch on. The class keeps no state, and
 * each method works only from its arguments, except sign-up, which also reads the saved role from
 * SharedPreferences. Most methods catch JSON failures, print them and return a default or partly
 * filled result instead of throwing. Several builder and reader pairs share keys, such as the
 * alert preferences and the settings block read at login, so a key renamed on one side must change
 * on the other.
 */
package com.talvetro.nsmiles.ServerAPIConnectors;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AddActivityRequest;
import com.talvetro.nsmiles.model.AddEmotionRequest;
import com.talvetro.nsmiles.model.AffirmationModel;
import com.talvetro.nsmiles.model.AlertPreference;
import com.talvetro.nsmiles.model.AssessmentQuestion;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.model.AssessmentScore;
import com.talvetro.nsmiles.model.CoachModel;
import com.talvetro.nsmiles.model.DiaryData;
import com.talvetro.nsmiles.model.GoalData;
import com.talvetro.nsmiles.model.GoalDb;
import com.talvetro.nsmiles.model.LoginInfo;
import com.talvetro.nsmiles.model.MindGymModel;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.model.PayPalTokenResponse;
import com.talvetro.nsmiles.model.PaymentInfo;
import com.talvetro.nsmiles.model.SelfLoveData;
import com.talvetro.nsmiles.model.SplashImageObj;
import com.talvetro.nsmiles.model.TypeFormData;
import com.talvetro.nsmiles.model.UserInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Package-private and made only of static methods, so callers in this package use it as a set of
 * helpers without creating an instance, and nothing is carried from one call to the next.
 */
class JSONParser {

    /**
     * Turns a failed response body into the message callers show or compare. Known
     * duplicate-account texts are matched as plain substrings before any parsing and mapped to the
     * APIProvider constants, so a body such as {"errors":"email already exists"} yields
     * APIProvider.EMAIL_EXISTS rather than the text inside it. A result of null means the body
     * parsed as JSON but carried no "errors" entry.
     */
    static String getErrorString(String result) {
        // Order matters only when a body contains more than one of these phrases: the mobile check
        // wins over the email check, which wins over the screen-name check.
        if (result.contains("mobile already exists")) {
            return APIProvider.MOBILE_NUMBER_EXISTS;
        }
        if (result.contains("email already exists")) {
            return APIProvider.EMAIL_EXISTS;
        }
        // Unlike the other two matches, a taken screen name gets no constant, so the whole raw
        // body is handed back for the caller to show.
        if (result.contains("screenname already taken")) {
            return result;
        }
        try {
            // A body that is a JSON object is read here; a JSON array or plain text throws
            // JSONException and falls through to the array attempt below.
            JSONObject errorObject = new JSONObject(result);
            if (errorObject.has("errors")) {
                return errorObject.getString("errors");
            }
            // An object without "errors", for example {"success":false}, gives null rather than
            // the raw body, so callers must treat null as having no specific message.
            return null;
        } catch (JSONException e) {
            // the error body may also come as an array of objects
            try {
                JSONArray errorArray = new JSONArray(result);
                // Scans elements in order and returns the first "errors" value, so
                // [{"a":1},{"errors":"x"},{"errors":"y"}] gives "x". An element that is not an
                // object makes getJSONObject throw, which lands in the catch below and returns the
                // raw body.
                for (int i = 0; i < errorArray.length(); i++) {
                    JSONObject errorItem = errorArray.getJSONObject(i);
                    if (errorItem.has("errors")) {
                        return errorItem.getString("errors");
                    }
                }
                // An array with no element holding "errors", including an empty array, yields
                // null, the same as an object without the key.
                return null;
            } catch (JSONException e1) {
                e1.printStackTrace();
                // A body that is neither an object nor an array, such as an HTML error page, is
                // returned verbatim so the caller still has something to display.
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions other than JSONException from the first parse reach this branch;
            // their details are dropped and a fixed message is returned.
            return "unknown error";
        }
    }

    /**
     * Builds the signed-in user from a login response shaped as success.user plus success.token.
     * The required setters all run together at the end. If any required read (name, screenname,
     * id, roles, contactDetails, mobile, email, token) throws JSONException, the returned object
     * carries none of them, only the gender and reminder times the settings block may already have
     * set.
     */
    static UserInformation getUserInformation(String result) {
        UserInformation userInfo = new UserInformation();

        try {
            MyJsonObject object = new MyJsonObject(result);
            // "success" is read as a string and then parsed a second time into an object, and the
            // nested user and contact details are handled the same way below.
            String resultString = object.getString("success");

            JSONObject successObject = new JSONObject(resultString);
            String userString = successObject.getString("user");
            MyJsonObject userObject = new MyJsonObject(userString);
            String name = userObject.getString("name");
            String screenName = userObject.getString("screenname");
            String id = userObject.getString("id");
            JSONArray rolesArray = userObject.getJSONArray("roles");
            String[] roles = new String[rolesArray.length()];
            String primaryProfile = "";
            // Every role is copied, but primaryProfile is overwritten on each pass, so the last
            // role becomes the user's role: ["A","B"] gives "B". An empty roles array leaves the
            // role as the empty string.
            for (int i = 0; i < rolesArray.length(); i++) {
                roles[i] = rolesArray.getString(i);
                primaryProfile = roles[i];

                Log.d("PrimaryProfile", roles[i]);
            }
            Log.d("@@@@@@@@@@@@@@@@@", primaryProfile);

            // Contact details are a nested block parsed from their text; both mobile and email are
            // required, so a missing one aborts the whole login parse.
            String contactDetailsString = userObject.getString("contactDetails");
            MyJsonObject contactDetailsObject = new MyJsonObject(contactDetailsString);
            String mobileNumber = contactDetailsObject.getString("mobile");
            String emailId = contactDetailsObject.getString("email");
            // Settings have their own try block, so a malformed or partial settings object never
            // stops the login fields from being filled.
            try {
                if (userObject.has("settings")) {
                    String settings = userObject.getString("settings");
                    MyJsonObject myJsonObject = new MyJsonObject(settings);
                    if (myJsonObject.has("gender")) {
                        userInfo.setGender(myJsonObject.getString("gender"));
                    }
                    // The four reminder times are copied only as a set; if any one key is missing
                    // none of them is copied, so the model never holds a half-filled schedule.
                    // These are the keys getJsonForSaveAlertPreference writes.
                    if (myJsonObject.has("morning_remainder_time_stamp1")
                            && myJsonObject.has("evening_remainder_time_stamp2")
                            && myJsonObject.has("start_time_for_emotion_check")
                            && myJsonObject.has("end_time_for_emotion_check")) {
                        String mindGymStartTime = myJsonObject.getString("morning_remainder_time_stamp1");
                        String mindGymEndTime = myJsonObject.getString("evening_remainder_time_stamp2");
                        String relaxStartTime = myJsonObject.getString("start_time_for_emotion_check");
                        String relaxEndTime = myJsonObject.getString("end_time_for_emotion_check");
                        userInfo.setMind_gym_start_time(mindGymStartTime);
                        userInfo.setMind_gym_end_time(mindGymEndTime);
                        userInfo.setRelax_start_time(relaxStartTime);
                        userInfo.setRelax_end_time(relaxEndTime);
                    }
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            String secondaryProfile = "";
            // A missing or malformed secondaryProfile is absorbed by this inner catch, leaving
            // secondaryProfile as the empty string while the rest of the user is still filled.
            try {
                String secondaryProfileObjectString = userObject.getString("secondaryProfile");
                Log.d("JSONParser", secondaryProfileObjectString);
                MyJsonObject secondaryProfileObject = new MyJsonObject(secondaryProfileObjectString);
                secondaryProfile = secondaryProfileObject.getString("value");
                Log.d("JSONParser", secondaryProfile);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The token sits beside "user" inside the success object, not inside the user itself;
            // a missing token aborts before any of the setters below run.
            String usertoken = successObject.getString("token");
            userInfo.setEmailId(emailId);
            userInfo.setMobileNumber(mobileNumber);
            userInfo.setScreenName(screenName);
            userInfo.setName(name);
            userInfo.setId(id);
            userInfo.setRole(primaryProfile);
            userInfo.setToken_string(usertoken);
            userInfo.setSecondary_Profile(secondaryProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Request body for login. A null email or password is not sent, because org.json's put removes
     * the key when the value is null.
     */
    static JSONObject getJsonForLogin(LoginInfo loginInfo) {
        JSONObject loginData = new JSONObject();
        try {

            loginData.put("email", loginInfo.getEmail_id());
            loginData.put("password", loginInfo.getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginData;
    }

    /**
     * Sign-up body that combines the form values with the role saved earlier on the device. The
     * context is needed only to open the private SharedPreferences file "HAPPY_BEING".
     */
    static JSONObject getJsonForSignUp(Context context, LoginInfo loginInfo) {
        JSONObject signUpData = new JSONObject();
        // The role must already be saved under AppConstants.ROLE before this runs; if it is
        // absent, the request carries an empty user_role instead of failing.
        SharedPreferences regSharedPref = context.getSharedPreferences("HAPPY_BEING", context.MODE_PRIVATE);
        try {

            // The screen name is the fixed AppConstants.SCREEN_NAME, not a value from LoginInfo,
            // so every sign-up from this path sends the same screenname.
            signUpData.put("screenname", AppConstants.SCREEN_NAME);
            signUpData.put("email", loginInfo.getEmail_id());
            signUpData.put("password", loginInfo.getPassword());
            signUpData.put("name", loginInfo.getName());
            signUpData.put("mobile", loginInfo.getMobileNumber());
            signUpData.put("user_role", regSharedPref.getString(AppConstants.ROLE, ""));
            // Sign-up tags the platform as "ANDROID", while the diary, goal, activity and coach
            // bodies below use "Happy_being_ANDROID"; the two values differ if the server matches
            // on them.
            signUpData.put("device_os", "ANDROID");
            signUpData.put("device_tocken", loginInfo.getDevice_tocken());
            System.out.println("JSONParser*****" + AppConstants.SCREEN_NAME);
            System.out.println("JSONParser*****" + loginInfo.getEmail_id());
            System.out.println("JSONParser*****" + loginInfo.getMobileNumber());
            System.out.println("JSONParser*****" + loginInfo.getName());
            System.out.println("JSONParser*****" + regSharedPref.getString(AppConstants.ROLE, ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signUpData;
    }

    /**
     * Payment record body. The package name appears twice, as a key whose value is true and as the
     * "isPackage" value, so buying package "gold" produces {"gold":true,"isPackage":"gold",...}.
     */
    static JSONObject getJsonForPayment(PaymentInfo paymentInfo) {
        JSONObject paymentData = new JSONObject();
        try {
            // Because this key comes from the data, two different packages produce objects with
            // different key sets; code comparing payment bodies cannot assume a fixed set of keys.
            paymentData.put(paymentInfo.getPackageName(),
                    true);
            paymentData.put("isPackage",
                    paymentInfo.getPackageName());
            paymentData.put("TxId",
                    paymentInfo.getTxId());
            paymentData.put("TxMsg",
                    paymentInfo.getTxMsg());
            paymentData.put("paymentMode",
                    paymentInfo.getPaymentMode());
            paymentData.put("txnDateTime",
                    paymentInfo.getTxnDateTime());
            paymentData.put("txnExpiryDateTime",
                    paymentInfo.getExnExpiryDateTime());
            paymentData.put("amount",
                    paymentInfo.getAmount());
            paymentData.put("email",
                    paymentInfo.getEmail());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentData;
    }

    /**
     * Reads only whether the payment check returned a non-empty "success" value; the content of
     * that value is ignored and reduced to a paid flag.
     */
    static UserInformation getUserInfoFromJson(String result) {
        UserInformation userInfo = new UserInformation();

        try {
            MyJsonObject object = new MyJsonObject(result);

            String userObject = object.getString("success");
            // Any non-empty success text counts as paid and an empty one as unpaid; if reading
            // throws, neither setter runs and the flag keeps the model's default.
            if (userObject != null && !userObject.equals("")) {
                userInfo.setIsPaid(true);
            } else {
                userInfo.setIsPaid(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Body for the payment status query; only the email is sent.
     */
    static JSONObject getJsonForPaymentStatus(String email) {
        JSONObject paymentInfoStatus = new JSONObject();

        try {

            paymentInfoStatus.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentInfoStatus;
    }

    /**
     * Converts the server's remaining time into whole days. It returns 0 when success is empty,
     * when the body cannot be parsed, or when daysleft is missing.
     */
    static Integer getDaysLeftFromJson(String result) {
        int daysLeftInt = 0;
        try {
            Log.e("response", result);
            MyJsonObject object = new MyJsonObject(result);

            String userObject = object.getString("success");
            if (userObject != null && !userObject.equals("")) {
                MyJsonObject successObject = new MyJsonObject(userObject);
                long daysLeft = successObject.getLong("daysleft");
                Log.e("daysLeftlong", String.valueOf(daysLeft));
                // daysleft is in milliseconds, and integer division drops partial days: 172800000
                // / 86400000 gives 2, and 129600000 (one and a half days) gives 1. The divisor
                // 86400000 fits in an int, and the division is done on the long before the cast.
                daysLeftInt = (int) (daysLeft / (24 * 60 * 60 * 1000));

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return daysLeftInt;
        }
        return daysLeftInt;
    }

    /**
     * Reduces a response to one of three strings: "success" when success is true, "error" when it
     * is false or absent, and the empty string when reading throws JSONException. Callers can
     * therefore tell a server refusal from an unreadable reply.
     */
    static String getSuccessResponse(String result) {
        String success = "";
        try {
            MyJsonObject object = new MyJsonObject(result);

            boolean hasKey = object.has("success");
            // Checking has first means a body such as {"message":"x"} yields "error" instead of
            // reaching getBoolean.
            if (!hasKey) {
                success = "error";
            } else {
                boolean success_b = object.getBoolean("success");
                if (!success_b) {
                    success = "error";
                } else {
                    success = "success";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Reads the reply to saving a gratitude entry. The non-empty success value is stored as the
     * entry id, which getUpdateJsonForGratitude and getJsonForDeleteGratitude later send as "id".
     */
    static SelfLoveData getDataForGratitude(String result) {
        SelfLoveData selfLoveData = new SelfLoveData();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", successString);
            // Both null and "" count as failure, and the id is set only on success, so a failed
            // save leaves the model's id untouched.
            if (successString != null && !successString.equals("")) {
                selfLoveData.setResponse("true");
                selfLoveData.setId(successString);
            } else {
                selfLoveData.setResponse("false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selfLoveData;
    }

    /**
     * Same check as the gratitude save reply, but a delete reply gives no id, so only the response
     * flag is set.
     */
    static SelfLoveData getDataForDeleteGratitude(String result) {
        SelfLoveData selfLoveData = new SelfLoveData();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", successString);
            if (successString != null && !successString.equals("")) {
                selfLoveData.setResponse("true");
            } else {
                selfLoveData.setResponse("false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfLoveData;
    }

    /**
     * Create body for a gratitude diary entry. Fields left null in the model are omitted because
     * put drops null values, so the server sees missing keys rather than JSON nulls.
     */
    static JSONObject getJsonForGratitude(SelfLoveData selfLoveData) {
        JSONObject gratitudeData = new JSONObject();
        try {

            gratitudeData.put("user_id",
                    selfLoveData.getUser_id());
            gratitudeData.put("date_time",
                    selfLoveData.getDate_time());
            gratitudeData.put("type_of_gratitude",
                    selfLoveData.getType_of_gratitude());
            gratitudeData.put("description",
                    selfLoveData.getDescription());
            gratitudeData.put("express_your_gratitude",
                    selfLoveData.getExpress_your_gratitude());
            gratitudeData.put("link",
                    selfLoveData.getLink());
            gratitudeData.put("pic",
                    selfLoveData.getPic());
            gratitudeData.put("title",
                    selfLoveData.getTitle());
            gratitudeData.put("email",
                    selfLoveData.getEmail());
            gratitudeData.put("subject",
                    selfLoveData.getSubject());
            gratitudeData.put("device_os",
                    "Happy_being_ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gratitudeData;
    }

    /**
     * Differs from getJsonForGratitude only by adding "id", which names the stored entry to
     * overwrite; the id is the value getDataForGratitude stored after the create call.
     */
    static JSONObject getUpdateJsonForGratitude(SelfLoveData selfLoveData) {
        JSONObject gratitudeData = new JSONObject();
        try {

            gratitudeData.put("user_id",
                    selfLoveData.getUser_id());
            gratitudeData.put("date_time",
                    selfLoveData.getDate_time());
            gratitudeData.put("type_of_gratitude",
                    selfLoveData.getType_of_gratitude());
            gratitudeData.put("description",
                    selfLoveData.getDescription());
            gratitudeData.put("express_your_gratitude",
                    selfLoveData.getExpress_your_gratitude());
            gratitudeData.put("link",
                    selfLoveData.getLink());
            gratitudeData.put("pic",
                    selfLoveData.getPic());
            gratitudeData.put("title",
                    selfLoveData.getTitle());
            gratitudeData.put("email",
                    selfLoveData.getEmail());
            gratitudeData.put("subject",
                    selfLoveData.getSubject());
            gratitudeData.put("id",
                    selfLoveData.getId());

            gratitudeData.put("device_os",
                    "Happy_being_ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gratitudeData;
    }

    /**
     * Delete needs only the entry id; if it is null, the body is the empty object {} because put
     * drops null values.
     */
    static JSONObject getJsonForDeleteGratitude(SelfLoveData selfLoveData) {
        JSONObject gratitudeData = new JSONObject();
        try {

            gratitudeData.put("id",
                    selfLoveData.getId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gratitudeData;
    }

    /**
     * Save-goal reply check: any non-empty success value means the goals were stored, and nothing
     * else from the reply is kept.
     */
    static GoalData getDataForGoal(String result) {
        GoalData goalData = new GoalData();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", successString);
            if (successString != null && !successString.equals("")) {
                goalData.setResponse("true");

            } else {
                goalData.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goalData;
    }

    /**
     * Serialises a user's goals into one request. The list must hold at least one element, because
     * element 0 alone supplies the user fields, the recommendation list and the selected
     * categories. Every element, including element 0, then becomes one entry of "category_title"
     * at the same index.
     */
    static JSONObject getJsonForGoal(List<GoalDb> goalDb) {
        JSONObject goalData = new JSONObject();
        JSONArray array_category_title = new JSONArray();
        // kept across goals: a goal without its own week or alarm list reuses the previous one
        JSONArray array_result_two_week_list = null;
        JSONArray array_result_two_daily_alarm = null;

        try {
            // User fields are sent only when email, primary profile and user id are all present on
            // the first goal; if any is null, the body goes out without them rather than with
            // partial identity.
            if (goalDb.get(0).getGoal_user_email() != null && goalDb.get(0).getGoal_primary_profile() != null && goalDb.get(0).getGoal_user_id() != null) {

                goalData.put("user_id",
                        goalDb.get(0).getGoal_user_id());
                // date_time is the send time in the default Date.toString text for the device's
                // time zone, not a value held in the goal.
                goalData.put("date_time", new Date().toString());

                goalData.put("primary_profile",
                        goalDb.get(0).getGoal_primary_profile());


                goalData.put("email",
                        goalDb.get(0).getGoal_user_email());


            }
            JSONArray array_result_one = null;
            // Recommendation scores come from the first goal only; a null or empty answer list
            // leaves the key out instead of sending an empty array.
            if (goalDb.get(0).getAnswerList() != null && goalDb.get(0).getAnswerList().size() > 0) {
                array_result_one = new JSONArray();
                for (int a = 0; a < goalDb.get(0).getAnswerList().size(); a++) {

                    JSONObject object_result_one = new JSONObject();
                    object_result_one.put("category_name", goalDb.get(0).getAnswerList().get(a).getGoal_category_answer());
                    object_result_one.put("category_score", goalDb.get(0).getAnswerList().get(a).getGoal_category_score());

                    // Putting at an explicit index keeps the JSON order equal to the list order,
                    // so answer a lands at position a.
                    array_result_one.put(a, object_result_one);
                }
            }
            if (array_result_one != null) {
                goalData.put("goal_recommend_list", array_result_one);
            }


            JSONArray array_result = null;
            // Selected categories also come from the first goal only and are left out when the
            // list is null or empty.
            if (goalDb.get(0).getGoalCurrentCategoryList() != null && goalDb.get(0).getGoalCurrentCategoryList().size() > 0) {
                array_result = new JSONArray();
                for (int r = 0; r < goalDb.get(0).getGoalCurrentCategoryList().size(); r++) {


                    JSONObject object_result = new JSONObject();
                    object_result.put("category_value", goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentCategory());
                    // category_id and category_type are added only when both the type and the paid
                    // strings are non-empty; otherwise the entry carries category_value alone.
                    if (goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentType() != null && goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentType().length() > 0 &&
                            goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentPaid() != null && goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentPaid().length() > 0) {
                        object_result.put("category_id", goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentCategory());
                        object_result.put("category_type", goalDb.get(0).getGoalCurrentCategoryList().get(r).getCurrentPaid());
                    }

                    array_result.put(r, object_result);
                }
            }



            if (array_result != null) {
                goalData.put("selected_category", array_result);
            }

            // One object per goal. Text fields are added only when not null, so the server sees
            // just the fields the user filled in.
            for (int i = 0; i < goalDb.size(); i++) {
                JSONObject object_category_title = new JSONObject();

                if (goalDb.get(i).getGoal_category() != null) {
                    object_category_title.put("category",
                            goalDb.get(i).getGoal_category());
                }


                if (goalDb.get(i).getGoal_define() != null) {
                    object_category_title.put("define_goal"
                            , goalDb.get(i).getGoal_define());
                }

                // burning_desire has no null check, but put drops a null value, so a missing
                // desire is omitted here as well.
                object_category_title.put("burning_desire"
                        , goalDb.get(i).getGoal_burning_desire());


                if (goalDb.get(i).getGoal_obstacles() != null) {
                    object_category_title.put("obstacles"
                            , goalDb.get(i).getGoal_obstacles());
                }
                if (goalDb.get(i).getGoal_skill() != null) {
                    object_category_title.put("skill_knowledge"
                            , goalDb.get(i).getGoal_skill());
                }

                if (goalDb.get(i).getGoal_image_path() != null) {
                    object_category_title.put("image_path"
                            , goalDb.get(i).getGoal_image_path());
                }
                if (goalDb.get(i).getGoal_image_uri() != null) {
                    object_category_title.put("image_url"
                            , goalDb.get(i).getGoal_image_uri());
                }


                if (goalDb.get(i).getGoal_motivation() != null) {
                    object_category_title.put("motivation"
                            , goalDb.get(i).getGoal_motivation());
                }
                if (goalDb.get(i).getGoal_name_of_person_email() != null) {
                    object_category_title.put("person_email"
                            , goalDb.get(i).getGoal_name_of_person_email());
                }
                if (goalDb.get(i).getGoal_emotion_support_email() != null) {
                    object_category_title.put("support_email"
                            , goalDb.get(i).getGoal_emotion_support_email());
                }
                if (goalDb.get(i).getGoal_take_action_email() != null) {
                    object_category_title.put("take_action_email"
                            , goalDb.get(i).getGoal_take_action_email());
                }
                if (goalDb.get(i).getGoal_achieve_text_one() != null) {
                    object_category_title.put("achieve_txt_one"
                            , goalDb.get(i).getGoal_achieve_text_one());
                }
                if (goalDb.get(i).getGoal_achieve_text_two() != null) {
                    object_category_title.put("achieve_txt_two"
                            , goalDb.get(i).getGoal_achieve_text_two());
                }
                if (goalDb.get(i).getGoal_one_most_important() != null) {
                    object_category_title.put("most_important"
                            , goalDb.get(i).getGoal_one_most_important());
                }

                if (goalDb.get(i).getGoal_task() != null) {
                    object_category_title.put("goal_task"
                            , goalDb.get(i).getGoal_task());
                }

                if (goalDb.get(i).getGoal_task_start_date() != null) {
                    object_category_title.put("task_start_date"
                            , goalDb.get(i).getGoal_task_start_date());
                }

                if (goalDb.get(i).getGoal_task_end_date() != null) {
                    object_category_title.put("task_end_date"
                            , goalDb.get(i).getGoal_task_end_date());
                }
                if (goalDb.get(i).getGoal_task_week_no() != null) {
                    object_category_title.put("task_week_no"
                            , goalDb.get(i).getGoal_task_week_no());
                }

                if (goalDb.get(i).getGoal_task_no_of_week() != null) {
                    object_category_title.put("task_no_of_week"
                            , goalDb.get(i).getGoal_task_no_of_week());
                }

                if (goalDb.get(i).getGoal_total_days() != null) {
                    object_category_title.put("task_total_days"
                            , goalDb.get(i).getGoal_total_days());
                }
                if (goalDb.get(i).getGoal_weekly_alarm_day() != null) {
                    object_category_title.put("weekly_alarm_day"
                            , goalDb.get(i).getGoal_weekly_alarm_day());
                }
                if (goalDb.get(i).getGoal_weekly_alarm_millisecond() != null) {
                    object_category_title.put("weekly_alarm_milliseconds"
                            , goalDb.get(i).getGoal_weekly_alarm_millisecond());
                }
                if (goalDb.get(i).getGoal_weekly_alarm_on_of() != null) {
                    object_category_title.put("weekly_alarm_on_off"
                            , goalDb.get(i).getGoal_weekly_alarm_on_of());
                }



                // A goal with a non-empty week list replaces the carried array with a fresh one
                // built from its own weeks, in list order.
                if (goalDb.get(i).getWeekList() != null && goalDb.get(i).getWeekList().size() > 0) {
                    array_result_two_week_list = new JSONArray();
                    for (int w = 0; w < goalDb.get(i).getWeekList().size(); w++) {

                        JSONObject object_week_list = new JSONObject();
                        object_week_list.put("week_start_date", goalDb.get(i).getWeekList().get(w).getGoal_week_start_date());
                        object_week_list.put("week_end_date", goalDb.get(i).getWeekList().get(w).getGoal_week_end_date());
                        object_week_list.put("no_of_week", goalDb.get(i).getWeekList().get(w).getGoal_week_no_of_week());
                        object_week_list.put("week_number", goalDb.get(i).getWeekList().get(w).getGoal_week_week_no());
                        object_week_list.put("total_days", goalDb.get(i).getWeekList().get(w).getGoal_week_total_days());
                        object_week_list.put("week_start_date_milliseconds", goalDb.get(i).getWeekList().get(w).getGoal_week_start_date_millisecond());
                        object_week_list.put("week_end_date_milliseconds", goalDb.get(i).getWeekList().get(w).getGoal_week_end_date_millisecond());

                        array_result_two_week_list.put(w, object_week_list);
                    }


                }
                // Same replacement rule as the week list, applied to the daily alarms.
                if (goalDb.get(i).getDailyAlarmList() != null && goalDb.get(i).getDailyAlarmList().size() > 0) {
                    array_result_two_daily_alarm = new JSONArray();
                    for (int d = 0; d < goalDb.get(i).getDailyAlarmList().size(); d++) {

                        JSONObject object_result_two = new JSONObject();
                        object_result_two.put("day_name", goalDb.get(i).getDailyAlarmList().get(d).getGoal_daily_alarm_day());
                        object_result_two.put("time_milliseconds", goalDb.get(i).getDailyAlarmList().get(d).getGoal_daily_alarm_millisecond());
                        object_result_two.put("alarm_on_or_off", goalDb.get(i).getDailyAlarmList().get(d).getGoal_daily_alarm_on_of());
                        object_result_two.put("day_status", goalDb.get(i).getDailyAlarmList().get(d).getGoal_daily_alarm_status());

                        array_result_two_daily_alarm.put(d, object_result_two);
                    }


                }

                // Because the arrays carry over, goal A with two weeks followed by goal B with
                // none sends A's two weeks under B as well; only a goal with its own list gets
                // different weeks.
                if (array_result_two_week_list != null && array_result_two_week_list.length() > 0) {
                    object_category_title.put("number_of_weeks", array_result_two_week_list);
                }
                if (array_result_two_daily_alarm != null && array_result_two_daily_alarm.length() > 0) {
                    object_category_title.put("daily_alarm", array_result_two_daily_alarm);
                }
                // Logs each goal object as it is built, before it is placed in category_title.
                CommonUtils.showLogInforamtion("JSONParser", "Goal", object_category_title, true);

                array_category_title.put(i, object_category_title);

            }

            goalData.put("category_title", array_category_title);
            goalData.put("device_os",
                    "Happy_being_ANDROID");
            // The replaceAll pattern matches a single backslash, so the logged text loses the
            // escape backslashes org.json writes before slashes; the returned object is not
            // changed.
            CommonUtils.showLogInforamtion("JSONParser", "Goal", goalData.toString().replaceAll("\\\\", ""), true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goalData;
    }




    /**
     * Emotion log body. Unlike the activity body it sends no device_os key, and its field names
     * follow AddEmotionRequest one to one.
     */
    static JSONObject getJsonForEmotion(AddEmotionRequest addEmotionRequest) {
        JSONObject addEmotionData = new JSONObject();
        try {

            addEmotionData.put("user_id",
                    addEmotionRequest.getUser_id());
            addEmotionData.put("date_time",
                    addEmotionRequest.getDate_time());
            addEmotionData.put("device_id",
                    addEmotionRequest.getDevice_id());
            addEmotionData.put("emotion1",
                    addEmotionRequest.getEmotion1());
            addEmotionData.put("feature",
                    addEmotionRequest.getFeature());
            addEmotionData.put("activity",
                    addEmotionRequest.getActivity());
            addEmotionData.put("start_date_time",
                    addEmotionRequest.getStart_date_time());
            addEmotionData.put("end_date_time",
                    addEmotionRequest.getEnd_date_time());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addEmotionData;
    }



    /**
     * Activity log body. Start and end times are passed through as the model holds them, with no
     * formatting here.
     */
    static JSONObject getJsonForActivity(AddActivityRequest addActivityRequest) {
        JSONObject addEmotionData = new JSONObject();
        try {
            addEmotionData.put("user_id", addActivityRequest.getUser_id());
            addEmotionData.put("date_time", addActivityRequest.getDate_time());
            addEmotionData.put("device_id", addActivityRequest.getDevice_id());
            addEmotionData.put("device_os", "Happy_being_ANDROID");
            addEmotionData.put("feature_name", addActivityRequest.getFeature_name());
            addEmotionData.put("activity_name", addActivityRequest.getActivity_name());
            addEmotionData.put("activity_detail", addActivityRequest.getActivity_detail());
            addEmotionData.put("start_date_time", addActivityRequest.getStart_date_time());
            addEmotionData.put("end_date_time", addActivityRequest.getEnd_date_time());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addEmotionData;
    }


    /**
     * Reply check for an emotion save; only the non-empty test on success is kept.
     */
    static AddEmotionRequest getDataForEmotion(String result) {

        AddEmotionRequest addEmotionRequest = new AddEmotionRequest();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", successString);
            if (successString != null && !successString.equals("")) {
                addEmotionRequest.setResponse("true");
            } else {
                addEmotionRequest.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addEmotionRequest;
    }

    /**
     * Body for changing the secondary profile. Role and gender are included only when known, so
     * the request leaves them out rather than sending them as null.
     */
    static JSONObject getJsonForUpdateSecondaryProfile(UserInformation userInfo) {
        JSONObject updateSecondaryProfileData = new JSONObject();
        Log.i("JsoN", "Role is " + userInfo.getRole());
        try {
            updateSecondaryProfileData.put("email", userInfo.getEmailId());
            updateSecondaryProfileData.put("secondaryProfile", userInfo.getSecondary_Profile());
            if (userInfo.getRole() != null) {
                updateSecondaryProfileData.put("role", userInfo.getRole());
            }
            if (userInfo.getGender() != null) {
                updateSecondaryProfileData.put("gender", userInfo.getGender());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateSecondaryProfileData;
    }



    /**
     * Mirror of the secondary-profile body with the roles swapped: role is sent unless it is null,
     * while secondary profile and gender are optional.
     */
    static JSONObject getJsonForUpdateRole(UserInformation userInfo) {
        JSONObject updateRoleData = new JSONObject();
        try {
            updateRoleData.put("email", userInfo.getEmailId());
            updateRoleData.put("role", userInfo.getRole());
            if (userInfo.getGender() != null) {
                updateRoleData.put("gender", userInfo.getGender());
            }
            if (userInfo.getSecondary_Profile() != null) {
                updateRoleData.put("secondaryProfile", userInfo.getSecondary_Profile());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateRoleData;
    }



    /**
     * Reads the updated user from the reply. success is parsed as an object, and its
     * secondaryProfile is read before the emptiness check, so a reply lacking that key throws and
     * the response flag stays unset.
     */
    static UserInformation getDataForUpdateSecondaryProfile(String result) {

        UserInformation userInfo = new UserInformation();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");

            MyJsonObject successJsonObject = new MyJsonObject(successString);
            String sec_profile = successJsonObject.getString("secondaryProfile");
            Log.e("successString ", successString);
            Log.e("secondaryProfile ", sec_profile);
            if (successString != null && !successString.equals("")) {
                userInfo.setResponse("true");
                userInfo.setSecondary_Profile(sec_profile);
            } else {
                userInfo.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    /**
     * Reads the reply to a role change. As in getUserInformation, the last entry of "roles"
     * becomes the role, so ["USER","STUDENT"] yields "STUDENT".
     */
    static UserInformation getDataForUpdateRole(String result) {

        UserInformation userInfo = new UserInformation();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");

            MyJsonObject successJsonObject = new MyJsonObject(successString);

            JSONArray rolesArray = successJsonObject.getJSONArray("roles");
            String[] roles = new String[rolesArray.length()];
            String primaryProfile = "";
            for (int i = 0; i < rolesArray.length(); i++) {
                roles[i] = rolesArray.getString(i);
                primaryProfile = roles[i];
                Log.d("ROLE", roles[i]);
            }
            Log.e("ROLE ", successString);
            Log.e("ROLE ", primaryProfile);
            if (successString != null && !successString.equals("")) {
                userInfo.setResponse("true");
                userInfo.setRole(primaryProfile);
            } else {
                userInfo.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    /**
     * The model's new password is sent under "confirm_new_password"; no separate new-password key
     * is written.
     */
    static JSONObject getJsonForUpdatePassword(UserInformation userInfo) {
        JSONObject updatePasswordData = new JSONObject();
        try {
            updatePasswordData.put("email", userInfo.getEmailId());
            updatePasswordData.put("old_password", userInfo.getOldPassword());
            updatePasswordData.put("confirm_new_password", userInfo.getNewPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updatePasswordData;
    }

    /**
     * Returns the server's message text instead of a flag. The value starts as "false", becomes
     * the success text if present, and is then replaced by the error text if present, so
     * {"success":"done","error":"wrong password"} yields "wrong password".
     */
    static String getDataForUpdatePassword(String result) {

        String successString = "false";
        try {
            MyJsonObject object = new MyJsonObject(result);
            if (object.has("success")) {
                successString = object.getString("success");
            }
            if (object.has("error")) {
                successString = object.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return successString;
    }

    /**
     * Builds one MindGymModel summarising a trial user's progress: payment status, day number
     * (datedifference), how many distinct audio days are completed, and whether today's day is
     * among them. The list holds that single model, or is empty when any part of the body fails to
     * read, including a non-numeric completed day.
     */
    static List<MindGymModel> getTrailUserData(String result) {
        List<MindGymModel> mindGymModels=new ArrayList<MindGymModel>();
        try {

            JSONObject jObj = new JSONObject(result);
            JSONObject successObject = jObj != null ? jObj.getJSONObject("success") : null;

            JSONObject dateDetails = successObject != null ? successObject.getJSONObject("datedetails") : null;
            // Status stays "EXPIRED" unless success.paymentstatus.paymentStatus exists, so a user
            // without payment information is treated as expired.
            String packStatus="EXPIRED";
            if (successObject.has("paymentstatus")) {
                JSONObject paymentStatus = successObject != null ? successObject.getJSONObject("paymentstatus") : null;
                if (paymentStatus.has("paymentStatus")) {
                    packStatus = paymentStatus != null ? paymentStatus.getString("paymentStatus") : null;
                }
            }
            int datedifference = dateDetails != null ? dateDetails.getInt("datedifference") : (Integer) null;

            if (successObject.has("mindgymdata")) {
                JSONArray jsonMindGym = successObject != null ? successObject.getJSONArray("mindgymdata") : null;
                if(jsonMindGym.length()>0){
                    // Collects the distinct completed day numbers of AUDIO entries only; entries
                    // of other types or without mind_gym_type are ignored, and the contains check
                    // skips duplicates.
                    List<Integer> completed_days_set = new ArrayList<>();
                    for (int r = 0; r < jsonMindGym.length(); r++) {
                        JSONObject jsonObj = jsonMindGym.getJSONObject(r);
                        if (jsonObj.has("mind_gym_type")) {
                            String type = jsonObj.getString("mind_gym_type");
                            if (type.equalsIgnoreCase("AUDIO")) {
                                // mycoach_completed_days is read as text and converted with
                                // Integer.valueOf, matching the field getJsonForSaveMyCoach sends.
                                // A non-numeric value throws NumberFormatException, which the
                                // catch below absorbs, and the whole list comes back empty.
                                if (!completed_days_set.contains(Integer.valueOf(jsonObj.getString("mycoach_completed_days")))){
                                    completed_days_set.add(Integer.valueOf(jsonObj.getString("mycoach_completed_days")));
                                }

                            }

                        }

                    }
                    MindGymModel mindGymModel=new MindGymModel();
                    mindGymModel.setPaymentStatus(packStatus);
                    mindGymModel.setDateDifference(datedifference);
                    // Today counts as played when its day number was completed: with AUDIO days
                    // [1,2,3] and datedifference 3, play status is 1; with datedifference 4 it is
                    // 0.
                    if(completed_days_set.contains(datedifference)){
                        mindGymModel.setPlayStatus(1);
                    }else {
                        mindGymModel.setPlayStatus(0);
                    }
                    // last_audio is the count of distinct completed audio days, not the highest
                    // day number: days [1,2,5] give 3.
                    mindGymModel.setLast_audio(completed_days_set.size());
                    mindGymModels.add(mindGymModel);
                }else {
                    MindGymModel mindGymModel=new MindGymModel();
                    mindGymModel.setPaymentStatus(packStatus);
                    mindGymModel.setDateDifference(datedifference);
                    mindGymModel.setPlayStatus(0);
                    mindGymModel.setLast_audio(0);
                    mindGymModels.add(mindGymModel);
                }


            }else {
                MindGymModel mindGymModel=new MindGymModel();
                mindGymModel.setPaymentStatus(packStatus);
                mindGymModel.setDateDifference(datedifference);
                mindGymModel.setPlayStatus(0);
                mindGymModel.setLast_audio(0);
                mindGymModels.add(mindGymModel);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("offer catch error",e.getMessage());
        }
        return mindGymModels;
    }

    /**
     * Builds today's mind gym entry for the audio screen. An expired package gives one unplayed
     * entry. Otherwise, when mindgymdata is present, today's entry is marked played if any
     * record's completed day equals today's day number. A non-expired body without mindgymdata
     * returns an empty list.
     */
    static List<MindGymModel> getAudioMindGymData(String result) {
        // The input pattern writes 'Z' as a literal, so the UTC zone set below is what makes the
        // text an actual UTC time.
        SimpleDateFormat inputISDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat onlyDateOutputdateFormat = new SimpleDateFormat("yyyy-MM-dd");
        inputISDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<MindGymModel> mindGymModels=new ArrayList<MindGymModel>();
        CommonUtils.showLogInforamtion("dddd","eee","data available json",true);
        Calendar cal = Calendar.getInstance();
        try {

            JSONObject jObj = new JSONObject(result);
            JSONObject successObject = jObj != null ? jObj.getJSONObject("success") : null;

            JSONObject dateDetails = successObject != null ? successObject.getJSONObject("datedetails") : null;
            // currentDate is the present moment as UTC text with milliseconds; it is stored
            // unchanged in the expired and first-day entries.
            String currentDate= inputISDateFormat.format(new Date());
            Log.i("JsonParser","******Get date is "+inputISDateFormat.format(new Date()));

            int datedifference = dateDetails != null ? dateDetails.getInt("datedifference") : (Integer) null;
            int tempDifferenceValue=dateDetails != null ? dateDetails.getInt("datedifference") : (Integer) null;
            String packStatus="EXPIRED";
            if (successObject.has("paymentstatus")) {
                JSONObject paymentStatus = successObject != null ? successObject.getJSONObject("paymentstatus") : null;
                if (paymentStatus.has("paymentStatus")) {
                    packStatus = paymentStatus != null ? paymentStatus.getString("paymentStatus") : null;
                }
            }

            inputISDateFormat.format(inputISDateFormat.parse(currentDate));
            // Parsing currentDate with the date-only pattern reads just its leading yyyy-MM-dd and
            // ignores the rest, so text ending in "T10:15:00.000Z" becomes its date part alone,
            // the UTC calendar date.
            String dateOnlyWithoutTimestamp=onlyDateOutputdateFormat.format(onlyDateOutputdateFormat.parse(currentDate));

            // The comparison ignores case, so "expired" and "Expired" also take this branch and
            // skip the records entirely.
            if(packStatus.equalsIgnoreCase("EXPIRED")){
                CommonUtils.showLogInforamtion("dddd","eee","empty json",true);
                MindGymModel mindGymModel=new MindGymModel();
                mindGymModel.setPaymentStatus(packStatus);
                mindGymModel.setDateDifference(datedifference);
                mindGymModel.setCurrentDate(currentDate);
                mindGymModel.setPlayStatus(0);
                mindGymModel.setDataSynced(1);
                mindGymModels.add(mindGymModel);
            }else  if (successObject.has("mindgymdata")) {



                JSONArray jsonMindGym = successObject != null ? successObject.getJSONArray("mindgymdata") : null;

                // The calendar starts at midnight of that date text, read in the default time
                // zone; each loop step below moves it back one day.
                cal.setTime(onlyDateOutputdateFormat.parse(dateOnlyWithoutTimestamp));
                // Only one day is built, so each loop below runs once and yields a single entry
                // for today. A larger value would add one entry per earlier day, each with a day
                // number one lower.
                int maxNumberOfDays=1;
                if(jsonMindGym.length()>0){

                    String currentDates[]=new String[maxNumberOfDays];
                    int datedi[]=new int[maxNumberOfDays];
                    String completeDates[]=new String[jsonMindGym.length()];
                    int completeDays[]=new int[jsonMindGym.length()];
                    String completeDatesapidate[]=new String[jsonMindGym.length()];

                    List<Integer> completed_days_set = new ArrayList<>();
                    List<Integer> present_days_set = new ArrayList<>();
                    // Pairs each calendar date with its day number: with datedifference 5, the
                    // first pass records today's date with 5, and a second pass would record
                    // yesterday with 4.
                    for(int f=0;f<maxNumberOfDays;f++){

                        currentDates[f]= onlyDateOutputdateFormat.format(cal.getTime());
                        datedi[f]=tempDifferenceValue;
                        present_days_set.add(tempDifferenceValue);
                        CommonUtils.showLogInforamtion("ggggym date -7","date  ",maxNumberOfDays,true);


                        cal.add(Calendar.DATE, -1);
                        cal.setTime(cal.getTime());//it is useless
                        tempDifferenceValue=tempDifferenceValue-1;
                    }


                    // Every record must have mycoach_completed_date, repeat and a numeric
                    // mycoach_completed_days; otherwise the exception skips the remaining steps
                    // and the list returns empty.
                    for (int r = 0; r < jsonMindGym.length(); r++) {
                        JSONObject jsonObj = jsonMindGym.getJSONObject(r);
                        String startCompletedTime = jsonObj.getString("mycoach_completed_date");
                        String repeatDate = jsonObj.getString("repeat");
                        completeDates[r] = startCompletedTime;
                        completeDatesapidate[r] = repeatDate;
                        completeDays[r] = Integer.parseInt(jsonObj.getString("mycoach_completed_days"));
                        completed_days_set.add(Integer.valueOf(jsonObj.getString("mycoach_completed_days")));
                    }
                    // With completed days [3,5] and today's day number 5, the entry gets play
                    // status 1; with [3,4] it gets 0. Repeated completed days make no difference
                    // because only membership is tested.
                    for(int b=0;b<maxNumberOfDays;b++) {
                        if(completed_days_set.contains(present_days_set.get(b))) {
                            MindGymModel mindGymModel=new MindGymModel();
                            mindGymModel.setPaymentStatus(packStatus);
                            mindGymModel.setDateDifference(datedi[b]);
                            mindGymModel.setCurrentDate(currentDates[b]);
                            mindGymModel.setPlayStatus(1);
                            mindGymModel.setDataSynced(1);
                            mindGymModels.add(mindGymModel);
                        }else {
                            MindGymModel mindGymModel=new MindGymModel();
                            mindGymModel.setPaymentStatus(packStatus);
                            mindGymModel.setDateDifference(datedi[b]);
                            mindGymModel.setCurrentDate(currentDates[b]);
                            mindGymModel.setPlayStatus(0);
                            mindGymModel.setDataSynced(1);
                            mindGymModels.add(mindGymModel);
                        }

                    }

                }else {
                    // On day 1 with no records, the entry keeps the full UTC timestamp as its
                    // date, whereas on later days the date-only text is used.
                    if (datedifference == 1) {
                        CommonUtils.showLogInforamtion("dddd","eee","empty json",true);
                        MindGymModel mindGymModel = new MindGymModel();
                        mindGymModel.setPaymentStatus(packStatus);
                        mindGymModel.setDateDifference(datedifference);
                        mindGymModel.setCurrentDate(currentDate);
                        mindGymModel.setPlayStatus(0);
                        mindGymModel.setDataSynced(1);
                        mindGymModels.add(mindGymModel);
                    }else {

                        // Later days with no records still emit today's entry with play status 0,
                        // built in the same loop that steps the calendar.
                        String currentDates[]=new String[maxNumberOfDays];
                        int datedi[]=new int[maxNumberOfDays];

                        List<Integer> completed_days_set = new ArrayList<>();
                        List<Integer> present_days_set = new ArrayList<>();
                        for(int f=0;f<maxNumberOfDays;f++){

                            currentDates[f]= onlyDateOutputdateFormat.format(cal.getTime());
                            datedi[f]=tempDifferenceValue;
                            present_days_set.add(tempDifferenceValue);
                            CommonUtils.showLogInforamtion("ggggym date -7","date  ",maxNumberOfDays,true);


                            cal.add(Calendar.DATE, -1);
                            cal.setTime(cal.getTime());//it is useless
                            tempDifferenceValue=tempDifferenceValue-1;
                            MindGymModel mindGymModel=new MindGymModel();
                            mindGymModel.setPaymentStatus(packStatus);
                            mindGymModel.setDateDifference(datedi[f]);
                            mindGymModel.setCurrentDate(currentDates[f]);
                            mindGymModel.setPlayStatus(0);
                            mindGymModel.setDataSynced(1);
                            mindGymModels.add(mindGymModel);
                        }

                    }
                }


            }

        } catch (Exception e) {
            // Each branch adds its entry as its last step, so after a failure the list holds
            // either nothing or the complete result.
            e.printStackTrace();
        }


        return mindGymModels;
    }


    /**
     * Parses the diary list from success, one DiaryData per element in array order. The keys id,
     * user_id, email, createdAt, updatedAt, date_time, type_of_gratitude, title, description and
     * link are required. An element missing one stops parsing, and only the elements before it are
     * returned.
     */
    static List<DiaryData> getDataForViewMyDiary(String result) {
        List<DiaryData> diaryDataList = new ArrayList<DiaryData>();
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject json = new JSONObject(tokener);
            Log.e("JSON OUTPUT: ", json.toString());
            // The parsed object is turned back into text and parsed again, giving the same object.
            // success must be an array, or the JSONException ends parsing with an empty list.
            JSONObject user_table = new JSONObject(json.toString());
            JSONArray success = user_table.getJSONArray("success");
            for (int b = 0; b < success.length(); b++) {
                DiaryData diaryData = new DiaryData();
                JSONObject jsonObject = success.getJSONObject(b);
                diaryData.setId(jsonObject.getString("id"));
                diaryData.setUser_id(jsonObject.getString("user_id"));
                diaryData.setEmail(jsonObject.getString("email"));
                diaryData.setCreatedAt(jsonObject.getString("createdAt"));
                diaryData.setUpdatedAt(jsonObject.getString("updatedAt"));
                diaryData.setDate_time(jsonObject.getString("date_time"));
                diaryData.setType_of_gratitude(jsonObject.getString("type_of_gratitude"));
                if (jsonObject.has("pic")) {
                    diaryData.setPic(jsonObject.getString("pic"));
                }
                // When both keys exist, picture_url is set second and therefore wins over pic.
                if (jsonObject.has("picture_url")) {
                    diaryData.setPic(jsonObject.getString("picture_url"));
                }
                diaryData.setTitle(jsonObject.getString("title"));
                diaryData.setDescription(jsonObject.getString("description"));
                diaryData.setLink(jsonObject.getString("link"));
                if (jsonObject.has("subject")) {
                    diaryData.setSubject(jsonObject.getString("subject"));
                }


                if (jsonObject.has("express_your_gratitude")) {
                    Log.e("express_your_gratitude", jsonObject.getString("express_your_gratitude"));
                    diaryData.setExpress_your_gratitude(jsonObject.getString("express_your_gratitude"));
                }

                diaryDataList.add(diaryData);
                // The log reads the required keys again after the entry is added, so it succeeds
                // wherever the setters above succeeded.
                Log.e("data","_id"+jsonObject.getString("id")
                +", updatedAt"+jsonObject.getString("updatedAt")+", createdAt"+jsonObject.getString("createdAt")
                +", link"+jsonObject.getString("link")+",description"+jsonObject.getString("description")
                +",date_time"+jsonObject.getString("date_time")+",email"+jsonObject.getString("email")
                +",user_id"+jsonObject.getString("user_id")+",title"+jsonObject.getString("title")
                +",type_of_gratitude"+jsonObject.getString("type_of_gratitude"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return diaryDataList;
    }

    /**
     * Rebuilds GoalDb records from the stored goals, the reverse of getJsonForGoal. Each success
     * element becomes one GoalDb with its recommendations, selected categories and category_title
     * goals, and each goal carries its week and daily-alarm lists.
     */
    static List<GoalDb> getDataForViewMyGoal(String result) {
        List<GoalDb> goalDbList = new ArrayList<GoalDb>();
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject json = new JSONObject(tokener);
            Log.e("JSON OUTPUT: ", json.toString());
            JSONObject user_table = new JSONObject(json.toString());
            JSONArray success = user_table.getJSONArray("success");
            // These lists live outside the record loop, so a record lacking one of the keys gets
            // the list built for an earlier record, the same carry-over rule getJsonForGoal uses
            // when sending.
            List<GoalDb> answerList = null;
            List<GoalDb> currentCategoryList = null;
            List<GoalDb> category_title_list = null;
            List<GoalDb> category_title_week_list = null;
            List<GoalDb> category_title_daily_alarm_list = null;
            // An empty success array yields a single record with response false instead of an
            // empty list, so callers can tell "no goals stored" from a body that fails to parse,
            // which returns an empty list.
            if (success.length() == 0) {
                GoalDb goalDb = new GoalDb();
                goalDb.setResponse(false);
                goalDbList.add(goalDb);
            }

            for (int i = 0; i < success.length(); i++) {

                JSONObject jsonObject = success.getJSONObject(i);

                GoalDb goalDb = new GoalDb();

                // user_id and email are required on each record; if either is missing, parsing
                // stops and only the earlier records are returned.
                goalDb.setGoal_user_id(jsonObject.getString("user_id"));

                goalDb.setGoal_user_email(jsonObject.getString("email"));
                goalDb.setResponse(true);
                if (jsonObject.has("primary_profile")) {
                    goalDb.setGoal_primary_profile(jsonObject.getString("primary_profile"));
                }

                // Each recommendation needs category_name and category_score, and each selected
                // category needs category_value; a missing one ends parsing of the whole response.
                if (jsonObject.has("goal_recommend_list")) {
                    JSONArray answerOneArray = jsonObject.getJSONArray("goal_recommend_list");
                    answerList = new ArrayList<GoalDb>();
                    for (int q = 0; q < answerOneArray.length(); q++) {
                        GoalDb answerOneGoalDb = new GoalDb();

                        JSONObject answerOneObject = answerOneArray.getJSONObject(q);

                        answerOneGoalDb.setGoal_category_answer(answerOneObject.getString("category_name"));
                        answerOneGoalDb.setGoal_category_score(answerOneObject.getString("category_score"));
                        answerList.add(answerOneGoalDb);
                    }

                }
                // Only category_value is read back; the category_id and category_type that
                // getJsonForGoal may send are not restored.
                if (jsonObject.has("selected_category")) {
                    JSONArray resultOneArray = jsonObject.getJSONArray("selected_category");
                    currentCategoryList = new ArrayList<GoalDb>();
                    for (int p = 0; p < resultOneArray.length(); p++) {
                        GoalDb goalDbResultOne = new GoalDb();

                        JSONObject resultOneObject = resultOneArray.getJSONObject(p);

                        goalDbResultOne.setCurrentCategory(resultOneObject.getString("category_value"));
                        currentCategoryList.add(goalDbResultOne);
                    }

                }


                // A category_title key holding an empty array leaves category_title_list as it
                // was, either null or the previous record's list.
                if (jsonObject.has("category_title")) {
                    JSONArray resultTwoArray = jsonObject.getJSONArray("category_title");

                    if (resultTwoArray != null && resultTwoArray.length() > 0) {
                        category_title_list = new ArrayList<GoalDb>();
                        for (int r = 0; r < resultTwoArray.length(); r++) {
                            GoalDb goalDbResultTwo = new GoalDb();

                            JSONObject resultTwoObject = resultTwoArray.getJSONObject(r);
                            // Every goal field in category_title is optional here; only the week
                            // and alarm rows nested inside have required keys.
                            if (resultTwoObject.has("category")) {
                                goalDbResultTwo.setGoal_category(resultTwoObject.getString("category"));
                            }
                            if (resultTwoObject.has("define_goal")) {
                                goalDbResultTwo.setGoal_define(resultTwoObject.getString("define_goal"));
                            }
                            if (resultTwoObject.has("burning_desire")) {
                                goalDbResultTwo.setGoal_burning_desire(resultTwoObject.getString("burning_desire"));
                            }

                            if (resultTwoObject.has("skill_knowledge")) {
                                goalDbResultTwo.setGoal_skill(resultTwoObject.getString("skill_knowledge"));
                            }
                            if (resultTwoObject.has("person_email")) {
                                goalDbResultTwo.setGoal_name_of_person_email(resultTwoObject.getString("person_email"));
                            }
                            if (resultTwoObject.has("support_email")) {
                                goalDbResultTwo.setGoal_emotion_support_email(resultTwoObject.getString("support_email"));
                            }
                            if (resultTwoObject.has("take_action_email")) {
                                goalDbResultTwo.setGoal_take_action_email(resultTwoObject.getString("take_action_email"));
                            }
                            if (resultTwoObject.has("achieve_txt_one")) {
                                goalDbResultTwo.setGoal_achieve_text_one(resultTwoObject.getString("achieve_txt_one"));
                            }
                            if (resultTwoObject.has("achieve_txt_two")) {
                                goalDbResultTwo.setGoal_achieve_text_two(resultTwoObject.getString("achieve_txt_two"));
                            }
                            if (resultTwoObject.has("obstacles")) {
                                goalDbResultTwo.setGoal_obstacles(resultTwoObject.getString("obstacles"));
                            }
                            if (resultTwoObject.has("image_path")) {
                                goalDbResultTwo.setGoal_image_path(resultTwoObject.getString("image_path"));
                            }
                            if (resultTwoObject.has("image_url")) {
                                goalDbResultTwo.setGoal_image_uri(resultTwoObject.getString("image_url"));
                            }
                            if (resultTwoObject.has("motivation")) {
                                goalDbResultTwo.setGoal_motivation(resultTwoObject.getString("motivation"));
                            }
                            if (resultTwoObject.has("most_important")) {
                                goalDbResultTwo.setGoal_one_most_important(resultTwoObject.getString("most_important"));
                            }
                            if (resultTwoObject.has("goal_task")) {
                                goalDbResultTwo.setGoal_task(resultTwoObject.getString("goal_task"));
                            }
                            if (resultTwoObject.has("task_start_date")) {
                                goalDbResultTwo.setGoal_task_start_date(resultTwoObject.getString("task_start_date"));
                            }
                            if (resultTwoObject.has("task_end_date")) {
                                goalDbResultTwo.setGoal_task_end_date(resultTwoObject.getString("task_end_date"));
                            }
                            if (resultTwoObject.has("task_week_no")) {
                                goalDbResultTwo.setGoal_task_week_no(resultTwoObject.getString("task_week_no"));
                            }
                            if (resultTwoObject.has("task_no_of_week")) {
                                goalDbResultTwo.setGoal_task_no_of_week(resultTwoObject.getString("task_no_of_week"));
                            }
                            if (resultTwoObject.has("task_total_days")) {
                                goalDbResultTwo.setGoal_total_days(resultTwoObject.getString("task_total_days"));
                            }
                            if (resultTwoObject.has("weekly_alarm_day")) {
                                goalDbResultTwo.setGoal_weekly_alarm_day(resultTwoObject.getString("weekly_alarm_day"));
                            }
                            if (resultTwoObject.has("weekly_alarm_milliseconds")) {
                                goalDbResultTwo.setGoal_weekly_alarm_millisecond(resultTwoObject.getString("weekly_alarm_milliseconds"));
                            }
                            if (resultTwoObject.has("weekly_alarm_on_off")) {
                                goalDbResultTwo.setGoal_weekly_alarm_on_of(resultTwoObject.getString("weekly_alarm_on_off"));
                            }

                            // Each week row requires all seven keys, from week_start_date to
                            // week_end_date_milliseconds, and each is read as text.
                            if (resultTwoObject.has("number_of_weeks")) {
                                JSONArray resultTwoWeekListArray = resultTwoObject.getJSONArray("number_of_weeks");
                                if (resultTwoWeekListArray != null && resultTwoWeekListArray.length() > 0) {
                                    category_title_week_list = new ArrayList<GoalDb>();
                                    for (int s = 0; s < resultTwoWeekListArray.length(); s++) {
                                        GoalDb resultTwoWeekListGoalDb = new GoalDb();

                                        JSONObject resultTwoWeekListObject = resultTwoWeekListArray.getJSONObject(s);

                                        resultTwoWeekListGoalDb.setGoal_week_start_date(resultTwoWeekListObject.getString("week_start_date"));
                                        resultTwoWeekListGoalDb.setGoal_week_end_date(resultTwoWeekListObject.getString("week_end_date"));
                                        resultTwoWeekListGoalDb.setGoal_week_no_of_week(resultTwoWeekListObject.getString("no_of_week"));
                                        resultTwoWeekListGoalDb.setGoal_week_week_no(resultTwoWeekListObject.getString("week_number"));
                                        resultTwoWeekListGoalDb.setGoal_week_total_days(resultTwoWeekListObject.getString("total_days"));
                                        resultTwoWeekListGoalDb.setGoal_week_start_date_millisecond(resultTwoWeekListObject.getString("week_start_date_milliseconds"));
                                        resultTwoWeekListGoalDb.setGoal_week_end_date_millisecond(resultTwoWeekListObject.getString("week_end_date_milliseconds"));


                                        category_title_week_list.add(resultTwoWeekListGoalDb);
                                    }

                                }
                            }

                            if (resultTwoObject.has("daily_alarm")) {
                                JSONArray resultTwoDailyAlarmListArray = resultTwoObject.getJSONArray("daily_alarm");
                                if (resultTwoDailyAlarmListArray != null && resultTwoDailyAlarmListArray.length() > 0) {
                                    category_title_daily_alarm_list = new ArrayList<GoalDb>();
                                    for (int s = 0; s < resultTwoDailyAlarmListArray.length(); s++) {
                                        GoalDb resultTwoDailyAlarmListGoalDb = new GoalDb();

                                        JSONObject resultTwoDailyAlarmListObject = resultTwoDailyAlarmListArray.getJSONObject(s);

                                        resultTwoDailyAlarmListGoalDb.setGoal_daily_alarm_day(resultTwoDailyAlarmListObject.getString("day_name"));
                                        resultTwoDailyAlarmListGoalDb.setGoal_daily_alarm_millisecond(resultTwoDailyAlarmListObject.getString("time_milliseconds"));
                                        resultTwoDailyAlarmListGoalDb.setGoal_daily_alarm_on_of(resultTwoDailyAlarmListObject.getString("alarm_on_or_off"));
                                        resultTwoDailyAlarmListGoalDb.setGoal_daily_alarm_status(resultTwoDailyAlarmListObject.getString("day_status"));

                                        category_title_daily_alarm_list.add(resultTwoDailyAlarmListGoalDb);
                                    }

                                }
                            }

                            // The week and alarm lists are declared at record level, so a goal
                            // without its own lists receives those of the goal before it, even
                            // across records.
                            goalDbResultTwo.setWeekList(category_title_week_list);
                            goalDbResultTwo.setDailyAlarmList(category_title_daily_alarm_list);
                            category_title_list.add(goalDbResultTwo);

                        }

                    }



                }
                // Each record gets the lists current at this point, which can be the same list
                // objects held by earlier records when its keys were absent.
                goalDb.setAnswerList(answerList);
                goalDb.setGoalCurrentCategoryList(currentCategoryList);
                goalDb.setCategory_title_list(category_title_list);

                goalDbList.add(goalDb);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return goalDbList;
    }


    /**
     * Every key except "skill_text" and the week dates with "total_days" is required. One
     * incomplete row ends parsing, and the rows before it are kept.
     */
    static List<GoalDb> getDataForTrackingGoal(String result) {
        List<GoalDb> goalTrackingList = new ArrayList<GoalDb>();


        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject json = new JSONObject(tokener);
            Log.e("JSON OUTPUT: ", json.toString());
            JSONObject success_jTable = new JSONObject(json.toString());
            JSONArray success = success_jTable.getJSONArray("success");

            // An empty success array yields one record with response false, the same convention as
            // getDataForViewMyGoal.
            if (success.length() == 0) {
                GoalDb goalDb = new GoalDb();
                goalDb.setResponse(false);
                goalTrackingList.add(goalDb);
            }




            for (int i = 0; i < success.length(); i++) {

                JSONObject jsonObject = success.getJSONObject(i);

                GoalDb goalDb = new GoalDb();
                goalDb.setResponse(true);
                goalDb.setGoal_user_id(jsonObject.getString("user_id"));
                goalDb.setGoal_user_email(jsonObject.getString("email"));
                goalDb.setGoal_user_name(jsonObject.getString("user_name"));
                goalDb.setData_created_at(jsonObject.getString("created_at"));
                goalDb.setGoal_primary_profile(jsonObject.getString("primary_profile"));
                goalDb.setGoal_secondary_profile(jsonObject.getString("secondary_profile"));
                goalDb.setGoal_category(jsonObject.getString("category_name"));
                goalDb.setGoal_task(jsonObject.getString("task_value"));
                goalDb.setGoal_task_status(jsonObject.getString("task_status"));
                goalDb.setGoal_task_header(jsonObject.getString("task_header"));
                goalDb.setGoal_task_result(jsonObject.getString("task_result"));

                goalDb.setGoal_week_week_no(jsonObject.getString("week_number"));
                goalDb.setGoal_week_no_of_week(jsonObject.getString("no_of_week"));
                // week_start_date acts as a switch: when it is present, week_end_date and
                // total_days must also be present.
                if (jsonObject.has("week_start_date")) {
                    goalDb.setGoal_week_start_date(jsonObject.getString("week_start_date"));
                    goalDb.setGoal_week_end_date(jsonObject.getString("week_end_date"));
                    goalDb.setGoal_total_days(jsonObject.getString("total_days"));
                }

                goalDb.setGoal_define(jsonObject.getString("define_text"));
                goalDb.setGoal_burning_desire(jsonObject.getString("burning_text"));
                goalDb.setGoal_obstacles(jsonObject.getString("obstacles_text"));
                if (jsonObject.has("skill_text")) {
                    goalDb.setGoal_skill(jsonObject.getString("skill_text"));
                }
                goalDb.setGoal_motivation(jsonObject.getString("motivation_text"));
                goalDb.setGoal_name_of_person_email(jsonObject.getString("name_of_the_person"));
                goalDb.setGoal_emotion_support_email(jsonObject.getString("emotional_support"));
                goalDb.setGoal_take_action_email(jsonObject.getString("take_action"));
                goalDb.setGoal_achieve_text_one(jsonObject.getString("achieve_text_one"));
                goalDb.setGoal_achieve_text_two(jsonObject.getString("achieve_text_two"));
                goalDb.setGoal_one_most_important(jsonObject.getString("most_important"));
                goalDb.setTask_created_at(jsonObject.getString("task_created_at"));
                goalDb.setTask_updated_at(jsonObject.getString("task_updated_at"));
                // Every record built here carries sync flag "1"; getTrackingGoal does not send
                // this flag.
                goalDb.setSync_flag("1");
                goalTrackingList.add(goalDb);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return goalTrackingList;
    }


    /**
     * Parses a PayPal token reply. The six fields are read in order, so a missing key leaves it
     * and every later field unset while earlier ones stay filled. expires_in is kept as text even
     * when the server sends a number, since getString converts it.
     */
    static PayPalTokenResponse getDataForPayPalToken(String result) {
        PayPalTokenResponse payPalToken = new PayPalTokenResponse();
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject json = new JSONObject(tokener);
            JSONObject paypal_jTable = new JSONObject(json.toString());
            payPalToken.setScope(paypal_jTable.getString("scope"));
            payPalToken.setNonce(paypal_jTable.getString("nonce"));
            payPalToken.setAccess_token(paypal_jTable.getString("access_token"));
            payPalToken.setToken_type(paypal_jTable.getString("token_type"));
            payPalToken.setApp_id(paypal_jTable.getString("app_id"));
            payPalToken.setExpires_in(paypal_jTable.getString("expires_in"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payPalToken;
    }

    static List<TypeFormData> getDataForTypeFormResult(String result) {

        List<TypeFormData> typeFormDataList = new ArrayList<TypeFormData>();
        try {
            JSONObject json = new JSONObject(result);
            // http_status is read as text, so a numeric 200 and the string "200" both pass the
            // check below.
            String http_status = json.getString("http_status");
            Log.d("JsonParse.java", http_status);

            // Only a 200 status fills the list; any other status returns an empty list.
            if (http_status.equalsIgnoreCase("200")) {
                // The stats counts are read only to be logged, but they are required, so a body
                // without stats.responses ends parsing with an empty list.
                JSONObject jStats = json.getJSONObject("stats");
                JSONObject jResponses = jStats.getJSONObject("responses");
                String showing = jResponses.getString("showing");
                String total = jResponses.getString("total");
                String completed = jResponses.getString("completed");
                Log.d("JsonParse  showing   ", showing);
                Log.d("JsonParse total  ", total);
                Log.d("JsonParse completed  ", completed);

                JSONArray jResultArray = json.getJSONArray("responses");

                for (int i = 0; i < jResultArray.length(); i++) {
                    JSONObject jObj = jResultArray.getJSONObject(i);

                    // Each response needs hidden.email, hidden.mobile, hidden.version, both
                    // metadata dates and an answers object; a missing one stops parsing and keeps
                    // the responses already added.
                    JSONObject jHidden = jObj.getJSONObject("hidden");
                    String email = jHidden.getString("email");
                    String mobile = jHidden.getString("mobile");
                    String version = jHidden.getString("version");
                    Log.d("JsonParse email    ", email);
                    Log.d("JsonParse mobile   ", mobile);
                    Log.d("JsonParse version   ", version);

                    JSONObject jMetadata = jObj.getJSONObject("metadata");
                    // "date_submit" is stored as the submission date and "date_land" as the start
                    // date.
                    String end_date = jMetadata.getString("date_submit");
                    String start_date = jMetadata.getString("date_land");

                    JSONObject jAnswers = jObj.getJSONObject("answers");

                    // An answers object without score is stored with score "0", so an unscored
                    // response cannot be told apart from a zero score.
                    String score = "0";
                    if (jAnswers.has("score")) {
                        score = jAnswers.getString("score");
                        Log.d("JsonParse   score   ", score);
                    }

                    TypeFormData typeFormData = new TypeFormData();
                    typeFormData.setResponse("true");
                    typeFormData.setEmail(email);
                    typeFormData.setMobile(mobile);
                    typeFormData.setVersion(version);
                    typeFormData.setScore(score);
                    typeFormData.setSubmission_date(end_date);
                    typeFormData.setStart_date(start_date);
                    typeFormDataList.add(typeFormData);
                }
            } else {
                TypeFormData typeFormData = new TypeFormData();
                typeFormData.setResponse("false");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return typeFormDataList;
    }

    /**
     * Assessment score body; the fields are copied one to one from AssessmentScore.
     */
    static JSONObject getJsonForSaveAssessmentScore(AssessmentScore assessmentScore) {
        JSONObject addEmotionData = new JSONObject();
        try {
            addEmotionData.put("email", assessmentScore.getEmail());
            addEmotionData.put("device_id", assessmentScore.getDevice_id());
            addEmotionData.put("primary_profile", assessmentScore.getPrimary_profile());
            addEmotionData.put("secondary_profile", assessmentScore.getSecondary_profile());
            addEmotionData.put("assessment_name", assessmentScore.getAssessment_name());
            addEmotionData.put("assessment_date", assessmentScore.getAssessment_date());
            addEmotionData.put("score", assessmentScore.getScore());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addEmotionData;
    }

    /**
     * Reply check for saving a score: a non-empty success value gives response "true", anything
     * else gives "false".
     */
    static AssessmentScore getDataForSaveAssessmentScore(String result) {

        AssessmentScore assessmentScore = new AssessmentScore();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", successString);
            if (successString != null && !successString.equals("")) {
                assessmentScore.setResponse("true");
            } else {
                assessmentScore.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return assessmentScore;
    }

    /**
     * Sends the reminder schedule using the same four keys getUserInformation reads back from the
     * user's settings. Mind gym start and end go to the morning and evening reminder keys, and
     * relax start and end go to the emotion-check keys.
     */
    static JSONObject getJsonForSaveAlertPreference(AlertPreference alertPreference) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", alertPreference.getEmail());
            if (alertPreference.getGender() != null) {
                jsonObject.put("gender", alertPreference.getGender());
            }
            jsonObject.put("morning_remainder_time_stamp1", alertPreference.getMind_gym_start_time());
            jsonObject.put("evening_remainder_time_stamp2", alertPreference.getMind_gym_end_time());
            jsonObject.put("start_time_for_emotion_check", alertPreference.getRelax_start_time());
            jsonObject.put("end_time_for_emotion_check", alertPreference.getRelax_end_time());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * This reply is judged by its "settings" value rather than "success"; a non-empty settings
     * text means the preferences were saved.
     */
    static AlertPreference getDataForSaveAlertPreference(String result) {
        AlertPreference alertPreference = new AlertPreference();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String settings = object.getString("settings");
            Log.e("successString ", settings);
            if (settings != null && !settings.equals("")) {
                alertPreference.setResponse("true");
            } else {
                alertPreference.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return alertPreference;
    }

    /**
     * Records a completed mind gym session. getTrailUserData and getAudioMindGymData read
     * mycoach_completed_days back and convert it with Integer.valueOf, so it must hold an integer
     * for those reads to succeed.
     */
    static JSONObject getJsonForSaveMyCoach(CoachModel get_coach) {
        JSONObject trailData = new JSONObject();
        try {
            trailData.put("email", get_coach.getEmail());
            trailData.put("primary_profile", get_coach.getPrimary_profile());
            trailData.put("secondary_profile", get_coach.getSecondary_profile());
            trailData.put("title", get_coach.getTitle());
            trailData.put("mind_gym_type", get_coach.getMind_gym_type());
            trailData.put("description", get_coach.getDescription());
            trailData.put("repeat", get_coach.getRepeat());
            trailData.put("url", get_coach.getUrl());
            trailData.put("device_os", "Happy_being_ANDROID");
            trailData.put("mycoach_completed_days", get_coach.getMycoach_completed_days());
            trailData.put("mycoach_completed_date", get_coach.getCompleted_date());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return trailData;
    }

    /**
     * Relax audio completion body with only the title, description, url, email, completion date
     * and platform.
     */
    static JSONObject getJsonForSaveRelaxAudio(CoachModel get_coach) {
        JSONObject trailData = new JSONObject();
        try {
            trailData.put("email", get_coach.getEmail());
            trailData.put("device_os", "Happy_being");
            trailData.put("description", get_coach.getDescription());
            trailData.put("url", get_coach.getUrl());
            trailData.put("title", get_coach.getTitle());
            // device_os is written twice; the second put replaces the first, so the body carries
            // "Happy_being_ANDROID".
            trailData.put("device_os", "Happy_being_ANDROID");
            trailData.put("completed_date", get_coach.getCompleted_date());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return trailData;
    }

    /**
     * A save counts as successful only when the success text contains "awesome"; any other
     * non-empty text is treated as a failure.
     */
    static CoachModel getDataForSaveMyCoach(String result) {

        CoachModel get_coach = new CoachModel();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String successString = object.getString("success");
            Log.e("successString ", "value is " + successString.contains("awesome"));
            // contains is case-sensitive, so "Awesome" does not match.
            if (successString != null && successString.contains("awesome")) {
                get_coach.setResponse("true");
            } else {
                get_coach.setResponse("false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return get_coach;
    }

    /**
     * Affirmation completion body; it has the same keys as the coach body except "repeat".
     */
    static JSONObject getJsonForSaveAffirmation(AffirmationModel affirmationModel) {
        JSONObject affirmationData = new JSONObject();
        try {
            affirmationData.put("email", affirmationModel.getEmail());
            affirmationData.put("primary_profile", affirmationModel.getPrimary_profile());
            affirmationData.put("secondary_profile", affirmationModel.getSecondary_profile());
            affirmationData.put("title", affirmationModel.getTitle());
            affirmationData.put("mind_gym_type", affirmationModel.getMind_gym_type());
            affirmationData.put("description", affirmationModel.getDescription());
            affirmationData.put("url", affirmationModel.getUrl());
            affirmationData.put("device_os", "Happy_being_ANDROID");
            affirmationData.put("mycoach_completed_days", affirmationModel.getMycoach_completed_days());
            affirmationData.put("mycoach_completed_date", affirmationModel.getCompleted_date());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return affirmationData;
    }

    /**
     * Sends one tracked goal task. Only the first element of the list is used, and a null or empty
     * list returns an empty object, so callers must put the task to send at index 0.
     */
    static JSONObject getTrackingGoal(List<GoalDb> goalDbList) {
        JSONObject goalTrackingData = new JSONObject();
        if (goalDbList != null && goalDbList.size() > 0) {


            try {
                goalTrackingData.put("user_id",
                        goalDbList.get(0).getGoal_user_id());

                goalTrackingData.put("email",
                        goalDbList.get(0).getGoal_user_email());
                goalTrackingData.put("user_name",
                        goalDbList.get(0).getGoal_user_name());
                goalTrackingData.put("created_at",
                        goalDbList.get(0).getData_created_at());

                goalTrackingData.put("primary_profile",
                        goalDbList.get(0).getGoal_primary_profile());
                goalTrackingData.put("secondary_profile",
                        goalDbList.get(0).getGoal_secondary_profile());
                goalTrackingData.put("category_name",
                        goalDbList.get(0).getGoal_category());

                goalTrackingData.put("task_value",
                        goalDbList.get(0).getGoal_task());

                goalTrackingData.put("task_status",
                        goalDbList.get(0).getGoal_task_status());

                goalTrackingData.put("task_header",
                        goalDbList.get(0).getGoal_task_header());

                goalTrackingData.put("task_result",
                        goalDbList.get(0).getGoal_task_result());

                // These week fields are sent even when unset, in which case put drops them;
                // getDataForTrackingGoal reads them back only when week_start_date is present.
                goalTrackingData.put("week_start_date",
                        goalDbList.get(0).getGoal_week_start_date());

                goalTrackingData.put("week_end_date",
                        goalDbList.get(0).getGoal_week_end_date());

                goalTrackingData.put("week_number",
                        goalDbList.get(0).getGoal_week_week_no());

                goalTrackingData.put("no_of_week",
                        goalDbList.get(0).getGoal_week_no_of_week());

                goalTrackingData.put("total_days",
                        goalDbList.get(0).getGoal_total_days());

                goalTrackingData.put("define_text",
                        goalDbList.get(0).getGoal_define());
                goalTrackingData.put("burning_text",
                        goalDbList.get(0).getGoal_burning_desire());
                goalTrackingData.put("obstacles_text",
                        goalDbList.get(0).getGoal_obstacles());

                // getDataForTrackingGoal reads skill_text only when present, so a null skill
                // dropped here does not break that read.
                goalTrackingData.put("skill_text",
                        goalDbList.get(0).getGoal_skill());


                goalTrackingData.put("motivation_text",
                        goalDbList.get(0).getGoal_motivation());

                goalTrackingData.put("name_of_the_person",
                        goalDbList.get(0).getGoal_name_of_person_email());

                goalTrackingData.put("emotional_support",
                        goalDbList.get(0).getGoal_emotion_support_email());

                goalTrackingData.put("take_action",
                        goalDbList.get(0).getGoal_take_action_email());

                goalTrackingData.put("achieve_text_one",
                        goalDbList.get(0).getGoal_achieve_text_one());

                goalTrackingData.put("achieve_text_two",
                        goalDbList.get(0).getGoal_achieve_text_two());

                goalTrackingData.put("most_important",
                        goalDbList.get(0).getGoal_one_most_important());

                goalTrackingData.put("task_created_at",
                        goalDbList.get(0).getTask_created_at());
                goalTrackingData.put("task_updated_at",
                        goalDbList.get(0).getTask_updated_at());
                CommonUtils.showLogInforamtion("JSONParser", "Goal", goalTrackingData.toString().replaceAll("\\\\", ""), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goalTrackingData;
    }



    /**
     * Builds a paid assessment submission wrapped as {"assessmentData":{...}}. The list must hold
     * at least one question, because the first supplies the name, contact details, profiles,
     * assessment type and version; orgname is sent as an empty string.
     */
    static JSONObject getJsonForPaidAssessment(List<AssessmentQuestion> assessmentQuestions) {
        JSONObject paidAssessmentInfo = new JSONObject();

        JSONObject jObject = new JSONObject();

        try {

            paidAssessmentInfo.put("name", assessmentQuestions.get(0).getName());
            paidAssessmentInfo.put("email", assessmentQuestions.get(0).getEmail());
            paidAssessmentInfo.put("mobile", assessmentQuestions.get(0).getMobile());
            paidAssessmentInfo.put("primary_profile", assessmentQuestions.get(0).getPrimary_profile());
            paidAssessmentInfo.put("secondary_profile", assessmentQuestions.get(0).getSecondary_profile());
            paidAssessmentInfo.put("assessment_type", assessmentQuestions.get(0).getAssessment_title());
            paidAssessmentInfo.put("version", assessmentQuestions.get(0).getVersion_number());
            paidAssessmentInfo.put("orgname", "");

            JSONObject answersObject = new JSONObject();
            // Answers are numbered from one by list position, not by question number: three
            // questions give answer1, answer2 and answer3, so the list must be in question order.
            for (int b = 0; b < assessmentQuestions.size(); b++) {
                int counter = b + 1;
                answersObject.put("answer" + counter, assessmentQuestions.get(b).getUser_answer());

            }

            paidAssessmentInfo.put("answers", answersObject);

            // The answers object sits inside the assessment data, which is then wrapped, so the
            // answers end up at assessmentData.answers.
            jObject.put("assessmentData", paidAssessmentInfo);
            Log.d("ppppaid assessment", jObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject;
    }

    /**
     * Returns "true" for a non-empty success value; otherwise the result is whatever a new
     * AssessmentQuestion holds as its response, since no other value is set here.
     */
    static String getDataForPaidAssessment(String result) {

        AssessmentQuestion question = new AssessmentQuestion();
        try {
            MyJsonObject object = new MyJsonObject(result);
            String success = object.getString("success");

            Log.e("successString ", success);
            if (success != null && !success.equals("")) {
                question.setResponse("true");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return question.getResponse();
    }

    /**
     * Reads the wellbeing report from success.data.userAssessmentData.wellbeing.table_data. Each
     * row needs description, score, range, ip_title, ip_message and subcontent, and the two
     * percentages are optional. A missing level on the path gives an empty list without an error.
     */
    static List<AssessmentReport> getPaidAssessData(String data) {
        String table_data = "table_data";
        String description = "description";
        String range_percentage = "range_percentage";
        String range_percentage_max = "range_percentage_max";
        String score = "score";
        String range = "range";
        String report_title = "report_title";
        String ver = "version";
        String wellbeing_development_plan = "wellbeing_development_plan";
        String wellbeingSubPlan = "wellbeingSubPlan";
        String ip_title = "ip_title";
        String ip_message = "ip_message";
        String subcontent = "subcontent";

        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("wellbeing")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("wellbeing");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                // table_data is an array of arrays, and only index 0 is used;
                                // further inner arrays are ignored.
                                JSONArray data_array = data_table.getJSONArray(0);

                                Log.e("eee", data_table.toString());
                                Log.e("eeeee", data_array.toString());
                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    if (jsonObject.has(range_percentage)) {
                                        report.setRange_percentage(jsonObject.getString(range_percentage));
                                    }
                                    if (jsonObject.has("range_percentage_max")) {
                                        report.setRange_percentage_max(jsonObject.getString(range_percentage_max));
                                    }
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_title(jsonObject.getString(ip_title));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    report.setSubcontent(jsonObject.getString(subcontent));
                                    assessmentReportList.add(report);

                                    Log.e("eeeeeeeeeeee", jsonObject.getString("score"));
                                }
                                // Report-wide values are stored on the first row only, so readers
                                // must take the title, version and plans from index 0. If
                                // table_data[0] is empty, get(0) throws, the catch swallows it and
                                // an empty list is returned. A missing report value keeps the rows
                                // but stops the remaining values from being set.
                                assessmentReportList.get(0).setReport_title(jsonWellBeing.getString(report_title));
                                assessmentReportList.get(0).setVersion(jsonWellBeing.getString(ver));
                                assessmentReportList.get(0).setWellbeing_development_plan(jsonWellBeing.getString(wellbeing_development_plan));
                                assessmentReportList.get(0).setWellbeingSubPlan(jsonWellBeing.getString(wellbeingSubPlan));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Reads which of four assessments exist. Each flag is set only when its key is present, so a
     * missing key leaves that status at the model's default, and a missing success object leaves
     * all four there.
     */
    static AssessmentReport getWellBeingAssessmentStatusData(String data) {
        String wellbeingExists = "wellbeingExists";
        String LifereadinessExists = "LifereadinessExists";
        String careerExists = "careerExists";
        String employabilityExists = "employabilityExists";

        AssessmentReport report = new AssessmentReport();

        try {


            JSONObject jsonObj = new JSONObject(data);


            JSONObject jsonSuccess = jsonObj.getJSONObject("success");
            if (jsonSuccess.has(wellbeingExists)) {
                report.setWellBeingStatus(jsonSuccess.getInt(wellbeingExists));
            }
            if (jsonSuccess.has(LifereadinessExists)) {
                report.setLifeReadingStatus(jsonSuccess.getInt(LifereadinessExists));
            }

            if (jsonSuccess.has(careerExists)) {
                report.setCareerStatus(jsonSuccess.getInt(careerExists));
            }
            if (jsonSuccess.has(employabilityExists)) {
                report.setEmployabilityStatusStatus(jsonSuccess.getInt(employabilityExists));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return report;
    }

    /**
     * Same path as the wellbeing report but under "career". Each row needs description, score and
     * ip_title, and score_percentage, when present, is stored as the range percentage.
     */
    static List<AssessmentReport> getCareerAssessData(String data) {
        String table_data = "table_data";
        String description = "description";


        String score = "score";

        String career = "career";
        String ip_title = "ip_title";


        String score_percentage = "score_percentage";
        String short_description = "short_description";

        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has(career)) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject(career);

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                Log.e("eee", data_table.toString());
                                Log.e("eeeee", data_array.toString());
                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));

                                    report.setScore(jsonObject.getString(score));

                                    report.setIp_title(jsonObject.getString(ip_title));


                                    if (jsonObject.has(score_percentage)) {
                                        report.setRange_percentage(jsonObject.getString(score_percentage));
                                    }
                                    if (jsonObject.has(short_description)) {
                                        report.setShort_description(jsonObject.getString(short_description));
                                    }

                                    assessmentReportList.add(report);


                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Employability rows map sub_category to title, ip_message to short description, traits to
     * description and percentage to the career range percentage; sub_category and percentage are
     * required.
     */
    static List<AssessmentReport> getEmployabilityAssessData(String data) {
        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("employability")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("employability");

                            if (jsonWellBeing.has("table_data")) {
                                JSONArray data_table = jsonWellBeing.getJSONArray("table_data");
                                JSONArray data_array = data_table.getJSONArray(0);

                                // The length check only decides whether the loop runs; an empty
                                // table gives an empty list either way.
                                if (data_array.length() > 0) {
                                    JSONObject jsonObject = null;
                                    for (int d = 0; d < data_array.length(); d++) {
                                        AssessmentReport report = new AssessmentReport();
                                        jsonObject = data_array.getJSONObject(d);
                                        report.setTitle(jsonObject.getString("sub_category"));

                                        if (jsonObject.has("ip_message")) {
                                            report.setShort_description(jsonObject.getString("ip_message"));
                                        }
                                        if (jsonObject.has("traits")) {
                                            report.setDescription(jsonObject.getString("traits"));
                                        }

                                        report.setCareerRangePercentage(jsonObject.getString("percentage"));
                                        assessmentReportList.add(report);


                                    }
                                }


                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Life readiness nests its table one level deeper, under lifereadiness.student_report. The
     * keys user_percenatge and desired_percenatge are spelled as the server sends them and fill
     * the range percentage and its maximum.
     */
    static List<AssessmentReport> getLifeReadnessAssessData(String data) {
        String table_data = "table_data";
        String description = "description";


        String score = "score";
        String range = "range";

        String ip_title = "ip_title";

        String user_percenatge = "user_percenatge";
        String desired_percenatge = "desired_percenatge";

        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("lifereadiness")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("lifereadiness");

                            if (jsonWellBeing.has("student_report")) {
                                JSONObject jsonStudent = jsonWellBeing.getJSONObject("student_report");

                                if (jsonStudent.has(table_data)) {
                                    JSONArray data_table = jsonStudent.getJSONArray(table_data);
                                    JSONArray data_array = data_table.getJSONArray(0);

                                    Log.e("eee", data_table.toString());
                                    Log.e("eeeee", data_array.toString());
                                    JSONObject jsonObject = null;
                                    for (int d = 0; d < data_array.length(); d++) {
                                        jsonObject = data_array.getJSONObject(d);
                                        AssessmentReport report = new AssessmentReport();
                                        report.setDescription(jsonObject.getString(description));

                                        report.setScore(jsonObject.getString(score));
                                        report.setRange(jsonObject.getString(range));
                                        report.setIp_title(jsonObject.getString(ip_title));


                                        if (jsonObject.has(user_percenatge)) {
                                            report.setRange_percentage(jsonObject.getString(user_percenatge));
                                        }

                                        if (jsonObject.has(desired_percenatge)) {
                                            report.setRange_percentage_max(jsonObject.getString(desired_percenatge));
                                        }

                                        assessmentReportList.add(report);

                                        Log.e("eeeeeeeeeeee", jsonObject.getString("score"));
                                    }

                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Exam report under happyexams. Each row needs description, score, result, text and
     * ip_message, and is graded from its integer score: 0 to 2 is GOOD, 3 to 4 is OK, and 5 or
     * more is BAD.
     */
    static List<AssessmentReport> getStudentCareerReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String result = "result";
        // The variable is named ip_title but holds the key "text", which is where each row's title
        // comes from.
        String ip_title = "text";
        String ip_message = "ip_message";

        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("happyexams")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("happyexams");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setResult(jsonObject.getString(result));
                                    report.setIp_title(jsonObject.getString(ip_title));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    // A score of 4 gives OK and 5 gives BAD; a negative score
                                    // matches no band and leaves the grade unset. A non-integer
                                    // score throws NumberFormatException, caught below, so that
                                    // row and every later row are dropped.
                                    final int score1 = Integer.parseInt(jsonObject.getString(score));
                                    if (score1 >= 0 && score1 < 3) {
                                        report.setGood_bad_ok("GOOD");
                                    } else if (score1 >= 3 && score1 < 5) {
                                        report.setGood_bad_ok("OK");
                                    } else if (score1 >= 5) {
                                        report.setGood_bad_ok("BAD");
                                    }

                                    assessmentReportList.add(report);


                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }


    /**
     * Learning style report; its score comes from "complete_score" rather than "score".
     */
    static List<AssessmentReport> getStudentPerformanceLearningReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "complete_score";
        String range = "range";
        String ip_message = "ip_message";

        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("learningstyle")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("learningstyle");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    assessmentReportList.add(report);


                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Career interest report. tips is read before table_data and is required, so a body without it
     * yields an empty list. Its text is copied to every row as the short description.
     */
    static List<AssessmentReport> getStudentPerformanceCareerReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String range = "range";
        String ip_title = "ip_title";
        String ip_message = "ip_message";
        String tips = "tips";
        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("careerinterest")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("careerinterest");
                            String getTips = jsonWellBeing.getString(tips);
                            // Each "<br/><br/>" pair becomes two newlines. The parentheses only
                            // group the pattern, and a single "<br/>" is left as it is.
                            getTips=getTips.replaceAll("(<br/><br/>)","\n\n");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setTitle(jsonObject.getString(ip_title));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    report.setShort_description(getTips);
                                    assessmentReportList.add(report);


                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Parses a question set. The result is null, not an empty list, unless the body has
     * statusCode, success and a non-empty result array, so callers must check for null. If a later
     * question fails to read, the questions already added are returned.
     */
    static List<AssessmentQuestion> getDynamicQuestion(String response) {
        List<AssessmentQuestion> assessmentQuestionList = null;
        String result = "statusCode";
        String success = "success";
        String question = "question";
        String qNo = "qNo";
        String options = "options";
        String result_key = "result";


        try {
            JSONObject mainObk = new JSONObject(response);
            // statusCode and success are checked only for presence, not value, so a body with
            // success false but a result array still yields questions.
            if (mainObk.has(result) && mainObk.has(success) && mainObk.has(result_key)) {
                JSONArray resultArray = mainObk.getJSONArray(result_key);
                if (resultArray != null && resultArray.length() > 0) {
                    assessmentQuestionList = new ArrayList<AssessmentQuestion>();
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject jsonResultObject = resultArray.getJSONObject(i);
                        AssessmentQuestion assessmentQuestion = new AssessmentQuestion();
                        // qNo must be an integer or numeric text; it is stored both as a number
                        // and as its decimal text.
                        assessmentQuestion.setNumber(jsonResultObject.getInt(qNo));
                        assessmentQuestion.setQuestion_number(String.valueOf(jsonResultObject.getInt(qNo)));
                        assessmentQuestion.setQuestion(jsonResultObject.getString(question));
                        if (jsonResultObject.has(options)) {
                            JSONObject optionsObject = jsonResultObject.getJSONObject(options);
                            List<AssessmentQuestion> option_list = new ArrayList<>();
                            // options is an object mapping option labels to answer values. Each
                            // pair becomes one AssessmentQuestion with the value turned into text,
                            // so a numeric 3 becomes "3".
                            for (int i1 = 0; i1 < optionsObject.length(); i1++) {
                                Log.d("key key key", optionsObject.names().getString(i1) + "  value = " + optionsObject.get(optionsObject.names().getString(i1)));
                                AssessmentQuestion assessmentQuestion1 = new AssessmentQuestion();
                                assessmentQuestion1.setOption(optionsObject.names().getString(i1));
                                assessmentQuestion1.setAnswer(String.valueOf(optionsObject.get(optionsObject.names().getString(i1))));
                                option_list.add(assessmentQuestion1);
                            }

                            // Sorting uses string order, not numeric order: keys "a", "c", "b"
                            // become a, b, c, but "10" sorts before "2". The sort makes the option
                            // order independent of the key order in the parsed object.
                            Collections.sort(option_list, new Comparator<AssessmentQuestion>(){
                                @Override
                                public int compare(AssessmentQuestion obj1, AssessmentQuestion obj2) {
                                    // ascending order by option key
                                    return obj1.getOption().compareTo(obj2.getOption());
                                }
                            });

                            assessmentQuestion.setAnswer_option(option_list);
                        }
                        assessmentQuestionList.add(assessmentQuestion);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return assessmentQuestionList;

    }

    /**
     * Returns null unless success holds all seven status keys. When all are present, each is read
     * as an int and mapped: HappyExamsExist to setCompetative_exam, StudentSkillsExists to
     * setStudy_skill, LearningStyleExists to setLearning_strategies, CareerInterestExist to
     * setPersonality_finder, and the other three to their like-named setters.
     */
    static AssessmentReport getStudentAssessStatus(String data) {
        String HappyExamsExist = "HappyExamsExist";
        String StudentSkillsExists = "StudentSkillsExists";

        String LearningStyleExists = "LearningStyleExists";

        String CareerInterestExist = "CareerInterestExist";
        String ConcentrationExists = "ConcentrationExists";
        String WillpowerExists = "WillpowerExists";
        String ExamanxietyExists = "ExamanxietyExists";

        AssessmentReport report = null;

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                // The report is created before the values are read, so if getInt fails partway,
                // the partly filled report is still returned because the catch does not clear it.
                if (jsonSuccess.has(HappyExamsExist) && jsonSuccess.has(StudentSkillsExists) && jsonSuccess.has(LearningStyleExists) && jsonSuccess.has(CareerInterestExist) && jsonSuccess.has(ConcentrationExists) && jsonSuccess.has(WillpowerExists) && jsonSuccess.has(ExamanxietyExists)) {
                    report = new AssessmentReport();
                    report.setCompetative_exam(jsonSuccess.getInt(HappyExamsExist));
                    report.setStudy_skill(jsonSuccess.getInt(StudentSkillsExists));
                    report.setLearning_strategies(jsonSuccess.getInt(LearningStyleExists));
                    report.setPersonality_finder(jsonSuccess.getInt(CareerInterestExist));
                    report.setConcentration(jsonSuccess.getInt(ConcentrationExists));
                    report.setWillpower(jsonSuccess.getInt(WillpowerExists));
                    report.setExam_anxity(jsonSuccess.getInt(ExamanxietyExists));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return report;
    }

    /**
     * Study skill report under studentskills, with required description, score, range and title
     * per row.
     */
    static List<AssessmentReport> getStudentStudySkillReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String range = "range";
        // The variable is called ip_message but reads the key "ip_title", and that value is stored
        // with setIp_message.
        String ip_message = "ip_title";


        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("studentskills")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("studentskills");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    assessmentReportList.add(report);


                                }
                                // tips, when present, go on the first row only; with an empty
                                // table get(0) throws and, after the catch, the list comes back
                                // empty.
                                if(jsonWellBeing.has("tips")) {
                                    String tips = jsonWellBeing.getString("tips");
                                    assessmentReportList.get(0).setTips(tips);
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Concentration report under concentration; rows need ip_title and ip_message stored
     * separately, and optional tips go on the first row.
     */
    static List<AssessmentReport> getStudentConcentrationReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String range = "range";
        String ip_title = "ip_title";
        String ip_message = "ip_message";


        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("concentration")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("concentration");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_title(jsonObject.getString(ip_title));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    assessmentReportList.add(report);


                                }
                                if(jsonWellBeing.has("tips")) {
                                    String tips = jsonWellBeing.getString("tips");
                                    assessmentReportList.get(0).setTips(tips);
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }


    /**
     * Willpower report; it differs from the concentration report only in that ip_message is
     * optional per row.
     */
    static List<AssessmentReport> getStudentWillPowerReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String range = "range";
        String ip_title = "ip_title";
        String ip_message = "ip_message";


        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("willpower")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("willpower");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_title(jsonObject.getString(ip_title));
                                    if (jsonObject.has(ip_message)) {
                                        report.setIp_message(jsonObject.getString(ip_message));
                                    }

                                    assessmentReportList.add(report);


                                }
                                if(jsonWellBeing.has("tips")) {
                                    String tips = jsonWellBeing.getString("tips");
                                    assessmentReportList.get(0).setTips(tips);
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Exam anxiety report; the section's "message" value, not "tips", is stored as tips on the
     * first row.
     */
    static List<AssessmentReport> getStudentExamAdviserReport(String data) {
        String table_data = "table_data";
        String description = "description";
        String score = "score";
        String range = "range";
        String ip_title = "ip_title";
        String ip_message = "ip_message";
        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has("examanxiety")) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject("examanxiety");

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_title(jsonObject.getString(ip_title));
                                    report.setIp_message(jsonObject.getString(ip_message));
                                    assessmentReportList.add(report);


                                }

                                if(jsonWellBeing.has("message")) {
                                    String tips = jsonWellBeing.getString("message");
                                    assessmentReportList.get(0).setTips(tips);
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Returns null unless the body has packagename; sku_id is optional and left unset when absent.
     */
    static PackageInfo getPackage(String result) {
        PackageInfo pi = null;
        try {
            JSONObject successObject = new JSONObject(result);
            if (successObject.has("packagename")) {
                pi = new PackageInfo();
                pi.setPackageName(successObject.getString("packagename"));
                if (successObject.has("sku_id"))
                pi.setSku_id(successObject.getString("sku_id"));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            Log.e("eeeeeeeeeeee", ee.getMessage());
        }
        return pi;
    }

    /**
     * Body asking for the payment status of one package and one assessment.
     */
    static JSONObject getJsonForPaymentPackageStatus(PackageInfo packageInfo) {
        JSONObject paymentInfoStatus = new JSONObject();

        try {

            paymentInfoStatus.put("email", packageInfo.getEmail());
            paymentInfoStatus.put("packagename", packageInfo.getPackageName());
            paymentInfoStatus.put("assessment_name", packageInfo.getAssessment_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentInfoStatus;
    }

    /**
     * Returns the days left for a package: -1 when no payment is recorded, the whole days from
     * daysleft when present, 100000 for a PAID status without daysleft, and 0 otherwise or when
     * parsing fails.
     */
    static Integer getPackageDaysLeftFromJson(String result) {
        int daysLeftInt = 0;
        try {
            Log.e("response", result);
            MyJsonObject object = new MyJsonObject(result);
            String userObject = object.getString("success");

            // The no-payment reply is a fixed sentence compared ignoring case; any other wording
            // is parsed as an object instead.
            if (userObject != null && userObject.equalsIgnoreCase("no payment information available for the package and assessment given")) {
                daysLeftInt = -1;
            } else {
                MyJsonObject successObject = new MyJsonObject(userObject);

                // daysleft takes priority over paymentstatus; 259200000 milliseconds becomes 3
                // days, as in getDaysLeftFromJson.
                if (successObject.has("daysleft")) {
                    long daysLeft = successObject.getLong("daysleft");
                    Log.e("daysLeftlong", String.valueOf(daysLeft));
                    daysLeftInt = (int) (daysLeft / (24 * 60 * 60 * 1000));
                } else if (successObject.has("paymentstatus")) {
                    String paymentStatus = successObject.getString("paymentstatus");
                    MyJsonObject jsonObject = new MyJsonObject(paymentStatus);
                    if (jsonObject.has("paymentStatus")) {
                        String status = jsonObject.getString("paymentStatus");
                        // Only an exact "PAID" gives 100000; any other status, including "Paid",
                        // gives 0.
                        if (status.equals("PAID")) {
                            daysLeftInt = 100000;
                        } else {
                            daysLeftInt = 0;
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daysLeftInt;
    }

    /**
     * Corporate wellbeing report from the corporatewellbeing section. Every row needs description,
     * score, range and ip_title, and every row receives the section's report_title.
     */
    static List<AssessmentReport> getCorporateCareerAssessData(String data) {
        String table_data = "table_data";
        String report_title = "report_title";
        String wellbeing = "corporatewellbeing";

        String description = "description";
        String score = "score";
        String range = "range";
        String ip_title = "ip_title";


        String range_percentage = "range_percentage";
        String range_percentage_max = "range_percentage_max";


        List<AssessmentReport> assessmentReportList = new ArrayList<AssessmentReport>();

        try {


            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("success")) {
                JSONObject jsonSuccess = jsonObj.getJSONObject("success");

                if (jsonSuccess.has("data")) {
                    JSONObject jsonData = jsonSuccess.getJSONObject("data");

                    if (jsonData.has("userAssessmentData")) {
                        JSONObject jsonAssess = jsonData.getJSONObject("userAssessmentData");

                        if (jsonAssess.has(wellbeing)) {
                            JSONObject jsonWellBeing = jsonAssess.getJSONObject(wellbeing);

                            if (jsonWellBeing.has(table_data)) {
                                JSONArray data_table = jsonWellBeing.getJSONArray(table_data);
                                JSONArray data_array = data_table.getJSONArray(0);

                                Log.e("eee", data_table.toString());
                                Log.e("eeeee", data_array.toString());
                                JSONObject jsonObject = null;
                                for (int d = 0; d < data_array.length(); d++) {
                                    jsonObject = data_array.getJSONObject(d);
                                    AssessmentReport report = new AssessmentReport();
                                    report.setDescription(jsonObject.getString(description));
                                    report.setScore(jsonObject.getString(score));
                                    report.setRange(jsonObject.getString(range));
                                    report.setIp_title(jsonObject.getString(ip_title));

                                    // Unlike getPaidAssessData, the report title is copied onto
                                    // every row. A missing report_title drops all rows, since the
                                    // first row fails before it is added.
                                    report.setReport_title(jsonWellBeing.getString(report_title));




                                    if (jsonObject.has(range_percentage)) {
                                        report.setRange_percentage(jsonObject.getString(range_percentage));
                                    }

                                    if (jsonObject.has(range_percentage_max)) {
                                        report.setRange_percentage_max(jsonObject.getString(range_percentage_max));
                                    }
                                    assessmentReportList.add(report);

                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eeeeeeeeeeee", e.getMessage());
        }

        return assessmentReportList;
    }

    /**
     * Reads the splash image from success.screen, where each level is held as JSON text and parsed
     * again. After a JSONException, the values read so far, or the defaults of an empty url and
     * sno 0, are still wrapped and returned.
     */
    static SplashImageObj getSplashScreenUrlFromJson(String result) {
        SplashImageObj spObj;
        String url = "";
        int sno = 0;
        try {
            JSONObject splashObject = new JSONObject(result);
            if (splashObject.has("success")) {
                String rObjectString = splashObject.getString("success");
                if (rObjectString != null) {
                    JSONObject rObject = new JSONObject(rObjectString);
                    if (rObject.has("screen")) {
                        String screens = rObject.getString("screen");
                        if (screens != null) {
                            JSONObject sObject = new JSONObject(screens);

                            // image and sno are each optional; a screen with only an image gets
                            // sno 0.
                            if (sObject.has("image")) {
                                url = sObject.getString("image");
                            }
                            if (sObject.has("sno")) {
                                sno = sObject.getInt("sno");
                            }
                        }

                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        spObj = new SplashImageObj(url, sno);
        return spObj;
    }
}
