package com.meltarix.portal.network;

/**
 * Simple interface for services which provide a service endpoint.
 */
public interface ServiceUrlProvider {

    /**
     * @return the service url
     */
    String getServiceUrl();

}
