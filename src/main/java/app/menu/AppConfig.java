/*
 * Keeps the ad unit ids, the ads switch and the chosen quiz level in static fields that every
 * screen reads, along with one shared interstitial. initAds must run before loadInterstitialAd or
 * showInterstitialAd, because both call adManager, which is null until then. showInterstitialAd
 * returns false when no ad is ready, so the caller can carry on without one.
 */
package app.menu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Ad settings shared by every screen. The ids are filled from the ad configuration fetched by
 * WelcomeActivity and MainActivity; "yes" in adsStatus selects the Facebook banners.
 */
public class AppConfig {
    public static String adsStatus = "";
    public static String appId = "";
    public static String videoId = "";
    public static String interstitialId = "";
    public static String nativeId = "";
    public static String fbInterstitialId = "";
    public static String fbBannerId = "";
    /**
     * The quiz level last tapped in the level list, one-based.
     */
    public static int currentLevel;
    /**
     * Each initAds call replaces it, so an ad already loaded on the earlier instance is dropped.
     */
    public static InterstitialAd adManager;
    public static RewardedVideoAd rewardedVideoAd;

    /**
     * Returns false when getActiveNetworkInfo gives null because there is no active network, or
     * when that network is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Makes a new interstitial for the current interstitial id; loadInterstitialAd requests it.
     */
    public static void initAds(Context context) {
        adManager = new InterstitialAd(context);
        adManager.setAdUnitId(interstitialId);
    }

    public static void loadInterstitialAd() {
        // A request goes out only while nothing is loaded, so an ad that is ready is kept rather
        // than fetched again.
        if (!adManager.isLoaded()) {
            adManager.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the interstitial when one is loaded and tells whether it did.
     */
    public static boolean showInterstitialAd() {
        if (adManager.isLoaded()) {
            adManager.show();
            return true;
        }
        return false;
    }
}
