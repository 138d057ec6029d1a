/*
 * Posts a payment-result JSON object to the server and tells the view whether the server accepted
 * it. Every failure path here reaches the view through setError. A non-1 status carries the
 * server's message, while an unreadable response or a network error sends code 0 and a fixed
 * message.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.view.mvp_view.Payment_MVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;

import org.json.JSONObject;

public class PaymnetPresenter implements Payment_MVP.Presenter {

    Payment_MVP.View mView;

    public PaymnetPresenter(Payment_MVP.View mView, Context context) {
        this.mView = mView;
    }


    @Override
    public void callPayment(final JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // The caller's JSONObject is sent as the request body exactly as passed.
            ANRequest anRequest = AndroidNetworking.post(AppConstants.LIVE_URL+"payment_response")
                    .addJSONObjectBody(jsonObject).setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + anRequest.getUrl());
            anRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");
                        // Status 1 means success; any other value goes to setError with the
                        // server's message.
                        if (status == 1) {
                            mView.success(status, message);
                        } else {
                            mView.setError(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.setError(0, "Something went wrong!!!");
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // HTTP error replies and connection failures are reported the same way, and
                    // the error body is not read.
                    mView.setError(0, "Something went wrong!!!");
                    anError.printStackTrace();
                }
            });

        }
    }
}
