/*
 * Dialog shell for the reward notice; setContentView only passes the view on to the base dialog.
 */
package com.welrimex.view;

import android.content.Context;
import android.view.View;

public class PointRegisterDialog extends BaseDialog{

    public PointRegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }
}
