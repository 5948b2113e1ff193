/*
 * Runs on the handler's thread for each message from ScrollTask and moves the pager one page
 * forward, wrapping back to the first page.
 */
package com.welrimex.view;

import android.os.Message;

class ScrollHandler extends WeakHandler<AutoScrollController> {
    public ScrollHandler(AutoScrollController autoScrollController) {
        super(autoScrollController);
    }

    @Override
    public void onMessage(Message msg, AutoScrollController controller) {
        if (controller != null && controller.pageCount >= 2) {
            // With 4 pages, current item 3 gives (3 + 1) % 4 = 0, so the pager returns to the
            // first page.
            final int nextPage = (controller.pager.getCurrentItem() + 1) % controller.pageCount;
            final TouchViewPager pager = (TouchViewPager) controller.pager;
            pager.autoScrolling = true;
            try {
                controller.pager.setCurrentItem(nextPage);
            } catch (NullPointerException e) {

            }
            postDelayed(new DelayedResetRunnable(this, pager), 2000);
        }
    }
}
