/*
 * Runs one SNTP sync against a local server, then checks when syncNtpTimeIfNecessar skips or
 * repeats it, using a changed stored offset as a marker.
 */
package com.sankuai.waimai.opensdk.util.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sankuai.waimai.opensdk.MTWMConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Syncs against chrony on 127.0.0.1:123, which the pool names reach through stubs/hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class SntpClockTest {

    @Test
    public void syncStoresOffsetAndRecentSyncIsNotRepeated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(MTWMConstants.Sntp.SNTP_SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // syncTime returns before the network exchange ends, so the loop waits up to 60 s for the
        // last-sync key to appear.
        SntpClock.syncTime(context);
        long deadline = System.currentTimeMillis() + 60000;
        while (!prefs.contains(MTWMConstants.Sntp.PREF_KEY_LAST_SNTP_SYNC_TIME) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        long offset = prefs.getLong(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET, Long.MIN_VALUE);
        // chrony 不调整本机时钟，偏差应很小
        assertTrue("offset " + offset, Math.abs(offset) < 1000);
        assertEquals(offset, SntpClock.offset);
        long lastSync = prefs.getLong(MTWMConstants.Sntp.PREF_KEY_LAST_SNTP_SYNC_TIME, 0);
        // The stored sync time is in server time, the local clock plus offset, to within a minute.
        assertTrue(Math.abs(System.currentTimeMillis() + offset - lastSync) < 60000);
        // SntpClock.currentTimeMillis is the local clock shifted by offset.
        assertTrue(Math.abs(SntpClock.currentTimeMillis() - offset - System.currentTimeMillis()) < 1000);

        // syncTime loads the stored offset at once, so a changed stored offset shows whether it ran
        prefs.edit().putLong(MTWMConstants.Sntp.PREF_KEY_TIME_OFFSET, offset + 5000).commit();
        // The last sync was just now, so nothing is loaded and offset keeps the measured value.
        SntpClock.syncNtpTimeIfNecessar(context);
        assertEquals(offset, SntpClock.offset);

        // Moves the last sync 13 hours back (46,800,000 ms), so the next call treats a sync as due
        // and offset reads offset + 5000 from preferences.
        prefs.edit().putLong(MTWMConstants.Sntp.PREF_KEY_LAST_SNTP_SYNC_TIME, lastSync - 13 * 60 * 60 * 1000L).commit();
        SntpClock.syncNtpTimeIfNecessar(context);
        assertEquals(offset + 5000, SntpClock.offset);
    }
}
