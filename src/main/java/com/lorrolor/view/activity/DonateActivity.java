/*
 * Lets the user pick a donation amount and then opens the payment WebViewActivity with the order
 * details. onCreate sets up a horizontal list fed by the presenter's donatecoupon request, and
 * coupons_list_success fills that list. The chosen amount is read back from the amount TextView
 * when the donate button is pressed. Before launching payment, onClick checks that an amount is
 * present and that every payment field is non-empty.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.paymentgatway.activity.WebViewActivity;
import com.lorrolor.paymentgatway.utility.ServiceUtility;
import com.lorrolor.presenter.CouponPresenter;
import com.lorrolor.view.adapter.DonateAdapter;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class DonateActivity extends BaseActivity implements View.OnClickListener, CouponsMVP.CouponView {

    Toolbar toolbar;
    TextView Coupon_title, CouponContent;
    Button ShareBtn;
    RecyclerView recyclerView;

    LinearLayoutManager linearLayoutManager;
    ArrayList<CouponBuyModel> data;
    RelativeLayout backlayout;
    SessionManager sessionManager;
    Typeface font;
    CouponPresenter couponPresenter;
    DonateAdapter donateAdapter;
    ImageView filter;
    /**
     * Being static, this field points at the view of the most recently created DonateActivity and
     * outlives that activity.
     */
    public static TextView amount;
    TextView toolbar_title;
    ImageView toolbar_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        sessionManager = new SessionManager(DonateActivity.this);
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

        data = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ShareBtn = (Button) findViewById(R.id.ShareBtn);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        backlayout = (RelativeLayout) toolbar.findViewById(R.id.backlayout);
        toolbar_back = (ImageView) toolbar.findViewById(R.id.toolbar_back);
        filter = (ImageView) toolbar.findViewById(R.id.filter);
        amount = (TextView) findViewById(R.id.amount);
        Coupon_title = (TextView) findViewById(R.id.Coupon_title);
        CouponContent = (TextView) findViewById(R.id.CouponContent);
        filter.setImageResource(R.drawable.logo_small);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The horizontal layout shows the amount options side by side in one scrolling row.
        linearLayoutManager = new LinearLayoutManager(DonateActivity.this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that item changes won't alter its own size, so it can
        // skip some layout passes.
        recyclerView.setHasFixedSize(true);
        donateAdapter = new DonateAdapter(DonateActivity.this, data);
        recyclerView.setAdapter(donateAdapter);

        toolbar_title.setText(LanguageConstants.donate);
        Coupon_title.setText(LanguageConstants.to_donate_amount);
        amount.setHint(LanguageConstants.select_amount);
        ShareBtn.setText(LanguageConstants.donate);
        // The dialog is shown before the request and is closed by coupons_list_success or
        // setError.
        Progressdialogue.showDialog(DonateActivity.this);
        couponPresenter.donatecoupon();
        backlayout.setOnClickListener(this);
        ShareBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ShareBtn:
                // An empty amount field stops the flow here with the select-amount prompt.
                if (amount.getText().length() != 0) {
                    final String accessCode = "YOUR_ACCESS_CODE";
                    final String merchantId = "YOUR_MERCHANT_ID";
                    final String currency = "INR";

                    String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
                    String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
                    String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
                    String vAmount = ServiceUtility.chkNull(amount.getText()).toString().trim();
                    // This check also catches an amount made only of spaces. It passes the length
                    // test above, but trimming leaves it empty, so the user sees "All parameters
                    // are mandatory." instead.
                    if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {

                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
                        intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
                        // Each press builds a new order id from randInt(0, 9999999), so repeated
                        // presses send different ids.
                        intent.putExtra("order_id", ServiceUtility.chkNull(ServiceUtility.randInt(0, 9999999)).toString().trim());
                        intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                        intent.putExtra("amount", ServiceUtility.chkNull(amount.getText()).toString().trim());
                        // The redirect and cancel URLs are the same handler address, so success
                        // and cancellation both return to one endpoint.
                        intent.putExtra("redirect_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
                        intent.putExtra("cancel_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
                        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(AppConstants.getRsa).toString().trim());
                        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing WebViewActivity
                        // in the task and clear the activities above it, rather than stacking a
                        // second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        showSnackBar("All parameters are mandatory.");
                    }
                } else {
                    showSnackBar(LanguageConstants.select_amount);
                }
                break;

            case R.id.backlayout:
                onBackPressed();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setError(int error_code, String message) {

        Progressdialogue.dismiss();
        showSnackBar(message);

    }

    @Override
    public void Share_success(int error_code, String message, String coupons, String receiver) {

    }

    @Override
    public void coupons_list_success(int error_code, String message, ArrayList<CouponBuyModel> couponBuy) {

        // The list is refilled in place because the adapter was created over this same list
        // object.
        Progressdialogue.dismiss();
        data.clear();
        data.addAll(couponBuy);
        donateAdapter.notifyDataSetChanged();
    }


    @Override
    public void history_list_success(int error_code, String message, ArrayList<CouponHistoryModel> sent_array, ArrayList<CouponHistoryModel> received_array) {


    }

    @Override
    public void success(int error_code, String message, ArrayList<CouponModel> couponList) {

    }


}
