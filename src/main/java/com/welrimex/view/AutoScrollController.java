/*
 * Advances a ViewPager on a timer. start schedules a repeating ScrollTask on a Timer thread, and
 * that task messages ScrollHandler so the page change runs on the handler's thread. Touching the
 * pager pauses and resumes the scrolling.
 */
package com.welrimex.view;

import android.support.v4.view.ViewPager;

import java.util.Timer;

public class AutoScrollController {
    int pageCount;
    ScrollHandler handler;
    private Timer timer;
    ViewPager pager;

    public AutoScrollController(ViewPager pager) {
        try {
            this.pager = pager;
            if (pager != null) {
                pager.setPageMargin(0);
                pager.setOnTouchListener(new TouchPauseListener(this));
            }
            handler = new ScrollHandler(this);
        } catch (Exception e) {
        }
    }

    public void setPageCount(int count) {
        this.pageCount = count;
    }

    public void start(int interval) {
        // Any earlier timer is cancelled first, so repeated calls leave only one schedule running.
        stop();
        timer = new Timer();
        timer.schedule(new ScrollTask(this), interval, interval);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
