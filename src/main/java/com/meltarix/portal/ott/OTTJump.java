/*
 * Parses an ottjump URI into a decoded target URL and a service id. The constructor either sets
 * both fields or throws, so any instance holds non-null values.
 */
package com.meltarix.portal.ott;

import android.net.Uri;
import android.util.Base64;

/**
 * Utility class to hold the target url and the service id from the ottjump url.
 */
public class OTTJump {
    public static final String SCHEME_OTTJUMP = "ottjump";
    public static final String OTT_PLACEHOLDER = "<OTT>";

    private static final String PARAMETER_TARGET_URL = "targetUrl";
    private static final String PARAMETER_SERVICE_ID = "serviceID";

    private String jumpUrl;
    private String serviceID;

    public OTTJump(String ottJumpUrl) {
        Uri parsedUri = Uri.parse(ottJumpUrl);
        boolean valid = parsedUri != null && SCHEME_OTTJUMP.equals(parsedUri.getScheme());
        String encodedUrl = (valid)? parsedUri.getQueryParameter(PARAMETER_TARGET_URL): null;
        String serviceId = (valid)? parsedUri.getQueryParameter(PARAMETER_SERVICE_ID): null;
        // The targetUrl parameter is URL-safe Base64 and is decoded only when both query
        // parameters exist; otherwise decodedUrl stays null and the constructor throws.
        String decodedUrl = (valid && encodedUrl != null && serviceId != null)? new String(Base64.decode(encodedUrl, Base64.URL_SAFE)): null;
        // The decoded URL must contain the <OTT> placeholder; a wrong scheme, a missing parameter
        // or a URL without it all end in IllegalArgumentException, as does malformed Base64 from
        // the decoder.
        if(decodedUrl != null && decodedUrl.contains(OTT_PLACEHOLDER)) {
            this.jumpUrl = decodedUrl;
            this.serviceID = serviceId;
        } else {
            throw new IllegalArgumentException("given jumpurl is not valid for ott jump");
        }
    }

    /**
     * @return The URL to open.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * @return The serviceID from ottjump URL.
     */
    public String getServiceID() {
        return serviceID;
    }

}
