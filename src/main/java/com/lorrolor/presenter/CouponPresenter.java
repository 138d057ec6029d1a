/*
 * Runs the coupon requests for a CouponView: the user's coupons, the sent and received coupon
 * history, sharing coupons, the coupons_list catalogue with and without the user id, and the user
 * list, each parsed from JSON into model lists. Every request is asynchronous and is sent only
 * when ConnectivityReceiver reports a connection; status 1 leads to the matching success callback,
 * any other status to setError with the server's message, and a transport failure to setError with
 * code 0 and a generic message. Two handlers also write the remaining-coupon count into the
 * login_session store through SessionManager, one of them the user level too, so later reads of
 * those values depend on which reply arrived last.
 */
package com.lorrolor.presenter;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponPresenter implements CouponsMVP.Presenter {

    private SessionManager sessionManager;
    /**
     * Each list field is rebuilt from scratch on a successful response; buyArrayList is shared by
     * coupons_list, contact_list and donatecoupon, so whichever of their replies arrives last owns
     * it.
     */
    ArrayList<CouponModel> couponArrayList;
    ArrayList<CouponHistoryModel> sentArray;
    ArrayList<CouponHistoryModel> receiveArray;
    ArrayList<CouponBuyModel> buyArrayList;
    CouponsMVP.CouponView mView;
    /**
     * Read once in the constructor from login_session; only coupons_list uses it, the other calls
     * take the id as a parameter, so a session change after construction is not seen here.
     */
    String  user_id ;

    /**
     * The SessionManager built from the context is kept for the session writes made by callcoupon
     * and contact_list.
     */
    public CouponPresenter(CouponsMVP.CouponView mView,Context context) {
        this.mView=mView;
        sessionManager =new SessionManager(context);
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
    }

    @Override
    public void callcoupon(String id) {
        // With no connection nothing is sent and the view gets no callback; the same holds for
        // every request method in this class.
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // The id is concatenated into the query string without URL encoding, so it must
            // already be fit to place in a URL; the same applies to the other id-based requests.
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "my_coupons?user_id="+id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            couponArrayList = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("coupons_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CouponModel couponModel = new CouponModel();
                                JSONObject category = jsonArray.getJSONObject(i);
                                // level_coupons becomes the count, batch the name, and the
                                // coupon's id is stored as the icon value.
                                couponModel.setCount(category.getString("level_coupons"));
                                couponModel.setName(category.getString("batch"));
                                couponModel.setIcon(category.getString("id"));
                                couponModel.setDescription(category.getString("description"));
                                // Both session writes sit inside the loop: my_level is the same
                                // top-level value on every pass, while _remaining is overwritten
                                // per entry, so the last one wins; e.g. entries with remaining 3
                                // then 5 leave 5. With an empty list neither value is written, yet
                                // success is still reported with an empty list.
                                sessionManager.storeSessionStringvalue("login_session", "_userlevel",response.getString("my_level"));
                                sessionManager.storeSessionStringvalue("login_session", "_remaining",category.getString("remaining"));
                                couponArrayList.add(couponModel);
                            }
                            mView.success(status, message, couponArrayList);
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(ANError anError) {
                    // Transport errors here ignore the response code and body and always report
                    // code 0 with a generic message.
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void coupon_history(String id) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "shared_coupons?user_id="+id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            sentArray = new ArrayList<>();
                            receiveArray = new ArrayList<>();
                            // Both arrays must be present, even if empty; a missing key throws
                            // before any callback, so the view hears nothing.
                            JSONArray jsonArray = response.getJSONArray("sent_coupons");
                            JSONArray jsonArray1 = response.getJSONArray("received_coupons");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CouponHistoryModel couponModel = new CouponHistoryModel();
                                JSONObject category = jsonArray.getJSONObject(i);
                                // Sent and received entries use the same field mapping, with
                                // created_at stored as the date; id, receiver_id and sender_id
                                // must be numeric or getInt throws and the whole history is
                                // dropped.
                                couponModel.setId(category.getInt("id"));
                                couponModel.setCoupons(category.getString("coupons"));
                                couponModel.setReceiver_id(category.getInt("receiver_id"));
                                couponModel.setSender_id(category.getInt("sender_id"));
                                couponModel.setProfile_picture(category.getString("profile_picture"));
                                couponModel.setName(category.getString("name"));
                                couponModel.setDescription(category.getString("description"));
                                couponModel.setDate(category.getString("created_at"));
                                sentArray.add(couponModel);
                            }
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                CouponHistoryModel couponModel = new CouponHistoryModel();
                                JSONObject category = jsonArray1.getJSONObject(i);
                                couponModel.setId(category.getInt("id"));
                                couponModel.setCoupons(category.getString("coupons"));
                                couponModel.setReceiver_id(category.getInt("receiver_id"));
                                couponModel.setSender_id(category.getInt("sender_id"));
                                couponModel.setProfile_picture(category.getString("profile_picture"));
                                couponModel.setName(category.getString("name"));
                                couponModel.setDescription(category.getString("description"));
                                couponModel.setDate(category.getString("created_at"));

                                receiveArray.add(couponModel);
                            }

                            mView.history_list_success(status, message, sentArray,receiveArray);
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(ANError anError) {
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void share_coupon(JSONObject jsonObject) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // The caller's JSONObject is sent unchanged as the POST body; the presenter adds no
            // user id, so the caller builds the full payload.
            ANRequest request = AndroidNetworking.post(AppConstants.LIVE_URL + "share_coupons")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            // On success the reply's coupons and receiver strings are passed
                            // along; if either key is missing the call throws and the view gets no
                            // callback.
                            mView.Share_success(status, message,response.getString("coupons"),response.getString("receiver"));
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void coupons_list() {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "coupons_list?user_id="+user_id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            buyArrayList = new ArrayList<>();
                            CouponBuyModel coupon_model = new CouponBuyModel();
                            // Here coupons_list is read as one object, so the list sent to the
                            // view always holds exactly one element; level is stored as the type
                            // and price as the amount.
                            JSONObject category = response.getJSONObject("coupons_list");
                            coupon_model.setAmount(category.getString("price"));
                            coupon_model.setTitle(category.getString("title"));
                            coupon_model.setId(category.getString("id"));
                            coupon_model.setType(category.getString("level"));
                            buyArrayList.add(coupon_model);

                            mView.coupons_list_success(status, message,buyArrayList);
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void contact_list(String id) {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "users_list?user_id="+id)
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            buyArrayList = new ArrayList<>();
                            JSONArray array = response.getJSONArray("user_list");
                            for(int i=0; i<array.length(); i++) {
                                CouponBuyModel modal = new CouponBuyModel();
                                JSONObject category = array.getJSONObject(i);
                                // User entries reuse CouponBuyModel: name goes into the title, id
                                // into the id and profile_picture into the type field.
                                modal.setTitle(category.getString("name"));
                                modal.setId(category.getString("id"));
                                modal.setType(category.getString("profile_picture"));
                                buyArrayList.add(modal);
                            }
                            // my_coupons is written after the loop to the same _remaining key that
                            // callcoupon fills, so whichever of the two succeeds last decides the
                            // stored value.
                            sessionManager.storeSessionStringvalue("login_session","_remaining",response.getString("my_coupons"));
                            // Users are reported through coupons_list_success, the same callback
                            // coupons_list and donatecoupon use, so the view must know which
                            // request it made to read the list correctly.
                            mView.coupons_list_success(status, message,buyArrayList);
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }

    @Override
    public void donatecoupon() {
        if (ConnectivityReceiver.isConnected()) {
            AppController.getInstance().clearAllQueue();
            // This request sends no user id, while coupons_list calls the same path with one.
            ANRequest request = AndroidNetworking.get(AppConstants.LIVE_URL + "coupons_list")
                    .setPriority(Priority.HIGH)
                    .build();
            Log.w("Success","URL : "+request.getUrl());
            request.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.w("Response :", response.toString(4));
                        int status = response.getInt("status");
                        String message = response.getString("message");

                        if(status==1) {
                            buyArrayList = new ArrayList<>();
                            // Here coupons_list must be an array, each entry giving title, id and
                            // price; the type field is left unset, and a reply shaped any other
                            // way throws and is only printed.
                            JSONArray array = response.getJSONArray("coupons_list");
                            for(int i=0; i<array.length(); i++) {
                                CouponBuyModel coupon_model = new CouponBuyModel();
                                JSONObject category = array.getJSONObject(i);
                                coupon_model.setTitle(category.getString("title"));
                                coupon_model.setId(category.getString("id"));
                                coupon_model.setAmount(category.getString("price"));
                                buyArrayList.add(coupon_model);
                            }

                            mView.coupons_list_success(status, message,buyArrayList);
                        }else{
                            mView.setError(status,message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    mView.setError(0,"Something went wrong!!!");
                    anError.printStackTrace();
                }
            });
        }
    }
}
