/*
 * Forwards a click on the negative button to the builder's negative listener, passing the built
 * dialog and BUTTON_NEGATIVE; it does not dismiss the dialog itself.
 */
package com.welrimex.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    NegativeClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
