/*
 * ViewPager meant for nesting. For each gesture it decides whether its ancestors, an optional
 * SwipeRefreshLayout and an optional outer ToggleViewPager may take over the touches: vertical
 * drags and drags past either end of the pages go to them, and horizontal drags inside the pages
 * stay here. init uses reflection to replace the pager's private scroller with a
 * FixedDurationScroller, so each page change takes one second on an ease-out curve.
 */
package com.welrimex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TouchViewPager extends ViewPager {
    SwipeRefreshLayout refreshLayout;
    private ToggleViewPager touchLockPager;

    private FixedDurationScroller scroller;
    private List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private float downX, downY;
    private int touchSlop;
    /**
     * This also holds the down position; onTouchEvent measures drag distance from here.
     */
    private float startX = 0f;
    private float startY = 0f;
    private int screenWidth;
    /**
     * ScrollHandler sets this before each automatic page change, and DelayedResetRunnable clears
     * it two seconds later.
     */
    public boolean autoScrolling = false;

    public TouchViewPager(Context context) {
        super(context);
        init();
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        try {
            Field scrollerField;
            // Reads ViewPager's private scroller field. If this fails, the exception is swallowed
            // and the default scroller remains.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new FixedDurationScroller(getContext(),
                    new ScrollInterpolator(this));
            scroller.setDuration(1000);

            scrollerField.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            // On down, parents are blocked so the gesture starts inside this pager. After that, a
            // move with more vertical than horizontal travel from the down point releases the
            // gesture to the parents, as do up and cancel, while other moves keep them blocked.
            // Example: a down at (100,100) and a move to (110,140) gives 40 > 10, so parents may
            // intercept.
            if (action == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();

                downX = event.getX();
                downY = event.getY();
                setInterceptEnabled(false);
            } else if (Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX)) {
                //纵向滑动时允许父布局拦截
                setInterceptEnabled(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setInterceptEnabled(true);
            } else {
                setInterceptEnabled(false);
            }
            // ViewPager still runs its own intercept logic, and any exception counts as not
            // intercepting.
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (touchLockPager != null) {
                        //按下时禁止外层翻页锁的拦截和滚动
                        touchLockPager.setInterceptEnabled(false);
                        touchLockPager.setScrollEnabled(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example with touchSlop 16 on a 1080 px screen: on the last page, a drag that
                    // started at x 1060 and is now at 1040 has moved 20 > 16 and is past 1030, so
                    // parents may intercept.
                    if ((getCurrentItem() == 0) && event.getX() - startX > touchSlop
                            && event.getX() < 50) {
                        //第一页向右拖到屏幕左边缘，允许父布局拦截
                        setInterceptEnabled(true);
                    } else if ((getCurrentItem() == getAdapter().getCount() - 1)
                            && startX - event.getX() > touchSlop
                            && event.getX() > screenWidth - 50) {
                        //最后一页向左拖到屏幕右边缘，允许父布局拦截
                        setInterceptEnabled(true);
                    } else if (Math.abs(event.getY() - startY) > Math.abs(event.getX() - startX)) {
                        //纵向滑动时允许父布局拦截
                        setInterceptEnabled(true);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (touchLockPager != null) {
                        //抬起时恢复外层翻页锁的拦截和滚动
                        touchLockPager.setInterceptEnabled(true);
                        touchLockPager.setScrollEnabled(true);
                    }
                    break;
                default:
            }

            // The event always reaches ViewPager's own handling afterwards, and an exception
            // reports it as unconsumed.
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public void setTouchLockPager(ToggleViewPager touchLockPager) {
        this.touchLockPager = touchLockPager;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setInterceptEnabled(boolean isEnabled) {
        // The disallow request travels up every ancestor. Enabling releases it on those ancestors
        // and on the refresh layout and lets the outer pager scroll; disabling does the opposite.
        getParent().requestDisallowInterceptTouchEvent(!isEnabled);
        if (refreshLayout != null) {
            refreshLayout.requestDisallowInterceptTouchEvent(!isEnabled);
        }
        if (touchLockPager != null) {
            touchLockPager.setScrollEnabled(isEnabled);
        }
    }
}
