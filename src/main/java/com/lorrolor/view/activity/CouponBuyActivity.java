/*
 * Shows a single-column list of coupon purchase options that the coupon presenter loads from its
 * source. onCreate wires the toolbar and the RecyclerView to the shared data list, starts the
 * presenter's coupons_list request, shows a progress dialog and then sizes the list's margins from
 * the screen diagonal. The presenter answers through the CouponsMVP.CouponView callbacks:
 * coupons_list_success refills the list and closes the dialog, and setError closes it and shows
 * the message. The other callbacks do nothing on this screen.
 */
package com.lorrolor.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.presenter.CouponPresenter;
import com.lorrolor.view.adapter.CouponBuyAdapter;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class CouponBuyActivity extends BaseActivity implements View.OnClickListener, CouponsMVP.CouponView {

    Toolbar toolbar;
    TextView toolbar_title;
    CouponBuyAdapter couponBuyAdapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * The adapter is built on this same list object, so it must be refilled in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old rows.
     */
    ArrayList<CouponBuyModel> data;
    RelativeLayout backlayout;
    SessionManager sessionManager;
    Typeface font;
    CouponPresenter couponPresenter;
    ImageView filter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_buy);
        sessionManager = new SessionManager(CouponBuyActivity.this);
        // Language "1" and "3" each pick their own font asset, and every other value, including
        // "2", uses montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        couponPresenter = new CouponPresenter(this, this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        filter = (ImageView) toolbar.findViewById(R.id.filter);
        filter.setVisibility(View.GONE);
        backlayout = (RelativeLayout) toolbar.findViewById(R.id.backlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid lay out one item per row.
        layoutManager = new GridLayoutManager(this, 1);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        backlayout.setOnClickListener(this);
        toolbar_title.setText(LanguageConstants.upgrade);
        couponBuyAdapter = new CouponBuyAdapter(this, data);
        recyclerView.setAdapter(couponBuyAdapter);
        // The dialog stays up until coupons_list_success or setError dismisses it.
        couponPresenter.coupons_list();
        Progressdialogue.showDialog(CouponBuyActivity.this);
        setmargin();
    }

    private void setmargin()
    {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width and height in inches are pixels divided by dpi, and their squares feed Pythagoras.
        // Example: 1080x1920 px at 400 dpi gives 2.7 and 4.8 inches, 7.29 + 23.04 = 30.33, and a
        // square root of about 5.507.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("screen", "Screen inches : " + screenInches);
        // Multiplying by 10, rounding and dividing by 10 keeps one decimal place, so 5.507 becomes
        // 55 and then 5.5.
        double screen = Math.round(screenInches * 10);
        screen = screen / 10;


//        Calculate the diagonal size and roundup the value to 1 decimal place

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();

        // The tests are strict, so exactly 5.5 fails "> 5.5" and falls to the "> 5" branch with
        // margins 3, 20, 3, 5. The values are raw pixels passed to setMargins.
        if (screen > 6) {
            Log.d("inch", String.valueOf(6));

            mlp.setMargins(5, 20, 5, 5);
        } else if (screen > 5.5) {
            Log.d("inch", String.valueOf(5.5));

            mlp.setMargins(5, 20, 5, 5);
        } else if (screen > 5) {
            Log.d("inch", String.valueOf(5));

            mlp.setMargins(3, 20, 3, 5);
        } else if (screen > 3) {
            Log.d("inch", String.valueOf(3));

            // A diagonal of 3 inches or less matches no branch, and the margins from the layout
            // are kept.
            mlp.setMargins(0, 20, 0, 5);
        }
        recyclerView.setLayoutParams(mlp);
    }


    /**
     * Appends four fixed entries with the values "0", "100", "100" and "300" to the shared list.
     * It does not clear the list first, so each call grows it by four.
     */
    public void loadData() {

        CouponBuyModel couponBuyModel = new CouponBuyModel("0");
        data.add(couponBuyModel);

        CouponBuyModel couponBuyModel1 = new CouponBuyModel("100");
        data.add(couponBuyModel1);

        CouponBuyModel couponBuyModel2 = new CouponBuyModel("100");
        data.add(couponBuyModel2);

        CouponBuyModel couponBuyModel3 = new CouponBuyModel("300");
        data.add(couponBuyModel3);

        Log.d("size", String.valueOf(data.size()));

    }

    @Override
    public void onClick(View v) {

        // Only the toolbar's back area is handled, and every other view's click is ignored.
        if (v == backlayout) {
            onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setError(int error_code, String message) {

        // A failed request must close the dialog, or it would stay over the screen.
        Progressdialogue.dismiss();
        showSnackBar(message);

    }

    @Override
    public void Share_success(int error_code, String message, String coupons, String receiver) {

    }

    @Override
    public void coupons_list_success(int error_code, String message, ArrayList<CouponBuyModel> couponBuy) {

        Progressdialogue.dismiss();
        // Server results replace anything already in the list rather than being added to it.
        data.clear();
        data.addAll(couponBuy);
        couponBuyAdapter.notifyDataSetChanged();


    }

    @Override
    public void history_list_success(int error_code, String message, ArrayList<CouponHistoryModel> sent_array, ArrayList<CouponHistoryModel> received_array) {


    }

    @Override
    public void success(int error_code, String message, ArrayList<CouponModel> couponList) {

    }


}
