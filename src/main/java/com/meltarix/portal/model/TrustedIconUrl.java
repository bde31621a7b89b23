/*
 * Holds two logo URL strings set in the constructor; there are no setters, so they stay as given.
 */
package com.meltarix.portal.model;

public class TrustedIconUrl {
    private String siegelLogoUrl;
    private String brandLogoUrl;

    public TrustedIconUrl(String siegelLogo, String brandLogo) {
        siegelLogoUrl = siegelLogo;
        brandLogoUrl = brandLogo;
    }

    public String getSiegelLogoUrl() {
        return siegelLogoUrl;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }
}
