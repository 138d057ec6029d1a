/*
 * Confirmation screen that shows a recipient name and a coupon count passed in the launching
 * Intent as the "name" and "coupons" extras. Its single button opens CouponActivity and closes
 * this screen.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.view.util.SessionManager;

public class CouponCompleteActivity extends BaseActivity implements View.OnClickListener {

    Typeface font;
    TextView count_tv, name;
    Button GotoButtom;
    SessionManager sessionManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponcomplete);
        sessionManager = new SessionManager(CouponCompleteActivity.this);
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }

        count_tv = (TextView) findViewById(R.id.count_tv);
        name = (TextView) findViewById(R.id.name);
        GotoButtom = (Button) findViewById(R.id.GotoButtom);

        GotoButtom.setOnClickListener(this);

        // getStringExtra returns null when an extra is missing, and TextView then shows empty text
        // for it.
        String name_tv = getIntent().getStringExtra("name");
        String count = getIntent().getStringExtra("coupons");

        name.setText(name_tv);
        count_tv.setText(count);


    }


    @Override
    public void onClick(View v) {

        // finish removes this confirmation from the back stack, so pressing back from
        // CouponActivity does not return here.
        startActivity(new Intent(CouponCompleteActivity.this, CouponActivity.class));
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
