/*
 * Loads map markers, activity details, like toggles, a version check and UI language text from the
 * backend, and reports the parsed results to a MapMVP.View. Each public method first checks
 * connectivity, then builds a GET or POST request on AppConstants.LIVE_URL with AndroidNetworking.
 * Each JSON listener branches on the integer "status": 1 means parse the payload and call a
 * success method, and any other value calls an error-style method. Marker and post lists are kept
 * in fields that each successful response replaces, while call_language writes into static
 * LanguageConstants fields instead. Parse failures are caught and only printed, so in that case
 * the view gets no callback at all.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.model.MarkerModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.mvp_view.MapMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Languages_param;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the view and context given at construction for as long as the presenter lives. Every
 * listener writes to that same view, so a response that arrives after the screen has moved on
 * still calls into it.
 */
public class MapPresenter implements MapMVP.Presenter {

    /**
     * Target of every callback in this class; it is set once in the constructor and never
     * reassigned here.
     */
    MapMVP.View mView;
    /**
     * Latest marker list from callmarker or filter. Each successful response assigns a new list,
     * so a list already handed to the view is not emptied by a later request.
     */
    ArrayList<MarkerModel> data;
    /**
     * Latest post list from marker_details, replaced with a new list on each successful response
     * in the same way as data.
     */
    ArrayList<MyPostModel> feeddata;
    private SessionManager sessionManager;
    /**
     * Session user id, read once at construction, so a later login change is not seen by
     * call_language. Inside marker_details a parameter with the same name shadows this field.
     */
    String user_id;
    /**
     * Kept only for version_check, which needs the package manager and the package name.
     */
    Context context;

    public MapPresenter(MapMVP.View view, Context context){
        this.mView = view;
        // The session manager must exist before user_id is read on the next line.
        this.sessionManager = new SessionManager(context);
        this.context = context;
        // Reads key "_id" from the "login_session" store. If there is no session, this holds
        // whatever SessionManager returns for a missing key, and that value is put into the
        // language request unchanged.
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
    }

