package com.meltarix.portal.mobilemessenger.gateway;

/**
 * The account brand a messenger user registered with, as the backend names it.
 */
public enum Brand {
    NONE, UNKNOWN, GMX, WEB_DE, MAIL_COM;

    public String getBackendValue() {
        return name();
    }

    public static Brand fromBackendValue(String value) {
        if (value == null || value.isEmpty()) {
            return NONE;
        }
        for (Brand brand : values()) {
            if (brand.name().equalsIgnoreCase(value)) {
                return brand;
            }
        }
        return UNKNOWN;
    }
}
