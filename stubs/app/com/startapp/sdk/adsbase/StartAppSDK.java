/*
 * Plain stand-in for the ad SDK's entry point: the ad service is not rebuilt. It only keeps the
 * app id it was started with.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    /**
     * returnAds is ignored here.
     */
    public static void init(Context context, String id, boolean returnAds)
    {
        appId = id;
    }
}
