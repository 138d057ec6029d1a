/*
 * Turns view requests into HTTP calls against AppConstants.LIVE_URL through AndroidNetworking and
 * reports the outcome back to a PostMVP.View. Each public method first checks
 * ConnectivityReceiver, builds a GET, form POST, JSON POST or multipart upload, logs the URL, and
 * handles the reply in an asynchronous listener. A reply with status 1 is parsed into
 * CouponBuyModel, CategoryModel or MyPostModel lists and passed to a success callback. Any other
 * status goes to an error-style callback, and a transport failure always becomes setError(0, ...).
 * The logged-in user id read at construction and the result-list fields are the only state the
 * methods share.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.SessionManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no request state beyond the last parsed lists, so calls may be made in any order and may
 * overlap; each listener works on its own response.
 */
public class PostPresenter implements PostMVP.Presenter {
    /**
     * Replaced by a new list on every successful contact_list reply, and that same list object is
     * handed to the view, so the view owns what it received until the next reply swaps the field.
     */
    ArrayList<CouponBuyModel> buyArrayList;
    /**
     * Shared by getcategory, get_subcategory and get_thirdcategory: whichever successful reply
     * arrives last leaves its list here, while lists already given to the view are not touched.
     */
    ArrayList<CategoryModel> categoryArrayList;
    /**
     * Shared by getall_post, getpost_pagination, filter and edit_activity_info; each successful
     * reply builds a fresh list, so a page is never appended to an earlier one here.
     */
    ArrayList<MyPostModel> feedArray;
    /**
     * Read once in the constructor and used only by the activity_feeds URLs; a session change
     * after construction is not seen until a new presenter is made.
     */
    String user_id;
    /**
     * Receiver of every success and error callback in this class; it is a plain field, so the view
     * stays referenced as long as the presenter does.
     */
    PostMVP.View mView;
    /**
     * Used to read the logged-in user id at construction and to store the remaining-coupon value
     * from contact_list replies.
     */
    private SessionManager sessionManager;

    /**
     * The context is used only to build the SessionManager; nothing else keeps it.
     */
    public PostPresenter(PostMVP.View mView, Context context) {

        this.mView = mView;
        sessionManager = new SessionManager(context);

        // The id comes from the "_id" key of the "login_session" store, so feed queries built
        // later all carry this one value.
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
    }

