/*
 * Click handler on the third guide image that jumps the welcome pager to index 3, the last of its
 * four pages.
 */
package com.welrimex.view;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final WelcomeDialog welcomeDialog;

    GuideClickListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(View v) {
        welcomeDialog.pager.setCurrentItem(3);
    }
}
