/*
 * Click handler that finishes the given HomeBlankActivity, so a click closes that screen.
 */
package com.pelmeno;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final HomeBlankActivity activity;

    FinishClickListener(HomeBlankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
