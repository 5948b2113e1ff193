/*
 * Timer task that only sends an empty message to the controller's ScrollHandler, so the page
 * change happens off the timer thread.
 */
package com.welrimex.view;

import java.util.TimerTask;

class ScrollTask extends TimerTask {
    final AutoScrollController controller;

    ScrollTask(AutoScrollController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.handler != null) {
            controller.handler.sendEmptyMessage(0);
        }
    }
}
