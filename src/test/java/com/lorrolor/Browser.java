package com.lorrolor;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plays the browser inside the payment WebView, which loads nothing under Robolectric: a posted
 * form goes to the server, the gateway's page posts its form on (as its onload script does), each
 * page reports started and finished, and a "javascript:" call of HTMLOUT.processHTML gets the
 * current page's HTML, as the page's script would hand it over.
 */
@Implements(WebView.class)
public class Browser extends ShadowWebView {

    private static final OkHttpClient HTTP = new OkHttpClient();
    @RealObject
    private WebView view;
    private String page = "";

    @Implementation
    protected void postUrl(String url, byte[] form) {
        open(url, new String(form));
        Matcher onward = Pattern.compile("action=\"([^\"]+)\"><input type=\"hidden\" name=\"order_id\" value=\"([^\"]+)\"").matcher(page);
        if (onward.find()) {
            open(onward.group(1), "order_id=" + onward.group(2));
        }
    }

    private void open(String url, String form) {
        getWebViewClient().onPageStarted(view, url, null);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            page = response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        getWebViewClient().onPageFinished(view, url);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:") && url.contains("HTMLOUT.processHTML")) {
            Object htmlOut = getJavascriptInterface("HTMLOUT");
            try {
                Method process = htmlOut.getClass().getMethod("processHTML", String.class);
                process.setAccessible(true);
                process.invoke(htmlOut, "<head>" + page.replaceAll("(?s)^<html>|</html>$", "") + "</head>");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        } else {
            super.loadUrl(url);
        }
    }
}
