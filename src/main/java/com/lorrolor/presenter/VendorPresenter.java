/*
 * Requests the vendor list from the server and turns each JSON entry into a VendorModule for the
 * view. callVendor runs only when ConnectivityReceiver reports a connection. Its listener parses
 * the reply, stores the list in vendor_array and passes it to the view's success, or reports
 * failure through setError. The constructor reads a user id from the login session through
 * SessionManager.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.model.VendorModule;
import com.lorrolor.view.mvp_view.VendorMvp;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorPresenter implements VendorMvp.Presenter
{
    VendorMvp.View mView;
    private SessionManager sessionManager;
    String user_id;
    /**
     * Replaced by a new list on each successful reply; the view gets that same list.
     */
    ArrayList<VendorModule> vendor_array;
public VendorPresenter(VendorMvp.View mView, Context context)
{
    this.mView=mView;
    sessionManager =new SessionManager(context);

    // Read once here, so later changes to the session are not seen by this presenter.
    user_id= sessionManager.getSessionStringValue("login_session","_id");
}
    @Override
    public void callVendor(String query) {
        // No connection means no request and no callback to the view.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();

            // query follows "?", so it must not start with "?" and must
            // already be encoded.
            String postUrl =  AppConstants.LIVE_URL + "vendor_list?" + query;
            ANRequest request = AndroidNetworking.get(postUrl).setPriority(Priority.HIGH).build();
            Log.w("Success", "URL : " + request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));

                        // A missing or unreadable status, message, vendor_list or entry key
                        // throws. The catch only prints the trace, and the view hears nothing.
                        int status1 = response.getInt("status");
                        String message1 = response.getString("message");

                        // Status 1 is success; any other value goes to setError with the server's
                        // status and message.
                        if (status1 == 1) {
                            vendor_array = new ArrayList<VendorModule>();
                            JSONArray jsonArray = response.getJSONArray("vendor_list");
                            // An empty vendor_list still reaches success, with an empty list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VendorModule vendorModule = new VendorModule();
                                JSONObject vendorObject = jsonArray.getJSONObject(i);
                                vendorModule.setId(vendorObject.getString("id"));
                                vendorModule.setName(vendorObject.getString("name"));
                                vendorModule.setAddress(vendorObject.getString("address"));
                                // lat_long is stored as a single string, not split into
                                // coordinates.
                                vendorModule.setLatlng(vendorObject.getString("lat_long"));
                                vendorModule.setService_id(vendorObject.getString("service_id"));
                                vendor_array.add(vendorModule);
                            }
                            mView.success(status1, message1, vendor_array);
                        } else {
                            mView.setError(status1, message1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                         // Every request failure gives code 0 and this fixed message; unlike
                         // UserLevelPresenter, the error body is never read.
                         mView.setError(0, "Something went wrong!!!");

                    anError.printStackTrace();
                }
            });
        }
    }
}
