/*
 * Shows a title above a web page. newInstance packs the URL, title and kind into the fragment's
 * arguments, and onCreateView reads the title and URL back when it builds the view.
 */
package com.dormelin.weeye.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;

/**
 * A tab that shows a web page under its title; {@code type} is the kind of page (1: the search page).
 */
public class WebViewFragment extends BaseFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";

    /**
     * Use this factory instead of the bare constructor: onCreateView calls requireArguments, which
     * throws if no arguments were set.
     */
    public static WebViewFragment newInstance(String url, String title, int type) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ((TextView) view.findViewById(R.id.tv_web_title)).setText(requireArguments().getString(ARG_TITLE));
        WebView webView = view.findViewById(R.id.web_view);
        // With a plain WebViewClient set, links the page opens load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Scripts are switched on before loadUrl, so the page can run them from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing URL argument reaches loadUrl as null.
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return view;
    }
}
