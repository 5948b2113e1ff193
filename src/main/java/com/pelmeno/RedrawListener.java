/*
 * Callback that YouTuBeWebView calls after each draw of its content.
 */
package com.pelmeno;

public interface RedrawListener {
    public abstract void onRedraw();
}
