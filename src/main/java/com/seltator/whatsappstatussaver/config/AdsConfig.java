/*
 * Constant ad identifiers that AdsHelper reads when initializing the ad service.
 */
package com.seltator.whatsappstatussaver.config;

public final class AdsConfig {
    public static final String PUBLISHER_ID = "pub-0000000000000000";
    public static final String TEST_DEVICE_ID = "";
}
