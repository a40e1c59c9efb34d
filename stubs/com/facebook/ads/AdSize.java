// Stand-in for Facebook's AdSize: banner sizes; only the 50 dp high banner is offered, and it never fills.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
