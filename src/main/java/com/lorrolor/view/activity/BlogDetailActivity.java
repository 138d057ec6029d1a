/*
 * Shows one blog entry from values in the launching Intent. The "title" extra goes into a
 * TextView, "des" is wrapped in a styled HTML page for a WebView, and "img" is loaded with Glide
 * into the header image. No presenter is involved, so everything shown comes from those extras.
 * The toolbar's back control leaves the screen through onBackPressed.
 */
package com.lorrolor.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.view.util.LanguageConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BlogDetailActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout backlayout;
    Toolbar toolbar;
    ImageView filter;
    ImageView imageView;
    WebView describtion;
    TextView title;
    TextView toolbar_title;
    PackageInfo info;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);
        ImageView bg = findViewById(R.id.bg);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        filter=toolbar.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);

        toolbar_title.setText(LanguageConstants.blog_details);

        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).
                apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        imageView = findViewById(R.id.imageView);
        describtion = findViewById(R.id.describtion);
        title = findViewById(R.id.title);
        // The title is read straight from the launching Intent's "title" extra.
        title.setText(getIntent().getStringExtra("title"));
        // Same page wrapper as the about screen, but with 13px text: montserrat_regular from the
        // asset folder, white and justified so it reads on the theme background.
        String head = "<html><head>" +
                "<style type=\"text/css\"> @font-face {\n" +
                "                    font-family: \"MyFont\";\n" +
                "                    src: url('file:///android_asset/font/montserrat_regular.ttf');\n" +
                "                }\n" +
                "                p {font-family:\"MyFont\";font-size: 13px;color: white; text-align: justify;\n" +
                "}</style></head><body><p>";


        // "des" is inserted as raw HTML. If the extra is absent, Java string concatenation inserts
        // the text "null" into the page.
        String html = head + getIntent().getStringExtra("des") + "<p>" + "</body></html>";

        describtion.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Transparent so the theme image behind the WebView shows through the white text.
        describtion.setBackgroundColor(Color.TRANSPARENT);

        // The placeholder drawable is shown until Glide has loaded whatever the "img" extra points
        // to.
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("img")).
                apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imageView);
        // The back layout is matched by reference in onClick, so it is the only view handled
        // there.
        backlayout.setOnClickListener(this);
        try {
            info = getPackageManager().getPackageInfo(
                    "com.you.name",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backlayout) {
            onBackPressed();
        }
    }
}
