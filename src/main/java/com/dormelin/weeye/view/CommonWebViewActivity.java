package com.dormelin.weeye.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * Shows one of the app's pages (an asset, e.g. the user agreement) under the given title.
 */
public class CommonWebViewActivity extends BaseActivity {
    private static final String KEY_ASSET = "asset";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";

    /** Opens the page {@code asset} of the app's assets under {@code title}. */
    public static void createWebView(Context context, String asset, String title, int type) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_ASSET, asset);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /** Opens the web page {@code url} (a device's help or feedback page) under {@code title}. */
    public static void createWebView(Activity activity, String url, String title, int type, int source, String sn, String tp, String deviceName, boolean showFeedback) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra("sn", sn);
        intent.putExtra("tp", tp);
        intent.putExtra("deviceName", deviceName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        WebView webView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra(KEY_URL);
        webView.loadUrl(url != null ? url : "file:///android_asset/" + getIntent().getStringExtra(KEY_ASSET));
    }
}
