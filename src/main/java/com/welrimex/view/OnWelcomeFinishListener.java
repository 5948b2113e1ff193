/*
 * Callback that WelcomeDialog fires when its pager reaches the last guide page.
 */
package com.welrimex.view;

public interface OnWelcomeFinishListener {
    public void onFinished();
}
