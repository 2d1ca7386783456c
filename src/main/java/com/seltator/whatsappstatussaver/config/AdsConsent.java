/*
 * Asks the ad service whether the user has given ad consent and reports the answer through a
 * listener callback. Instances come only from Builder, which writes the publisher and test device
 * IDs straight into the object it wraps; build returns that same object, so later builder calls
 * still change it. An ID that is never set stays null and is passed on as null.
 */
package com.seltator.whatsappstatussaver.config;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class AdsConsent {
    private final Context context;
    private String publisherId;
    private String testDeviceId;

    private AdsConsent(Context context) {
        this.context = context;
    }

    public final void checkConsent(AdsConsentListener listener) {
        listener.onConsentResult(MobileAds.hasConsent(this.context, this.publisherId, this.testDeviceId));
    }

    public static final class Builder {
        private final AdsConsent adsConsent;

        public Builder(Context context) {
            this.adsConsent = new AdsConsent(context);
        }

        public final Builder publisherId(String publisherId) {
            this.adsConsent.publisherId = publisherId;
            return this;
        }

        public final Builder testDeviceId(String testDeviceId) {
            this.adsConsent.testDeviceId = testDeviceId;
            return this;
        }

        public final AdsConsent build() {
            return this.adsConsent;
        }
    }

    public abstract static class AdsConsentListener {
        public abstract void onConsentResult(boolean granted);
    }
}
