/*
 * Loads the signed-in user's reminders from the "reminder" endpoint and turns each into a
 * MyPostModel, with its media fields and tagged users. The user id is read from the session once,
 * in the constructor, and put at the start of every query string; callers supply the rest.
 * callReminder and callReminderpagination send the same request and build the same models, and
 * differ only in their view callbacks. callReminder_filter reports like callReminder but sets
 * video fields differently. All three replace reminder_array on success and report network errors
 * as code 0 with a fixed message.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.mvp_view.ReminderMvp;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderPresenter implements ReminderMvp.Presenter {
    /**
     * Receives the success, empty, pagination and error callbacks from all three methods.
     */
    ReminderMvp.View mView;
    private SessionManager sessionManager;
    /**
     * Replaced on each successful response of any of the three methods and handed to the view by
     * reference.
     */
    ArrayList<MyPostModel> reminder_array;
    /**
     * Read once at construction, so a session change afterwards is not seen until a new presenter
     * is created.
     */
    String user_id;

    public ReminderPresenter(ReminderMvp.View mView, Context context) {
        this.mView = mView;
        sessionManager = new SessionManager(context);
        // The id comes from the "login_session" store under the key "_id".
        user_id=sessionManager.getSessionStringValue("login_session","_id");
    }


    @Override
    public void callReminder(String query) {
        // With no connection the method returns without a request or any view callback.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // query follows the user id directly with no separator, so it must start with "&" to
            // add a parameter; for user id "42" and query "&page=2" the URL ends
            // "reminder?user_id=42&page=2".
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL+"reminder?user_id="+user_id + query)
                    .setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + anRequest.getUrl());
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        // A missing "status" or "message" throws straight into the catch.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            reminder_array = new ArrayList<>();
                            JSONObject jsonObject;
                            JSONArray jsonArray = response.getJSONArray("reminder");
                            // Every key below is read with a strict getter, so one missing or
                            // mistyped field in any item stops the whole list and no view callback
                            // happens.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MyPostModel myPostModel = new MyPostModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                // Ids are read with getString, which also accepts numeric JSON
                                // values and stores them as text.
                                myPostModel.setId(jsonObject.getString("id"));
                                myPostModel.setName(jsonObject.getString("user_name"));
                                myPostModel.setUser_id(jsonObject.getString("user_id"));
                                myPostModel.setUnique_id(jsonObject.getString("unique_id"));
                                // getInt accepts an int or a numeric string for activity_type;
                                // anything else throws.
                                myPostModel.setType(jsonObject.getInt("activity_type"));
                                myPostModel.setActivity_period(jsonObject.getString("activity_period"));
                                myPostModel.setCategory(jsonObject.getString("category_id"));
                                myPostModel.setSub_cat(jsonObject.getString("sub_cat_id"));
                                // latitude and longitude must be numbers or numeric strings, or
                                // getDouble throws.
                                myPostModel.setLatitude(jsonObject.getDouble("latitude"));
                                myPostModel.setLongitude(jsonObject.getDouble("longitude"));
                                myPostModel.setDate(jsonObject.getString("datetime"));
                                myPostModel.setLocation(jsonObject.getString("location"));
                                myPostModel.setReminder(jsonObject.getString("reminder"));
                                myPostModel.setReminder_datetime(jsonObject.getString("reminder_datetime"));
                                // The "likes" count is kept as a string.
                                myPostModel.setLikes_count(jsonObject.getString("likes"));
                                myPostModel.setShare_option(jsonObject.getString("share_option"));
                                myPostModel.setProfileImage(jsonObject.getString("profile_picture"));
                                myPostModel.setMedia_type(jsonObject.getString("media_type"));
                                // For media_type "1", media_name is used as the image. For "2" it
                                // becomes the video URL and the image is a fixed URL. Any other
                                // value leaves both unset.
                                if (jsonObject.getString("media_type").equals("1")) {
                                    myPostModel.setImage(jsonObject.getString("media_name"));
                                } else if (jsonObject.getString("media_type").equals("2")) {
                                    // Every video entry gets this same constant image URL,
                                    // whatever the item.
                                    myPostModel.setImage("https://d.ibtimes.co.uk/en/full/1391758/china-water-pollution.jpg");
                                    myPostModel.setVideo_url(jsonObject.getString("media_name"));
                                }

                                // "description" is read before the tag loop below reassigns
                                // jsonObject.
                                myPostModel.setDescription(jsonObject.getString("description"));
                                // "tagged_users" must be present as an array; an empty array gives
                                // an empty tag list.
                                JSONArray tagarray = jsonObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tag_array = new ArrayList<>();
                                for (int j = 0; j < tagarray.length(); j++) {
                                    MyPostModel myPostModel1 = new MyPostModel();
                                    // jsonObject now points at each tagged user in turn, so an
                                    // item field read after this loop would come from the last
                                    // tagged user; new item fields belong above it.
                                    jsonObject = tagarray.getJSONObject(j);
                                    // Tagged users are MyPostModel objects with only id, name and
                                    // profile picture set.
                                    myPostModel1.setId(jsonObject.getString("id"));
                                    myPostModel1.setName(jsonObject.getString("name"));
                                    myPostModel1.setProfileImage(jsonObject.getString("profile_picture"));

                                    tag_array.add(myPostModel1);

                                }
                                myPostModel.setTag(tag_array);

                                reminder_array.add(myPostModel);
                            }
                            // The view gets the whole list only after every item has been parsed.
                            mView.success(status, message, reminder_array);
                        } else {
                            // A non-1 status goes to setEventEmpty, not setError.
                            mView.setEventEmpty(status, message);
                        }
                    } catch (Exception e) {
                        // Parse failures are only printed; the view gets no callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Every network failure is reported as code 0 with a fixed message; the error
                    // body is not read.
                    mView.setError(0, "Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void callReminderpagination(String page) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // The URL is built the same way as in callReminder, so page must also start with "&",
            // as in "&page=3".
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL+"reminder?user_id="+user_id + page)
                    .setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + anRequest.getUrl());
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            // Items are parsed exactly as in callReminder, so a change to the item
                            // format needs the same edit in all three methods.
                            reminder_array = new ArrayList<>();
                            JSONObject jsonObject;
                            JSONArray jsonArray = response.getJSONArray("reminder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MyPostModel myPostModel = new MyPostModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                myPostModel.setId(jsonObject.getString("id"));
                                myPostModel.setName(jsonObject.getString("user_name"));
                                myPostModel.setUser_id(jsonObject.getString("user_id"));
                                myPostModel.setUnique_id(jsonObject.getString("unique_id"));
                                myPostModel.setType(jsonObject.getInt("activity_type"));
                                myPostModel.setActivity_period(jsonObject.getString("activity_period"));
                                myPostModel.setCategory(jsonObject.getString("category_id"));
                                myPostModel.setSub_cat(jsonObject.getString("sub_cat_id"));
                                myPostModel.setLatitude(jsonObject.getDouble("latitude"));
                                myPostModel.setLongitude(jsonObject.getDouble("longitude"));
                                myPostModel.setDate(jsonObject.getString("datetime"));
                                myPostModel.setLocation(jsonObject.getString("location"));
                                myPostModel.setReminder(jsonObject.getString("reminder"));
                                myPostModel.setReminder_datetime(jsonObject.getString("reminder_datetime"));
                                myPostModel.setLikes_count(jsonObject.getString("likes"));
                                myPostModel.setShare_option(jsonObject.getString("share_option"));
                                myPostModel.setProfileImage(jsonObject.getString("profile_picture"));
                                myPostModel.setMedia_type(jsonObject.getString("media_type"));
                                if (jsonObject.getString("media_type").equals("1")) {
                                    myPostModel.setImage(jsonObject.getString("media_name"));
                                } else if (jsonObject.getString("media_type").equals("2")) {
                                    myPostModel.setImage("https://d.ibtimes.co.uk/en/full/1391758/china-water-pollution.jpg");
                                    myPostModel.setVideo_url(jsonObject.getString("media_name"));
                                }

                                myPostModel.setDescription(jsonObject.getString("description"));
                                JSONArray tagarray = jsonObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tag_array = new ArrayList<>();
                                for (int j = 0; j < tagarray.length(); j++) {
                                    MyPostModel myPostModel1 = new MyPostModel();
                                    jsonObject = tagarray.getJSONObject(j);
                                    myPostModel1.setId(jsonObject.getString("id"));
                                    myPostModel1.setName(jsonObject.getString("name"));
                                    myPostModel1.setProfileImage(jsonObject.getString("profile_picture"));

                                    tag_array.add(myPostModel1);

                                }
                                myPostModel.setTag(tag_array);

                                reminder_array.add(myPostModel);
                            }
                            // A successful page uses pageination_success, a separate callback from
                            // callReminder's success.
                            mView.pageination_success(status, message, reminder_array);
                        } else {
                            // A non-1 status on a page goes to pagination_empty, not
                            // setEventEmpty.
                            mView.pagination_empty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // As in callReminder, network failures become code 0 with a fixed message.
                    mView.setError(0, "Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the same request as callReminder. Video entries also get a video_start marker.
     */
    @Override
    public void callReminder_filter(String query) {
        // only the first video in the list is marked to start playing
        int flag[] = {0};
        // flag is created on each call, so every call starts counting videos from zero again.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL+"reminder?user_id="+user_id + query)
                    .setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + anRequest.getUrl());
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        if (status == 1) {
                            reminder_array = new ArrayList<>();
                            JSONObject jsonObject;
                            JSONArray jsonArray = response.getJSONArray("reminder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MyPostModel myPostModel = new MyPostModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                myPostModel.setId(jsonObject.getString("id"));
                                myPostModel.setName(jsonObject.getString("user_name"));
                                myPostModel.setUser_id(jsonObject.getString("user_id"));
                                myPostModel.setUnique_id(jsonObject.getString("unique_id"));
                                myPostModel.setType(jsonObject.getInt("activity_type"));
                                myPostModel.setActivity_period(jsonObject.getString("activity_period"));
                                myPostModel.setCategory(jsonObject.getString("category_id"));
                                myPostModel.setSub_cat(jsonObject.getString("sub_cat_id"));
                                myPostModel.setLatitude(jsonObject.getDouble("latitude"));
                                myPostModel.setLongitude(jsonObject.getDouble("longitude"));
                                myPostModel.setDate(jsonObject.getString("datetime"));
                                myPostModel.setLocation(jsonObject.getString("location"));
                                myPostModel.setReminder(jsonObject.getString("reminder"));
                                myPostModel.setReminder_datetime(jsonObject.getString("reminder_datetime"));
                                myPostModel.setLikes_count(jsonObject.getString("likes"));
                                myPostModel.setShare_option(jsonObject.getString("share_option"));
                                myPostModel.setProfileImage(jsonObject.getString("profile_picture"));
                                myPostModel.setMedia_type(jsonObject.getString("media_type"));
                                // Here the two media types are tested with separate ifs, and video
                                // entries get no image, unlike in callReminder.
                                if (jsonObject.getString("media_type").equals("1")) {
                                    myPostModel.setImage(jsonObject.getString("media_name"));
                                }
                                if (jsonObject.getString("media_type").equals("2")) {
                                    myPostModel.setVideo_url(jsonObject.getString("media_name"));
                                    // flag is a one-element array because the anonymous listener
                                    // can only capture effectively final locals; the array lets
                                    // onResponse change its contents. For media types "2", "1",
                                    // "2", the first item gets "1", the third gets "0" and the
                                    // second gets no video_start.
                                    if (flag[0]==0) {
                                        myPostModel.setVideo_start("1");
                                        flag[0]=1;
                                    }else {
                                        myPostModel.setVideo_start("0");
                                    }

                                }

                                // Read before the tag loop reassigns jsonObject, as in
                                // callReminder.
                                myPostModel.setDescription(jsonObject.getString("description"));
                                JSONArray tagarray = jsonObject.getJSONArray("tagged_users");
                                ArrayList<MyPostModel> tag_array = new ArrayList<>();
                                for (int j = 0; j < tagarray.length(); j++) {
                                    MyPostModel myPostModel1 = new MyPostModel();
                                    jsonObject = tagarray.getJSONObject(j);
                                    myPostModel1.setId(jsonObject.getString("id"));
                                    myPostModel1.setName(jsonObject.getString("name"));
                                    myPostModel1.setProfileImage(jsonObject.getString("profile_picture"));

                                    tag_array.add(myPostModel1);

                                }
                                myPostModel.setTag(tag_array);

                                reminder_array.add(myPostModel);
                            }
                            // Results go to the same success and setEventEmpty callbacks as
                            // callReminder.
                            mView.success(status, message, reminder_array);
                        } else {
                            mView.setEventEmpty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Network failures get the same code 0 and fixed message as the other two
                    // methods.
                    mView.setError(0, "Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }
}
