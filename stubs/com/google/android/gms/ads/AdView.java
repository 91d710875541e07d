// Stand-in for com.google.android.gms:play-services-ads (not served here), not the ad service
// itself: a banner that a layout can hold and that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is here, so the request loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
