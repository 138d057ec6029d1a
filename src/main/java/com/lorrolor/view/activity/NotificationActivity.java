/*
 * Shows the notification list for the user id stored in the session. onCreate builds the toolbar
 * and an empty list, asks NotificationPresenter for that user's entries and shows a progress
 * dialog. The presenter later calls success, which refills the list, or setError, which shows a
 * snackbar, and both dismiss the dialog. The list's side margins are picked from the physical
 * screen diagonal. The toolbar's back layout opens NavigationActivity and finishes this screen.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.NotificationPresenter;
import com.lorrolor.view.adapter.NotificationAdapter;
import com.lorrolor.view.mvp_view.NotificationMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity implements NotificationMVP.View {
    SessionManager sessionManager;
    RelativeLayout backlayout;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView filter;
    Typeface font;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    NotificationAdapter notificationAdapter;
    ArrayList<CouponHistoryModel> data;
    String user_id;
    NotificationPresenter notificationPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        sessionManager = new SessionManager(this);

        ImageView bg = findViewById(R.id.bg);

        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);

        // Same choice of font by language value as the navigation screen; any value other than
        // "1", "2" or "3" uses montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("1")) {

            font = Typeface.createFromAsset(NotificationActivity.this.getAssets(), "font/bamini.ttf");

        } else if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("2")) {

            font = Typeface.createFromAsset(NotificationActivity.this.getAssets(), "font/montserrat_regular.ttf");

        } else if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("3")) {

            font = Typeface.createFromAsset(NotificationActivity.this.getAssets(), "font/devnew.ttf");

        } else {

            font = Typeface.createFromAsset(NotificationActivity.this.getAssets(), "font/montserrat_regular.ttf");
        }

        user_id = sessionManager.getSessionStringValue("login_session", "_id");

        notificationPresenter = new NotificationPresenter(this, this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        backlayout = (RelativeLayout) toolbar.findViewById(R.id.backlayout);
        filter = (ImageView) toolbar.findViewById(R.id.filter);

        filter.setImageResource(R.drawable.logo_small);

        toolbar_title.setText(LanguageConstants.notification);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A grid with one column, so the items lie in a single vertical list.
        layoutManager = new GridLayoutManager(this, 1);

        data = new ArrayList<>();

        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list that success() later clears and refills in place.
        notificationAdapter = new NotificationAdapter(this, data);
        recyclerView.setAdapter(notificationAdapter);

        // The progress dialog is shown after the request starts. Both success and setError dismiss
        // it.
        notificationPresenter.callnotification(user_id);

        Progressdialogue.showDialog(this);

        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(NotificationActivity.this, NavigationActivity.class));
                finish();
            }
        });

        setmargin();

    }

    /**
     * Derives the screen diagonal in inches from pixels divided by dpi on each axis, then picks
     * the list's side margins in pixels. Over 6 or over 5.5 gives 5, over 5 gives 3, and over 3
     * gives 0. Every chosen case sets top 20 and bottom 5, while 3 or less keeps the existing
     * margins. Example: 1080x1920 at 440 dpi gives sides of about 2.45 and 4.36, so the diagonal
     * is sqrt(6.02+19.04)≈5.0. Since 5.0 is not over 5, the list gets zero side margins.
     */
    private void setmargin() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

        double screenInches = Math.sqrt(x + y);// Screen size

        Log.d("screen", "Screen inches : " + screenInches);

        // Rounding ten times the value and dividing by ten keeps one decimal, so 5.007 becomes
        // 5.0.
        double new_inches = ((double) Math.round(screenInches * 10)) / 10;


        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();

        if (new_inches > 6)

        {
            Log.d("inch", String.valueOf(6));

            mlp.setMargins(5, 20, 5, 5);

        } else if (new_inches > 5.5) {

            Log.d("inch", String.valueOf(5.5));

            mlp.setMargins(5, 20, 5, 5);


        } else if (new_inches > 5) {

            Log.d("inch", String.valueOf(5));

            mlp.setMargins(3, 20, 3, 5);


        } else if (new_inches > 3) {

            Log.d("inch", String.valueOf(3));

            mlp.setMargins(0, 20, 0, 5);

        }

        recyclerView.setLayoutParams(mlp);
    }

    @Override
    public void setError(int code, String message) {

        Progressdialogue.dismiss();

        showSnackBar(message);
    }

    /**
     * Clears and refills the list the adapter holds, then notifies the adapter so the new entries
     * show.
     */
    @Override
    public void success(int code, String message, ArrayList<CouponHistoryModel> list) {

        Progressdialogue.dismiss();

        data.clear();
        data.addAll(list);

        notificationAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
