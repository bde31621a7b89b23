/*
 * Supplies Retrofit with the service base URL and a fixed endpoint name. getUrl asks the provider
 * each time it is called instead of caching the value.
 */
package com.meltarix.portal.network;

import retrofit.Endpoint;

public class ServiceEndpoint implements Endpoint {

    ServiceUrlProvider provider;

    public ServiceEndpoint(ServiceUrlProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getUrl() {
        return provider.getServiceUrl();
    }

    @Override
    public String getName() {
        return "MailService";
    }
}
