/*
 * Turns an epoch millisecond time into text or into calendar parts, always in the JVM's default
 * time zone, so the same instant gives other results after TimeZone.setDefault. Neither method
 * keeps state between calls.
 */
package b.c.a.a.a;

import com.startapp.sdk.f.a.f;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and splits times in the device's time zone.
 */
public class e
{
    /**
     * As the timestamp Tableau reads, e.g. 2026-12-16 02:44:13.250, when tableau is set, else as a
     * date-time with its zone, e.g. 2026-12-16T02:44:13.250+0000.
     */
    public static String a(long time, boolean tableau)
    {
        String pattern = tableau ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        // A new formatter on each call, since SimpleDateFormat keeps mutable state; Locale.US
        // keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static f a(long time)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        f parts = new f();
        parts.a = calendar.get(Calendar.YEAR);
        // Calendar counts months from 0, so January becomes 1.
        parts.b = calendar.get(Calendar.MONTH) + 1;
        parts.c = calendar.get(Calendar.DAY_OF_MONTH);
        parts.d = calendar.get(Calendar.HOUR_OF_DAY);
        parts.e = calendar.get(Calendar.MINUTE);
        parts.f = calendar.get(Calendar.SECOND);
        parts.g = calendar.get(Calendar.MILLISECOND);
        return parts;
    }
}
