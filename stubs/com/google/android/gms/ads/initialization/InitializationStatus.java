// Stand-in for Google's mobile ads InitializationStatus: an empty status handed to the init listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
