/*
 * Shows privacy policy text fetched through UserPresenter in a WebView, inside a card that stays
 * hidden until the text arrives. onCreate shows a progress dialog and requests the "Privacy
 * Policy" description. success wraps the returned HTML in a styled page and reveals the card,
 * while setError closes the progress dialog and shows the message. The other UserMVP.View
 * callbacks are empty.
 */
package com.lorrolor.view.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {
    Toolbar toolbar;
    RelativeLayout backlayout;
    TextView toolbar_title;
    ImageView filter;
    CardView cardview;
    UserPresenter userPresenter;
    SessionManager sessionManager;
    WebView content;
    Typeface font;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        sessionManager = new SessionManager(this);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext())
                .load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg))
                .into(bg);
        // The stored session value "1", "2" or "3" selects a bundled font file; any other value
        // falls back to montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        userPresenter = new UserPresenter(this, this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(LanguageConstants.privacy_policy);
        backlayout = (RelativeLayout) toolbar.findViewById(R.id.backlayout);
        cardview = (CardView) findViewById(R.id.cardview);
        // Kept hidden so that an empty card is not shown before the content loads.
        cardview.setVisibility(View.GONE);
        content = (WebView) findViewById(R.id.content);
        filter = (ImageView) findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        backlayout.setOnClickListener(this);
        // The progress dialog is dismissed by either success or setError.
        Progressdialogue.showDialog(this);
        userPresenter.getdescription("Privacy Policy");
    }

    @Override
    public void showRegisterSuccess(String msg,int otp,int userid) {

    }

    @Override
    public void showotpSuccess(int statuscode,int otp,String msg) {

    }

    @Override
    public void languagesuccess(int code ,String msg, ArrayList<CouponHistoryModel> data) {

    }
    @Override
    public void lan_update_success(int code ,String msg) {

    }

    @Override
    public void onClick(View view) {
        if (view == backlayout) {
            onBackPressed();
        }
    }

    @Override
    public void setError(String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int status,String html) {
        Progressdialogue.dismiss();
        String mimeType = "text/html";
        String encoding= "UTF-8";
        String text = "<html><head>"
                + "<style type=\"text/css\"> @font-face {\n" +
                "                    font-family: \"MyFont\";\n" +
                "                    src: url('file:///android_asset/font/montserrat_regular.ttf');\n" +
                "                }\n" +
                "                p {" +
                "font-family:" + "\"MyFont\"" +
                "" + ";font-size: 12px;" +
                "color: white; " +
                "text-align: justify;\n" +
                "}" +
                "</style></head>"
                + "<body><p>"
                + html
                + "<p></body></html>";

        // loadDataWithBaseURL is given a null base URL, and the WebView background is made
        // transparent so the themed image behind it shows through.
        content.loadDataWithBaseURL(null, text, mimeType, encoding, null);
        content.setBackgroundColor(Color.TRANSPARENT);

        // The card is shown only after the content has been loaded into the WebView.
        cardview.setVisibility(View.VISIBLE);
    }

    @Override
    public void passwordSuccess(String msg) {

    }

    @Override
    public void passwordError(String message) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
