package com.startapp.networkTest;

import com.startapp.networkTest.e.b_2;

/**
 * Holds the module's settings and its one corrected clock, each made on first use.
 */
public class c_2
{
    // The settings
    public static c_2 a;

    // The corrected clock
    public static b_2 b_3;

    // Whether NTP sync may run; on by default
    public boolean c = true;

    public static synchronized c_2 d()
    {
        if (a == null)
        {
            a = new c_2();
        }
        return a;
    }

    public static synchronized b_2 b()
    {
        if (b_3 == null)
        {
            b_3 = new b_2();
        }
        return b_3;
    }

    public boolean w()
    {
        return c;
    }
}
