/*
 * Redraw callback that copies the WebView's current URL into the fragment and refreshes its
 * navigation buttons; a null URL leaves both untouched.
 */
package com.pelmeno;

 class UrlRefreshListener implements RedrawListener {
    final YouTubeFragment fragment;

    UrlRefreshListener(YouTubeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRedraw() {
        String url = fragment.webView.getUrl();
        if (url != null) {
            fragment.currentUrl = url;
            fragment.updateNavigation();
        }
    }

}
