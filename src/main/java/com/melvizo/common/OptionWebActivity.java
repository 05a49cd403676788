package com.melvizo.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.melvizo.common.utils.ResourceUtil;

/**
 * Shows the web page whose address is given in the extra "url_to_load" (about, terms, privacy,
 * support).
 */
public class OptionWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "options_webview_layout"));
        WebView webView = (WebView) findViewById(ResourceUtil.getId(this, "optionsWebView"));
        webView.loadUrl(getIntent().getStringExtra("url_to_load"));
    }
}
