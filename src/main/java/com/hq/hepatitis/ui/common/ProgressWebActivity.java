/*
 * Opens the URL passed in its start intent in a WebView, titles the toolbar with the passed title,
 * and ties a progress bar to the page's loading progress.
 */
package com.hq.hepatitis.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.library.widget.ProgressLayout;

/**
 * Shows a web page under a centred title, with a progress bar while it loads.
 */
public class ProgressWebActivity extends ToolbarActivity {
    private static final String URL = "url";
    private static final String TITLE = "title";

    /**
     * Both values travel as intent extras under the URL and TITLE keys that initViewAndEvents
     * reads back.
     */
    public static void startActivity(Context context, String url, String title) {
        context.startActivity(new Intent(context, ProgressWebActivity.class).putExtra(URL, url).putExtra(TITLE, title));
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, getIntent().getStringExtra(TITLE));
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_web);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Visible for values 0 to 99 and hidden at 100: 42 shows the bar at 42, and 100
                // removes it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_progress_web;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
