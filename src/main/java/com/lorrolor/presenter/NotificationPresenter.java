/*
 * Fetches one user's notifications from the server and gives them to the view as a list of
 * CouponHistoryModel objects. callnotification sends one asynchronous GET. Its listener either
 * turns the "notifications" array into models and calls the view's success method, or passes a
 * non-1 status or a network error to setError. Each successful response builds a new list, so the
 * view gets only the latest result set.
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
import com.lorrolor.view.mvp_view.NotificationMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.ApiError;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationPresenter implements NotificationMVP.Presenter {

    NotificationMVP.View mView;
    private SessionManager sessionManager;
    /**
     * Replaced on every successful response and handed to the view by reference, not copied.
     */
    ArrayList<CouponHistoryModel> notificationArray;

    public NotificationPresenter(NotificationMVP.View mView, Context context) {
        this.mView = mView;
        sessionManager = new SessionManager(context);

    }


    @Override
    public void callnotification(final String user_id) {
        // With no connection the method returns without sending a request or calling the view.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // user_id is appended to the query string as given, so for "15" the URL ends in
            // "notifications?user_id=15".
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL + "notifications?user_id=" + user_id)
                    .setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + anRequest.getUrl());
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        // getInt and getString throw when a key is missing, which jumps to the
                        // catch before any view callback.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        // Only status 1 counts as success; any other value is passed with the
                        // server's message to setError.
                        if (status == 1) {
                            notificationArray = new ArrayList<>();
                            JSONObject jsonObject;
                            JSONArray jsonArray = response.getJSONArray("notifications");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CouponHistoryModel couponHistoryModel = new CouponHistoryModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                // Every item field is read with a strict getter, so one item
                                // without, for example, "created_at" stops the whole list and the
                                // view is not called.
                                couponHistoryModel.setId(jsonObject.getInt("id"));
                                couponHistoryModel.setProfile_picture(jsonObject.getString("profile_picture"));
                                couponHistoryModel.setTitle(jsonObject.getString("title"));
                                couponHistoryModel.setDescription(jsonObject.getString("description"));
                                couponHistoryModel.setDate(jsonObject.getString("created_at"));
                                couponHistoryModel.setName(jsonObject.getString("name"));
                                notificationArray.add(couponHistoryModel);
                            }
                            mView.success(status, message, notificationArray);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // A nonzero code is the HTTP status of a server reply, so its body is parsed
                    // for a message; 0 means no HTTP reply, and a fixed message is used.
                    if (anError.getErrorCode() != 0) {
                        ApiError errorResponse = ApiError.parse(gson, anError.getErrorBody());
                        String errorMessage = errorResponse.getMessage();
                        Log.e("statusCode", String.valueOf(errorResponse.getErrorCode()));
                        Log.e("message", errorMessage);
                        // The view gets the HTTP status from anError; the code parsed from the
                        // body is only logged.
                        mView.setError(anError.getErrorCode(), errorResponse.getMessage());
                    } else {
                        mView.setError(0, "Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }
    }


}
