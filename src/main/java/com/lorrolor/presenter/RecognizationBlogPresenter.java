/*
 * Loads blog entries from the server and turns each item of the response's "blog" array into a
 * BlogModel. callBlog fetches the first set from a fixed endpoint, and callPagination fetches a
 * numbered page from another. Both parse the same way but use different view callbacks. A non-1
 * status is an error for the first load but goes to pagination_empty for a page. On success each
 * method assigns a new list to the shared data field.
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
import com.lorrolor.view.mvp_view.RecognizationBlogMVP;
import com.lorrolor.view.util.ApiError;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognizationBlogPresenter implements RecognizationBlogMVP.Presenter {

    RecognizationBlogMVP.View mView;
    /**
     * Holds the list from the latest successful response of either method. It is replaced, not
     * appended to, so building a multi-page list is left to the view.
     */
    ArrayList<BlogModel> data;

    public RecognizationBlogPresenter(RecognizationBlogMVP.View mView, Context context) {
        this.mView = mView;
    }

    @Override
    public void callBlog() {
        // When offline, nothing is sent and the view gets no callback.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // The endpoint has no page parameter; later pages are requested through
            // callPagination.
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL+"regblogs")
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
                            data = new ArrayList<>();
                            JSONObject jsonObject;
                            // Each item needs "title", "id", "content" and "image"; a missing key
                            // throws and the success callback is skipped.
                            JSONArray jsonArray = response.getJSONArray("blog");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BlogModel blogModel = new BlogModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                blogModel.setTitle(jsonObject.getString("title"));
                                blogModel.setId(jsonObject.getInt("id"));
                                // The server's "content" field is stored through setDescribtion.
                                blogModel.setDescribtion(jsonObject.getString("content"));
                                blogModel.setImage_url(jsonObject.getString("image"));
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
                    // A nonzero code means the server replied with an HTTP error whose body is
                    // parsed for a message; with 0 there is no reply body to read.
                    if (anError.getErrorCode() != 0) {
                        ApiError errorResponse = ApiError.parse(gson, anError.getErrorBody());
                        String errorMessage = errorResponse.getMessage();
                        Log.e("statusCode", String.valueOf(errorResponse.getErrorCode()));
                        Log.e("message", errorMessage);
                        // The HTTP status from anError is passed on; the code parsed from the body
                        // is only logged.
                        mView.setError(anError.getErrorCode(), errorResponse.getMessage());
                    } else {
                        mView.setError(0, "Something went wrong!!!");
                    }
                    anError.printStackTrace();
                }
            });
        }

    }

    @Override
    public void callPagination(String pageno) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // pageno is appended directly after REG_BLOG_URL with no separator, so with pageno "2"
            // the URL is LIVE_URL + REG_BLOG_URL + "2"; the page format depends on that constant.
            ANRequest anRequest = AndroidNetworking.get(AppConstants.LIVE_URL+ AppConstants.REG_BLOG_URL+pageno)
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
                            // Items are parsed exactly as in callBlog, so a change to the item
                            // format needs the same edit in both methods.
                            data = new ArrayList<>();
                            JSONObject jsonObject;
                            JSONArray jsonArray = response.getJSONArray("blog");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BlogModel blogModel = new BlogModel();
                                jsonObject = jsonArray.getJSONObject(i);
                                blogModel.setTitle(jsonObject.getString("title"));
                                blogModel.setId(jsonObject.getInt("id"));
                                blogModel.setDescribtion(jsonObject.getString("content"));
                                blogModel.setImage_url(jsonObject.getString("image"));
                                data.add(blogModel);
                            }
                            // A successful page uses pageination_success, a separate callback from
                            // the first-load success.
                            mView.pageination_success(status, message, data);
                        } else {
                           // Unlike callBlog, a non-1 status on a page goes to pagination_empty
                           // rather than setError.
                           mView.pagination_empty(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // Network failures while paging still go to setError, not pagination_empty.
                    if (anError.getErrorCode() != 0) {
                        ApiError errorResponse = ApiError.parse(gson, anError.getErrorBody());
                        String errorMessage = errorResponse.getMessage();
                        Log.e("statusCode", String.valueOf(errorResponse.getErrorCode()));
                        Log.e("message", errorMessage);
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
