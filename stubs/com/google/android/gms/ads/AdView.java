// Stand-in for Google's mobile ads AdView: an empty banner that never fills (no ad network is reached here).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped; the real AdView loads from that unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Never fills: the banner stays blank and no listener is told of a load. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing was ever loaded, so there is nothing to release. */
    public void destroy() {
    }
}
