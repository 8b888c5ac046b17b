/*
 * Plain stand-in for the ad SDK's ad: the ad service is not rebuilt, and it shows no ad.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Unlike the SDK, these empty methods never load or show an ad.
 */
public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context)
    {
    }

    public static void showAd(Context context)
    {
    }

    public void loadAd(AdMode mode)
    {
    }
}
