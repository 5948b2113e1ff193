/*
 * Click handler that closes the rate dialog if it is showing, then opens the store page for the
 * app's own package name.
 */
package com.pelmeno;

import android.view.View;

 class StoreOpenClickListener implements View.OnClickListener {
	private final RateDialog rateDialog;

	StoreOpenClickListener(RateDialog rateDialog) {
		this.rateDialog = rateDialog;
	}

	@Override
	public void onClick(View v) {
		if (rateDialog.dialog.isShowing()) {
			rateDialog.dialog.dismiss();
		}
		StoreUtil.openStorePage(rateDialog.context, rateDialog.context.getPackageName());

	}
}
