/*
 * Robolectric tests of the corrected clock b_2, reached through c_2's singletons, mostly against a
 * local SNTP responder whose time runs one hour ahead. Each test drops both singletons so a fresh
 * clock starts its own query, and puts the default zone back afterwards. Idling the main looper
 * advances Robolectric's uptime; that is how fixes age and how the retry pause and the renewal age
 * are reached. awaitQuery instead waits in real time, since the query runs on a real background
 * thread.
 */
package com.startapp.networkTest.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import java.time.Duration;
import java.util.TimeZone;

import ntp.SntpResponder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockTest
{
    private static final long HOUR = 3600000L;
    // 2027-01-15 13:30:00.123 in India, +05:30
    private static final long GPS_TIME = 1800000000123L;

    private SntpResponder responder;
    private TimeZone zone;

    @Before
    public void newClock()
    {
        // With these cleared, the next c_2.b() builds a new clock and, with sync on, starts a new
        // query.
        c_2.settings = null;
        c_2.clock = null;
        zone = TimeZone.getDefault();
    }

    @After
    public void stopResponder()
    {
        if (responder != null)
        {
            responder.close();
        }
        TimeZone.setDefault(zone);
    }

    @Test
    public void ntpSyncGivesTheServersTime() throws Exception
    {
        // The responder listens before the clock is made, as the clock's first query starts
        // straight away.
        responder = new SntpResponder(HOUR);
        b_2 clock = awaitQuery(c_2.b());
        // Taken after the sync, within the one-second tolerance of the clock's reading.
        long serverTime = System.currentTimeMillis() + HOUR;
        assertTrue(clock.c);
        assertEquals(serverTime, b_2.b(), 1000);
        TimeInfo info = b_2.a();
        assertEquals(TimeSources.NTP, info.TimeSource);
        assertTrue(info.IsSynced);
        // Drift is device time minus corrected time, so a server an hour ahead gives -HOUR.
        assertEquals(-HOUR, info.DeviceDriftMillis, 1000);
        assertEquals(serverTime, info.TimestampMillis, 1000);
    }

    @Test
    public void gpsFixNewerThanTheSyncWinsAndAdvances() throws Exception
    {
        responder = new SntpResponder(HOUR);
        b_2 clock = awaitQuery(c_2.b());
        clock.a(fix());
        // Taken at the sync's uptime, so not newer: NTP still wins
        assertEquals(TimeSources.NTP, b_2.a().TimeSource);
        // Half a second of uptime makes the next fix newer than the sync, so it takes over.
        idle(Duration.ofMillis(500));
        clock.a(fix());
        idle(Duration.ofMillis(2000));
        // This check is exact: the fix's time moves forward with looper uptime, which has no
        // jitter.
        assertEquals(GPS_TIME + 2000, b_2.b());
        TimeInfo info = b_2.a();
        assertEquals(TimeSources.GPS, info.TimeSource);
        assertEquals(2000, info.MillisSinceLastSync);
    }

    @Test
    public void withSyncOffTheDeviceClockComesBackAndNoQueryRuns()
    {
        // Turned off before the clock exists, so the clock never starts a query.
        c_2.d().ntpSync = false;
        b_2 clock = c_2.b();
        long before = System.currentTimeMillis();
        assertEquals(before, b_2.b(), 1000);
        TimeInfo info = b_2.a();
        assertEquals(TimeSources.Device, info.TimeSource);
        assertFalse(info.IsSynced);
        assertFalse(clock.b_4);
    }

    @Test
    public void snapshotPartsAgreeWithTheTime()
    {
        // A +05:30 zone, so the half-hour offset shows in both text forms and in TimestampOffset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        c_2.d().ntpSync = false;
        c_2.b().a(fix());
        TimeInfo info = b_2.a();
        // Exact, as looper uptime does not move between the fix and the read.
        assertEquals(GPS_TIME, info.TimestampMillis);
        assertEquals("2027-01-15 13:30:00.123", info.TimestampTableau);
        assertEquals("2027-01-15T13:30:00.123+0530", info.TimestampDateTime);
        // 330 minutes / 60 = 5.5 hours.
        assertEquals(5.5F, info.TimestampOffset, 0F);
        int[] parts = {info.year, info.month, info.day, info.hour, info.minute, info.second, info.millisecond};
        assertEquals("[2027, 1, 15, 13, 30, 0, 123]", java.util.Arrays.toString(parts));
    }

    @Test
    public void failedQueryHoldsTheNextOffFor30Seconds() throws Exception
    {
        // Nothing answers on the pool host, so the first query fails
        b_2 clock = awaitQuery(c_2.b());
        assertFalse(clock.c);
        // 29 s after the failure a read starts no new query; at 31 s one does.
        idle(Duration.ofSeconds(29));
        b_2.b();
        assertFalse(clock.b_4);
        idle(Duration.ofSeconds(2));
        b_2.b();
        assertTrue(clock.b_4);
        // Lets the second query end within this test too.
        awaitQuery(clock);
    }

    @Test
    public void syncOlderThan8HoursIsRenewedOnTheNextRead() throws Exception
    {
        responder = new SntpResponder(HOUR);
        b_2 clock = awaitQuery(c_2.b());
        // Compared at the end: a new sync must raise f.
        long syncedAt = clock.f;
        idle(Duration.ofHours(8));
        b_2.b();
        // A sync exactly 8 hours old is not yet renewed; the read a second later starts a query.
        assertFalse(clock.b_4);
        idle(Duration.ofSeconds(1));
        b_2.b();
        awaitQuery(clock);
        assertTrue(clock.f > syncedAt);
        assertEquals(System.currentTimeMillis() + HOUR, b_2.b(), 1000);
    }

    private static Location fix()
    {
        Location fix = new Location("gps");
        fix.setTime(GPS_TIME);
        return fix;
    }

    private static void idle(Duration time)
    {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    // Waits for the running query to end, which clears b_4 on the main looper
    private static b_2 awaitQuery(b_2 clock) throws InterruptedException
    {
        assertTrue(clock.b_4);
        // Polls for up to about 10 s of real time.
        for (int i = 0; i < 200 && clock.b_4; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(clock.b_4);
        return clock;
    }
}
