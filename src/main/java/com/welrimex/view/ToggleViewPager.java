/*
 * ViewPager whose touch interception and scrolling can each be switched off. TouchViewPager
 * toggles both on an outer instance while an inner pager is being dragged.
 */
package com.welrimex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ToggleViewPager extends ViewPager {

    /**
     * Both flags start false, so the pager neither intercepts touches nor scrolls until something
     * enables them.
     */
    private boolean interceptEnabled;
    private boolean scrollEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (interceptEnabled) {
                return super.onInterceptTouchEvent(event);
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void setInterceptEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // A dropped scroll leaves the view at its current offset.
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    public ToggleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
