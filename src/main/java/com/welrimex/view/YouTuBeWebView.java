/*
 * WebView that notifies a DrawListener after every draw pass, letting a caller know the page has
 * been painted.
 */
package com.welrimex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YouTuBeWebView extends WebView {
    DrawListener callback;

    public void setCallback(DrawListener callback) {
        this.callback = callback;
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
        try {
            // With no callback set, this call throws, and the empty catch swallows the exception
            // so drawing goes on normally.
            callback.onDrawn();
        } catch (Exception e) {
        }

    }
}
