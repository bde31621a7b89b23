/*
 * Holds the base URL and HTML of a fetched interstitial ad and decides whether that HTML is worth
 * showing.
 */
package com.meltarix.portal.ads.interstitial;

import android.text.TextUtils;

public class InterstitialResult {

    private final static String NO_INTERSTITIAL_INDICATOR = "<!-- NO INTERSTITIAL -->";
    private final static String NO_AD_FOR_SECTION_INDICATOR = "<!-- NOADPROXYDEFAULT -->";

    private final String baseUrl;
    private final String html;

    public InterstitialResult(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Valid only when the HTML is non-empty and carries neither marker comment; for example, a
     * page containing "<!-- NOADPROXYDEFAULT -->" is rejected.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(html) && !html.contains(NO_INTERSTITIAL_INDICATOR) && !html.contains(NO_AD_FOR_SECTION_INDICATOR);
    }
}
