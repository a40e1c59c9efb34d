// Stand-in for Facebook's AdSettings: test devices mean nothing where no ad network is reached.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
