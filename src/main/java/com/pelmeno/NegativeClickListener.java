/*
 * Passes a click on the negative button to the builder's listener, together with the builder's
 * current dialog and BUTTON_NEGATIVE.
 */
package com.pelmeno;

import android.content.DialogInterface;
import android.view.View;

 class NegativeClickListener implements View.OnClickListener {
	private final LeadDialogBuilder builder;

	NegativeClickListener(LeadDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
