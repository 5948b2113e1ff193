/*
 * Click handler that opens an external viewer on a URL: a Base64-decoded string resource followed
 * by DownloadConfig's suffix.
 */
package com.pelmeno;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

 class DownloadClickListener implements View.OnClickListener {
    final YouTubeFragment fragment;

    DownloadClickListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, and both the string lookup and
        // startActivity need a host, so the click is ignored then.
        if (fragment.getActivity() != null) {
            String downloadUrl = new String(
                    Base64.decode(
                            fragment.getString(
                                    ResourceUtil.getStringId(fragment.getActivity(), "lead_download_url")),
                            Base64.DEFAULT));
            // The suffix is appended directly after the decoded text, with no separator added
            // between them.
            Uri uri = Uri.parse(downloadUrl + DownloadConfig.urlSuffix);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            fragment.startActivity(intent);
        }

    }
}
