/*
 * Fetches blog posts for a view, either the first set or a further page, turns each JSON entry
 * into a BlogModel and reports back through the BlogMVP.View callbacks. Both requests are sent
 * only when ConnectivityReceiver reports a connection, and both are asynchronous: the method
 * returns at once and the listener later hands the view a fresh list, passes on the server's
 * non-success status, or turns a transport failure into an error code and message. The data field
 * ends up holding whichever successful response arrived last.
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
import com.lorrolor.model.BlogModel;
import com.lorrolor.view.mvp_view.BlogMVP;
import com.lorrolor.view.util.ApiError;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogPresenter implements BlogMVP.Presenter {

    /**
     * Replaced by a new list on each successful response rather than cleared, so a list already
     * given to the view is not changed by a later fetch; null until the first success.
     */
    ArrayList<BlogModel> data;
    BlogMVP.View mView;
    public BlogPresenter(BlogMVP.View mView, Context context) {
        this.mView=mView;
    }

    @Override
    public void callBlog() {
        // Without a connection the method returns with no view callback at all, so the view gets
        // neither data nor an error.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL+AppConstants.blog_Url)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            // The listener runs after the request completes, so nothing that follows a call to
            // callBlog can rely on data already being set.
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        // getInt and getString throw a JSONException when the key is missing; that
                        // lands in the catch below and leaves the view with no callback.
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        // Only status 1 counts as success; any other value, e.g. 0, goes to
                        // setError together with the server's message.
                        if (status == 1) {
                            data = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("blog");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BlogModel blogModel = new BlogModel();
                                JSONObject category = jsonArray.getJSONObject(i);
                                // Each entry must carry title, id, content and image, with content
                                // stored as the description; one entry missing a key aborts the
                                // whole list, so no partial result reaches the view.
                                blogModel.setTitle(category.getString("title"));
                                blogModel.setId(category.getInt("id"));
                                blogModel.setDescribtion(category.getString("content"));
                                blogModel.setImage_url(category.getString("image"));
                                data.add(blogModel);
                            }
                            mView.success(status, message, data);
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
                    // A non-zero code is the HTTP status of a response the server did send, so its
                    // body is parsed as an ApiError; code 0 means no response arrived, e.g. a
                    // timeout, and gets the generic message.
                    if(anError.getErrorCode()!=0){
                        // This Gson instance fills only fields marked with @Expose, so ApiError's
                        // fields need that annotation to be read from the body.
                        ApiError error = ApiError.parse(gson, anError.getErrorBody());
                        int statusCode = error.getErrorCode();
                        String message = error.getMessage();

                        Log.e("statusCode",String.valueOf(statusCode));
                        Log.e("message", message);
                        // The view receives the HTTP status from anError, not the code parsed from
                        // the body, which is only logged.
                        mView.setError(anError.getErrorCode(),error.getMessage());
                    }else{
                        mView.setError(0,"Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void callPagination(String stringUrl) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // stringUrl is appended verbatim after blog_Url, so the caller must pass whatever text
            // selects the page.
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + AppConstants.blog_Url + stringUrl)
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
                            data = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("blog");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BlogModel blogModel = new BlogModel();
                                JSONObject category = jsonArray.getJSONObject(i);
                                blogModel.setTitle(category.getString("title"));
                                blogModel.setId(category.getInt("id"));
                                blogModel.setDescribtion(category.getString("content"));
                                blogModel.setImage_url(category.getString("image"));
                                data.add(blogModel);
                            }
                            // Success goes to pageination_success and a non-1 status to
                            // pagination_empty instead of setError, so the view can treat running
                            // out of pages apart from a failure; transport errors below still use
                            // setError.
                            mView.pageination_success(status, message, data);
                        } else {
                            mView.pagination_empty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    if (anError.getErrorCode() != 0) {
                        ApiError error = ApiError.parse(gson, anError.getErrorBody());
                        int statusCode = error.getErrorCode();
                        String message = error.getMessage();

                        Log.e("statusCode", String.valueOf(statusCode));
                        Log.e("message", message);
                        mView.setError(anError.getErrorCode(), error.getMessage());
                    } else {
                        mView.setError(0, "Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }
    }

}
