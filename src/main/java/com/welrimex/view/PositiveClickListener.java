/*
 * Forwards a click on the positive button to the builder's positive listener, passing the built
 * dialog and BUTTON_POSITIVE; it does not dismiss the dialog itself.
 */
package com.welrimex.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
