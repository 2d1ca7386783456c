package com.seltator.whatsappstatussaver.config;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.u.o;
import com.seltator.whatsappstatussaver.MainActivity;

public final class AdsHelper {
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, AdsConfig.PUBLISHER_ID);
        MainActivity.Companion.setInterstitialAd(new o(activity));
    }

    public static void loadBannerAd(Activity activity, LinearLayout adContainer) {
        MobileAds.loadBanner(activity, adContainer);
    }

    public static void showInterstitialAd(Activity activity, boolean reload) {
        o interstitialAd = MainActivity.Companion.getInterstitialAd();
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b(activity);
        }
    }
}
