/*
 * Web client for the fragment's page. It shows the no-network panel on host-lookup, timeout or
 * connect errors, reveals the download progress layout when a page finishes, refreshes navigation
 * when history changes, and keeps links on the start URL's host inside the view.
 */
package com.pelmeno;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

 class YouTubeWebViewClient extends WebViewClient {
    final YouTubeFragment fragment;

    YouTubeWebViewClient(YouTubeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Other error codes leave the WebView showing whatever it displays by default.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
            fragment.showNoNetwork();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // The catch absorbs a null layout field, so a finished page never throws out of this
            // callback.
            fragment.downloadProgressLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        if (fragment.webView != null) {
            // An empty URL skips both the navigation update and the base call.
            if (!TextUtils.isEmpty(url)) {
                String currentUrl = fragment.webView.getUrl();
                try {
                    fragment.currentUrl = currentUrl;
                    fragment.updateNavigation();
                } catch (Exception e) {

                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }
    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the lead page's own host is loaded in this view, whose page can call the fragment
        // as "android"; a link anywhere else opens outside the app.
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fragment.url).getHost())) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // Same-host links are recorded as current and loaded explicitly. Because both branches
        // return true, the WebView never loads a URL by itself from here.
        fragment.currentUrl = url;
        view.loadUrl(url);
        return true;
    }
}
