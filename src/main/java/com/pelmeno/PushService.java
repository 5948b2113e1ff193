/*
 * On creation, the service schedules a repeating alarm that starts the service again with a
 * pull_type of 4 in its extras. Each start that reaches onStart passes its intent to
 * handlePullRequest, which checks the type and the enabled flag. The alarm manager is kept in a
 * field, which getAlarmManager fills on first use if it is empty.
 */
package com.pelmeno;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Calendar;
import java.util.Random;

public class PushService extends Service {
    public static final int[] notificationHours = {9, 10, 11, 12, 13, 14, 15, 16, 17, 21};
    AlarmManager alarmManager;
    NotificationManager notificationManager;
    @Override
    public void onCreate() {
        super.onCreate();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = new Bundle();
        bundle.putInt("pull_type", 4);
        // Request code 193 identifies this PendingIntent. With FLAG_UPDATE_CURRENT, a later
        // request with the same code and target replaces these extras.
        PendingIntent pendingIntent  =  buildPendingIntent(this ,bundle,193);
        // First run near the next full hour, shifted by a random offset of up to +/-15 minutes; then every 12 hours.
        Calendar c = Calendar.getInstance();
        // nextInt(1800000) gives 0 to 1799999 ms, and subtracting 900000 shifts that to the range
        // -900000 to 899999 ms.
        long randMilliSecond = new Random().nextInt(1800000) - 15*60*1000;
        int minute = c.get(Calendar.MINUTE)*60*1000;
        int second = c.get(Calendar.SECOND)*1000;
        // Milliseconds left to the next full hour, ignoring the current millisecond; at 10:20:30
        // this is 3600000 - (1200000 + 30000) = 2370000.
        long time =  60*60*1000 - (minute + second);
        time += randMilliSecond;
        cancelAlarm(this,4);
        // RTC counts wall-clock time and does not wake a sleeping device; the repeat interval is
        // 43200000 ms.
        getAlarmManager(this).setRepeating(AlarmManager.RTC , time  + System.currentTimeMillis() , 12*60*60*1000 , pendingIntent);
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Any Throwable from handlePullRequest is caught here and dropped, so errors from it never
        // leave onStart.
        if(intent != null){
                    try {
                        handlePullRequest(intent);
                    } catch (Throwable e) {

                    }

        }

    }

    private void handlePullRequest(Intent intent){
        if(intent == null)
            return;
        Bundle bundle = intent.getExtras();
        // getExtras() is null only for an intent with no extras. PushWatchReceiver always adds an
        // empty Bundle, so getInt yields 0 and such a start stops at the type check.
        int pullType = bundle.getInt("pull_type");
        if(pullType != 4){
            return;
        }
        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base implementation calls onStart, which is how each start reaches
        // handlePullRequest.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns true, so the enabled check in handlePullRequest never ends a request.
     */
    public static boolean isEnabled() {
        return true;
    }

    public PendingIntent buildPendingIntent(Context context, Bundle bundle, int id) {
        Intent intent = new Intent();
        intent.setClass(context, PushService.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_UPDATE_CURRENT keeps any matching PendingIntent that already exists and swaps in
        // these extras.
        return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAlarm(Context context, int requestCode) {
        // An empty Bundle is enough to match, because PendingIntent matching ignores extras. This
        // cancels an alarm for an intent aimed at this service with the same request code.
        PendingIntent pendingIntent = buildPendingIntent(context, new Bundle(), requestCode);
        AlarmManager am = getAlarmManager(context);
        am.cancel(pendingIntent);
    }

    private AlarmManager getAlarmManager(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        return alarmManager;
    }

}
