package com.pelmeno;

import android.app.Activity;
import android.view.View;

class RetryClickListener implements View.OnClickListener {


    final Activity activity;
    final YouTubeFragment fragment;

    RetryClickListener(YouTubeFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while offline or when webView is null, so the no-network layout stays
        // visible.
        if (fragment.webView != null && NetworkUtil.isNetworkAvailable(activity)) {
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.webView.reload();
            fragment.refreshLayout.setEnabled(true);
            // An alpha of 255 makes the refresh image's background fully opaque again.
            fragment.refreshImage.getBackground().setAlpha(255);
            fragment.noNetLayout.setVisibility(View.GONE);
        }
    }
}
