package com.yy.autokey.ui.start;

import android.os.Bundle;
import android.webkit.WebView;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;

/**
 * Shows the user agreement (extra url "0") or the privacy policy ("1"); both pages ship with the
 * app as assets.
 */
public class WebViewActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webView);
        String page = "1".equals(getIntent().getStringExtra("url")) ? "privacy.html" : "agreement.html";
        webView.loadUrl("file:///android_asset/" + page);
    }
}
