/*
 * Broadcast receiver that starts PushService with an empty extras Bundle for any non-null
 * broadcast it is given.
 */
package com.pelmeno;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushWatchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        startPushService(context);
    }

    private void startPushService(Context context) {
        Intent i = new Intent();
        i.putExtras(new Bundle());
        i.setClass(context, PushService.class);
        context.startService(i);
    }

}
