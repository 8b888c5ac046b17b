/*
 * Gives a corrected wall-clock time by tying the latest NTP or GPS time to
 * SystemClock.elapsedRealtime, which device clock changes do not affect, and adding the uptime
 * elapsed since then. An AsyncTask queries an NTP server on a shared executor and stores the
 * result under the class lock, and a(Location) records GPS fixes under that same lock. The static
 * b() and a() take the instance from c_2.b() and lock the same class, so reads never see half an
 * update. They prefer GPS when its fix is newer than the NTP sync, then NTP, then the device
 * clock, and they ask for a resync when the data is stale or missing. Static accessors let the
 * inner task write the outer fields.
 */
package com.startapp.networkTest.e;

import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;

import b.c.a.a.a.e;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.sdk.f.a.f;

import java.util.TimeZone;

public class b_2
{
    /**
     * Returned by c().
     */
    public static final String a = "b";

    // Set while an NTP request is running
    public boolean b_4 = false;

    // Set once an NTP sync succeeded
    public boolean c = false;

    // Set once a GPS time was received
    public boolean d = false;

    // Elapsed realtime of the last NTP sync
    public long f = -1L;

    // NTP time at the last sync
    public long g = -1L;

    // Elapsed realtime of the last GPS fix
    public long h = -1L;

    // GPS time of the last fix
    public long i = -1L;

    // Elapsed realtime of the last failed NTP request
    public long e_3;

    /**
     * Queried with a host name through a(String); a true result means a() then yields the server
     * time that the task stores.
     */
    public com.startapp.networkTest.e.a_2 j = new com.startapp.networkTest.e.a_2();

    public final class a_2 extends AsyncTask<Void, Void, Void>
    {
        public b_2 a;

        public a_2()
        {
            // Holds the outer instance so the static accessors can be called on it.
            a = b_2.this;
        }

        @Override
        public final void onPreExecute()
        {
            // onPreExecute runs on the main thread, so the running flag is set before the
            // background query starts.
            b_2.a(a, true);
        }

        @Override
        public final Void doInBackground(Void... voids)
        {
            try
            {
                if (b_2.a(a).a("0.de.pool.ntp.org"))
                {
                    long time = b_2.a(a).a();
                    // Only accept plausible server times
                    if (time > 1458564533202L && time < 3468524400000L)
                    {
                        // Readers hold the same lock, so they never pair the new uptime with the
                        // old NTP time.
                        synchronized (b_2.class)
                        {
                            b_2.a(a, SystemClock.elapsedRealtime());
                            b_2.b(a, time);
                        }
                        b_2.c(a);
                    }
                }
                else
                {
                    // Records the uptime of the failure, which e() uses to hold off a retry for 30
                    // seconds.
                    b_2.c(a, SystemClock.elapsedRealtime());
                }
            }
            catch (Exception ignored)
            {
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result)
        {
            // The running flag stays set until the main thread runs this, so e() starts no second
            // task before then.
            b_2.a(a, false);
        }
    }

    public b_2()
    {
        // Only syncs at construction when c_2.d().w() is true, the same check e() makes.
        if (c_2.d().w())
        {
            d();
        }
    }

    private void d()
    {
        // Runs on the executor from threads.a_2.a().b(), not on AsyncTask's default serial
        // executor.
        new a_2().executeOnExecutor(com.startapp.networkTest.threads.a_2.a().b());
    }

    public static String c() {
        return a;
    }

    public final void a(Location location)
    {
        synchronized (b_2.class)
        {
            // The fix time is paired with the current uptime, so later reads add the uptime passed
            // since the fix.
            this.i = location.getTime();
            this.h = SystemClock.elapsedRealtime();
            this.d = true;
        }
    }

    public static com.startapp.networkTest.e.a_2 a(b_2 instance)
    {
        return instance.j;
    }

    public static long a(b_2 instance, long time)
    {
        instance.f = time;
        return time;
    }

    public static long b(b_2 instance, long time)
    {
        instance.g = time;
        return time;
    }

