/*
 * Clears the pager's autoScrolling flag; ScrollHandler posts this two seconds after each automatic
 * page change.
 */
package com.welrimex.view;

class DelayedResetRunnable implements Runnable {
    final ScrollHandler handler;
    final TouchViewPager pager;

    DelayedResetRunnable(ScrollHandler handler, TouchViewPager pager) {
        this.handler = handler;
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.autoScrolling = false;
    }
}
