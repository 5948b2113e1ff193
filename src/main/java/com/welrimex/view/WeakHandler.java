/*
 * Handler that holds its target only weakly and passes each message to onMessage with that target.
 * Messages are dropped once the target has been garbage-collected.
 */
package com.welrimex.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> ref;

    public WeakHandler(T t) {
        ref = new WeakReference<T>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (ref != null) {
            T t = ref.get();
            if (t != null) {
                onMessage(msg, t);
            }
        }
    }

    public abstract void onMessage(Message msg, T t);
}
