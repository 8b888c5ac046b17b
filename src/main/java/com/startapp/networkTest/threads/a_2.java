package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The module's background threads: b() runs its network tasks.
 */
public class a_2
{
    private static final a_2 c = new a_2();

    // Threads end after a minute without work
    private final Executor d = Executors.newCachedThreadPool();

    public static a_2 a()
    {
        return c;
    }

    public Executor b()
    {
        return d;
    }
}
