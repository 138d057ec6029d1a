/*
 * Shows a tutorial PDF in a full-screen WebView by loading it through an online document viewer's
 * embed address, with JavaScript on and link navigation kept inside the same view.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HowToUseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView view = new WebView(this);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setPluginState(WebSettings.PluginState.ON);
        view.setWebViewClient(new Callback());
        String pdf="https://tutorial.example/mobile/public/docs/mgfp_tutorial.pdf";
        view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + pdf);
        setContentView(view);
    }
    private class Callback extends WebViewClient {

        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load the requested URL itself rather than handing
            // it to another app.
            return(false);

        }
    }
}
