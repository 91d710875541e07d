// Stand-in for com.google.android.gms:play-services-ads (see AdView).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
