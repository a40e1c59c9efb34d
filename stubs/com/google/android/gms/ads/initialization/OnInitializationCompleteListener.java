// Stand-in for Google's mobile ads OnInitializationCompleteListener: told once initialization is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
