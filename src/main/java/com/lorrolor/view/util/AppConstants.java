/*
 * Holds the app's shared keys, screen titles, validation messages, relative endpoint paths,
 * permission lists and a set of mutable static values, plus checks for form fields. The three
 * absolute URLs pass through server() while the class initialises. Each validate method stores the
 * given Activity in a static field. On failure it calls requestFocus, which uses that stored
 * Activity to force the soft keyboard open. So requestFocus called by itself needs an earlier
 * validate call, or it reaches a null Activity.
 */
package com.lorrolor.view.util;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class AppConstants {

    public static final String LOGIN_SESSION_NAME = "login_session";
    public static final String TUTORIAL_SESSION_NAME = "tutorial_session";
    public static final String LORROLOR = "My Green Footprint";
    public static final String Add_Activity = "Add Footprint";
    public static final String Edit_Activity = "Edit Footprint";
    public static final String History = "History";
    public static final String Remainders = "Reminders";
    public static final String Add_Event = "Add Event";
    public static final String Edit_Event = "Edit Event";
    public static final String MyPost = "My Post";
    public static final String Notifications = "Notifications";
    public static final String Filter = "Filter";
    public static final String EventList="Events";
    public static final  String Coupons="Coupons";
    public static final String Donate="Donate";
    public static final String NewsFeed = "News Feed";
    public static final String LIST = "List";
    public static final String FillAll = "Fill All Field";
    public static final String Fillname = "Fill Valid Name";
    public static final String Fillemail = "Fill Valid Mail";
    public static final String Fillpassword = "Fill Valid Password";
    public static final String Fillphone = "Fill Valid Mobile Number";
    public static final String Fillotp = "Fill Otp";
    /**
     * Unlike the other messages, this one ends with a newline character.
     */
    public static final String FillCountry = "Fill CountryCode\n";
    /**
     * The keys from activity_type to language each equal their own field name, except
     * profile_photo, whose text is profile_picture.
     */
    public static final String activity_type = "activity_type";
    public static final String description = "description";
    public static final String datetime = "datetime";
    public static final String share_option = "share_option";
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String unique_id = "unique_id";
    public static final String otp = "otp";
    public static final String remaining = "remaining";
    public static final String category_id = "category_id";
    public static final String sub_cat_id = "sub_cat_id";
    public static final String reminder_datetime = "reminder_datetime";
    public static final String reminder = "reminder";
    public static final String level = "level";
    public static final String level_text = "level_text";
    public static final String id = "id";
    public static final String user_id = "user_id";
    public static final String country_code = "country_code";
    public static final String name = "name";
    public static final String mobile = "mobile";
    public static final String email = "email";
    public static final String location = "location";
    public static final String zipcode = "zipcode";
    public static final String likes = "likes";
    public static final String profile_photo = "profile_picture";
    public static final String language = "language";
    /**
     * Not final: it is one value shared by all readers, any code can change it, and it starts at
     * 0.
     */
    public static int homevisible=0;
    /**
     * Dial codes kept as strings with a leading plus, in the listed order, so index 0 holds +91.
     */
    public static final String[] country = {
            "+91",
            "+1",
            "+213",
            "+93",
            "+376",
            "+244",
            "+672",
            "+54",

            "+374",
    };

    public static final String Token = "token";
  public static final  String activity_period="activity_period";
    public static final String User = "user";

    /**-----------------------------------Api Urls---------------------------------------------**/

    public static final String LIVE_URL = server("https://app-server.example/api/");

    /**
     * Each server's base is defined once, here (and Constants.TRANS_URL for the gateway). The
     * system property "mgf.server" (scheme and host, such as "http://127.0.0.1:8089") takes the
     * place of the scheme and host of the given URL; without it the URL stays as given.
     */
    public static String server(String url) {
        // The property is read on every call. The fields that use it are static finals, though, so
        // each one takes its value once, at class initialisation; setting the property later
        // changes only fresh calls.
        String host = System.getProperty("mgf.server");
        return host == null ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }



    /**
     * These paths are relative and are joined to a base URL such as LIVE_URL.
     */
    public static final String LOGIN_URL = "login";

    public static final String REGISTER_URL = "register";

    public static final String FORGOT_URL = "forgot_password";

    public static final String RESET_PASS_URL = "reset_password";

    public static final String VERIFY_OTP_URL = "verify_otp";

    public static final String VERIFY_PASS_URL = "verify_password";

    public static final String RESENT_OTP_URL = "resend_otp";

    public static final String PROFILE_URL = "user_profile";

    public static final String PROFILE_UPDATE_URL = "profile_update";

    public static final String PROFILE_PIC_UPDATE_URL = "update_profile_picture";

    public static final String GET_ALLACTIVITY_URL = "all_activities";

    /**
     * Paths that end in ? expect a query string straight after them, for example
     * activity_feeds?user_id=7.
     */
    public static final String GET_Feeds = "activity_feeds?";

    public  static final String GET_NOTIFICATION_URL="notifications?";

    public  static final String GET_COUPON_URL="my_coupons?";

    public  static final String GET_COUPONHISTORY_URL="shared_coupons?";

    public static final String GET_REMINDER = "reminder?";

    public static final String GET_MARKER_URL = "activity_map_markers?";

    public static final String GET_MARKER_DETAIL_URL = "activity_info?";

    public static final String SubCATEGORY_URL = "categories?";

    public static final String PUBLISH_EVENT = "publish_event?";

    public static final String GET_EDIT_ACTIVITY = "edit_activity?";

    public static final String CHANGE_FOOTPRINT = "change_footprint?";

    public static final String CATEGORY_URL = "categories";

    public static final String CREATE_ACTIVITY = "create_activity";

    public static final String UPDATE_ACTIVITY = "update_activity";

    public static final String DELETE_ACTIVITY = "delete_activity";

    public static final String GET_VENDOR = "vendor_list?";

    public static final String GET_COUPONLIST_URL = "coupons_list";

    /**
     * The same path as GET_COUPONLIST_URL, so both names reach one endpoint.
     */
    public static final String DONATE_PRICE_URL = "coupons_list";
    /**
     * Each _PARAM ends with =, so the value is appended directly. For example, SubCATEGORY_URL +
     * CATEGORY_PARAM + 5 gives categories?category_id=5, and any further pair needs an & before
     * it.
     */
    public static final String CATEGORY_PARAM = "category_id=";
    public static final String EMAIL_PARAM = "email=";
    public static final String MOBILE_PARAM = "mobile=";
    public static final String NAME_PARAM = "name=";
    public static final String PASSWORD_PARAM = "password=";
    public static final String USER_ID_PARAM = "user_id=";
    public static final String SUB_CATEGORY_PARAM = "sub_category_id=";

    public static final String CAMERA_PERMISSIONS = Manifest.permission.CAMERA;

    public static final String LIKE_DISLIKE_URL = "like_dislike";
    public static final String GET_LANGUAGE_URL = "language";
    public static final String UPDATE_LANGUAGE_URL = "update_Language";
    public static final String DEVICE_TOKEN_URL = "device_token";
    public static final String GET_CONTACTLIST_URL = "users_list?";

    public static final String GET_DESCRIPTION_URL = "cms";


    public static final String COUPON_SHARE_URL = "share_coupons";

    public static final String COMMON_EXCEPTION = "Something went wrong!!!";

    public static final String TUTORIAL_SESSION_EXIST = "exist";

    /**
     * Keys for the login session store. Most carry a leading underscore; the two referral keys
     * below use plain field names instead.
     */
    public static final String LOGIN_SESSION_USER_ID = "_id";
    public static final String LOGIN_SESSION_USER_NAME = "_name";
    public static final String LOGIN_SESSION_MOBILE = "_mobile";
    public static final String LOGIN_SESSION_EMAIL_ID = "_email_id";
    public static final String LOGIN_SESSION_ZIPCODE = "_zipcode";
    public static final String LOGIN_SESSION_PROFILE = "_profile";
    public static final String LOGIN_SESSION_LEVEL_TEXT = "_level_text";
    public static final String LOGIN_SESSION_LIKE_COUNT = "_like_count";
    public static final String LOGIN_SESSION_FOOTPRINT_COUNT = "_footprint_count";
    public static final String LOGIN_SESSION_EVENT_COUNT = "_event_count";
    public static final String LOGIN_SESSION_TAG_COUNT = "_tag_count";
    public static final String LOGIN_SESSION_REF_COUNT = "_referred_count";
    public static final String LOGIN_SESSION_LANGUAGE = "_language";
    public static final String LOGIN_SESSION_USER_LEVEL = "_userlevel";
    public static final String LOGIN_SESSION_COUNTRY_CODE = "_countrycode";
    public static final String LOGIN_SESSION_REMAINING_COUPON = "_remaining";
    public static final String LOGIN_SESSION_LEVEL="_level";
    public static final String Message="message";
    public static final String Status="status";

    public static final String LOGIN_SESSION_REFERALCODE="referral_code";
    public static final String LOGIN_SESSION_REFEREDBY="refered_by";

    /**
     * Seven permissions for one combined request. LOCATION_PERMISSIONS and STORAGE_PERMISSIONS
     * repeat subsets of it for narrower requests.
     */
    public static final String ALL_PERMISSIONS[] = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS
    };
    public static final String LOCATION_PERMISSIONS[] = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final String STORAGE_PERMISSIONS[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    public static final  String OFFLINE_DATA="offlinedata";
    public static final  String OFFLINE_DATA_VAL="off_val";

    public  static final String createEvent="Create Add_Event";

    public static final  String Payment="Payment";

    // for priviliges
    public static final int ALL_REQUEST_CODE = 0;
    public static int searchhint=0;

    // ccavenue
    public static final  String getRsa=server("https://www.app-server.example/ccavenue_rsa/GetRSA.php");
    /**
     * Passed through server() like getRsa above, so the mgf.server override also redirects this
     * handler.
     */
    public static final  String ResponseHandler=server("https://www.app-server.example/ccavenue_rsa/ccavResponseHandler.php");
    public static final  String merchant_id="YOUR_MERCHANT_ID";
    public static final  String access_code="YOUR_ACCESS_CODE";
    /**
     * Mutable shared state that starts as empty strings. The lat, lng, compress_uri and
     * location_alert fields below start at their Java defaults of 0.0, null or 0.
     */
    public static  String mapAddress="";
    public static  String VideoPath="";
    public static int location_alert;
    public static final  String PAYMENY_STATUS_URL="payment_response";

    public static final String REG_BLOG_URL = "regblogs";
    public static String blog_Url = "blogs";
    public static String language_url = "language_content?";
    public static String versionCheck = "version?os=android";
    public static String user_report_Url = "users_activities_report";
   public static double lat;
   public static double lng;
   public static Uri compress_uri;
    /**
     * Written by each validate method and read only by requestFocus; it is null until the first
     * validate call.
     */
    static Activity activity;
    /**
     * A mutable counter that every caller shares, starting at 1 rather than 0.
     */
    public static int page_val=1;

    /**
     * Fails only when the trimmed text is empty, so a field holding only spaces fails and any
     * other text passes.
     */
    public static boolean validateName(EditText email, Activity activity) {
       AppConstants.activity=activity;
        if (email.getText().toString().trim().isEmpty()) {
            requestFocus(email);
            return false;
        }

        return true;
    }

    public static boolean validateEmail(EditText email, Activity activity) {
        AppConstants.activity=activity;
        String email_value = email.getText().toString().trim();

        // The text is trimmed before matching Android's EMAIL_ADDRESS pattern, so surrounding
        // spaces do not cause a failure.
        if (email_value.isEmpty() || !isValidEmail(email_value)) {
            requestFocus(email);
            return false;
        }

        return true;
    }
    public static boolean validatePassword(EditText password, Activity activity) {
        AppConstants.activity=activity;
        // Only the raw length is checked and nothing is trimmed, so a password made of spaces
        // passes.
        if (password.length() == 0) {
            requestFocus(password);
            return false;
        }

        return true;
    }
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validatePhone(EditText mobile, Activity activity) {
        AppConstants.activity=activity;
        // The empty check uses trimmed text, but the 8-character minimum counts the untrimmed
        // text. For example, 12345678 passes and 1234567 fails, while leading spaces count toward
        // the 8.
        if (mobile.getText().toString().trim().isEmpty() || mobile.length() < 8) {
            requestFocus(mobile);
            return false;
        }

        return true;
    }
    public static void requestFocus(View view) {
        // When the view can't take focus, requestFocus returns false and the soft input mode is
        // left as it was. On success, the stored Activity's window is set to always show the
        // keyboard, and that mode stays on the window.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
