package com.pelmeno;

import android.view.View;

 class StoreOpenClickListener implements View.OnClickListener {
	private final RateDialog dialogHolder;

	StoreOpenClickListener(RateDialog dialog) {
		this.dialogHolder = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialogHolder.dialog.isShowing()) {
			dialogHolder.dialog.dismiss();
		}
		StoreUtil.openStorePage(dialogHolder.context, dialogHolder.context.getPackageName());

	}
}
