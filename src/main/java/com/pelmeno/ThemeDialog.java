package com.pelmeno;

import android.content.Context;

/**
 * BaseDialog built with an explicit theme resource. RateDialog passes the "lead_Dialog" style.
 */
public class ThemeDialog extends BaseDialog{

	public ThemeDialog(Context context, int theme) {
		super(context, theme);
	}

}
