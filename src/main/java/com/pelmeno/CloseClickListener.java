package com.pelmeno;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RateDialog rateDialog;

    CloseClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View v) {
        // rateDialog.dialog is only set by createDialog, so that must run first. Dismissing only
        // when showing avoids a second dismiss.
        if (rateDialog.dialog.isShowing())
            rateDialog.dialog.dismiss();
    }
}
