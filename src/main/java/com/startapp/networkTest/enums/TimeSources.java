/*
 * Reported in TimeInfo.TimeSource for each reading of the clock.
 */
package com.startapp.networkTest.enums;

/**
 * Where a corrected time came from.
 */
public enum TimeSources
{
    GPS, NTP, Device
}
