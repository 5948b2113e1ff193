package com.pelmeno;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

/**
 * The first run only shows the rate dialog and clears the flag. Every later run opens the download
 * link and then the tips dialog.
 */
class DownloadRunnable implements Runnable {
    final YouTubeFragment fragment;

    DownloadRunnable(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean isFirst = PrefsUtil.getBoolean(fragment.getActivity(), "SETTING_PRE", DownloadFlags.firstDownload.key, DownloadFlags.firstDownload.value);
        if (isFirst) {
            // The flag is cleared before the dialog is shown, so the rate dialog appears at most
            // once, even if it is closed with no action.
            PrefsUtil.putBoolean(fragment.getActivity(), "SETTING_PRE", DownloadFlags.firstDownload.key, false);
            RateDialog rateDialog = new RateDialog(fragment.getActivity());
            ThemeDialog firstDialog = rateDialog.createDialog();
            firstDialog.show();
        } else {
            Toast.makeText(fragment.getActivity(), "start download", Toast.LENGTH_LONG).show();
            String url = fragment.getString(ResourceUtil.getStringId(fragment.getActivity(), "lead_download_url"));
            // The resource holds the URL in Base64. urlSuffix is appended after decoding, so it is
            // kept as plain text.
            String downloadUrl = new String(Base64.decode(url, Base64.DEFAULT)) + DownloadConfig.urlSuffix;
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            fragment.startActivity(intent);

            // Shown after the view intent is started. Cancel only dismisses, while OK opens
            // security settings.
            LeadDialogBuilder builder = new LeadDialogBuilder(fragment.getActivity());
            builder.setTitle(ResourceUtil.getStringId(fragment.getActivity(), "lead_app_name"));
            builder.setMessage(ResourceUtil.getStringId(fragment.getActivity(), "lead_download_tips"));
            builder.setNegativeButton(ResourceUtil.getStringId(fragment.getActivity(), "lead_Cancel"),
                    new DismissClickListener(this)).setPositiveButton(ResourceUtil.getStringId(fragment.getActivity(), "lead_Ok"),
                    new SettingsClickListener(this));
            builder.create().show();
        }
    }
}