    @Override
    public void callmarker(String lat, String lng) {
        // When the connectivity check fails, the method returns without sending a request and
        // without any view callback, so the view receives no response for this call.
        if (ConnectivityReceiver.isConnected()){
            // Coordinates go into the query exactly as passed. For example, lat "12.9" and lng
            // "80.2" give activity_map_markers?latitude=12.9&longitude=80.2. Unlike the other
            // calls, this one does not clear the request queue first.
            ANRequest getrequest = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_map_markers?latitude="+lat+"&longitude="+lng)
                    .setPriority(Priority.HIGH)
                    .build();
            // Logs the full URL, coordinates included, at warning level.
            Log.w("Success","URL : "+ getrequest.getUrl());

            // The request runs asynchronously, so this method returns before either listener
            // method runs.
            getrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        // toString(4) pretty-prints with four-space indents. It can throw
                        // JSONException, which the catch below absorbs together with any parse
                        // error.
                        Log.w("Response :",response.toString(4));
                        // status and message are both read before branching. A response missing
                        // either one goes straight to the catch, and the view gets no callback.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1){
                            // A fresh list is made for each success. With an empty activities
                            // array, the view still gets success with an empty list.
                            data = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("activities");
                            // Each array element becomes exactly one marker, in server order.
                            for (int i=0;i<jsonArray.length();i++){
                                MarkerModel mMarker = new MarkerModel();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                mMarker.setId(jsonObject.getInt("id"));
                                // The marker's activity type is filled from the category_id key,
                                // not from any activity_type key.
                                mMarker.setActivity_type(jsonObject.getInt("category_id"));
                                mMarker.setLatitude(jsonObject.getDouble("latitude"));
                                mMarker.setLongitude(jsonObject.getDouble("longitude"));
                                data.add(mMarker);
                            }
                            // The same list object stored in data is passed to the view, so the
                            // view and this field share it until the next success replaces the
                            // field.
                            mView.success(status,message,data);
                        }else {
                            // A non-1 status is reported through setError here, whereas filter
                            // reports the same case through setMapEmpty.
                            mView.setError(status,message);
                        }
                    }catch (Exception e){
                        // One bad element aborts the whole loop. Markers parsed so far are
                        // discarded with the local flow, and no callback reaches the view.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Transport or HTTP failures reach the view as common_exception with fixed
                    // text. The ANError details only go to the stack trace.
                    mView.common_exception("Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void marker_details(int activity_id, String user_id) {
        if (ConnectivityReceiver.isConnected()){
            // Runs before the new request is built, so whatever it clears cannot include this
            // request.
            AppController.getInstance().clearAllQueue();
            ANRequest getrequest = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_info?activity_id="+activity_id+"&"+"user_id="+user_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+ getrequest.getUrl());

            getrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Log.w("Response :",response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1){
                            // A new list is made on every success, so entries from an earlier
                            // detail request never mix in.
                            feeddata = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("activity_info");
                            // activity_info is read as an array even though one activity id is
                            // requested. Every element becomes one MyPostModel, and all of them go
                            // to success_info together.
                            for (int a=0;a<jsonArray.length();a++){
                                MyPostModel mPost = new MyPostModel();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(a);
                                // id is read as a string here, whereas the marker calls read the
                                // same key with getInt.
                                mPost.setId(jsonObject1.getString("id"));
                                // Only the exact string "1" marks the post as liked. "0", "2" or
                                // an empty string all give false.
                                if (jsonObject1.getString("like_status").equals("1")){
                                    mPost.setLikes(true);
                                }
                                else {
                                    mPost.setLikes(false);
                                }
                                // Every key from here to url is required. A single missing key in
                                // any element throws, ends the loop and leaves the view without a
                                // callback.
                                mPost.setName(jsonObject1.getString("name"));
                                mPost.setUser_id(jsonObject1.getString("user_id"));
                                mPost.setUnique_id(jsonObject1.getString("unique_id"));
                                // activity_type is the only integer field read for a post. A
                                // non-numeric value throws into the catch.
                                mPost.setType(jsonObject1.getInt("activity_type"));
                                mPost.setActivity_period(jsonObject1.getString("activity_period"));
                                mPost.setCategory(jsonObject1.getString("category_id"));
                                mPost.setSub_cat(jsonObject1.getString("sub_cat_id"));
                                // Latitude and longitude must parse as doubles, or the whole
                                // response is dropped.
                                mPost.setLatitude(jsonObject1.getDouble("latitude"));
                                mPost.setLongitude(jsonObject1.getDouble("longitude"));
                                mPost.setDate(jsonObject1.getString("datetime"));
                                mPost.setLocation(jsonObject1.getString("location"));
                                mPost.setReminder(jsonObject1.getString("reminder"));
                                mPost.setReminder_datetime(jsonObject1.getString("reminder_datetime"));
                                mPost.setLikes_count(jsonObject1.getString("likes"));
                                mPost.setShare_option(jsonObject1.getString("share_option"));
                                mPost.setProfileImage(jsonObject1.getString("profile_picture"));
                                mPost.setMedia_type(jsonObject1.getString("media_type"));
                                // The media_name value is stored as the post's image, alongside
                                // media_type, which is kept separately.
                                mPost.setImage(jsonObject1.getString("media_name"));
                                mPost.setDescription(jsonObject1.getString("description"));
                                mPost.setUrl(jsonObject1.getString("url"));
                                feeddata.add(mPost);
                            }
                            // Called once after the whole array is parsed, with the status and
                            // message from the top level of the response.
                            mView.success_info(status,message,feeddata);
                        }else {
                            // A non-1 status forwards the server's own status and message
                            // unchanged.
                            mView.setError(status,message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Network failures use the same fixed text as callmarker, through
                    // common_exception.
                    mView.common_exception("Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void like_dislike(JSONObject obj, final int pos) {
        if (ConnectivityReceiver.isConnected()){
            AppController.getInstance().clearAllQueue();
            // The caller's JSONObject is sent as the JSON body as is; this method adds no fields
            // to it.
            ANRequest postrequest = AndroidNetworking.post(AppConstants.LIVE_URL + "like_dislike")
                    .addJSONObjectBody(obj)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+ postrequest.getUrl());
            postrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Log.w("Response :",response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1){
                            // On success the view gets the server's "likes" value as a string, for
                            // example "13", rather than a count computed here. A missing "likes"
                            // key throws into the catch, and no callback follows.
                            mView.like_dislike(status,response.getString("likes"),pos);
                        }else {
                            // A non-1 status goes to setError with the server's own status and
                            // message.
                            mView.setError(status,message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Network failures here go to setError with status 0 instead of
                    // common_exception, so the view handles them on its error path.
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void filter(String query) {
        if (ConnectivityReceiver.isConnected()){
            AppController.getInstance().clearAllQueue();
            ANRequest getrequest = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_map_markers?" + query)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+ getrequest.getUrl());

            getrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Log.w("Response :",response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        // Parsing on success matches callmarker and overwrites the same data
                        // field, so whichever marker response arrives last decides what data
                        // holds.
                        if (status == 1){
                            data = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("activities");
                            for (int i=0;i<jsonArray.length();i++){
                                MarkerModel mMarker = new MarkerModel();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                mMarker.setId(jsonObject.getInt("id"));
                                mMarker.setActivity_type(jsonObject.getInt("category_id"));
                                mMarker.setLatitude(jsonObject.getDouble("latitude"));
                                mMarker.setLongitude(jsonObject.getDouble("longitude"));
                                data.add(mMarker);
                            }
                            mView.success(status,message,data);
                        }else {
                            // A non-1 status is treated as an empty map through setMapEmpty rather
                            // than as an error, which is the only difference from callmarker's
                            // success handling.
                            mView.setMapEmpty(status,message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Transport failures report status 0 with fixed text through setError.
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void version_check() {
        if (ConnectivityReceiver.isConnected()){
            AppController.getInstance().clearAllQueue();
            // The endpoint path comes entirely from AppConstants.versionCheck, with no query
            // parameters added here.
            ANRequest getrequest = AndroidNetworking.get(AppConstants.LIVE_URL + AppConstants.versionCheck)
                    .setPriority(Priority.HIGH)
                    .build();
            // Logged at error level, unlike the other calls, though it only records the URL.
            Log.e("Success","URL : "+ getrequest.getUrl());

            getrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Log.w("Response :",response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Starts as null so that a failed package lookup still reaches the
                            // comparison below.
                            String version = null;
                            try {
                                // Flag 0 asks only for basic package info. versionName is the
                                // human-readable version string declared in the app's build
                                // configuration.
                                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                version = pInfo.versionName;
                                Log.e("version", version);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Exact string comparison: server "1.2" against local "1.2.0" is a
                            // mismatch, and a null local version never equals anything. Both cases
                            // lead to version_error. A missing "version" key throws into the outer
                            // catch with no callback.
                            if (response.getString("version").equals(version)) {
                                // A match reports success with the server's status and message.
                                mView.version_sucess(status, message);
                            } else {
                                // A mismatch still carries status 1, so the view tells it apart
                                // from failures by the method called, not by the status.
                                mView.version_error(status, message);
                            }
                        }
                        else {
                            // This branch runs only when the server itself returns a status other
                            // than 1, not on a version mismatch.
                            mView.setError(status,message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    // The stack trace is printed before the view is told, the reverse order of the
                    // other calls; both always run.
                    mView.setError(0,"Something went wrong!!!");
                }
            });
        }
    }

    @Override
    public void call_language() {
        if (ConnectivityReceiver.isConnected()){
            AppController.getInstance().clearAllQueue();
            ANRequest getrequest = AndroidNetworking.get(AppConstants.LIVE_URL + AppConstants.language_url + "user_id="+user_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+ getrequest.getUrl());

            getrequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Log.w("Response :",response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1){
                            // All strings come from the nested language_content object and are
                            // stored in static LanguageConstants fields shared across the app, not
                            // in this presenter.
                            JSONObject object = response.getJSONObject("language_content");
                            // Assignments run one by one. If any key is missing, getString throws
                            // partway through: fields before it already hold the new text, fields
                            // after it keep their old text, and lan_success is not called.
                            LanguageConstants.Login = object.getString("login");
                            LanguageConstants.sign_up = object.getString("sign_up");
                            LanguageConstants.or = object.getString("or");
                            LanguageConstants.forgot_password_info_text = object.getString("forgot_password_info_text");
                            LanguageConstants.send = object.getString("send");
                            LanguageConstants.waiting_to_detect_sms = object.getString("waiting_to_detect_sms");
                            LanguageConstants.resend_otp = object.getString("resend_otp");
                            LanguageConstants.submit = object.getString("submit");
                            LanguageConstants.reset_password = object.getString("reset_password");
                            LanguageConstants.change = object.getString("change");
                            LanguageConstants.choose_language = object.getString("choose_language");
                            LanguageConstants.filter = object.getString("filter");
                            LanguageConstants.apply = object.getString("apply");
                            LanguageConstants.news_feed = object.getString("news_feed");
                            LanguageConstants.my_green_footprint = object.getString("my_green_footprint");
                            LanguageConstants.add_foot_print = object.getString("add_foot_print");
                            LanguageConstants.add_event = object.getString("add_event");
                            LanguageConstants.reminder = object.getString("reminder");
                            LanguageConstants.profile = object.getString("profile");
                            // Several fields differ from their keys, such as my_post from
                            // "my_posts", hrs_left from "hours_left", save_update from "save" and
                            // no_of_coupons from "number_of_coupons". Renaming either side needs
                            // the other checked.
                            LanguageConstants.my_post = object.getString("my_posts");
                            LanguageConstants.coupons = object.getString("coupons");
                            LanguageConstants.share_coupons = object.getString("share_coupons");
                            LanguageConstants.total_coupons = object.getString("total_coupons");
                            LanguageConstants.buy_coupons = object.getString("buy_coupons");
                            LanguageConstants.list = object.getString("list");
                            LanguageConstants.received = object.getString("received");
                            LanguageConstants.coupons_shared_succesfully = object.getString("coupons_shared_to");
                            LanguageConstants.completed = object.getString("completed");
                            LanguageConstants.notification = object.getString("notification");
                            LanguageConstants.settings = object.getString("settings");
                            LanguageConstants.donate = object.getString("donate");
                            LanguageConstants.digital_coupons = object.getString("digital_coupons");
                            LanguageConstants.pay_now = object.getString("pay_now");
                            LanguageConstants.payment_succesfully_paid = object.getString("payment_succesfully_paid");
                            LanguageConstants.green_plantation = object.getString("green_plantation");
                            LanguageConstants.pink_revolution = object.getString("pink_revolution");
                            LanguageConstants.next = object.getString("next");
                            LanguageConstants.black_revolution = object.getString("black_revolution");
                            LanguageConstants.done = object.getString("done");
                            LanguageConstants.full_name = object.getString("full_name");
                            LanguageConstants.email = object.getString("email");
                            LanguageConstants.phone_number = object.getString("phone_number");
                            LanguageConstants.password = object.getString("password");
                            LanguageConstants.welcome = object.getString("welcome");
                            // This key includes a literal question mark, which is valid in a JSON
                            // key and must match the server exactly.
                            LanguageConstants.forgot_your_password = object.getString("forgot_your_password?");
                            LanguageConstants.go_to_home = object.getString("go_to_home");
                            LanguageConstants.green = object.getString("green");
                            LanguageConstants.black = object.getString("black");
                            LanguageConstants.pink = object.getString("pink");
                            LanguageConstants.my_foot_print = object.getString("my_foot_print");
                            LanguageConstants.is_with = object.getString("is_with");
                            LanguageConstants.and = object.getString("and");
                            LanguageConstants.select_foot_print = object.getString("select_foot_print");
                            LanguageConstants.remind_me_in_future = object.getString("remind_me_in_future");
                            LanguageConstants.add_photos_or_videos = object.getString("add_photos_or_videos");
                            LanguageConstants.create_event = object.getString("create_event");
                            LanguageConstants.event_date_and_time = object.getString("event_date_and_time");
                            // A single space is prepended. For example, an "others" value of
                            // "Others" is stored as " Others".
                            LanguageConstants.others = " "+ object.getString("others");
                            LanguageConstants.edit = object.getString("edit");
                            LanguageConstants.delete = object.getString("delete");
                            LanguageConstants.events = object.getString("events");
                            LanguageConstants.logout = object.getString("logout");
                            LanguageConstants.used_coupons = object.getString("used_coupons");
                            LanguageConstants.get_first_level_batch = object.getString("get_first_level_batch");
                            LanguageConstants.select_user = object.getString("select_user");
                            LanguageConstants.write_something = object.getString("write_something");
                            LanguageConstants.share = object.getString("share");
                            LanguageConstants.coupons_shared_to = object.getString("coupons_shared_to");
                            LanguageConstants.publish = object.getString("publish");
                            LanguageConstants.search = object.getString("search");
                            LanguageConstants.about_us = object.getString("about_us");
                            LanguageConstants.privacy_policy = object.getString("privacy_policy");
                            LanguageConstants.terms_conditions = object.getString("terms_conditions");
                            LanguageConstants.tutorial = object.getString("tutorial");
                            LanguageConstants.english = object.getString("english");
                            LanguageConstants.tamil = object.getString("tamil");
                            LanguageConstants.hindi = object.getString("hindi");
                            LanguageConstants.old_password = object.getString("old_password");
                            LanguageConstants.new_password = object.getString("new_password");
                            LanguageConstants.confirm_password = object.getString("confirm_password");
                            LanguageConstants.previous_post = object.getString("previous_post");
                            LanguageConstants.tag_people = object.getString("tag_people");
                            LanguageConstants.to_donate_amount = object.getString("to_donate_amount");
                            LanguageConstants.enter_amount = object.getString("enter_amount");
                            LanguageConstants.add_to_foot_print = object.getString("add_to_foot_print");
                            LanguageConstants.payment = object.getString("payment");
                            LanguageConstants.payment_mode = object.getString("payment_mode");
                            LanguageConstants.register = object.getString("register");
                            LanguageConstants.home = object.getString("home");
                            LanguageConstants.foot_print = object.getString("foot_print");
                            LanguageConstants.vendors = object.getString("vendors");
                            LanguageConstants.contact_us = object.getString("contact_us");
                            LanguageConstants.feeds = object.getString("feeds");
                            LanguageConstants.no_feed = object.getString("no_feed");
                            LanguageConstants.create_your_account = object.getString("create_your_account");
                            LanguageConstants.mobile_number = object.getString("mobile_number");
                            LanguageConstants.already_have_account = object.getString("already_have_account");
                            LanguageConstants.do_not_have_account = object.getString("do_not_have_account");
                            LanguageConstants.green_foot_print = object.getString("green_foot_print");
                            LanguageConstants.tree_plantation = object.getString("tree_plantation");
                            LanguageConstants.category = object.getString("category");
                            LanguageConstants.tag_friends = object.getString("tag_friends");
                            LanguageConstants.add_image = object.getString("add_image");
                            LanguageConstants.upload = object.getString("upload");
                            LanguageConstants.location = object.getString("location");
                            LanguageConstants.date = object.getString("date");
                            LanguageConstants.time = object.getString("time");
                            LanguageConstants.save_update = object.getString("save");
                            LanguageConstants.friends_tag = object.getString("friends_tag");
                            LanguageConstants.event_list = object.getString("event_list");
                            LanguageConstants.post_pink_foot = object.getString("post_pink_foot");
                            LanguageConstants.post_green_foot = object.getString("post_green_foot");
                            LanguageConstants.registeration_sucess = object.getString("registeration_sucess");
                            LanguageConstants.middle_level = object.getString("middle_level");
                            LanguageConstants.profile_settings = object.getString("profile_settings");
                            LanguageConstants.days = object.getString("days");
                            LanguageConstants.hrs_left = object.getString("hours_left");
                            LanguageConstants.event_title = object.getString("event_title");
                            LanguageConstants.upload_image = object.getString("upload_image");
                            LanguageConstants.description = object.getString("description");
                            LanguageConstants.silver = object.getString("silver");
                            LanguageConstants.gold = object.getString("gold");
                            LanguageConstants.platinum = object.getString("platinum");
                            LanguageConstants.extreme = object.getString("extreme");
                            LanguageConstants.select = object.getString("select");
                            LanguageConstants.totally_you_have = object.getString("totally_you_have");
                            LanguageConstants.name_list = object.getString("name_list");
                            LanguageConstants.no_of_coupons= object.getString("number_of_coupons");
                            LanguageConstants.comments = object.getString("comments");
                            LanguageConstants.receiver = object.getString("receiver");
                            LanguageConstants.sender = object.getString("sender");
                            LanguageConstants.first_name = object.getString("first_name");
                            LanguageConstants.last_name = object.getString("last_name");
                            LanguageConstants.zipcode = object.getString("zipcode");
                            LanguageConstants.password_and_security = object.getString("password_and_security");
                            LanguageConstants.current_password = object.getString("current_password");
                            LanguageConstants.save_change = object.getString("save_change");
                            LanguageConstants.reset = object.getString("reset");
                            LanguageConstants.all = object.getString("all");
                            LanguageConstants.my_event = object.getString("my_event");
                            LanguageConstants.allow_to_share = object.getString("allow_to_share");
                            LanguageConstants.select_date = object.getString("select_date");
                            LanguageConstants.select_time = object.getString("select_time");
                            LanguageConstants.tagged_users = object.getString("tagged_users");
                            LanguageConstants.cancel = object.getString("cancel");
                            LanguageConstants.add = object.getString("add");
                            LanguageConstants.yes = object.getString("yes");
                            LanguageConstants.no = object.getString("no");
                            LanguageConstants.edit_foot_print = object.getString("edit_foot_print");
                            LanguageConstants.edit_event = object.getString("edit_event");
                            LanguageConstants.user_lists = object.getString("user_lists");
                            LanguageConstants.vendor_search = object.getString("vendor_search");
                            LanguageConstants.want_to_make_decision = object.getString("want_to_make_decision");
                            LanguageConstants.select_amount = object.getString("select_amount");
                            LanguageConstants.update = object.getString("update");
                            LanguageConstants.upgrade = object.getString("upgrade");
                            LanguageConstants.avaliable_post = object.getString("avaliable_post");
                            LanguageConstants.level = object.getString("level");
                            LanguageConstants.blogs = object.getString("blogs");
                            LanguageConstants.blog_details = object.getString("blog_details");
                            LanguageConstants.view_more = object.getString("view_more");
                            LanguageConstants.image_video_suggestion = object.getString("image_video_suggestion");
                            LanguageConstants.near_by = object.getString("near_by");
                            LanguageConstants.invite = object.getString("invite");
                            // From here on, the keys come from Languages_param constants instead
                            // of inline string literals.
                            LanguageConstants.create_event_info = object.getString(Languages_param.create_event_info);
                            LanguageConstants.create_footprint_info = object.getString(Languages_param.create_footprint_info);
                            LanguageConstants.publish_event_info = object.getString(Languages_param.publish_event_info);
                            LanguageConstants.referral_code = object.getString(Languages_param.referral_code);
                            LanguageConstants.enter_referral_code = object.getString(Languages_param.enter_referral_code);
                            LanguageConstants.ok = object.getString(Languages_param.ok);
                            LanguageConstants.event = object.getString(Languages_param.event);
                            LanguageConstants.recognization_blog = object.getString(Languages_param.recognization_blog);
                            LanguageConstants.tag = object.getString(Languages_param.tag);
                            LanguageConstants.like = object.getString(Languages_param.like);
                            LanguageConstants.referred = object.getString(Languages_param.referred);
                            LanguageConstants.year = object.getString(Languages_param.year);
                            LanguageConstants.month = object.getString(Languages_param.month);
                            LanguageConstants.performance = object.getString(Languages_param.performance);
                            LanguageConstants.year = object.getString(Languages_param.year);
                            LanguageConstants.month = object.getString(Languages_param.month);
                            LanguageConstants.performance = object.getString(Languages_param.performance);
                            // Reached only after every assignment above has succeeded, so
                            // lan_success means the full set of strings was loaded.
                            mView.lan_success(status,message);
                        }else {
                            // A non-1 status leaves every LanguageConstants field unchanged and
                            // forwards the server's status and message.
                            mView.setError(status,message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // A network failure only prints the stack trace. The view gets no callback,
                    // and the LanguageConstants fields keep their previous values.
                    anError.printStackTrace();
                }
            });
        }
    }
}
