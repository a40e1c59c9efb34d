// Stand-in for Facebook's AudienceNetworkAds: initialization does nothing (no ad network is reached here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
