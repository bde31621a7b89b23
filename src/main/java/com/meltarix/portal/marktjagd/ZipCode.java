package com.meltarix.portal.marktjagd;

/**
 * A zip code's location as the brochure server's zip code lookup answers it (mapped by Jackson).
 */
public class ZipCode {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
