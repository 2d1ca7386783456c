/*
 * Receives the ads consent result from AdsConsent.checkConsent and ignores it, whether consent was
 * granted or not.
 */
package com.seltator.whatsappstatussaver;

import com.seltator.whatsappstatussaver.config.AdsConsent;

public final class ConsentResultListener extends AdsConsent.AdsConsentListener {
    ConsentResultListener() {
    }

    @Override
    public void onConsentResult(boolean granted) {
    }
}
