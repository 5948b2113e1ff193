/*
 * Passes a click on the positive button to the builder's listener, together with the builder's
 * current dialog and BUTTON_POSITIVE.
 */
package com.pelmeno;

import android.content.DialogInterface;
import android.view.View;

 class PositiveClickListener implements View.OnClickListener {
	private final LeadDialogBuilder builder;

	PositiveClickListener(LeadDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
