/*
 * Fetches a user level report from the server with an HTTP GET and turns the JSON reply into
 * UserLevelModel rows for the view. callReport and callPagination build the same URL and parse the
 * same row fields. They differ in the position each row gets and in which view callbacks report
 * success and a non-success status. Both run only when ConnectivityReceiver reports a connection,
 * and both store the parsed rows in the shared data field before handing that list to the view.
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
import com.lorrolor.model.UserLevelModel;
import com.lorrolor.view.mvp_view.UserLevelMVP;
import com.lorrolor.view.util.ApiError;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the view and the last parsed page; the context passed to the constructor is not kept.
 */
public class UserLevelPresenter implements UserLevelMVP.Presenter {


    /**
     * The listeners below call it on every outcome except one: when parsing throws, the view gets
     * no call.
     */
    UserLevelMVP.View mView;
    /**
     * Replaced with a new list on each successful reply from either method, so a list handed to
     * the view earlier is not changed by a later request.
     */
    ArrayList<UserLevelModel> data;


    /**
     * The context argument is ignored; only the view is stored.
     */
    public UserLevelPresenter(UserLevelMVP.View mView, Context context) {
        this.mView = mView;
    }

    @Override
    public void callReport(String query) {
        // Without a connection the method returns at once and the view gets no callback.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();

            // query is appended as-is after the report path, so the caller must pass it already
            // formatted for a URL.
            String postUrl = AppConstants.LIVE_URL + AppConstants.user_report_Url + query;
            ANRequest request = AndroidNetworking.get(postUrl).setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + request.getUrl());
            // The listener runs when the reply arrives, after this method has returned.
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));

                        // getInt and getString throw when a key is missing or cannot be read as
                        // that type. The catch below only prints the trace, so the view gets no
                        // callback.
                        int status1 = response.getInt("status");
                        String message1 = response.getString("message");

                        // Only status 1 counts as success; any other value, such as 0, goes with
                        // the server message to setError.
                        if (status1 == 1) {
                            data = new ArrayList<UserLevelModel>();
                            JSONArray object5 = response.getJSONArray("data");

                            // An empty data array still reaches success, with an empty list.
                            for (int i = 0; i < object5.length(); i++) {

                                UserLevelModel model = new UserLevelModel();
                                JSONObject object6 = object5.getJSONObject(i);

                                // Every field is read with getString, so a row missing any of
                                // these ten keys aborts the whole reply and no rows are delivered.
                                model.setId(object6.getString("id"));
                                model.setName(object6.getString("name"));
                                model.setProfile_picture(object6.getString("profile_picture"));
                                model.setLevel(object6.getString("level"));
                                model.setFootprints(object6.getString("footprints"));
                                model.setEvents(object6.getString("events"));
                                model.setLikes(object6.getString("likes"));
                                model.setReferral(object6.getString("referral"));
                                model.setTags(object6.getString("tags"));
                                model.setLevel_text(object6.getString("level_text"));
                                // Position is the row's zero-based index within this reply, so
                                // three rows get 0, 1 and 2.
                                model.setPosition(i);
                                data.add(model);

                            }

                            mView.success(status1, message1, data);
                        } else {
                            mView.setError(status1, message1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // This Gson instance only maps fields marked with @Expose when parsing the
                    // error body.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // A nonzero code means the error body is parsed for a message; code 0 falls
                    // through to the fixed message below.
                    if (anError.getErrorCode() != 0) {
                        ApiError apiError = ApiError.parse(gson, anError.getErrorBody());
                        String anerror = apiError.getMessage();
                        Log.e("statusCode", String.valueOf(apiError.getErrorCode()));
                        Log.e("message", anerror);
                        // The view receives ANError's own code, while the code parsed into
                        // apiError is only logged.
                        mView.setError(anError.getErrorCode(), apiError.getMessage());
                    } else {
                        mView.setError(0, "Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the same request as callReport, for the following pages of the report.
     */
    @Override
    public void callPagination(String query) {
        // Same connectivity gate and URL as callReport; the request differs only by the query
        // passed in.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();

            String postUrl = AppConstants.LIVE_URL + AppConstants.user_report_Url + query;
            ANRequest request = AndroidNetworking.get(postUrl).setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));

                        int status1 = response.getInt("status");
                        String message1 = response.getString("message");

                        if (status1 == 1) {
                            // Each page replaces data rather than adding to it, so the view
                            // receives only this page's rows.
                            data = new ArrayList<UserLevelModel>();
                            JSONArray object5 = response.getJSONArray("data");

                            for (int i = 0; i < object5.length(); i++) {

                                UserLevelModel model = new UserLevelModel();
                                JSONObject object6 = object5.getJSONObject(i);

                                model.setId(object6.getString("id"));
                                model.setName(object6.getString("name"));
                                model.setProfile_picture(object6.getString("profile_picture"));
                                model.setLevel(object6.getString("level"));
                                model.setFootprints(object6.getString("footprints"));
                                model.setEvents(object6.getString("events"));
                                model.setLikes(object6.getString("likes"));
                                model.setReferral(object6.getString("referral"));
                                model.setTags(object6.getString("tags"));
                                model.setLevel_text(object6.getString("level_text"));
                                // Every row gets the fixed position 1000, unlike callReport, which
                                // stores each row's index.
                                model.setPosition(1000);
                                data.add(model);

                            }

                            // Success goes to pageination_success rather than the success callback
                            // callReport uses.
                            mView.pageination_success(status1, message1, data);
                        } else {
                            // A status other than 1 is reported as pagination_empty, not through
                            // setError as in callReport.
                            mView.pagination_empty(status1, message1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    if (anError.getErrorCode() != 0) {
                        ApiError apiError = ApiError.parse(gson, anError.getErrorBody());
                        String anerror = apiError.getMessage();
                        Log.e("statusCode", String.valueOf(apiError.getErrorCode()));
                        Log.e("message", anerror);
                        // Request failures still go to setError, as in callReport, not to
                        // pagination_empty.
                        mView.setError(anError.getErrorCode(), apiError.getMessage());
                    } else {
                        mView.setError(0, "Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }
    }


}
