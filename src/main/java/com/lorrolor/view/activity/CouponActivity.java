/*
 * Shows the user's upgrade options as pages in a ViewPager, along with the remaining post count
 * and a level badge. onCreate builds the views with the count and badge hidden, requests the
 * coupon list for the stored user id and opens a progress dialog. success then refills the shared
 * list, refreshes the adapter and reveals the count and the badge chosen from the stored user
 * level. The buy, back and share controls route through onClick, with the share control hidden. Of
 * the CouponsMVP callbacks, only success has a body here.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.presenter.CouponPresenter;
import com.lorrolor.view.adapter.CouponAdapter;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class CouponActivity extends AppCompatActivity implements View.OnClickListener, CouponsMVP.CouponView {

    private ViewPager pager;
    TextView totalCoupon, CouponCount, toolbar_share, toolbar_title;
    Button buyCoupon;
    CouponAdapter adapter;
    /**
     * Backing list handed to CouponAdapter. success refills this same instance so the adapter sees
     * the new items after notifyDataSetChanged.
     */
    ArrayList<CouponModel> couponArrayList;
    CouponPresenter couponPresenter;
    SessionManager sessionManager;
    ImageView toolbar_back,imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        sessionManager = new SessionManager(CouponActivity.this);
        couponPresenter = new CouponPresenter(CouponActivity.this, CouponActivity.this);
        CouponCount = findViewById(R.id.CouponContent);
        // The count and the badge below stay invisible until success, which re-reads the remaining
        // value and makes both visible.
        CouponCount.setVisibility(View.INVISIBLE);
        pager = findViewById(R.id.pager);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_share = findViewById(R.id.toolbar_share);
        totalCoupon = findViewById(R.id.Coupon_title);
        buyCoupon = findViewById(R.id.buyCoupon);
        toolbar_back = findViewById(R.id.toolbar_back);
        imageView = findViewById(R.id.imageView);
        imageView.setVisibility(View.INVISIBLE);
        pager.setPageTransformer(true, new AccordionTransformer());
        // Coupons are requested for the user id stored in the login session.
        couponPresenter.callcoupon(sessionManager.getSessionStringValue("login_session", "_id"));

        Progressdialogue.showDialog(CouponActivity.this);
        couponArrayList = new ArrayList<>();
        // Filled from the session while still invisible; success overwrites it with a fresh
        // session read.
        CouponCount.setText(sessionManager.getSessionStringValue("login_session", "_remaining"));

        toolbar_title.setText(LanguageConstants.upgrade);
        toolbar_share.setText(LanguageConstants.share_coupons);
        toolbar_share.setVisibility(View.GONE);
        totalCoupon.setText(LanguageConstants.avaliable_post);
        buyCoupon.setText(LanguageConstants.upgrade);
        toolbar_share.setOnClickListener(this);
        buyCoupon.setOnClickListener(this);
        toolbar_back.setOnClickListener(this);
        adapter = new CouponAdapter(CouponActivity.this, couponArrayList);
        // With clipToPadding off, the 20px padding on each side lets the neighbouring pages show
        // at the edges, 5px apart.
        pager.setClipToPadding(false);
        pager.setPadding(20, 0, 20, 0);
        pager.setPageMargin(5);
        pager.setAdapter(adapter);
        // Scales each page vertically by its distance from the current page. Pages within one page
        // width keep full height, and farther ones shrink to 80%.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Width of one page is the measured width minus the 20px padding on each side,
                // e.g. 1080 - 40 = 1040.
                int pageWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                int pageHeight = pager.getHeight();
                int paddingLeft = pager.getPaddingLeft();

                // Offset in page widths between this page's left edge and the visible start, which
                // is the scroll position plus the left padding. With pageWidth 1040, scrollX 1040
                // and a page left of 3140: (3140 - 1060) / 1040 = 2.0, so that page is scaled to
                // 0.8. A page at left 1060 gives 0 and keeps full height.
                float transformPos = (float) (page.getLeft() - (pager.getScrollX() + paddingLeft)) / pageWidth;

                int margin = pageHeight / 10;


                // The bounds -1 and 1 themselves fall into the full-height branch below.
                if (transformPos < -1) { // [-Infinity,-1)
                    //this page is way offscreen to the left
                    page.setScaleY(0.8f);
                } else if (transformPos <= 1) { // [-1,1]
                    page.setScaleY(1);
                } else { // (1,+Infinity]
                    //this page is way offscreen to the right
                    page.setScaleY(0.8f);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks on views with other ids are ignored.
        switch (v.getId()) {
            case R.id.buyCoupon:
                startActivity(new Intent(CouponActivity.this, CouponBuyActivity.class));
                break;
            case R.id.toolbar_back:
                this.onBackPressed();
                break;
            case R.id.toolbar_share:
                startActivity(new Intent(CouponActivity.this, ShareCouponActivity.class));
                break;
        }
    }

    @Override
    public void setError(int status, String message) {

    }

    @Override
    public void success(int status, String message, ArrayList<CouponModel> coupon_list) {
        Progressdialogue.dismiss();
        CouponCount.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // The count is re-read from the session rather than from the response, so it shows
        // whatever the session holds when the callback runs.
        CouponCount.setText(sessionManager.getSessionStringValue("login_session", "_remaining"));
        // The level string picks the badge and text colour: "2" bronze, "3" silver, "4" gold, "1"
        // platinum. Any other value falls to the platinum default, and a null level would throw on
        // equals.
        String  level = sessionManager.getSessionStringValue("login_session", "_userlevel");
        if (level.equals("2")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.bronze_welcome));
            CouponCount.setTextColor(getResources().getColor(R.color.bronze));
        } else if (level.equals("3")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.silver_welcome));
            CouponCount.setTextColor(getResources().getColor(R.color.silver));
        } else if (level.equals("4")) {

            imageView.setImageDrawable(getResources().getDrawable(R.drawable.gold_welcome));
            CouponCount.setTextColor(getResources().getColor(R.color.gold));
        } else if (level.equals("1")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.platinum_welcome));
            CouponCount.setTextColor(getResources().getColor(R.color.platinum));
        }
        else {


            imageView.setImageDrawable(getResources().getDrawable(R.drawable.platinum_welcome));
            CouponCount.setTextColor(getResources().getColor(R.color.platinum));
        }
        // Clear before addAll so a repeated success replaces the pages rather than appending to
        // them.
        couponArrayList.clear();
        couponArrayList.addAll(coupon_list);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void coupons_list_success(int status, String message, ArrayList<CouponBuyModel> coupons) {


    }

    @Override
    public void history_list_success(int status, String message, ArrayList<CouponHistoryModel> sent, ArrayList<CouponHistoryModel> received) {

    }

    @Override
    public void Share_success(int status, String message, String coupons, String receiver) {

    }
}
