// Stand-in for Facebook's AdView: an empty banner that never fills; loading tells the listener onError with NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        // Ignores placement id and size; the real AdView requests ads with them.
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never fills: tells the listener, if any, onError(this, NO_FILL) directly. */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /** Lets go of the listener. */
    public void destroy() {
        adListener = null;
    }
}
