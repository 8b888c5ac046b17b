/*
 * Lazily creates one settings object and one clock b_2, each under the class lock, so threads
 * racing on the first call get the same instance. The fields are public, and setting one to null
 * makes the next call build it afresh, which ClockTest uses to reset between tests.
 */
package com.startapp.networkTest;

import com.startapp.networkTest.e.b_2;

/**
 * Holds the module's settings and its one corrected clock, each made on first use.
 */
public class c_2
{
    // The settings
    public static c_2 settings;

    // The corrected clock
    public static b_2 clock;

    // Whether NTP sync may run; on by default
    public boolean ntpSync = true;

    public static synchronized c_2 d()
    {
        if (settings == null)
        {
            settings = new c_2();
        }
        return settings;
    }

    public static synchronized b_2 b()
    {
        if (clock == null)
        {
            clock = new b_2();
        }
        return clock;
    }

    public boolean w()
    {
        return ntpSync;
    }
}
