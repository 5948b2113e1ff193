/*
 * Click handler that dismisses whichever dialog the given PointRegisterBuilder built most
 * recently.
 */
package com.welrimex.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PointRegisterBuilder builder;

    DismissClickListener(PointRegisterBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }
}
