/*
 * Hands every download the web view starts to another app, by launching a view intent on the
 * download URL from the owning fragment.
 */
package com.pelmeno;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class YouTubeDownloadListener implements DownloadListener {
    final YouTubeFragment fragment;

    YouTubeDownloadListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Only the URL is passed on; user agent, disposition, MIME type and length are ignored.
        fragment.startActivity(intent);
    }
}
