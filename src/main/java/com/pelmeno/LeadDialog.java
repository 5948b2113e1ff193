/*
 * Themed dialog that keeps a reference to its button row view; LeadDialogBuilder.create() sets
 * that reference.
 */
package com.pelmeno;

import android.content.Context;
import android.view.View;

public class LeadDialog extends BaseDialog {
	private View buttonLayout ;
	public LeadDialog(Context context, int theme) {
		super(context, theme);
	}
	protected void setButtonLayout(View v){
		this.buttonLayout = v;
	}

}