    public static boolean a(b_2 instance, boolean running)
    {
        instance.b_4 = running;
        return running;
    }

    public static long c(b_2 instance, long time)
    {
        instance.e_3 = time;
        return time;
    }

    public static long b(b_2 instance)
    {
        return instance.g;
    }

    public static boolean c(b_2 instance)
    {
        // Sets the synced flag and always returns true.
        instance.c = true;
        return true;
    }

    // Starts a new NTP request unless one is running or the last failure is less than 30 s old
    private void e()
    {
        if (c_2.d().w()) {
            if (!this.b_4) {
                // e_3 starts at the long default of 0, so the first request goes ahead once uptime
                // passes 30 seconds.
                if (SystemClock.elapsedRealtime() - this.e_3 > 30000L) {
                    d();
                }
            }
        }
    }

    /**
     * Example: GPS fix i = 1,000,000 taken at h = 500, uptime now 2,500, giving 1,000,000 + 2,000
     * = 1,002,000.
     */
    public static synchronized long b()
    {
        b_2 instance = c_2.b();
        long time;
        // f starts at -1, so any GPS fix wins over no NTP sync; after a sync, GPS is used only if
        // its fix came later.
        if ((instance.d) && (instance.h > instance.f))
        {
            // Resync with NTP after 8 hours
            if (SystemClock.elapsedRealtime() - instance.f > 28800000L) {
                instance.e();
            }
            time = instance.i + (SystemClock.elapsedRealtime() - instance.h);
        }
        else
        {
            if (!instance.c)
            {
                instance.e();
                // With no sync at all, it returns the device clock as it is, after possibly
                // starting a request.
                return System.currentTimeMillis();
            }
            if (SystemClock.elapsedRealtime() - instance.f > 28800000L) {
                instance.e();
            }
            time = instance.g + (SystemClock.elapsedRealtime() - instance.f);
        }
        return time;
    }

    public static synchronized TimeInfo a()
    {
        b_2 instance = c_2.b();
        TimeInfo info = new TimeInfo();
        long time;
        // True once either NTP or GPS has supplied a time, even if that time is old.
        info.IsSynced = ((instance.c) || (instance.d));
        if ((instance.d) && (instance.h > instance.f))
        {
            time = instance.i + (SystemClock.elapsedRealtime() - instance.h);
            // A positive drift means the device clock is ahead of the corrected time.
            info.DeviceDriftMillis = (System.currentTimeMillis() - time);
            // Equals the uptime elapsed since the GPS fix, because time is i plus that difference.
            info.MillisSinceLastSync = time - instance.i;
            info.TimeSource = TimeSources.GPS;
            if (SystemClock.elapsedRealtime() - instance.f > 28800000L) {
                instance.e();
            }
        }
        else if (instance.c)
        {
            if (SystemClock.elapsedRealtime() - instance.f > 28800000L) {
                instance.e();
            }
            time = instance.g + (SystemClock.elapsedRealtime() - instance.f);
            info.DeviceDriftMillis = (System.currentTimeMillis() - time);
            info.MillisSinceLastSync = time - instance.g;
            info.TimeSource = TimeSources.NTP;
        }
        else
        {
            // This branch leaves the drift and since-sync fields at TimeInfo's defaults.
            instance.e();
            time = System.currentTimeMillis();
            info.TimeSource = TimeSources.Device;
        }
        info.TimestampTableau = e.a(time, true);
        info.TimestampDateTime = e.a(time, false);
        // Converts the zone offset from milliseconds to hours, for example 19,800,000 ms gives
        // 5.5.
        info.TimestampOffset = (TimeZone.getDefault().getOffset(time) / 1000.0F / 60.0F / 60.0F);
        info.TimestampMillis = time;
        f dateParts = e.a(time);
        info.year = dateParts.a;
        info.month = dateParts.b;
        info.day = dateParts.c;
        info.hour = dateParts.d;
        info.minute = dateParts.e;
        info.second = dateParts.f;
        info.millisecond = dateParts.g;
        return info;
    }
}
