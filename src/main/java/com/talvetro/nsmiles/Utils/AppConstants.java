package com.talvetro.nsmiles.Utils;

/**
 * App wide constants. The preference keys are the ones the sign-in screen writes into the
 * "HAPPY_BEING" preferences, so every reader finds what was saved there.
 */
public class AppConstants {

    /** The one server address every network layer uses; ends in "/". */
    public static final String BASE_URL = System.getProperty("nsmiles.base.url", "https://api.example/");

    // Preference keys ("HAPPY_BEING")
    public static final String IS_SIGNED_IN = "is_signed_in";
    public static final String HB_USER_LOGIN_STATUS = "user_login";
    public static final String HB_USER_NAME = "user_name";
    public static final String HB_USER_EMAIL = "user_email";
    public static final String HB_USER_NUMBER = "user_number";
    public static final String HB_USER_ID = "user_id";
    public static final String HB_USER_TOKEN = "user_token";
    public static final String ROLE = "user_role";
    public static final String HB_SECONDARY_VALUE = "secondaryValue";
    public static final String NAME = HB_USER_NAME;
    public static final String USER_ID = HB_USER_ID;
    public static final String EMAIL_ID = HB_USER_EMAIL;
    public static final String MOBILE_NUMBER = HB_USER_NUMBER;
    /** Key of the stored screen name, and the fixed screen name a sign-up sends. */
    public static final String SCREEN_NAME = "screen_name";

    /** Feature name of the relax section in the feelings table. */
    public static final String SEL_RELEX = "RELAX";

    // Values set at run time
    public static String DEVICE_ID = "";
    public static boolean IS_LOGIN = false;
    public static String START_DATE = "";
    public static String END_DATE = "";
}
