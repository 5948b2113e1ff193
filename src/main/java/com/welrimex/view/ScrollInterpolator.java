/*
 * Ease-out curve for page scrolls, moving fast at first and then slowing to a stop; t = 0.5 gives
 * 1 - 0.125 = 0.875.
 */
package com.welrimex.view;

import android.view.animation.Interpolator;

public class ScrollInterpolator implements Interpolator {

    final TouchViewPager pager;
    public ScrollInterpolator(TouchViewPager pager) {
        this.pager = pager;
    }

    /*
    * 缓出曲线：1 - (1 - t)^3
    */
    @Override
    public float getInterpolation(float t) {
        return (float) (1.0f - Math.pow(1F-t, 3));
    }
}
