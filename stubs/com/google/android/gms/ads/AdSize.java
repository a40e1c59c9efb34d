// Stand-in for Google's mobile ads AdSize: the size of a banner that never fills, so it carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // widthDp is ignored; the real method works out the banner height from that width.
        return new AdSize();
    }
}
