/*
 * Immutable pair of base and service URIs for mobile statistics, constructed only within this
 * package.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

public class MobileStatisticsInfo {

    public final URI baseURI;
    public final URI serviceURI;

    MobileStatisticsInfo(URI baseURI, URI serviceURI) {
        this.baseURI = baseURI;
        this.serviceURI = serviceURI;
    }
}