    /**
     * The user id here is the caller's argument, not the field read from the session, so it can
     * list contacts for any id passed in.
     */
    @Override
    public void contact_list(String user_id) {
        // When ConnectivityReceiver reports no connection, nothing is sent and the view gets no
        // callback at all, not even setError.
        if (ConnectivityReceiver.isConnected()) {
            // The id is concatenated without encoding; for user_id "42" the URL is LIVE_URL +
            // "users_list?user_id=42".
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "users_list?user_id=" + user_id)
                    .setPriority(Priority.HIGH)
                    .build();
            // Logs the final URL at warn level under the tag "Success", before the request is
            // sent.
            Log.w("Success", "URL : " + request.getUrl());
            // The listener runs after this method has returned, so callers must wait for a view
            // callback rather than reading the list fields right after the call.
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Pretty-prints the reply with an indent of 4; toString(int) declares
                        // JSONException, which is one reason the whole body sits inside the try.
                        Log.w("Response :", response.toString(4));
                        // getInt accepts a number or a numeric string; a missing or non-numeric
                        // "status" throws, lands in the catch, and no view callback is made.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        // Only status 1 counts as success; 0, 2 or any other value goes to
                        // setError with the server's own status and message.
                        if (status == 1) {
                            // A new list per reply, so the list passed to the view earlier is
                            // never mutated by a later call.
                            buyArrayList = new ArrayList<CouponBuyModel>();
                            JSONArray fileArray = response.getJSONArray("user_list");
                            // An empty "user_list" array still reaches coupons_list_success, with
                            // an empty list.
                            for (int i = 0; i < fileArray.length(); i++) {
                                CouponBuyModel fileModel = new CouponBuyModel();
                                JSONObject filejsonObject = fileArray.getJSONObject(i);
                                // getString coerces numbers to text, so a numeric name or id from
                                // the server is stored as its string form rather than failing.
                                fileModel.setTitle(filejsonObject.getString("name"));
                                fileModel.setId(filejsonObject.getString("id"));
                                // The model's type slot carries the "profile_picture" value for
                                // each contact.
                                fileModel.setType(filejsonObject.getString("profile_picture"));
                                // Every contact starts with checked set to 0, so any earlier
                                // selection state on the view side is not carried over into this
                                // list.
                                fileModel.setChecked(0);
                                buyArrayList.add(fileModel);
                            }
                            // Stored before the view is notified, so coupons_list_success can
                            // already read the new "_remaining" value from the session; if
                            // "my_coupons" is missing the exception skips the view callback even
                            // though the list was built.
                            sessionManager.storeSessionStringvalue("login_session", "_remaining", response.getString("my_coupons"));
                            // Passes status, message and the whole parsed list in one call.
                            mView.coupons_list_success(status, message, buyArrayList);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Called for transport or HTTP failures; the server's message, if any, is not
                // shown, and the fixed status 0 lets the view tell it apart from a server-reported
                // status.
                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Fetches the top level of the category tree with no query parameters; the two methods below
     * ask for deeper levels of the same endpoint.
     */
    @Override
    public void getcategory() {
        if (ConnectivityReceiver.isConnected()) {
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "categories")
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            categoryArrayList = new ArrayList<CategoryModel>();
                            // Each entry needs an integer "id" (getInt also accepts numeric
                            // strings) and a "name"; one bad entry aborts the whole list.
                            JSONArray categoryArray = response.getJSONArray("categories");
                            for (int i = 0; i < categoryArray.length(); i++) {
                                CategoryModel fileModel = new CategoryModel();
                                JSONObject categoryJsonObject = categoryArray.getJSONObject(i);
                                fileModel.setId(categoryJsonObject.getInt("id"));
                                fileModel.setName(categoryJsonObject.getString("name"));
                                categoryArrayList.add(fileModel);
                            }
                            // The list handed over here is the same object now stored in
                            // categoryArrayList.
                            mView.category_success(status, message, categoryArrayList);
                        } else {
                            // Non-1 status from the top-level request is reported through the
                            // generic setError.
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Same endpoint as getcategory, filtered by parent; for category_id 5 the URL is LIVE_URL +
     * "categories?category_id=5".
     */
    @Override
    public void get_subcategory(int category_id) {
        if (ConnectivityReceiver.isConnected()) {
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "categories?category_id=" + category_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Overwrites the shared categoryArrayList, replacing whatever
                            // getcategory stored there.
                            categoryArrayList = new ArrayList<CategoryModel>();
                            JSONArray categoryArray = response.getJSONArray("categories");
                            for (int i = 0; i < categoryArray.length(); i++) {
                                CategoryModel fileModel = new CategoryModel();
                                JSONObject categoryJsonObject = categoryArray.getJSONObject(i);
                                fileModel.setId(categoryJsonObject.getInt("id"));
                                fileModel.setName(categoryJsonObject.getString("name"));
                                categoryArrayList.add(fileModel);
                            }
                            // Results go to subcategory_success so the view can keep them apart
                            // from top-level categories even though both share one field here.
                            mView.subcategory_success(status, message, categoryArrayList);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Third level of the tree; for subcategory_id 12 the URL is LIVE_URL +
     * "categories?sub_category_id=12".
     */
    @Override
    public void get_thirdcategory(int subcategory_id) {
        if (ConnectivityReceiver.isConnected()) {
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "categories?sub_category_id=" + subcategory_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Parses the same "categories" shape as the two methods above, again
                            // replacing the shared field.
                            categoryArrayList = new ArrayList<CategoryModel>();
                            JSONArray categoryArray = response.getJSONArray("categories");
                            for (int i = 0; i < categoryArray.length(); i++) {
                                CategoryModel fileModel = new CategoryModel();
                                JSONObject categoryJsonObject = categoryArray.getJSONObject(i);
                                fileModel.setId(categoryJsonObject.getInt("id"));
                                fileModel.setName(categoryJsonObject.getString("name"));
                                categoryArrayList.add(fileModel);
                            }
                            // Successful third-level results go to their own callback,
                            // thirdcategory_success.
                            mView.thirdcategory_success(status, message, categoryArrayList);
                        } else {
                            // Unlike the other category calls, a non-1 status goes to
                            // thirdcategory_error instead of setError, while transport failures
                            // below still use setError.
                            mView.thirdcategory_error(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * The query is appended right after the stored user id, so it must start with "&": user_id
     * "42" and query "&page=1" give "activity_feeds?user_id=42&page=1", whereas "page=1" would be
     * glued onto the id value.
     */
    @Override
    public void getall_post(String query) {
        final int[] res_status = {0};
        if (ConnectivityReceiver.isConnected()) {
            // clearAllQueue is called on the shared AppController before this request is built, as
            // in every other feed and write call here.
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_feeds?user_id=" + user_id + query)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Each successful reply starts a new feed list, replacing the shared
                            // field.
                            feedArray = new ArrayList<MyPostModel>();
                            JSONArray feedJSONArray = response.getJSONArray("activities");
                            for (int i = 0; i < feedJSONArray.length(); i++) {
                                MyPostModel feedModel = new MyPostModel();
                                JSONObject feedJSONObject = feedJSONArray.getJSONObject(i);
                                feedModel.setId(feedJSONObject.getString("id"));
                                // Only the exact string "0" means not liked; "1", "2" or any other
                                // text sets likes to true, and getString turns a numeric 0 into
                                // "0" as well.
                                if (feedJSONObject.getString("like_status").equals("0")) {
                                    feedModel.setLikes(false);
                                } else {
                                    feedModel.setLikes(true);
                                }
                                feedModel.setName(feedJSONObject.getString("name"));
                                feedModel.setUser_id(feedJSONObject.getString("user_id"));
                                feedModel.setUnique_id(feedJSONObject.getString("unique_id"));
                                // activity_type is read with getInt, so a non-numeric value throws
                                // and the entire feed reply is dropped in the catch.
                                feedModel.setType(feedJSONObject.getInt("activity_type"));
                                feedModel.setActivity_period(feedJSONObject.getString("activity_period"));
                                feedModel.setCategory(feedJSONObject.getString("category_id"));
                                feedModel.setSub_cat(feedJSONObject.getString("sub_cat_id"));
                                // getDouble parses numeric strings too; a missing, null or
                                // non-numeric latitude or longitude aborts the whole list, not
                                // just this entry.
                                feedModel.setLatitude(feedJSONObject.getDouble("latitude"));
                                feedModel.setLongitude(feedJSONObject.getDouble("longitude"));
                                feedModel.setDate(feedJSONObject.getString("datetime"));
                                feedModel.setLocation(feedJSONObject.getString("location"));
                                feedModel.setReminder(feedJSONObject.getString("reminder"));
                                feedModel.setReminder_datetime(feedJSONObject.getString("reminder_datetime"));

                                // The like count is kept as a string, matching the "likes" value
                                // like_dislike later passes back to the view.
                                feedModel.setLikes_count(feedJSONObject.getString("likes"));
                                feedModel.setShare_option(feedJSONObject.getString("share_option"));
                                feedModel.setProfileImage(feedJSONObject.getString("profile_picture"));
                                feedModel.setMedia_type(feedJSONObject.getString("media_type"));
                                // media_type "1" puts media_name into the image field, "2" puts it
                                // into video_url, and any other value such as "0" leaves both
                                // unset; the raw media_type is still stored above.
                                if (feedJSONObject.getString("media_type").equals("1")) {
                                    feedModel.setImage(feedJSONObject.getString("media_name"));
                                } else if (feedJSONObject.getString("media_type").equals("2")) {
                                    feedModel.setVideo_url(feedJSONObject.getString("media_name"));
                                }
                                feedModel.setDescription(feedJSONObject.getString("description"));
                                feedModel.setPublish_key(feedJSONObject.getString("publish"));
                                feedModel.setPost_url(feedJSONObject.getString("url"));


                                // Every activity must carry a "tagged_users" array, possibly
                                // empty; tagged people are stored as MyPostModel objects with only
                                // id, name and profile picture filled.
                                JSONArray tagJsonArray = feedJSONObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tagArray = new ArrayList<MyPostModel>();
                                for (int j = 0; j < tagJsonArray.length(); j++) {
                                    MyPostModel tagmodel = new MyPostModel();
                                    JSONObject tagJsonobject = tagJsonArray.getJSONObject(j);
                                    tagmodel.setId(tagJsonobject.getString("id"));
                                    tagmodel.setName(tagJsonobject.getString("name"));
                                    tagmodel.setProfileImage(tagJsonobject.getString("profile_picture"));
                                    tagArray.add(tagmodel);
                                }
                                // The tag list is attached before the activity is added, so each
                                // feed entry reaches the view complete.
                                feedModel.setTag(tagArray);
                                feedArray.add(feedModel);
                            }
                            // The first-page feed and filter results share this callback.
                            mView.post_success(status, message, feedArray);
                        } else {
                            // A non-1 status on the main feed uses the generic setError.
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the same activity_feeds request as getall_post, with the same "&"-prefixed query rule,
     * but reports through pagination callbacks; the view receives only this page's entries and
     * must merge them itself.
     */
    @Override
    public void getpost_pagination(String query) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_feeds?user_id=" + user_id + query)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // A new list per page; earlier pages are not kept in the field.
                            feedArray = new ArrayList<MyPostModel>();
                            JSONArray feedJSONArray = response.getJSONArray("activities");
                            for (int i = 0; i < feedJSONArray.length(); i++) {
                                MyPostModel feedModel = new MyPostModel();
                                JSONObject feedJSONObject = feedJSONArray.getJSONObject(i);

                                feedModel.setId(feedJSONObject.getString("id"));
                                if (feedJSONObject.getString("like_status").equals("0")) {
                                    feedModel.setLikes(false);
                                } else {
                                    feedModel.setLikes(true);
                                }
                                feedModel.setName(feedJSONObject.getString("name"));
                                feedModel.setUser_id(feedJSONObject.getString("user_id"));
                                feedModel.setUnique_id(feedJSONObject.getString("unique_id"));
                                feedModel.setType(feedJSONObject.getInt("activity_type"));
                                feedModel.setActivity_period(feedJSONObject.getString("activity_period"));
                                feedModel.setCategory(feedJSONObject.getString("category_id"));
                                feedModel.setSub_cat(feedJSONObject.getString("sub_cat_id"));
                                feedModel.setLatitude(feedJSONObject.getDouble("latitude"));
                                feedModel.setLongitude(feedJSONObject.getDouble("longitude"));
                                feedModel.setDate(feedJSONObject.getString("datetime"));
                                feedModel.setLocation(feedJSONObject.getString("location"));
                                feedModel.setReminder(feedJSONObject.getString("reminder"));
                                feedModel.setReminder_datetime(feedJSONObject.getString("reminder_datetime"));
                                feedModel.setLikes_count(feedJSONObject.getString("likes"));
                                feedModel.setShare_option(feedJSONObject.getString("share_option"));
                                feedModel.setProfileImage(feedJSONObject.getString("profile_picture"));
                                // Field order differs from getall_post but each model receives the
                                // same set of values, so the order has no effect on the result.
                                feedModel.setPost_url(feedJSONObject.getString("url"));
                                feedModel.setMedia_type(feedJSONObject.getString("media_type"));

                                // Same media rule as the main feed: "1" sets the image, "2" the
                                // video URL, anything else neither.
                                if (feedJSONObject.getString("media_type").equals("1")) {
                                    feedModel.setImage(feedJSONObject.getString("media_name"));
                                } else if (feedJSONObject.getString("media_type").equals("2")) {
                                    feedModel.setVideo_url(feedJSONObject.getString("media_name"));
                                }
                                feedModel.setDescription(feedJSONObject.getString("description"));
                                feedModel.setPublish_key(feedJSONObject.getString("publish"));


                                JSONArray tagJsonArray = feedJSONObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tagArray = new ArrayList<MyPostModel>();
                                for (int j = 0; j < tagJsonArray.length(); j++) {
                                    MyPostModel tagmodel = new MyPostModel();
                                    JSONObject tagJsonobject = tagJsonArray.getJSONObject(j);
                                    tagmodel.setId(tagJsonobject.getString("id"));
                                    tagmodel.setName(tagJsonobject.getString("name"));
                                    tagmodel.setProfileImage(tagJsonobject.getString("profile_picture"));
                                    tagArray.add(tagmodel);
                                }
                                feedModel.setTag(tagArray);
                                feedArray.add(feedModel);
                            }

                            // Delivered to pagination_success rather than post_success, so the
                            // view can append instead of replacing.
                            mView.pagination_success(status, message, feedArray);
                        } else {
                            // A non-1 status here goes to paginationerror, keeping it separate
                            // from the generic error path; transport failures still use setError.
                            mView.paginationerror(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * The user id sent is the caller's argument, not the session field; every value travels as a
     * string form body parameter.
     */
    @Override
    public void create_activity(String user_id, String activity_type, String activity_period, String category, String sub_cat,
                                String second_sub_cat, String latitude, String longitude, String location, String activity_datetime,
                                String reminder, String reminder_datetime, String share_option, String tagged_users, String publish) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // Argument names are mapped to server keys here: category becomes "category_id",
            // sub_cat "sub_cat_id", second_sub_cat "second_sub_cat_id" and activity_datetime
            // "datetime".
            ANRequest request = AndroidNetworking.post(AppConstants.LIVE_URL + "create_activity")
                    .addBodyParameter("user_id", user_id)
                    .addBodyParameter("activity_type", activity_type)
                    .addBodyParameter("activity_period", activity_period)
                    .addBodyParameter("category_id", category)
                    .addBodyParameter("sub_cat_id", sub_cat)
                    .addBodyParameter("second_sub_cat_id", second_sub_cat)
                    .addBodyParameter("latitude", latitude)
                    .addBodyParameter("longitude", longitude)
                    .addBodyParameter("location", location)
                    .addBodyParameter("datetime", activity_datetime)
                    .addBodyParameter("reminder", reminder)
                    .addBodyParameter("reminder_datetime", reminder_datetime)
                    .addBodyParameter("share_option", share_option)
                    .addBodyParameter("tagged_users", tagged_users)
                    .addBodyParameter("publish", publish)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));

                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Success only reports status and message; nothing from the reply,
                            // such as a new activity id, is passed on.
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Multipart variant of create_activity carrying one media file; the text fields use the same
     * server keys as the form version.
     */
    @Override
    public void create_activity_fileupload(String user_id, String activity_type, String activity_period, String category, String sub_cat,
                                           String second_sub_cat, String latitude, String longitude, String location, String activity_datetime,
                                           String reminder, String reminder_datetime, String share_option, String tagged_users, String publish,
                                           File file) {
        // The connectivity check comes first, so when offline a null file is never touched and
        // nothing happens.
        if (ConnectivityReceiver.isConnected()) {
            // file is dereferenced before the request is built, so a null file throws
            // NullPointerException in the caller when online.
            Log.d("file", file.getAbsolutePath());
            AppController.getInstance().clearAllQueue();
            // Sends each field as a multipart part and the file under the part name "media_file"
            // to the same "create_activity" endpoint as the form version.
            ANRequest request = AndroidNetworking.upload(AppConstants.LIVE_URL + "create_activity")
                    .addMultipartParameter("user_id", user_id)
                    .addMultipartParameter("activity_type", activity_type)
                    .addMultipartParameter("activity_period", activity_period)
                    .addMultipartParameter("category_id", category)
                    .addMultipartParameter("sub_cat_id", sub_cat)
                    .addMultipartParameter("second_sub_cat_id", second_sub_cat)
                    .addMultipartParameter("latitude", latitude)
                    .addMultipartParameter("longitude", longitude)
                    .addMultipartParameter("location", location)
                    .addMultipartParameter("datetime", activity_datetime)
                    .addMultipartParameter("reminder", reminder)
                    .addMultipartParameter("reminder_datetime", reminder_datetime)
                    .addMultipartParameter("share_option", share_option)
                    .addMultipartParameter("tagged_users", tagged_users)
                    .addMultipartParameter("publish", publish)
                    .addMultipartFile("media_file", file)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // No pretty-printed reply log here, unlike the form-based calls; parsing
                        // failures are still only printed.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    // Prints and logs the ANError before notifying the view; the view still only
                    // receives the fixed status 0 and message.
                    error.printStackTrace();
                    Log.d("error", String.valueOf(error));
                    mView.setError(0, "Something went wrong!!!");
                }
            });
        }
    }

    /**
     * Uploads an edit with a new media file to "update_activity", adding "activity_id" and sending
     * no "publish" part, unlike the create upload.
     */
    @Override
    public void update_activity_fileupload(String user_id, String activity_id, String activity_type, String activity_period, String category, String sub_cat,
                                           String second_sub_cat, String latitude, String longitude, String location, String activity_datetime,
                                           String reminder, String reminder_datetime, String share_option, String tagged_users, File file) {
        if (ConnectivityReceiver.isConnected()) {
            // As in the create upload, a null file throws here once the device is online.
            Log.d("file", file.getAbsolutePath());
            AppController.getInstance().clearAllQueue();
            // Same endpoint that update_activity reaches with a JSON body; this variant sends
            // multipart with the file under "media_file".
            ANRequest request = AndroidNetworking.upload(AppConstants.LIVE_URL + "update_activity")
                    .addMultipartParameter("user_id", user_id)
                    .addMultipartParameter("activity_id", activity_id)
                    .addMultipartParameter("activity_type", activity_type)
                    .addMultipartParameter("activity_period", activity_period)
                    .addMultipartParameter("category_id", category)
                    .addMultipartParameter("sub_cat_id", sub_cat)
                    .addMultipartParameter("second_sub_cat_id", second_sub_cat)
                    .addMultipartParameter("latitude", latitude)
                    .addMultipartParameter("longitude", longitude)
                    .addMultipartParameter("location", location)
                    .addMultipartParameter("datetime", activity_datetime)
                    .addMultipartParameter("reminder", reminder)
                    .addMultipartParameter("reminder_datetime", reminder_datetime)
                    .addMultipartParameter("share_option", share_option)
                    .addMultipartParameter("tagged_users", tagged_users)
                    .addMultipartFile("media_file", file)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Success reports only status and message, through the same success
                            // callback the other write calls use.
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    error.printStackTrace();
                    Log.d("error", String.valueOf(error));
                    mView.setError(0, "Something went wrong!!!");
                }
            });
        }
    }

    /**
     * The caller builds the whole JSON body; position is not sent to the server and is only echoed
     * back so the view can update the right row.
     */
    @Override
    public void like_dislike(JSONObject jsonObject, final int position) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.post(AppConstants.LIVE_URL + "like_dislike")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Passes the server's new "likes" value as a string together with the
                            // position; the message is not forwarded, and a missing "likes" key
                            // means no callback.
                            mView.like_dislike(status, response.getString("likes"), position);
                        } else {
                            // A non-1 status still reports the server message through setError.
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the same activity_feeds request as getall_post, so the query must again start with
     * "&"; successes reuse post_success but a non-1 status goes to setEventEmpty instead of
     * setError.
     */
    @Override
    public void filter(String query) {
        final int[] res_status = {0};
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "activity_feeds?user_id=" + user_id + query)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Builds a fresh feed list, replacing whatever the last feed call
                            // stored.
                            feedArray = new ArrayList<MyPostModel>();
                            JSONArray feedJSONArray = response.getJSONArray("activities");
                            for (int i = 0; i < feedJSONArray.length(); i++) {
                                MyPostModel feedModel = new MyPostModel();
                                JSONObject feedJSONObject = feedJSONArray.getJSONObject(i);
                                feedModel.setId(feedJSONObject.getString("id"));
                                // Same like rule as the feed: only the string "0" is not liked.
                                if (feedJSONObject.getString("like_status").equals("0")) {
                                    feedModel.setLikes(false);
                                } else {
                                    feedModel.setLikes(true);
                                }
                                feedModel.setName(feedJSONObject.getString("name"));
                                feedModel.setUser_id(feedJSONObject.getString("user_id"));
                                feedModel.setUnique_id(feedJSONObject.getString("unique_id"));
                                feedModel.setType(feedJSONObject.getInt("activity_type"));
                                feedModel.setActivity_period(feedJSONObject.getString("activity_period"));
                                feedModel.setCategory(feedJSONObject.getString("category_id"));
                                feedModel.setSub_cat(feedJSONObject.getString("sub_cat_id"));
                                feedModel.setLatitude(feedJSONObject.getDouble("latitude"));
                                feedModel.setLongitude(feedJSONObject.getDouble("longitude"));
                                feedModel.setDate(feedJSONObject.getString("datetime"));
                                feedModel.setLocation(feedJSONObject.getString("location"));
                                feedModel.setReminder(feedJSONObject.getString("reminder"));
                                feedModel.setReminder_datetime(feedJSONObject.getString("reminder_datetime"));

                                feedModel.setLikes_count(feedJSONObject.getString("likes"));
                                feedModel.setShare_option(feedJSONObject.getString("share_option"));
                                feedModel.setProfileImage(feedJSONObject.getString("profile_picture"));
                                feedModel.setMedia_type(feedJSONObject.getString("media_type"));
                                // The post URL is read before the media fields; order does not
                                // change the stored values.
                                feedModel.setPost_url(feedJSONObject.getString("url"));
                                if (feedJSONObject.getString("media_type").equals("1")) {
                                    feedModel.setImage(feedJSONObject.getString("media_name"));
                                } else if (feedJSONObject.getString("media_type").equals("2")) {
                                    feedModel.setVideo_url(feedJSONObject.getString("media_name"));
                                }
                                feedModel.setImage(feedJSONObject.getString("media_name"));
                                feedModel.setDescription(feedJSONObject.getString("description"));
                                feedModel.setPublish_key(feedJSONObject.getString("publish"));


                                JSONArray tagJsonArray = feedJSONObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tagArray = new ArrayList<MyPostModel>();
                                for (int j = 0; j < tagJsonArray.length(); j++) {
                                    MyPostModel tagmodel = new MyPostModel();
                                    JSONObject tagJsonobject = tagJsonArray.getJSONObject(j);
                                    tagmodel.setId(tagJsonobject.getString("id"));
                                    tagmodel.setName(tagJsonobject.getString("name"));
                                    tagmodel.setProfileImage(tagJsonobject.getString("profile_picture"));
                                    tagArray.add(tagmodel);
                                }
                                feedModel.setTag(tagArray);
                                feedArray.add(feedModel);
                            }
                            // Filter results are shown through the same callback as the unfiltered
                            // feed.
                            mView.post_success(status, message, feedArray);
                        } else {
                            // A non-1 status from a filter is treated as an empty result via
                            // setEventEmpty, for example when no activity matches.
                            mView.setEventEmpty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * The argument is appended raw after "edit_activity?", so it must already be a query such as
     * "activity_id=7", giving LIVE_URL + "edit_activity?activity_id=7".
     */
    @Override
    public void edit_activity_info(String activity_id) {
        if (ConnectivityReceiver.isConnected()) {
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "edit_activity?" + activity_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            feedArray = new ArrayList<MyPostModel>();
                            // Reads the "activity_info" array rather than "activities"; like
                            // status, description, publish flag and URL are not read for these
                            // entries.
                            JSONArray feedJSONArray = response.getJSONArray("activity_info");
                            for (int i = 0; i < feedJSONArray.length(); i++) {
                                MyPostModel feedModel = new MyPostModel();
                                JSONObject feedJSONObject = feedJSONArray.getJSONObject(i);
                                feedModel.setId(feedJSONObject.getString("id"));
                                feedModel.setName(feedJSONObject.getString("name"));
                                feedModel.setUser_id(feedJSONObject.getString("user_id"));
                                feedModel.setUnique_id(feedJSONObject.getString("unique_id"));
                                feedModel.setType(feedJSONObject.getInt("activity_type"));
                                feedModel.setActivity_period(feedJSONObject.getString("activity_period"));
                                feedModel.setCategory(feedJSONObject.getString("category_id"));
                                feedModel.setSub_cat(feedJSONObject.getString("sub_cat_id"));
                                feedModel.setLatitude(feedJSONObject.getDouble("latitude"));
                                feedModel.setLongitude(feedJSONObject.getDouble("longitude"));
                                feedModel.setDate(feedJSONObject.getString("datetime"));
                                feedModel.setLocation(feedJSONObject.getString("location"));
                                feedModel.setReminder(feedJSONObject.getString("reminder"));
                                feedModel.setReminder_datetime(feedJSONObject.getString("reminder_datetime"));
                                feedModel.setLikes_count(feedJSONObject.getString("likes"));
                                feedModel.setShare_option(feedJSONObject.getString("share_option"));
                                feedModel.setProfileImage(feedJSONObject.getString("profile_picture"));
                                feedModel.setMedia_type(feedJSONObject.getString("media_type"));
                                // media_name always goes into the image field here, whatever the
                                // media type; the raw media_type stored above lets the view tell
                                // images from videos.
                                feedModel.setImage(feedJSONObject.getString("media_name"));
                                // second_sub_cat_id is read only in this method, since the edit
                                // form needs all three category levels.
                                feedModel.setSecond_sub_cat(feedJSONObject.getString("second_sub_cat_id"));


                                JSONArray tagJsonArray = feedJSONObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tagArray = new ArrayList<MyPostModel>();
                                for (int j = 0; j < tagJsonArray.length(); j++) {
                                    MyPostModel tagmodel = new MyPostModel();
                                    JSONObject tagJsonobject = tagJsonArray.getJSONObject(j);
                                    tagmodel.setId(tagJsonobject.getString("id"));
                                    tagmodel.setName(tagJsonobject.getString("name"));
                                    tagmodel.setProfileImage(tagJsonobject.getString("profile_picture"));
                                    tagArray.add(tagmodel);
                                }
                                feedModel.setTag(tagArray);
                                feedArray.add(feedModel);
                            }
                            // Activity details reach the view through post_success, the same
                            // callback as the feed, as a list that normally holds the one
                            // activity.
                            mView.post_success(status, message, feedArray);
                        } else {
                            // A non-1 status is reported through setEventEmpty rather than
                            // setError.
                            mView.setEventEmpty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Edit without a new file: the caller supplies the full JSON body for "update_activity".
     */
    @Override
    public void update_activity(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.post(AppConstants.LIVE_URL + "update_activity")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Only status and message are reported; the view must reload to see
                            // the stored changes.
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * The caller supplies the JSON body naming the activity; position is echoed back to
     * del_success and never sent.
     */
    @Override
    public void delete_event(JSONObject jsonObject, final int position) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.post(AppConstants.LIVE_URL + "delete_activity")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // del_success gets the position so the view can remove that row.
                            mView.del_success(status, message, position);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * The argument is appended raw after "publish_event?", so it must be a ready query like
     * "activity_id=7"; this call is a GET even though it changes server state.
     */
    @Override
    public void publish_event(String activity_id) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "publish_event?" + activity_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Publishing reuses the same success callback as create and update.
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * query is appended raw after "change_footprint?", so "activity_id=7&footprint=1" gives
     * LIVE_URL + "change_footprint?activity_id=7&footprint=1"; pos is only echoed back to the
     * view.
     */
    @Override
    public void change_footprint(String query, final int pos) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "change_footprint?" + query)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // change_success receives the message and the position but not the
                            // status.
                            mView.change_success(message, pos);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError error) {
                    mView.setError(0, "Something went wrong!!!");
                    error.printStackTrace();
                }
            });
        }
    }
}
