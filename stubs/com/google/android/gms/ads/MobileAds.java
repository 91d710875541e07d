// Stand-in for com.google.android.gms:play-services-ads (see AdView). With no ad network here,
// initialization never completes, so the listener is not called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
