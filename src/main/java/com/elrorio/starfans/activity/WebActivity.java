/*
 * Shows the page at the "url" extra in a WebView with JavaScript on. start packs the url, title
 * and showTitle into the intent. onInitView sets the toolbar's title and visibility from them, and
 * onRequestData loads the url.
 */
package com.elrorio.starfans.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * Shows a web page; showTitle false hides the title bar (the game page is full screen).
 */
public class WebActivity extends BaseActivity {

    private TopNavigationView topNavigationView;
    private WebView webView;

    public static void start(Activity activity, String url, String title, boolean showTitle) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void onFindView() {
        topNavigationView = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        topNavigationView.setTitle(getIntent().getStringExtra("title"));
        // When the extra is missing, the default of true keeps the toolbar visible; false removes
        // it from the layout entirely with GONE.
        topNavigationView.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onSetListener() {
        // The back arrow closes the whole screen; it does not step back through the WebView's
        // history.
        topNavigationView.leftBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected void onRequestData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
    }
}
