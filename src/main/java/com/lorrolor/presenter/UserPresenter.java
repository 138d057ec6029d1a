/*
 * Sends account requests to endpoints under AppConstants.LIVE_URL and reports each reply to a
 * UserMVP.View. Every method does the same steps: skip silently when ConnectivityReceiver reports
 * no connection, call AppController.clearAllQueue, build a high-priority AndroidNetworking
 * request, log its URL, and branch on the reply's integer "status". Successful login-type replies
 * copy user fields into the "login_session" group of the SessionManager and overwrite the static
 * LanguageConstants strings. callProfile, profile_pic_upload and profile_update read the stored
 * "_id", so a login or OTP verification must have stored it first.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.ApiError;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Languages_param;
import com.lorrolor.view.util.SessionManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method returns before its reply arrives and hands back no value. Results reach the
 * caller only through the mView callbacks. When the device is offline no request is built and no
 * callback fires. A caller that waits for a callback, for example to hide a progress indicator,
 * gets no signal in that case.
 */
public class UserPresenter implements UserMVP.Presenter {
    /**
     * The one view that every listener reports to, whether through success, setError,
     * showRegisterSuccess, showotpSuccess, passwordSuccess, passwordError, languagesuccess or
     * lan_update_success. It is set once in the constructor and never checked for null. A call on
     * a null view inside an onResponse try block is caught and printed. In onError there is no
     * try, so the exception leaves the listener.
     */
    UserMVP.View mView;
    /**
     * Created once per presenter from the constructor's Context. Listeners write user and count
     * values through it after successful replies. callProfile, profile_pic_upload and the status-2
     * branch of profile_update read "_id" from it. Every key this class touches is in the
     * "login_session" group.
     */
    private SessionManager sessionManager;
    /**
     * Assigned only in lanuage(), where each status-1 reply replaces it with a new list. It stays
     * null until that first reply. Because each reply builds a new ArrayList instead of clearing
     * the old one, a list already passed to languagesuccess is not changed by later calls.
     */
    ArrayList<CouponHistoryModel> lanuageArray;
    /**
     * Only stores references and creates the SessionManager; no network work happens here. The
     * Context is not kept in a field; it is used only to build the SessionManager.
     */
    public UserPresenter(UserMVP.View mView,Context context) {
        this.mView = mView;
        sessionManager = new SessionManager(context);
    }
    /**
     * Posts the caller's JSON to "login" and picks one view callback from the reply's status.
     * Status 1 stores the user fields and the language table, then "_id", then calls success(1,
     * message). Status 2 calls showRegisterSuccess with the reply's message, otp and user_id. Any
     * other status calls setError with the server's message. A transport failure calls setError
     * with a fixed text.
     */
    @Override
    public void callLogin(JSONObject jsonObject) {
        // With no connection the method ends here. No request is built, the queue is not cleared
        // and the view hears nothing.
        if (ConnectivityReceiver.isConnected()) {
            // Runs before the request is built, so whatever it clears cannot include the login
            // request that follows. Every request method in this class makes the same call first.
            AppController.getInstance().clearAllQueue();
            // The endpoint is LIVE_URL with "login" appended by plain concatenation, so LIVE_URL
            // must already end with a path separator. For example, a base ending in "/api/" gives
            // ".../api/login". The caller's JSONObject is sent as the JSON request body exactly as
            // passed in.
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "login")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            // getUrl returns only the built address. The JSON body is not part of it, so this log
            // line does not contain the submitted fields.
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            // Queues the request and returns at once. The listener runs later with the parsed
            // reply. A body that cannot be parsed as a JSON object goes to onError, not
            // onResponse.
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {

                            // The whole handler sits in one try block. If getInt, getString,
                            // getJSONArray or getJSONObject throws JSONException, work stops at
                            // that call. Values already written to the session or to
                            // LanguageConstants stay written, later ones are skipped, and the view
                            // gets neither success nor setError.
                            try {
                                // The response may carry an OTP, so only the status is logged
                                Log.w("Response :", "status : " + response.optInt("status"));
                                // getInt accepts a JSON number or a numeric string such as "1". A
                                // missing or non-numeric status throws before any branch runs.
                                int status = response.getInt("status");
                                // Read before the branch, so "message" is required even on
                                // success. A reply with status 1 but no "message" key is dropped
                                // by the catch, and nothing is stored.
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // Must be a JSON array of user objects. An empty array skips
                                    // the loop. Because the language table is read inside the
                                    // loop, an empty array also leaves LanguageConstants
                                    // unchanged, while "_id" is still stored and success is still
                                    // sent.
                                    JSONArray jsonArray = response.getJSONArray("user_data");
                                    // With several elements, each pass overwrites the same session
                                    // keys, so the last element wins. For example, entries named A
                                    // and then B leave "_name" set to B.
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject getObject = jsonArray.getJSONObject(i);
                                        // getString turns non-string JSON values into text. A
                                        // numeric level 3 is stored as "3", and a JSON null is
                                        // stored as the four-letter string "null", not as a
                                        // missing value.
                                        sessionManager.storeSessionStringvalue("login_session", "_name", getObject.getString("name"));
                                        sessionManager.storeSessionStringvalue("login_session", "_email_id", getObject.getString("email"));
                                        sessionManager.storeSessionStringvalue("login_session", "_mobile", getObject.getString("mobile"));
                                        sessionManager.storeSessionStringvalue("login_session", "_language", getObject.getString("language"));
                                        sessionManager.storeSessionStringvalue("login_session", "_zipcode", getObject.getString("zipcode"));
                                        sessionManager.storeSessionStringvalue("login_session", "_location", getObject.getString("location"));
                                        sessionManager.storeSessionStringvalue("login_session", "_level_text", getObject.getString("level_text"));
                                        // "_level" here and "_userlevel" a few lines down are both
                                        // filled from the same "level" field, so after this loop
                                        // they always hold equal text.
                                        sessionManager.storeSessionStringvalue("login_session", "_level", getObject.getString("level"));
                                        sessionManager.storeSessionStringvalue("login_session", "_remaining", getObject.getString("remaining"));
                                        sessionManager.storeSessionStringvalue("login_session", "_countrycode", getObject.getString("country_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "_profile", getObject.getString("profile_picture"));
                                        sessionManager.storeSessionStringvalue("login_session", "_userlevel", getObject.getString("level"));
                                        // These two keys have no leading underscore, unlike the
                                        // other session keys. Readers must use "referral_code" and
                                        // "refered_by" exactly as written. The second one is
                                        // filled from the JSON key "referred_by", which is spelled
                                        // differently.
                                        sessionManager.storeSessionStringvalue("login_session", "referral_code", getObject.getString("referral_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "refered_by", getObject.getString("referred_by"));

                                        // Read from the top-level reply's "original" object and
                                        // not from the current user_data element, so every pass of
                                        // the loop reads the same table again. Despite its name,
                                        // the value is a JSONObject keyed by text id, not an
                                        // array.
                                        JSONObject language_array = response.getJSONObject("original").getJSONObject("language_content");
                                        // LanguageConstants fields are static and shared across
                                        // the app, so any screen that reads them after this point
                                        // shows the server's text. The assignments run in this
                                        // order. If a key such as "filter" is missing, the fields
                                        // from Login through choose_language are already updated
                                        // and those from filter onward keep their old values.
                                        LanguageConstants.Login = language_array.getString("login");
                                        LanguageConstants.sign_up = language_array.getString("sign_up");
                                        LanguageConstants.or = language_array.getString("or");
                                        LanguageConstants.forgot_password_info_text = language_array.getString("forgot_password_info_text");
                                        LanguageConstants.send = language_array.getString("send");
                                        LanguageConstants.waiting_to_detect_sms = language_array.getString("waiting_to_detect_sms");
                                        LanguageConstants.resend_otp = language_array.getString("resend_otp");
                                        LanguageConstants.submit = language_array.getString("submit");
                                        LanguageConstants.reset_password = language_array.getString("reset_password");
                                        LanguageConstants.change = language_array.getString("change");
                                        LanguageConstants.choose_language = language_array.getString("choose_language");
                                        LanguageConstants.filter = language_array.getString("filter");
                                        LanguageConstants.apply = language_array.getString("apply");
                                        LanguageConstants.news_feed = language_array.getString("news_feed");
                                        LanguageConstants.my_green_footprint = language_array.getString("my_green_footprint");
                                        LanguageConstants.add_foot_print = language_array.getString("add_foot_print");
                                        LanguageConstants.add_event = language_array.getString("add_event");
                                        LanguageConstants.reminder = language_array.getString("reminder");
                                        LanguageConstants.profile = language_array.getString("profile");
                                        // In several places the field name differs from the JSON
                                        // key: my_post from "my_posts", save_update from "save",
                                        // hrs_left from "hours_left", and no_of_coupons from
                                        // "number_of_coupons". A rename on either side must keep
                                        // each pair matched.
                                        LanguageConstants.my_post = language_array.getString("my_posts");
                                        LanguageConstants.coupons = language_array.getString("coupons");
                                        LanguageConstants.share_coupons = language_array.getString("share_coupons");
                                        LanguageConstants.total_coupons = language_array.getString("total_coupons");
                                        LanguageConstants.buy_coupons = language_array.getString("buy_coupons");
                                        LanguageConstants.list = language_array.getString("list");
                                        LanguageConstants.received = language_array.getString("received");
                                        // Filled from the key "coupons_shared_to", which also
                                        // fills the coupons_shared_to field further down. Both
                                        // fields therefore always hold the same text.
                                        LanguageConstants.coupons_shared_succesfully = language_array.getString("coupons_shared_to");
                                        LanguageConstants.completed = language_array.getString("completed");
                                        LanguageConstants.notification = language_array.getString("notification");
                                        LanguageConstants.settings = language_array.getString("settings");
                                        LanguageConstants.donate = language_array.getString("donate");
                                        LanguageConstants.digital_coupons = language_array.getString("digital_coupons");
                                        LanguageConstants.pay_now = language_array.getString("pay_now");
                                        LanguageConstants.payment_succesfully_paid = language_array.getString("payment_succesfully_paid");
                                        LanguageConstants.green_plantation = language_array.getString("green_plantation");
                                        LanguageConstants.pink_revolution = language_array.getString("pink_revolution");
                                        LanguageConstants.next = language_array.getString("next");
                                        LanguageConstants.black_revolution = language_array.getString("black_revolution");
                                        LanguageConstants.done = language_array.getString("done");
                                        LanguageConstants.full_name = language_array.getString("full_name");
                                        LanguageConstants.email = language_array.getString("email");
                                        LanguageConstants.phone_number = language_array.getString("phone_number");
                                        LanguageConstants.password = language_array.getString("password");
                                        LanguageConstants.welcome = language_array.getString("welcome");
                                        // The JSON key includes the trailing question mark. A
                                        // lookup without it throws and stops the remaining
                                        // assignments.
                                        LanguageConstants.forgot_your_password = language_array.getString("forgot_your_password?");
                                        LanguageConstants.go_to_home = language_array.getString("go_to_home");
                                        LanguageConstants.green = language_array.getString("green");
                                        LanguageConstants.black = language_array.getString("black");
                                        LanguageConstants.pink = language_array.getString("pink");
                                        LanguageConstants.my_foot_print = language_array.getString("my_foot_print");
                                        LanguageConstants.is_with = language_array.getString("is_with");
                                        LanguageConstants.and = language_array.getString("and");
                                        LanguageConstants.select_foot_print = language_array.getString("select_foot_print");
                                        LanguageConstants.remind_me_in_future = language_array.getString("remind_me_in_future");
                                        LanguageConstants.add_photos_or_videos = language_array.getString("add_photos_or_videos");
                                        LanguageConstants.create_event = language_array.getString("create_event");
                                        LanguageConstants.event_date_and_time = language_array.getString("event_date_and_time");
                                        // A single space is put in front of the server text. For
                                        // example, "others" arriving as "Others" is stored as "
                                        // Others". Code that compares or trims this field must
                                        // allow for that space.
                                        LanguageConstants.others = " "+language_array.getString("others");
                                        LanguageConstants.edit = language_array.getString("edit");
                                        LanguageConstants.delete = language_array.getString("delete");
                                        LanguageConstants.events = language_array.getString("events");
                                        LanguageConstants.logout = language_array.getString("logout");
                                        LanguageConstants.used_coupons = language_array.getString("used_coupons");
                                        LanguageConstants.get_first_level_batch = language_array.getString("get_first_level_batch");
                                        LanguageConstants.select_user = language_array.getString("select_user");
                                        LanguageConstants.write_something = language_array.getString("write_something");
                                        LanguageConstants.share = language_array.getString("share");
                                        LanguageConstants.coupons_shared_to = language_array.getString("coupons_shared_to");
                                        LanguageConstants.publish = language_array.getString("publish");
                                        LanguageConstants.search = language_array.getString("search");
                                        LanguageConstants.about_us = language_array.getString("about_us");
                                        LanguageConstants.privacy_policy = language_array.getString("privacy_policy");
                                        LanguageConstants.terms_conditions = language_array.getString("terms_conditions");
                                        LanguageConstants.tutorial = language_array.getString("tutorial");
                                        LanguageConstants.english = language_array.getString("english");
                                        LanguageConstants.tamil = language_array.getString("tamil");
                                        LanguageConstants.hindi = language_array.getString("hindi");
                                        LanguageConstants.old_password = language_array.getString("old_password");
                                        LanguageConstants.new_password = language_array.getString("new_password");
                                        LanguageConstants.confirm_password = language_array.getString("confirm_password");
                                        LanguageConstants.previous_post = language_array.getString("previous_post");
                                        LanguageConstants.tag_people = language_array.getString("tag_people");
                                        LanguageConstants.to_donate_amount = language_array.getString("to_donate_amount");
                                        LanguageConstants.enter_amount = language_array.getString("enter_amount");
                                        LanguageConstants.add_to_foot_print = language_array.getString("add_to_foot_print");
                                        LanguageConstants.payment = language_array.getString("payment");
                                        LanguageConstants.payment_mode = language_array.getString("payment_mode");
                                        LanguageConstants.register = language_array.getString("register");
                                        LanguageConstants.home = language_array.getString("home");
                                        LanguageConstants.foot_print = language_array.getString("foot_print");
                                        LanguageConstants.vendors = language_array.getString("vendors");
                                        LanguageConstants.contact_us = language_array.getString("contact_us");
                                        LanguageConstants.feeds = language_array.getString("feeds");
                                        LanguageConstants.no_feed = language_array.getString("no_feed");
                                        LanguageConstants.create_your_account = language_array.getString("create_your_account");
                                        LanguageConstants.mobile_number = language_array.getString("mobile_number");
                                        LanguageConstants.already_have_account = language_array.getString("already_have_account");
                                        LanguageConstants.do_not_have_account = language_array.getString("do_not_have_account");
                                        LanguageConstants.green_foot_print = language_array.getString("green_foot_print");
                                        LanguageConstants.tree_plantation = language_array.getString("tree_plantation");
                                        LanguageConstants.category = language_array.getString("category");
                                        LanguageConstants.tag_friends = language_array.getString("tag_friends");
                                        LanguageConstants.add_image = language_array.getString("add_image");
                                        LanguageConstants.upload = language_array.getString("upload");
                                        LanguageConstants.location = language_array.getString("location");
                                        LanguageConstants.date = language_array.getString("date");
                                        LanguageConstants.time = language_array.getString("time");
                                        LanguageConstants.save_update = language_array.getString("save");
                                        LanguageConstants.friends_tag = language_array.getString("friends_tag");
                                        LanguageConstants.event_list = language_array.getString("event_list");
                                        LanguageConstants.post_pink_foot = language_array.getString("post_pink_foot");
                                        LanguageConstants.post_green_foot = language_array.getString("post_green_foot");
                                        LanguageConstants.registeration_sucess = language_array.getString("registeration_sucess");
                                        LanguageConstants.middle_level = language_array.getString("middle_level");
                                        LanguageConstants.profile_settings = language_array.getString("profile_settings");
                                        LanguageConstants.days = language_array.getString("days");
                                        LanguageConstants.hrs_left = language_array.getString("hours_left");
                                        LanguageConstants.event_title = language_array.getString("event_title");
                                        LanguageConstants.upload_image = language_array.getString("upload_image");
                                        LanguageConstants.description = language_array.getString("description");
                                        LanguageConstants.silver = language_array.getString("silver");
                                        LanguageConstants.gold = language_array.getString("gold");
                                        LanguageConstants.platinum = language_array.getString("platinum");
                                        LanguageConstants.extreme = language_array.getString("extreme");
                                        LanguageConstants.select = language_array.getString("select");
                                        LanguageConstants.totally_you_have = language_array.getString("totally_you_have");
                                        LanguageConstants.name_list = language_array.getString("name_list");
                                        LanguageConstants.no_of_coupons  = language_array.getString("number_of_coupons");
                                        LanguageConstants.comments = language_array.getString("comments");
                                        LanguageConstants.receiver = language_array.getString("receiver");
                                        LanguageConstants.sender = language_array.getString("sender");
                                        LanguageConstants.first_name = language_array.getString("first_name");
                                        LanguageConstants.last_name = language_array.getString("last_name");
                                        LanguageConstants.zipcode = language_array.getString("zipcode");
                                        LanguageConstants.password_and_security = language_array.getString("password_and_security");
                                        LanguageConstants.current_password = language_array.getString("current_password");
                                        LanguageConstants.save_change = language_array.getString("save_change");
                                        LanguageConstants.reset = language_array.getString("reset");
                                        LanguageConstants.all = language_array.getString("all");
                                        LanguageConstants.my_event = language_array.getString("my_event");
                                        LanguageConstants.allow_to_share = language_array.getString("allow_to_share");
                                        LanguageConstants.select_date = language_array.getString("select_date");
                                        LanguageConstants.select_time = language_array.getString("select_time");
                                        LanguageConstants.tagged_users = language_array.getString("tagged_users");
                                        LanguageConstants.cancel = language_array.getString("cancel");
                                        LanguageConstants.add = language_array.getString("add");
                                        LanguageConstants.yes = language_array.getString("yes");
                                        LanguageConstants.no = language_array.getString("no");
                                        LanguageConstants.edit_foot_print = language_array.getString("edit_foot_print");
                                        LanguageConstants.edit_event = language_array.getString("edit_event");
                                        LanguageConstants.user_lists = language_array.getString("user_lists");
                                        LanguageConstants.vendor_search = language_array.getString("vendor_search");
                                        LanguageConstants.want_to_make_decision = language_array.getString("want_to_make_decision");
                                        LanguageConstants.select_amount = language_array.getString("select_amount");
                                        LanguageConstants.update = language_array.getString("update");
                                        LanguageConstants.blogs = language_array.getString("blogs");
                                        LanguageConstants.blog_details = language_array.getString("blog_details");
                                        LanguageConstants.view_more = language_array.getString("view_more");
                                        LanguageConstants.image_video_suggestion = language_array.getString("image_video_suggestion");
                                        LanguageConstants.near_by = language_array.getString("near_by");
                                        LanguageConstants.invite = language_array.getString("invite");
                                        // From here on, the keys come from Languages_param
                                        // constants instead of string literals. Those constants
                                        // must match the reply's keys exactly, or the first
                                        // mismatch throws and ends the update.
                                        LanguageConstants.create_event_info = language_array.getString(Languages_param.create_event_info);
                                        LanguageConstants.create_footprint_info = language_array.getString(Languages_param.create_footprint_info);
                                        LanguageConstants.publish_event_info = language_array.getString(Languages_param.publish_event_info);
                                        LanguageConstants.referral_code = language_array.getString(Languages_param.referral_code);
                                        LanguageConstants.enter_referral_code = language_array.getString(Languages_param.enter_referral_code);
                                        LanguageConstants.ok = language_array.getString(Languages_param.ok);
                                        LanguageConstants.event = language_array.getString(Languages_param.event);
                                        LanguageConstants.recognization_blog = language_array.getString(Languages_param.recognization_blog);
                                        LanguageConstants.tag = language_array.getString(Languages_param.tag);
                                        LanguageConstants.like = language_array.getString(Languages_param.like);
                                        LanguageConstants.performance = language_array.getString(Languages_param.performance);
                                        LanguageConstants.year = language_array.getString(Languages_param.year);
                                        LanguageConstants.month = language_array.getString(Languages_param.month);
                                        LanguageConstants.performance = language_array.getString(Languages_param.performance);


                                    }

                                    // The user id comes from the reply's top-level "user_id", not
                                    // from a user_data element. It is written only after the whole
                                    // language table has been read, so a failure above leaves the
                                    // previous "_id" in place.
                                    sessionManager.storeSessionStringvalue("login_session","_id",response.getString("user_id"));
                                    // Called last, after all session writes, so a view that reads
                                    // the session from inside success sees the new values.
                                    mView.success(status,Success_Response_Message);
                                }
                                else if(status == 2){
                                    // Takes the message plus otp and user_id through getInt. If
                                    // either is missing or not numeric, the catch drops the reply
                                    // with no callback. Nothing is written to the session on this
                                    // path; the id reaches the view only through this call, the
                                    // same callback that callRegister and callResendotp use.
                                    mView.showRegisterSuccess(response.getString("message"), response.getInt("otp"),response.getInt("user_id"));
                                }
                                else {
                                    // Covers every status other than 1 and 2, including 0 and
                                    // negative values. The server's message is passed through
                                    // unchanged.
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                // Only prints the stack trace. No error reaches the view, so a
                                // malformed reply looks the same to the user as a request still in
                                // progress.
                                e.printStackTrace();
                            }
                        }

                        // Transport failures, HTTP error statuses and unparsable bodies all arrive
                        // here. The view always gets the same fixed text; the server's error body
                        // is not read, unlike in lanuage().
                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "register". Status 1 calls showRegisterSuccess with the message,
     * otp and user_id; any other status calls setError. Nothing is stored in the session here, so
     * "_id" keeps whatever value it held before until a later verify or login writes it.
     */
    @Override
    public void callRegister(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "register")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // The response carries an OTP, so only the status is logged
                                Log.w("Response :", "status : " + response.optInt("status"));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                // For this endpoint 1 is the only success status. The status-2
                                // handling seen in callLogin does not exist here, so a reply with
                                // status 2 goes to setError.
                                if(status == 1) {
                                    // otp and user_id are read with getInt. A reply missing either
                                    // one, or carrying them as non-numeric text, is dropped by the
                                    // catch and the view gets no callback.
                                    mView.showRegisterSuccess(response.getString("message"), response.getInt("otp"),response.getInt("user_id"));

                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Prints first, then reports the fixed text to the view. The order has no
                        // effect on what the view receives.
                        @Override
                        public void onError(ANError error) {
                            error.printStackTrace();
                            mView.setError("Something went wrong!!!");
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "resend_otp". Here the success status is 2, not 1. For example, a
     * reply with status 1 and message "sent" goes to setError("sent"), while status 2 goes to
     * showRegisterSuccess with the message, otp and user_id.
     */
    @Override
    public void callResendotp(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "resend_otp")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // The response carries an OTP, so only the status is logged
                                Log.w("Response :", "status : " + response.optInt("status"));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                // Only status 2 is treated as success for this endpoint. Every
                                // other value, including 1, reaches setError.
                                if(status == 2) {
                                    mView.showRegisterSuccess(response.getString("message"), response.getInt("otp"),response.getInt("user_id"));

                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Same fixed text as the other methods, so the view cannot tell a failed
                        // resend from a failed login by the message.
                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "verify_otp". On status 1 it stores the user fields, reloads the
     * language table, stores "_id" and calls success. This differs from callLogin in two ways: the
     * table is read after the loop, so an empty user_data still updates the text; and the table
     * also reads upgrade, avaliable_post and level.
     */
    @Override
    public void callVerify_otp(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "verify_otp")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // JSONObject.toString(int) declares JSONException, which is one
                                // reason the log call sits inside the try. It writes the whole
                                // reply indented by four spaces.
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // Same array and field handling as in callLogin. With several
                                    // entries the last one's values remain in the session.
                                    JSONArray jsonArray = response.getJSONArray("user_data");
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject getObject = jsonArray.getJSONObject(i);

                                        sessionManager.storeSessionStringvalue("login_session", "_name", getObject.getString("name"));
                                        sessionManager.storeSessionStringvalue("login_session", "_email_id", getObject.getString("email"));
                                        sessionManager.storeSessionStringvalue("login_session", "_mobile", getObject.getString("mobile"));
                                        sessionManager.storeSessionStringvalue("login_session", "_language", getObject.getString("language"));
                                        sessionManager.storeSessionStringvalue("login_session", "_zipcode", getObject.getString("zipcode"));
                                        sessionManager.storeSessionStringvalue("login_session", "_location", getObject.getString("location"));
                                        sessionManager.storeSessionStringvalue("login_session", "_level_text", getObject.getString("level_text"));
                                        sessionManager.storeSessionStringvalue("login_session", "_level", getObject.getString("level"));
                                        sessionManager.storeSessionStringvalue("login_session", "_remaining", getObject.getString("remaining"));
                                        sessionManager.storeSessionStringvalue("login_session", "_countrycode", getObject.getString("country_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "_profile", getObject.getString("profile_picture"));
                                        // As in callLogin, "_userlevel" repeats "level", so the
                                        // two keys always match after this write.
                                        sessionManager.storeSessionStringvalue("login_session", "_userlevel", getObject.getString("level"));
                                        sessionManager.storeSessionStringvalue("login_session", "referral_code", getObject.getString("referral_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "refered_by", getObject.getString("referred_by"));

                                    }

                                        // Read once, outside the user loop, from "original" then
                                        // "language_content". This nesting must match the reply; a
                                        // reply that puts language_content at the top level, as
                                        // device_token does, throws here.
                                        JSONObject language_array = response.getJSONObject("original").getJSONObject("language_content");
                                        LanguageConstants.Login = language_array.getString("login");
                                        LanguageConstants.sign_up = language_array.getString("sign_up");
                                        LanguageConstants.or = language_array.getString("or");
                                        LanguageConstants.forgot_password_info_text = language_array.getString("forgot_password_info_text");
                                        LanguageConstants.send = language_array.getString("send");
                                        LanguageConstants.waiting_to_detect_sms = language_array.getString("waiting_to_detect_sms");
                                        LanguageConstants.resend_otp = language_array.getString("resend_otp");
                                        LanguageConstants.submit = language_array.getString("submit");
                                        LanguageConstants.reset_password = language_array.getString("reset_password");
                                        LanguageConstants.change = language_array.getString("change");
                                        LanguageConstants.choose_language = language_array.getString("choose_language");
                                        LanguageConstants.filter = language_array.getString("filter");
                                        LanguageConstants.apply = language_array.getString("apply");
                                        LanguageConstants.news_feed = language_array.getString("news_feed");
                                        LanguageConstants.my_green_footprint = language_array.getString("my_green_footprint");
                                        LanguageConstants.add_foot_print = language_array.getString("add_foot_print");
                                        LanguageConstants.add_event = language_array.getString("add_event");
                                        LanguageConstants.reminder = language_array.getString("reminder");
                                        LanguageConstants.profile = language_array.getString("profile");
                                        LanguageConstants.my_post = language_array.getString("my_posts");
                                        LanguageConstants.coupons = language_array.getString("coupons");
                                        LanguageConstants.share_coupons = language_array.getString("share_coupons");
                                        LanguageConstants.total_coupons = language_array.getString("total_coupons");
                                        LanguageConstants.buy_coupons = language_array.getString("buy_coupons");
                                        LanguageConstants.list = language_array.getString("list");
                                        LanguageConstants.received = language_array.getString("received");
                                        LanguageConstants.coupons_shared_succesfully = language_array.getString("coupons_shared_to");
                                        LanguageConstants.completed = language_array.getString("completed");
                                        LanguageConstants.notification = language_array.getString("notification");
                                        LanguageConstants.settings = language_array.getString("settings");
                                        LanguageConstants.donate = language_array.getString("donate");
                                        LanguageConstants.digital_coupons = language_array.getString("digital_coupons");
                                        LanguageConstants.pay_now = language_array.getString("pay_now");
                                        LanguageConstants.payment_succesfully_paid = language_array.getString("payment_succesfully_paid");
                                        LanguageConstants.green_plantation = language_array.getString("green_plantation");
                                        LanguageConstants.pink_revolution = language_array.getString("pink_revolution");
                                        LanguageConstants.next = language_array.getString("next");
                                        LanguageConstants.black_revolution = language_array.getString("black_revolution");
                                        LanguageConstants.done = language_array.getString("done");
                                        LanguageConstants.full_name = language_array.getString("full_name");
                                        LanguageConstants.email = language_array.getString("email");
                                        LanguageConstants.phone_number = language_array.getString("phone_number");
                                        LanguageConstants.password = language_array.getString("password");
                                        LanguageConstants.welcome = language_array.getString("welcome");
                                        LanguageConstants.forgot_your_password = language_array.getString("forgot_your_password?");
                                        LanguageConstants.go_to_home = language_array.getString("go_to_home");
                                        LanguageConstants.green = language_array.getString("green");
                                        LanguageConstants.black = language_array.getString("black");
                                        LanguageConstants.pink = language_array.getString("pink");
                                        LanguageConstants.my_foot_print = language_array.getString("my_foot_print");
                                        LanguageConstants.is_with = language_array.getString("is_with");
                                        LanguageConstants.and = language_array.getString("and");
                                        LanguageConstants.select_foot_print = language_array.getString("select_foot_print");
                                        LanguageConstants.remind_me_in_future = language_array.getString("remind_me_in_future");
                                        LanguageConstants.add_photos_or_videos = language_array.getString("add_photos_or_videos");
                                        LanguageConstants.create_event = language_array.getString("create_event");
                                        LanguageConstants.event_date_and_time = language_array.getString("event_date_and_time");
                                        LanguageConstants.others = " "+language_array.getString("others");
                                        LanguageConstants.edit = language_array.getString("edit");
                                        LanguageConstants.delete = language_array.getString("delete");
                                        LanguageConstants.events = language_array.getString("events");
                                        LanguageConstants.logout = language_array.getString("logout");
                                        LanguageConstants.used_coupons = language_array.getString("used_coupons");
                                        LanguageConstants.get_first_level_batch = language_array.getString("get_first_level_batch");
                                        LanguageConstants.select_user = language_array.getString("select_user");
                                        LanguageConstants.write_something = language_array.getString("write_something");
                                        LanguageConstants.share = language_array.getString("share");
                                        LanguageConstants.coupons_shared_to = language_array.getString("coupons_shared_to");
                                        LanguageConstants.publish = language_array.getString("publish");
                                        LanguageConstants.search = language_array.getString("search");
                                        LanguageConstants.about_us = language_array.getString("about_us");
                                        LanguageConstants.privacy_policy = language_array.getString("privacy_policy");
                                        LanguageConstants.terms_conditions = language_array.getString("terms_conditions");
                                        LanguageConstants.tutorial = language_array.getString("tutorial");
                                        LanguageConstants.english = language_array.getString("english");
                                        LanguageConstants.tamil = language_array.getString("tamil");
                                        LanguageConstants.hindi = language_array.getString("hindi");
                                        LanguageConstants.old_password = language_array.getString("old_password");
                                        LanguageConstants.new_password = language_array.getString("new_password");
                                        LanguageConstants.confirm_password = language_array.getString("confirm_password");
                                        LanguageConstants.previous_post = language_array.getString("previous_post");
                                        LanguageConstants.tag_people = language_array.getString("tag_people");
                                        LanguageConstants.to_donate_amount = language_array.getString("to_donate_amount");
                                        LanguageConstants.enter_amount = language_array.getString("enter_amount");
                                        LanguageConstants.add_to_foot_print = language_array.getString("add_to_foot_print");
                                        LanguageConstants.payment = language_array.getString("payment");
                                        LanguageConstants.payment_mode = language_array.getString("payment_mode");
                                        LanguageConstants.register = language_array.getString("register");
                                        LanguageConstants.home = language_array.getString("home");
                                        LanguageConstants.foot_print = language_array.getString("foot_print");
                                        LanguageConstants.vendors = language_array.getString("vendors");
                                        LanguageConstants.contact_us = language_array.getString("contact_us");
                                        LanguageConstants.feeds = language_array.getString("feeds");
                                        LanguageConstants.no_feed = language_array.getString("no_feed");
                                        LanguageConstants.create_your_account = language_array.getString("create_your_account");
                                        LanguageConstants.mobile_number = language_array.getString("mobile_number");
                                        LanguageConstants.already_have_account = language_array.getString("already_have_account");
                                        LanguageConstants.do_not_have_account = language_array.getString("do_not_have_account");
                                        LanguageConstants.green_foot_print = language_array.getString("green_foot_print");
                                        LanguageConstants.tree_plantation = language_array.getString("tree_plantation");
                                        LanguageConstants.category = language_array.getString("category");
                                        LanguageConstants.tag_friends = language_array.getString("tag_friends");
                                        LanguageConstants.add_image = language_array.getString("add_image");
                                        LanguageConstants.upload = language_array.getString("upload");
                                        LanguageConstants.location = language_array.getString("location");
                                        LanguageConstants.date = language_array.getString("date");
                                        LanguageConstants.time = language_array.getString("time");
                                        LanguageConstants.save_update = language_array.getString("save");
                                        LanguageConstants.friends_tag = language_array.getString("friends_tag");
                                        LanguageConstants.event_list = language_array.getString("event_list");
                                        LanguageConstants.post_pink_foot = language_array.getString("post_pink_foot");
                                        LanguageConstants.post_green_foot = language_array.getString("post_green_foot");
                                        LanguageConstants.registeration_sucess = language_array.getString("registeration_sucess");
                                        LanguageConstants.middle_level = language_array.getString("middle_level");
                                        LanguageConstants.profile_settings = language_array.getString("profile_settings");
                                        LanguageConstants.days = language_array.getString("days");
                                        LanguageConstants.hrs_left = language_array.getString("hours_left");
                                        LanguageConstants.event_title = language_array.getString("event_title");
                                        LanguageConstants.upload_image = language_array.getString("upload_image");
                                        LanguageConstants.description = language_array.getString("description");
                                        LanguageConstants.silver = language_array.getString("silver");
                                        LanguageConstants.gold = language_array.getString("gold");
                                        LanguageConstants.platinum = language_array.getString("platinum");
                                        LanguageConstants.extreme = language_array.getString("extreme");
                                        LanguageConstants.select = language_array.getString("select");
                                        LanguageConstants.totally_you_have = language_array.getString("totally_you_have");
                                        LanguageConstants.name_list = language_array.getString("name_list");
                                        LanguageConstants.no_of_coupons  = language_array.getString("number_of_coupons");
                                        LanguageConstants.comments = language_array.getString("comments");
                                        LanguageConstants.receiver = language_array.getString("receiver");
                                        LanguageConstants.sender = language_array.getString("sender");
                                        LanguageConstants.first_name = language_array.getString("first_name");
                                        LanguageConstants.last_name = language_array.getString("last_name");
                                        LanguageConstants.zipcode = language_array.getString("zipcode");
                                        LanguageConstants.password_and_security = language_array.getString("password_and_security");
                                        LanguageConstants.current_password = language_array.getString("current_password");
                                        LanguageConstants.save_change = language_array.getString("save_change");
                                        LanguageConstants.reset = language_array.getString("reset");
                                        LanguageConstants.all = language_array.getString("all");
                                        LanguageConstants.my_event = language_array.getString("my_event");
                                        LanguageConstants.allow_to_share = language_array.getString("allow_to_share");
                                        LanguageConstants.select_date = language_array.getString("select_date");
                                        LanguageConstants.select_time = language_array.getString("select_time");
                                        LanguageConstants.tagged_users = language_array.getString("tagged_users");
                                        LanguageConstants.cancel = language_array.getString("cancel");
                                        LanguageConstants.add = language_array.getString("add");
                                        LanguageConstants.yes = language_array.getString("yes");
                                        LanguageConstants.no = language_array.getString("no");
                                        LanguageConstants.edit_foot_print = language_array.getString("edit_foot_print");
                                        LanguageConstants.edit_event = language_array.getString("edit_event");
                                        LanguageConstants.user_lists = language_array.getString("user_lists");
                                        LanguageConstants.vendor_search = language_array.getString("vendor_search");
                                        LanguageConstants.want_to_make_decision = language_array.getString("want_to_make_decision");
                                        LanguageConstants.select_amount = language_array.getString("select_amount");
                                        LanguageConstants.update = language_array.getString("update");
                                        // These three keys, upgrade, avaliable_post and level, are
                                        // read here and in callDevicetoken but not in callLogin.
                                        // After a login those fields keep whatever a verify or
                                        // device-token reply last set.
                                        LanguageConstants.upgrade = language_array.getString("upgrade");
                                        LanguageConstants.avaliable_post = language_array.getString("avaliable_post");
                                        LanguageConstants.level = language_array.getString("level");
                                        LanguageConstants.blogs = language_array.getString("blogs");
                                        LanguageConstants.blog_details = language_array.getString("blog_details");
                                        LanguageConstants.view_more= language_array.getString("view_more");
                                        LanguageConstants.image_video_suggestion = language_array.getString("image_video_suggestion");
                                        LanguageConstants.near_by = language_array.getString("near_by");
                                        LanguageConstants.invite = language_array.getString("invite");
                                    // The indentation changes here, but the statements still run
                                    // inside the status-1 branch after the table lookup, and with
                                    // the same all-or-nothing-from-here rule as the lines above.
                                    LanguageConstants.create_event_info = language_array.getString(Languages_param.create_event_info);
                                    LanguageConstants.create_footprint_info = language_array.getString(Languages_param.create_footprint_info);
                                    LanguageConstants.publish_event_info = language_array.getString(Languages_param.publish_event_info);
                                    LanguageConstants.referral_code = language_array.getString(Languages_param.referral_code);
                                    LanguageConstants.enter_referral_code = language_array.getString(Languages_param.enter_referral_code);
                                    LanguageConstants.ok = language_array.getString(Languages_param.ok);
                                    LanguageConstants.event = language_array.getString(Languages_param.event);
                                    LanguageConstants.recognization_blog = language_array.getString(Languages_param.recognization_blog);
                                    LanguageConstants.tag = language_array.getString(Languages_param.tag);
                                    LanguageConstants.like = language_array.getString(Languages_param.like);
                                    LanguageConstants.performance = language_array.getString(Languages_param.performance);
                                    LanguageConstants.year = language_array.getString(Languages_param.year);
                                    LanguageConstants.month = language_array.getString(Languages_param.month);
                                    LanguageConstants.performance = language_array.getString(Languages_param.performance);


                                    // "_id" comes from the top-level user_id, as in callLogin, and
                                    // is written only after every language key has been read.
                                    sessionManager.storeSessionStringvalue("login_session","_id",response.getString("user_id"));
                                    // Runs after the session and the language table are both
                                    // updated, so the view's success handler can redraw with the
                                    // new text.
                                    mView.success(status,Success_Response_Message);
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts to the same "verify_otp" endpoint and stores the same session fields and "_id" as
     * callVerify_otp. It does not touch LanguageConstants, so the app's text stays as it was even
     * if the reply carries a language table. Any other status goes to setError.
     */
    @Override
    public void callVerify_otp1(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "verify_otp")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // If user_data is empty, the loop is skipped, but "_id" and
                                    // the success callback still follow.
                                    JSONArray jsonArray = response.getJSONArray("user_data");
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject getObject = jsonArray.getJSONObject(i);

                                        sessionManager.storeSessionStringvalue("login_session", "_name", getObject.getString("name"));
                                        sessionManager.storeSessionStringvalue("login_session", "_email_id", getObject.getString("email"));
                                        sessionManager.storeSessionStringvalue("login_session", "_mobile", getObject.getString("mobile"));
                                        sessionManager.storeSessionStringvalue("login_session", "_language", getObject.getString("language"));
                                        sessionManager.storeSessionStringvalue("login_session", "_zipcode", getObject.getString("zipcode"));
                                        sessionManager.storeSessionStringvalue("login_session", "_location", getObject.getString("location"));
                                        sessionManager.storeSessionStringvalue("login_session", "_level_text", getObject.getString("level_text"));
                                        sessionManager.storeSessionStringvalue("login_session", "_level", getObject.getString("level"));
                                        sessionManager.storeSessionStringvalue("login_session", "_remaining", getObject.getString("remaining"));
                                        sessionManager.storeSessionStringvalue("login_session", "_countrycode", getObject.getString("country_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "_profile", getObject.getString("profile_picture"));
                                        sessionManager.storeSessionStringvalue("login_session", "_userlevel", getObject.getString("level"));
                                        sessionManager.storeSessionStringvalue("login_session", "referral_code", getObject.getString("referral_code"));
                                        sessionManager.storeSessionStringvalue("login_session", "refered_by", getObject.getString("referred_by"));

                                    }
                                    // Uses the top-level "user_id". A reply without it throws
                                    // after the user fields are already stored, and success is not
                                    // sent.
                                    sessionManager.storeSessionStringvalue("login_session","_id",response.getString("user_id"));
                                    mView.success(status,Success_Response_Message);
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "forgot_password". Only status and message are read. Status 1
     * calls success(1, message) and any other status calls setError. Nothing is written to the
     * session.
     */
    @Override
    public void callForgot_pass(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "forgot_password")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                // No field beyond status and message is used, so extra data in the
                                // reply is ignored.
                                if(status == 1) {

                                    mView.success(status,Success_Response_Message);
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "reset_password". Reply handling is the same as in
     * callForgot_pass: success(1, message) on status 1 and setError otherwise. No session values
     * change, so a stored login stays as it was.
     */
    @Override
    public void callReset_pass(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "reset_password")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                // success gets the status together with the server's message. The
                                // view must use the message to tell this result apart from other
                                // success calls on the same view.
                                if(status == 1) {

                                    mView.success(status,Success_Response_Message);
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the caller's JSON to "device_token". On status 1 it reloads the whole language table
     * and then calls success. No session values are written. This is the only method here that
     * reads "language_content" straight from the top level of the reply, not from under
     * "original".
     */
    @Override
    public void callDevicetoken(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "device_token")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");

                                String Success_Response_Message = response.getString("message");

                                if(status == 1) {

                                    // Top-level lookup, unlike the login and verify handlers. If
                                    // this endpoint sent the table under "original", this line
                                    // would throw and no LanguageConstants field would change.
                                    JSONObject language_array = response.getJSONObject("language_content");
                                    LanguageConstants.Login = language_array.getString("login");
                                    LanguageConstants.sign_up = language_array.getString("sign_up");
                                    LanguageConstants.or = language_array.getString("or");
                                    LanguageConstants.forgot_password_info_text = language_array.getString("forgot_password_info_text");
                                    LanguageConstants.send = language_array.getString("send");
                                    LanguageConstants.waiting_to_detect_sms = language_array.getString("waiting_to_detect_sms");
                                    LanguageConstants.resend_otp = language_array.getString("resend_otp");
                                    LanguageConstants.submit = language_array.getString("submit");
                                    LanguageConstants.reset_password = language_array.getString("reset_password");
                                    LanguageConstants.change = language_array.getString("change");
                                    LanguageConstants.choose_language = language_array.getString("choose_language");
                                    LanguageConstants.filter = language_array.getString("filter");
                                    LanguageConstants.apply = language_array.getString("apply");
                                    LanguageConstants.news_feed = language_array.getString("news_feed");
                                    LanguageConstants.my_green_footprint = language_array.getString("my_green_footprint");
                                    LanguageConstants.add_foot_print = language_array.getString("add_foot_print");
                                    LanguageConstants.add_event = language_array.getString("add_event");
                                    LanguageConstants.reminder = language_array.getString("reminder");
                                    LanguageConstants.profile = language_array.getString("profile");
                                    LanguageConstants.my_post = language_array.getString("my_posts");
                                    LanguageConstants.coupons = language_array.getString("coupons");
                                    LanguageConstants.share_coupons = language_array.getString("share_coupons");
                                    LanguageConstants.total_coupons = language_array.getString("total_coupons");
                                    LanguageConstants.buy_coupons = language_array.getString("buy_coupons");
                                    LanguageConstants.list = language_array.getString("list");
                                    LanguageConstants.received = language_array.getString("received");
                                    LanguageConstants.coupons_shared_succesfully = language_array.getString("coupons_shared_to");
                                    LanguageConstants.completed = language_array.getString("completed");
                                    LanguageConstants.notification = language_array.getString("notification");
                                    LanguageConstants.settings = language_array.getString("settings");
                                    LanguageConstants.donate = language_array.getString("donate");
                                    LanguageConstants.digital_coupons = language_array.getString("digital_coupons");
                                    LanguageConstants.pay_now = language_array.getString("pay_now");
                                    LanguageConstants.payment_succesfully_paid = language_array.getString("payment_succesfully_paid");
                                    LanguageConstants.green_plantation = language_array.getString("green_plantation");
                                    LanguageConstants.pink_revolution = language_array.getString("pink_revolution");
                                    LanguageConstants.next = language_array.getString("next");
                                    LanguageConstants.black_revolution = language_array.getString("black_revolution");
                                    LanguageConstants.done = language_array.getString("done");
                                    LanguageConstants.full_name = language_array.getString("full_name");
                                    LanguageConstants.email = language_array.getString("email");
                                    LanguageConstants.phone_number = language_array.getString("phone_number");
                                    LanguageConstants.password = language_array.getString("password");
                                    LanguageConstants.welcome = language_array.getString("welcome");
                                    LanguageConstants.forgot_your_password = language_array.getString("forgot_your_password?");
                                    LanguageConstants.go_to_home = language_array.getString("go_to_home");
                                    LanguageConstants.green = language_array.getString("green");
                                    LanguageConstants.black = language_array.getString("black");
                                    LanguageConstants.pink = language_array.getString("pink");
                                    LanguageConstants.my_foot_print = language_array.getString("my_foot_print");
                                    LanguageConstants.is_with = language_array.getString("is_with");
                                    LanguageConstants.and = language_array.getString("and");
                                    LanguageConstants.select_foot_print = language_array.getString("select_foot_print");
                                    LanguageConstants.remind_me_in_future = language_array.getString("remind_me_in_future");
                                    LanguageConstants.add_photos_or_videos = language_array.getString("add_photos_or_videos");
                                    LanguageConstants.create_event = language_array.getString("create_event");
                                    LanguageConstants.event_date_and_time = language_array.getString("event_date_and_time");
                                    // Same leading-space rule as in callLogin: the stored value is
                                    // a space followed by the server's text.
                                    LanguageConstants.others = " "+language_array.getString("others");
                                    LanguageConstants.edit = language_array.getString("edit");
                                    LanguageConstants.delete = language_array.getString("delete");
                                    LanguageConstants.events = language_array.getString("events");
                                    LanguageConstants.logout = language_array.getString("logout");
                                    LanguageConstants.used_coupons = language_array.getString("used_coupons");
                                    LanguageConstants.get_first_level_batch = language_array.getString("get_first_level_batch");
                                    LanguageConstants.select_user = language_array.getString("select_user");
                                    LanguageConstants.write_something = language_array.getString("write_something");
                                    LanguageConstants.share = language_array.getString("share");
                                    LanguageConstants.coupons_shared_to = language_array.getString("coupons_shared_to");
                                    LanguageConstants.publish = language_array.getString("publish");
                                    LanguageConstants.search = language_array.getString("search");
                                    LanguageConstants.about_us = language_array.getString("about_us");
                                    LanguageConstants.privacy_policy = language_array.getString("privacy_policy");
                                    LanguageConstants.terms_conditions = language_array.getString("terms_conditions");
                                    LanguageConstants.tutorial = language_array.getString("tutorial");
                                    LanguageConstants.english = language_array.getString("english");
                                    LanguageConstants.tamil = language_array.getString("tamil");
                                    LanguageConstants.hindi = language_array.getString("hindi");
                                    LanguageConstants.old_password = language_array.getString("old_password");
                                    LanguageConstants.new_password = language_array.getString("new_password");
                                    LanguageConstants.confirm_password = language_array.getString("confirm_password");
                                    LanguageConstants.previous_post = language_array.getString("previous_post");
                                    LanguageConstants.tag_people = language_array.getString("tag_people");
                                    LanguageConstants.to_donate_amount = language_array.getString("to_donate_amount");
                                    LanguageConstants.enter_amount = language_array.getString("enter_amount");
                                    LanguageConstants.add_to_foot_print = language_array.getString("add_to_foot_print");
                                    LanguageConstants.payment = language_array.getString("payment");
                                    LanguageConstants.payment_mode = language_array.getString("payment_mode");
                                    LanguageConstants.register = language_array.getString("register");
                                    LanguageConstants.home = language_array.getString("home");
                                    LanguageConstants.foot_print = language_array.getString("foot_print");
                                    LanguageConstants.vendors = language_array.getString("vendors");
                                    LanguageConstants.contact_us = language_array.getString("contact_us");
                                    LanguageConstants.feeds = language_array.getString("feeds");
                                    LanguageConstants.no_feed = language_array.getString("no_feed");
                                    LanguageConstants.create_your_account = language_array.getString("create_your_account");
                                    LanguageConstants.mobile_number = language_array.getString("mobile_number");
                                    LanguageConstants.already_have_account = language_array.getString("already_have_account");
                                    LanguageConstants.do_not_have_account = language_array.getString("do_not_have_account");
                                    LanguageConstants.green_foot_print = language_array.getString("green_foot_print");
                                    LanguageConstants.tree_plantation = language_array.getString("tree_plantation");
                                    LanguageConstants.category = language_array.getString("category");
                                    LanguageConstants.tag_friends = language_array.getString("tag_friends");
                                    LanguageConstants.add_image = language_array.getString("add_image");
                                    LanguageConstants.upload = language_array.getString("upload");
                                    LanguageConstants.location = language_array.getString("location");
                                    LanguageConstants.date = language_array.getString("date");
                                    LanguageConstants.time = language_array.getString("time");
                                    LanguageConstants.save_update = language_array.getString("save");
                                    LanguageConstants.friends_tag = language_array.getString("friends_tag");
                                    LanguageConstants.event_list = language_array.getString("event_list");
                                    LanguageConstants.post_pink_foot = language_array.getString("post_pink_foot");
                                    LanguageConstants.post_green_foot = language_array.getString("post_green_foot");
                                    LanguageConstants.registeration_sucess = language_array.getString("registeration_sucess");
                                    LanguageConstants.middle_level = language_array.getString("middle_level");
                                    LanguageConstants.profile_settings = language_array.getString("profile_settings");
                                    LanguageConstants.days = language_array.getString("days");
                                    LanguageConstants.hrs_left = language_array.getString("hours_left");
                                    LanguageConstants.event_title = language_array.getString("event_title");
                                    LanguageConstants.upload_image = language_array.getString("upload_image");
                                    LanguageConstants.description = language_array.getString("description");
                                    LanguageConstants.silver = language_array.getString("silver");
                                    LanguageConstants.gold = language_array.getString("gold");
                                    LanguageConstants.platinum = language_array.getString("platinum");
                                    LanguageConstants.extreme = language_array.getString("extreme");
                                    LanguageConstants.select = language_array.getString("select");
                                    LanguageConstants.totally_you_have = language_array.getString("totally_you_have");
                                    LanguageConstants.name_list = language_array.getString("name_list");
                                    LanguageConstants.no_of_coupons  = language_array.getString("number_of_coupons");
                                    LanguageConstants.comments = language_array.getString("comments");
                                    LanguageConstants.receiver = language_array.getString("receiver");
                                    LanguageConstants.sender = language_array.getString("sender");
                                    LanguageConstants.first_name = language_array.getString("first_name");
                                    LanguageConstants.last_name = language_array.getString("last_name");
                                    LanguageConstants.zipcode = language_array.getString("zipcode");
                                    LanguageConstants.password_and_security = language_array.getString("password_and_security");
                                    LanguageConstants.current_password = language_array.getString("current_password");
                                    LanguageConstants.save_change = language_array.getString("save_change");
                                    LanguageConstants.reset = language_array.getString("reset");
                                    LanguageConstants.all = language_array.getString("all");
                                    LanguageConstants.my_event = language_array.getString("my_event");
                                    LanguageConstants.allow_to_share = language_array.getString("allow_to_share");
                                    LanguageConstants.select_date = language_array.getString("select_date");
                                    LanguageConstants.select_time = language_array.getString("select_time");
                                    LanguageConstants.tagged_users = language_array.getString("tagged_users");
                                    LanguageConstants.cancel = language_array.getString("cancel");
                                    LanguageConstants.add = language_array.getString("add");
                                    LanguageConstants.yes = language_array.getString("yes");
                                    LanguageConstants.no = language_array.getString("no");
                                    LanguageConstants.edit_foot_print = language_array.getString("edit_foot_print");
                                    LanguageConstants.edit_event = language_array.getString("edit_event");
                                    LanguageConstants.user_lists = language_array.getString("user_lists");
                                    LanguageConstants.vendor_search = language_array.getString("vendor_search");
                                    LanguageConstants.want_to_make_decision = language_array.getString("want_to_make_decision");
                                    LanguageConstants.select_amount = language_array.getString("select_amount");
                                    // upgrade is read before update here, the reverse of the
                                    // verify handler. Each is its own key, so the order does not
                                    // change the stored values.
                                    LanguageConstants.upgrade = language_array.getString("upgrade");
                                    LanguageConstants.update = language_array.getString("update");
                                    LanguageConstants.avaliable_post = language_array.getString("avaliable_post");
                                    LanguageConstants.level = language_array.getString("level");
                                    LanguageConstants.blogs = language_array.getString("blogs");
                                    LanguageConstants.blog_details = language_array.getString("blog_details");
                                    LanguageConstants.view_more= language_array.getString("view_more");
                                    LanguageConstants.image_video_suggestion = language_array.getString("image_video_suggestion");
                                    LanguageConstants.near_by = language_array.getString("near_by");
                                    LanguageConstants.invite = language_array.getString("invite");
                                    LanguageConstants.create_event_info = language_array.getString(Languages_param.create_event_info);
                                    LanguageConstants.create_footprint_info = language_array.getString(Languages_param.create_footprint_info);
                                    LanguageConstants.publish_event_info = language_array.getString(Languages_param.publish_event_info);
                                    LanguageConstants.referral_code = language_array.getString(Languages_param.referral_code);
                                    LanguageConstants.enter_referral_code = language_array.getString(Languages_param.enter_referral_code);
                                    LanguageConstants.ok = language_array.getString(Languages_param.ok);
                                    LanguageConstants.event = language_array.getString(Languages_param.event);
                                    LanguageConstants.recognization_blog = language_array.getString(Languages_param.recognization_blog);
                                    LanguageConstants.tag = language_array.getString(Languages_param.tag);
                                    LanguageConstants.like = language_array.getString(Languages_param.like);
                                    LanguageConstants.performance = language_array.getString(Languages_param.performance);
                                    LanguageConstants.year = language_array.getString(Languages_param.year);
                                    LanguageConstants.month = language_array.getString(Languages_param.month);
                                    // performance is read again with the same key, so it ends with
                                    // the value read three lines earlier.
                                    LanguageConstants.performance = language_array.getString(Languages_param.performance);
                                    // Reached only when every key above exists. A single missing
                                    // key sends the reply to the catch, and success is never
                                    // called.
                                    mView.success(status,Success_Response_Message);
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the stored "_id" as a form field to "user_profile". On status 1 it refreshes the user
     * fields from "data" and the activity counts from "activities", then calls success. It is also
     * called from inside the profile_update and profile_pic_upload listeners to reload the session
     * after those changes.
     */
    @Override
    public void callProfile()
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            // This is a form-encoded body parameter, not a JSON body like the other POSTs. The
            // value is read from the session when the request is built, so it is whatever "_id"
            // held at that moment.
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "user_profile")
                    .addBodyParameter("user_id",sessionManager.getSessionStringValue("login_session","_id"))
                    .setPriority(Priority.HIGH)
                    .build();

            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String Success_Response_Message = response.getString("message");
                        if(status == 1) {
                            // The user objects are under "data" here, not "user_data" as in the
                            // login and verify replies.
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject getObject = jsonArray.getJSONObject(i);

                                sessionManager.storeSessionStringvalue("login_session", "_name", getObject.getString("name"));
                                sessionManager.storeSessionStringvalue("login_session", "_email_id", getObject.getString("email"));
                                sessionManager.storeSessionStringvalue("login_session", "_mobile", getObject.getString("mobile"));
                                sessionManager.storeSessionStringvalue("login_session", "_language", getObject.getString("language"));
                                sessionManager.storeSessionStringvalue("login_session", "_zipcode", getObject.getString("zipcode"));
                                sessionManager.storeSessionStringvalue("login_session", "_location", getObject.getString("location"));
                                // Refreshes the stored picture path, which is how a successful
                                // profile_pic_upload becomes visible to the rest of the app.
                                sessionManager.storeSessionStringvalue("login_session", "_profile", getObject.getString("profile_picture"));
                                // Overwrites "_id" with the profile's own "id". After this call
                                // the session id matches the server's profile record, even if it
                                // differed from the id that was sent.
                                sessionManager.storeSessionStringvalue("login_session", "_id", getObject.getString("id"));
                                sessionManager.storeSessionStringvalue("login_session", "_level_text", getObject.getString("level_text"));
                                sessionManager.storeSessionStringvalue("login_session", "_level", getObject.getString("level"));
                                sessionManager.storeSessionStringvalue("login_session", "_remaining", getObject.getString("remaining"));
                                sessionManager.storeSessionStringvalue("login_session", "_countrycode", getObject.getString("country_code"));
                                sessionManager.storeSessionStringvalue("login_session", "_userlevel", getObject.getString("level"));
                                sessionManager.storeSessionStringvalue("login_session", "referral_code", getObject.getString("referral_code"));
                                sessionManager.storeSessionStringvalue("login_session", "refered_by", getObject.getString("referred_by"));


                            }

                            // Required on status 1: if "activities" is missing, the user fields
                            // above are already stored but the counts are not, and success is not
                            // called.
                            JSONObject jsonObject = response.getJSONObject("activities");

                            // Each count is stored as text through getString. For example, a
                            // numeric footprints value of 12 is saved as "12", so readers must
                            // parse it back to a number.
                            sessionManager.storeSessionStringvalue("login_session", "_footprint_count", jsonObject.getString("footprints"));
                            sessionManager.storeSessionStringvalue("login_session", "_event_count", jsonObject.getString("events"));
                            sessionManager.storeSessionStringvalue("login_session", "_like_count", jsonObject.getString("likes"));
                            sessionManager.storeSessionStringvalue("login_session", "_tag_count", jsonObject.getString("tags"));
                            // The session key "_referred_count" is filled from the JSON key
                            // "referral". The names differ, so both must be kept in step.
                            sessionManager.storeSessionStringvalue("login_session", "_referred_count",jsonObject.getString("referral"));
                            // Called only after the user fields and all five counts are stored.
                            mView.success(status,Success_Response_Message);
                        }
                        else {
                            mView.setError(Success_Response_Message);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError("Something went wrong!!!");
                    error.printStackTrace();

                }
            });
        }
    }

    /**
     * Posts the caller's JSON to "profile_update". Status 1 starts a profile reload and calls
     * showotpSuccess. Status 2 calls showRegisterSuccess using the session's "_id", not an id from
     * the reply. Any other status calls setError.
     */
    @Override
    public void profile_update(JSONObject user_params)
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "profile_update")
                    .addJSONObjectBody(user_params)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // The response may carry an OTP, so only the status is logged
                                Log.w("Response :", "status : " + response.optInt("status"));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // callProfile is asynchronous: it builds and queues a new
                                    // request, and calls clearAllQueue again, then returns at
                                    // once. So showotpSuccess on the next line fires before the
                                    // refreshed profile arrives. The view later gets a second
                                    // callback, success or setError, from callProfile's own
                                    // listener.
                                    callProfile();
                                    // The second argument is the literal 0, not a value from the
                                    // reply. Only status and message come from the server on this
                                    // path.
                                    mView.showotpSuccess(status,0,Success_Response_Message);
                                }
                                else if(status == 2){
                                    // The id comes from the session text. For example, "42" parses
                                    // to 42. A null or non-numeric value makes Integer.parseInt
                                    // throw NumberFormatException, which the catch below swallows,
                                    // so the view gets no callback.
                                    mView.showRegisterSuccess(response.getString("message"), response.getInt("otp"),Integer.parseInt(sessionManager.getSessionStringValue("login_session","_id")));
                                }
                                else {
                                    mView.setError(Success_Response_Message);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Uploads a file as multipart to "update_profile_picture" together with the stored "_id". On
     * status 1 it only starts callProfile, so the view learns of the new picture through that
     * call's success or setError. No success callback is made directly here.
     */
    @Override
    public void profile_pic_upload(File file)
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            // The file goes in the multipart part named "profile_pic", and the user id is a text
            // part read from the session when the request is built. It uses upload() rather than
            // post() because the body is multipart.
            ANRequest anRequest = AndroidNetworking.upload(AppConstants.LIVE_URL + "update_profile_picture")
                    .addMultipartFile("profile_pic",file)
                    .addMultipartParameter("user_id",sessionManager.getSessionStringValue("login_session","_id"))
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = anRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String Success_Response_Message = response.getString("message");
                        // No view callback fires on this path until callProfile's reply arrives.
                        // That reply also refreshes "_profile" in the session.
                        if(status == 1) {
                            callProfile();
                        }
                        else {
                            mView.setError(Success_Response_Message);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError("Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Posts the caller's JSON to "verify_password". A parsed reply always goes to one of two
     * dedicated callbacks, passwordSuccess or passwordError. A transport failure goes to setError
     * instead, so the view has to handle three callbacks for this request.
     */
    @Override
    public void password_check(JSONObject user_params)
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "verify_password")
                    .addJSONObjectBody(user_params)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // Every status other than 1 goes to passwordError with the
                                    // server's message, including replies that carry an unexpected
                                    // status value.
                                    mView.passwordSuccess(Success_Response_Message);
                                }
                                else
                                    mView.passwordError(Success_Response_Message);
                                } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Reuses the general setError, not passwordError, so network trouble and a
                        // wrong password reach the view through different callbacks.
                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }
    /**
     * Fetches the available languages with a GET to "language", sending no body. Each entry
     * becomes a CouponHistoryModel holding the int id and the language name, and the whole list
     * goes to languagesuccess. Failures on the server side are read in more detail here than in
     * any other method.
     */
    @Override
    public void lanuage()
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest getRequest = AndroidNetworking.get(AppConstants.LIVE_URL + "language")
                    .setPriority(Priority.HIGH)
                    .build();

            String URL = getRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            getRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int Success_Response_Status = response.getInt("status");
                        String Success_Response_Message = response.getString("message");

                        if (Success_Response_Status == 1) {
                            // A new list is built for every successful reply, replacing the field.
                            // If an entry fails to parse, the partly filled list is never handed
                            // to the view.
                            lanuageArray = new ArrayList<>();
                            // getJSONArray("language") is looked up again on each pass, but it
                            // returns the same array each time. An empty array gives an empty
                            // list, which is still passed to languagesuccess.
                            for (int i = 0; i < response.getJSONArray("language").length(); i++) {
                                CouponHistoryModel getPrize = new CouponHistoryModel();
                                JSONObject getBonusObj = response.getJSONArray("language").getJSONObject(i);
                                // id must be numeric for getInt. The display name comes from each
                                // entry's "language" key, not from a "name" key.
                                getPrize.setId(getBonusObj.getInt("id"));
                                getPrize.setName(getBonusObj.getString("language"));
                                lanuageArray.add(getPrize);

                            }
                            // Passes the list object itself, which the field also refers to. The
                            // next successful call assigns a new list, so the view's reference is
                            // not changed afterward.
                            mView.languagesuccess(Success_Response_Status, Success_Response_Message, lanuageArray);
                        }
                        else
                        {
                            mView.setError(Success_Response_Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    // Built for each error. With excludeFieldsWithoutExposeAnnotation, only
                    // ApiError fields marked @Expose are filled from the error body.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create();
                    // ANError carries the HTTP status when the server replied, and 0 when there
                    // was no server response, such as a connection or parse failure. Only a real
                    // server reply has a body worth parsing.
                    if (error.getErrorCode() != 0) {

                        // The parsed message is logged and passed to the view. If the body lacks
                        // the expected fields, what getMessage returns is decided by ApiError.
                        ApiError apiError = ApiError.parse(gson, error.getErrorBody());

                        String failureResponse = apiError.getMessage();

                        Log.e("statusCode", String.valueOf(apiError.getErrorCode()));
                        Log.e("message", failureResponse);

                        // The view gets the server's own error text here, not the fixed fallback
                        // that the other methods always use.
                        mView.setError(apiError.getMessage());
                    } else {
                        // Error code 0 means there is no server body to read, so the same fixed
                        // text as elsewhere is used.
                        mView.setError("Something went wrong!!!");
                    }
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Posts the caller's JSON to "update_Language". URL paths are case-sensitive, so the capital L
     * is part of the endpoint name. On status 1 it stores the reply's language in the session and
     * calls lan_update_success; otherwise it calls setError.
     */
    @Override
    public void update_language(JSONObject jsonObject)
    {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest postRequest = AndroidNetworking.post(AppConstants.LIVE_URL + "update_Language")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            String URL = postRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            postRequest.getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                Log.w("Response :", response.toString(4));
                                int status = response.getInt("status");
                                String Success_Response_Message = response.getString("message");
                                if(status == 1) {
                                    // Only the session's "_language" value changes.
                                    // LanguageConstants is not reloaded here, so the app's text
                                    // changes only after a later login, OTP verification or
                                    // device-token reply brings a new table.
                                    sessionManager.storeSessionStringvalue("login_session","_language",response.getString("language"));

                                    // Called after the session write, so the view can read the new
                                    // "_language" value inside this callback.
                                    mView.lan_update_success(status,Success_Response_Message);
                                }
                                else
                                    mView.setError(Success_Response_Message);

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Any transport or HTTP failure leaves "_language" unchanged, because the
                        // only session write is in the status-1 branch above.
                        @Override
                        public void onError(ANError error) {
                            mView.setError("Something went wrong!!!");
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Sends a GET to "cms" with no parameters and uses cms_name to pick one top-level field of the
     * reply. The anonymous listener captures cms_name, so the parameter must stay effectively
     * final; reassigning it in this method would stop the code compiling.
     */
    @Override
    public void getdescription(String cms_name)
    {
        if (ConnectivityReceiver.isConnected())
        {
            AppController.getInstance().clearAllQueue();
            ANRequest getRequest = AndroidNetworking.get(AppConstants.LIVE_URL + "cms")
                    .setPriority(Priority.HIGH)
                    .build();

            String URL = getRequest.getUrl();
            Log.w("Success", "URL : " + URL);
            getRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        // Status and message are read before the lookup, so a reply without
                        // "message" is dropped even when it has status 1.
                        if (status == 1) {
                            // The selected field's text goes where other methods pass the server
                            // message. If cms_name does not name a field in the reply, getString
                            // throws and the catch drops it with no callback.
                            mView.success(status, response.getString(cms_name));
                        }else {
                            mView.setError(message);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same fixed text as most other methods; the server's error body is not parsed
                // here.
                @Override
                public void onError(ANError error) {
                    mView.setError("Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }
}
