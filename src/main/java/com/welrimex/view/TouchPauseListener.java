/*
 * Pauses auto-scroll while the user drags the pager and restarts it with a 5000 ms interval on
 * release. It returns false so the pager still gets every touch.
 */
package com.welrimex.view;

import android.view.MotionEvent;
import android.view.View;

class TouchPauseListener implements View.OnTouchListener {
    final AutoScrollController controller;

    TouchPauseListener(AutoScrollController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            controller.stop();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            controller.start(5000);
        }
        return false;
    }
}
