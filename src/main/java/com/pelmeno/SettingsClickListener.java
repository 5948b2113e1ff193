package com.pelmeno;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * OK button of the download tips dialog. It dismisses the dialog and opens the system security
 * settings.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final DownloadRunnable downloadTask;

    SettingsClickListener(DownloadRunnable downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent gotoSettingIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        downloadTask.fragment.startActivity(gotoSettingIntent);
    }
}
