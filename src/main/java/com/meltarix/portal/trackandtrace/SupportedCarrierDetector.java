/*
 * Treats a carrier as known and supported only when its code is not UNKNOWN (any letter case) and
 * the flag is true.
 */
package com.meltarix.portal.trackandtrace;

public class SupportedCarrierDetector {

    private static final String UNKNOWN_CARRIER = "UNKNOWN";

    private SupportedCarrierDetector() {

    }

    public static boolean isKnownSupportedCarrier(String carrierCode, boolean isSupported) {
        // A null code does not equal UNKNOWN, so it passes whenever isSupported is true.
        return !UNKNOWN_CARRIER.equalsIgnoreCase(carrierCode) && isSupported;
    }
}
