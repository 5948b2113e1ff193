/*
 * Callback that YouTuBeWebView invokes after each of its draw passes.
 */
package com.welrimex.view;

public interface DrawListener {
    void onDrawn();
}
