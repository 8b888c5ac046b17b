/*
 * A plain mutable holder filled by b.c.a.a.a.e.a(long); nothing checks the ranges.
 */
package com.startapp.sdk.f.a;

/**
 * A time's parts in the device's zone: a year, b month (1-12), c day, d hour, e minute, f second,
 * g millisecond.
 */
public class f
{
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
