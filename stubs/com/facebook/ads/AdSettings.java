// Stand-in for Facebook's AdSettings: remembers test device hashes and nothing else.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
