/*
 * Dialog subclass that keeps the button row view handed to it by DialogBuilder.
 */
package com.welrimex.view;

import android.content.Context;
import android.view.View;

public class CustomDialog extends BaseDialog {

    private View buttonLayout;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void setButtonLayout(View buttonLayout) {
        this.buttonLayout = buttonLayout;
    }
}
