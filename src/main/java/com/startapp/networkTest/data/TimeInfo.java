/*
 * One reading of the corrected clock as plain public fields: the same instant as epoch millis, as
 * two text forms and as calendar parts in the default zone. It also holds where the time came from
 * and how far the device clock is from it.
 */
package com.startapp.networkTest.data;

import com.startapp.networkTest.enums.TimeSources;

/**
 * A snapshot of the corrected clock, filled by com.startapp.networkTest.e.b_2.a().
 */
public class TimeInfo
{
    public TimeSources TimeSource;
    public boolean IsSynced;
    // Device clock minus the corrected time
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    public String TimestampTableau;
    public String TimestampDateTime;
    // Zone offset in hours
    public float TimestampOffset;
    public long TimestampMillis;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
