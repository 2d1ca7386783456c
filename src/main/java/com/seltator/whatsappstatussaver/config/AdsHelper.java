/*
 * Wraps the ad service for activities. initialize must run first, since it creates the
 * interstitial ad that is stored on MainActivity and read back by showInterstitialAd.
 */
package com.seltator.whatsappstatussaver.config;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.seltator.whatsappstatussaver.MainActivity;

public final class AdsHelper {
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, AdsConfig.PUBLISHER_ID);
        MainActivity.Companion.setInterstitialAd(new InterstitialAd(activity));
    }

    public static void loadBannerAd(Activity activity, LinearLayout adContainer) {
        MobileAds.loadBanner(activity, adContainer);
    }

    public static void showInterstitialAd(Activity activity, boolean reload) {
        InterstitialAd interstitialAd = MainActivity.Companion.getInterstitialAd();
        // The ad is null before initialize and not loaded until the service has fetched one; in
        // either case nothing is shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
