/*
 * Shows a web page (agreements, FAQ, customer service) under a title bar.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.view.CustomActionBar;

public class WebViewActivity extends BaseActivity {
    /**
     * start and onCreate share these keys to pass the title and the URL.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";

    public static void startActivity(Context context, String title, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(KEY_TITLE, title);
        starter.putExtra(KEY_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText(getIntent().getStringExtra(KEY_TITLE));
        WebView webView = findViewById(R.id.web_view);
        // Scripts are enabled so that pages that rely on them can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The URL is loaded as given. SettingActivity passes the URL from the agreement reply.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
