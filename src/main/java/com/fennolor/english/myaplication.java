/*
 * Initializes the Audience Network ads SDK once when the application process starts.
 */
package com.fennolor.english;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class myaplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
          AudienceNetworkAds.initialize(this);
    }
}
