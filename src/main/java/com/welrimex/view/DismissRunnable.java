/*
 * Timed close for DialogBuilder: it dismisses the dialog only if one exists and is still showing.
 */
package com.welrimex.view;

class DismissRunnable implements Runnable {
    final DialogBuilder builder;

    DismissRunnable(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        if (builder.dialog != null && builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
