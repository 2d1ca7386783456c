// Stand-in for the ads service, which is not rebuilt here: it starts nothing,
// never has an ad to show and never has the user's consent.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class MobileAds {
    /**
     * Empty body; the real MobileAds.initialize starts the Mobile Ads SDK for the given ID before
     * ads load.
     */
    public static void initialize(Context context, String publisherId) {
    }

    public static boolean hasConsent(Context context, String publisherId, String testDeviceId) {
        return false;
    }

    public static void loadBanner(Context context, ViewGroup container) {
    }
}
