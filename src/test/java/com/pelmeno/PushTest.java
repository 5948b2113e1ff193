/*
 * Checks the boot path: a BOOT_COMPLETED broadcast starts PushService, and starting that service
 * schedules exactly one repeating RTC alarm every twelve hours that targets PushService again with
 * pull_type 4.
 */
package com.pelmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void bootStartsServiceThatSchedulesItselfEveryTwelveHours() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast, so its receiver has run before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        Calendar now = Calendar.getInstance();
        // Milliseconds past the top of the hour: at 14:20:30 this is 1,230,000.
        long sinceHour = now.get(Calendar.MINUTE) * 60000L + now.get(Calendar.SECOND) * 1000L;
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(12 * 60 * 60 * 1000L, alarm.interval);
        // Adding sinceHour turns the delay into an offset from the current hour's start, which
        // must be 45 to 75 minutes with 5 s slack; a trigger at 15:05 from 14:20:30 is 44.5 plus
        // 20.5, so 65 minutes.
        long pastHour = alarm.triggerAtTime - System.currentTimeMillis() + sinceHour;
        assertTrue(pastHour + " ms", pastHour >= 45 * 60000L - 5000 && pastHour <= 75 * 60000L + 5000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PushService.class.getName(), fired.getComponent().getClassName());
        assertEquals(4, fired.getIntExtra("pull_type", 0));
    }
}
