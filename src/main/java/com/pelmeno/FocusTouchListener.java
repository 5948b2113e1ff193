/*
 * Touch listener that moves focus to the touched view when the finger goes down or lifts.
 */
package com.pelmeno;

import android.view.MotionEvent;
import android.view.View;

 class FocusTouchListener implements View.OnTouchListener {
    final YouTubeFragment fragment;

    FocusTouchListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only when the view lacks it, so repeated touches don't
                // re-request it.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;

        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // scrolling and taps, still runs.
        return false;
    }
}
