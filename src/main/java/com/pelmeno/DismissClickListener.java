package com.pelmeno;

import android.content.DialogInterface;

/**
 * Cancel button of the download tips dialog. It only dismisses, and the stored task is never used.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final DownloadRunnable downloadTask;

    DismissClickListener(DownloadRunnable  downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
