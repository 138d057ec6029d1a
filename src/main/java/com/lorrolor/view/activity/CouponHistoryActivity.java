/*
 * Shows the user's coupon history as two tabs, sent and received, over a background image that
 * Glide loads. onCreate reads the user id from the session, asks the presenter for coupon_history
 * and shows a progress dialog. history_list_success copies the server's two lists into sentArray
 * and receiveArray and shows the sent list first. After that, taps on the send and receive labels
 * swap the RecyclerView's adapter between the two stored lists without a new request.
 */
package com.lorrolor.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.presenter.CouponPresenter;
import com.lorrolor.view.adapter.CouponHistoryAdapter;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class CouponHistoryActivity extends BaseActivity implements View.OnClickListener , CouponsMVP.CouponView{

    TextView receive,send, toolbar_title;
    RecyclerView recyclerView;
    CouponHistoryAdapter couponHistoryAdapter;
    GridLayoutManager layoutManager;
    ArrayList<CouponBuyModel> data;
    RelativeLayout backlayout;
    SessionManager sessionManager;
    Typeface font;
    CouponPresenter couponPresenter;
    ImageView filter;
    String user_id;
    /**
     * These two lists are created empty in onCreate, so tapping a tab before the history arrives
     * shows an empty list instead of failing.
     */
    ArrayList<CouponHistoryModel> sentArray,receiveArray;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponhistory);
        sessionManager = new SessionManager(CouponHistoryActivity.this);

        ImageView bg = (ImageView) findViewById(R.id.bg);
        // The background drawable also serves as the placeholder, so the same image shows while
        // Glide loads it.
        Glide.with(getApplicationContext())
                .load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg))
                .into(bg);

        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }

        // The stored user id is the only argument the history request takes.
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        couponPresenter = new CouponPresenter(this, this);
        toolbar_title =(TextView)findViewById(R.id.toolbar_title) ;
        backlayout = (RelativeLayout) findViewById(R.id.backlayout);
        receive =(TextView)findViewById(R.id.receive);
        send =(TextView)findViewById(R.id.send);
        filter =(ImageView)findViewById(R.id.filter);
        filter.setVisibility(View.GONE);

        toolbar_title.setText(LanguageConstants.list);
        send.setText(LanguageConstants.send);
        receive.setText(LanguageConstants.received);
        backlayout.setOnClickListener(this);
        sentArray =new ArrayList<CouponHistoryModel>();
        receiveArray = new ArrayList<CouponHistoryModel>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(this, 1);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        backlayout.setOnClickListener(this);
        send .setOnClickListener(this);
        receive .setOnClickListener(this);


        // The progress dialog opened here is closed by history_list_success or setError.
        couponPresenter.coupon_history(user_id);
        Progressdialogue.showDialog(CouponHistoryActivity.this);




    }

    @Override
    public void onClick(View v) {

        if (v == backlayout) {
            onBackPressed();
        }
        else if(v == send){
            // The selected tab is marked by white text and the other by black, and the receive
            // branch below mirrors this.
            send.setTextColor(getResources().getColor(R.color.white));
            receive.setTextColor(getResources().getColor(R.color.black));
            // A fresh adapter is built over the chosen stored list on each tap, so switching tabs
            // needs no reload.
            couponHistoryAdapter = new CouponHistoryAdapter(this, sentArray);
            recyclerView.setAdapter(couponHistoryAdapter);
            if (couponHistoryAdapter != null) {
                couponHistoryAdapter.notifyDataSetChanged();
            }
        }
        else if(v == receive){
            receive.setTextColor(getResources().getColor(R.color.white));
            send.setTextColor(getResources().getColor(R.color.black));
            couponHistoryAdapter = new CouponHistoryAdapter(this, receiveArray);
            recyclerView.setAdapter(couponHistoryAdapter);
            if (couponHistoryAdapter != null) {
                couponHistoryAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setError(int error_code, String message) {

        // The message is shown before the dialog closes, the reverse of the order in the other
        // coupon screens.
        showSnackBar(message);
        Progressdialogue.dismiss();

    }

    @Override
    public void Share_success(int error_code, String message, String coupons, String receiver) {


    }

    @Override
    public void coupons_list_success(int error_code, String message, ArrayList<CouponBuyModel> couponBuyArray) {


    }

    @Override
    public void history_list_success(int error_code, String message, ArrayList<CouponHistoryModel> sent_array, ArrayList<CouponHistoryModel> received_array) {

        Progressdialogue.dismiss();
        // Clearing and refilling keeps the same list objects that later tab taps pass to new
        // adapters.
        sentArray.clear();
        sentArray.addAll(sent_array);
        receiveArray.clear();
        receiveArray.addAll(received_array);
        // The sent tab is the default view after loading, and the label colours are left as the
        // layout sets them.
        couponHistoryAdapter = new CouponHistoryAdapter(this, sentArray);
        recyclerView.setAdapter(couponHistoryAdapter);
        if (couponHistoryAdapter != null) {
            couponHistoryAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(int error_code, String message, ArrayList<CouponModel> cplist) {

    }
}
