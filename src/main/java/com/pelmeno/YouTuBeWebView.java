/*
 * WebView subclass that calls a RedrawListener after every onDraw, which gives the fragment a hook
 * to track URL changes as the page repaints.
 */
package com.pelmeno;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YouTuBeWebView extends WebView {

    RedrawListener redrawListener;

    public void setRedrawListener(RedrawListener redrawListener) {
        this.redrawListener = redrawListener;
    }

    public YouTuBeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YouTuBeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTuBeWebView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no listener set, this call throws a NullPointerException that the catch absorbs, so
        // the listener is optional. Any exception the listener throws is dropped the same way, and
        // drawing continues.
        try {
            redrawListener.onRedraw();
        } catch (Exception e) {

        }

    }

}
