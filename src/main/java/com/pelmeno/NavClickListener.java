/*
 * One click handler serves the refresh, back and forward buttons. It matches the clicked view's id
 * against ids looked up by name, acts on the WebView, then refreshes the navigation state.
 */
package com.pelmeno;

import android.view.View;

 class NavClickListener implements View.OnClickListener {
    private final YouTubeFragment fragment;

    NavClickListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The ids are resolved on every click through getIdentifier; a view whose id matches none
        // of the three does nothing.
        if (v.getId() == ResourceUtil.getViewId(fragment.getActivity(), "refresh_layout")) {
            fragment.webView.reload();
            fragment.updateNavigation();
        } else if (v.getId() == ResourceUtil.getViewId(fragment.getActivity(), "go_back_layout")) {
            fragment.webView.goBack();
            fragment.updateNavigation();
        } else if (v.getId() == ResourceUtil.getViewId(fragment.getActivity(), "go_forward_layout")) {
            fragment.webView.goForward();
            // Only the forward branch sets hasNavigated directly; updateNavigation also sets it
            // whenever the WebView reports a URL.
            fragment.hasNavigated = true;
            fragment.updateNavigation();
        }
    }
}
