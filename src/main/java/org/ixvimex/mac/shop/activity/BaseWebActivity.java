/*
 * Sets up a JavaScript-enabled WebView and a floating reload button in onCreate. Subclasses then
 * call loadPage to set the title and open a URL.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.MultiStatusActivity;

/**
 * A web page under the title bar; the floating button reloads it.
 */
public abstract class BaseWebActivity extends MultiStatusActivity {
    @BindView(R.id.fab_action_btn)
    FloatingActionButton fab_action_btn;
    protected WebView webView;

    @Override
    public int getContentView() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Reloads whatever page the WebView shows at that moment, including pages reached through
        // links.
        fab_action_btn.setOnClickListener(v -> webView.reload());
    }

    /**
     * Needs onCreate to have run first, since webView is only assigned there.
     */
    protected void loadPage(String title, String url) {
        initTitleBarView(titlebar, title);
        webView.loadUrl(url);
    }
}
