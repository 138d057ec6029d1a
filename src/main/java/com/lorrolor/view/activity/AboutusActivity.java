/*
 * Shows an about page whose HTML text comes from the user presenter. onCreate picks a typeface
 * from the stored language value, sets up the toolbar, hides the card, opens a progress dialog and
 * asks the presenter for the "About Us" description. The presenter then calls back either success
 * or setError. success wraps the returned text in an HTML page, loads it into the WebView and
 * reveals the card. setError shows the message in a snackbar. Both close the dialog, and the other
 * UserMVP callbacks are left empty.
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

public class AboutusActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {
    RelativeLayout backlayout;
    Toolbar toolbar;
    ImageView filter;
    TextView toolbar_title;
    WebView content;
    CardView cardview;
    /**
     * Loaded from assets in onCreate and applied only to the toolbar title, never to the WebView
     * text.
     */
    Typeface font;
    SessionManager sessionManager;
    UserPresenter userPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        sessionManager = new SessionManager(AboutusActivity.this);
        // The session language value selects the asset font: "1" and "3" load their own files,
        // while "2" and any other value load montserrat_regular. The value is read again in each
        // branch and once more below, and a null result would throw on equals.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(this.getAssets(), "font/montserrat_regular.ttf");
        }
        userPresenter = new UserPresenter(AboutusActivity.this, this);
        toolbar = findViewById(R.id.toolbar);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).
                apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);

        // For language "2" the toolbar title keeps its layout typeface. Every other value, unknown
        // ones included, gets the font chosen above.
        if (!sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            toolbar_title.setTypeface(font);


        }

        toolbar_title.setText(LanguageConstants.about_us);
        backlayout = toolbar.findViewById(R.id.backlayout);
        filter = findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        content = findViewById(R.id.content);
        cardview = findViewById(R.id.cardview);
        // The card stays hidden until success has loaded the description, so no empty frame shows
        // while the request runs or after an error.
        cardview.setVisibility(View.GONE);
        backlayout.setOnClickListener(this);
        // The dialog opened here is closed by whichever of success or setError the presenter calls
        // back.
        Progressdialogue.showDialog(this);
        // The key names which description the presenter fetches and is passed to it unchanged.
        userPresenter.getdescription("About Us");


    }

    @Override
    public void onClick(View view) {
        if (view == backlayout) {
            this.onBackPressed();

        }
    }

    @Override
    public void showRegisterSuccess(String message, int otp, int user_id) {

    }

    @Override
    public void showotpSuccess(int status, int otp, String message) {

    }

    @Override
    public void setError(String error) {
        // Close the dialog first so it does not stay over the snackbar.
        Progressdialogue.dismiss();
        showSnackBar(error);
    }

    @Override
    public void success(int status, String message) {
        Progressdialogue.dismiss();
        String head = "<html><head>" +
                "<style type=\"text/css\"> @font-face {\n" +
                "                    font-family: \"MyFont\";\n" +
                "                    src: url('file:///android_asset/font/montserrat_regular.ttf');\n" +
                "                }\n" +
                "                p {font-family:\"MyFont\";font-size: 12px;color: white; text-align: justify;\n" +
                "}</style></head><body><p>";


        // message is inserted as raw markup, so HTML tags in it are rendered rather than shown as
        // text.
        String html = head + message + "<p>" + "</body></html>";

        // The page is passed as a string with an explicit text/html type and UTF-8 encoding, so
        // non-ASCII text in message is decoded as UTF-8.
        content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // A transparent WebView lets the theme image behind it show through, which the white text
        // depends on to stay readable.
        content.setBackgroundColor(Color.TRANSPARENT);


        cardview.setVisibility(View.VISIBLE);

    }

    @Override
    public void passwordSuccess(String message) {

    }

    @Override
    public void passwordError(String error) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void languagesuccess(int status, String message, ArrayList<CouponHistoryModel> language) {

    }

    @Override
    public void lan_update_success(int status, String message) {

    }
}
