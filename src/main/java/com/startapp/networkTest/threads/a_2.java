/*
 * One eagerly made instance hands every caller the same cached pool, which starts a thread for a
 * task when none is idle and otherwise reuses an idle one.
 */
package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The module's background threads: b() runs its network tasks.
 */
public class a_2
{
    private static final a_2 instance = new a_2();

    // Threads end after a minute without work
    private final Executor executor = Executors.newCachedThreadPool();

    public static a_2 a()
    {
        return instance;
    }

    public Executor b()
    {
        return executor;
    }
}
