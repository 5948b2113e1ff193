/*
 * Runnable that dismisses the builder's dialog, but only if one was created and is still showing.
 */
package com.pelmeno;

class AutoDismissTask implements Runnable{

	private final LeadDialogBuilder builder;

	AutoDismissTask(LeadDialogBuilder builder) {
		this.builder = builder;
	}
	@Override
	public void run() {
		if(builder.dialog != null && builder.dialog.isShowing()){
			builder.dialog.dismiss();
		}
	}
}
