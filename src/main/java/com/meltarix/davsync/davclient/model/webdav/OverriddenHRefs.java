/*
 * Wraps a response and replaces its hrefs with a single URI, while status and property lookups go
 * to the wrapped response. ResponseExpander uses it to give one response per href.
 */
package com.meltarix.davsync.davclient.model.webdav;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.dmfs.httpessentials.HttpStatus;

public final class OverriddenHRefs implements Response {
    public final Response originalResponse;
    public final URI uri;

    public OverriddenHRefs(Response originalResponse, URI uri) {
        this.originalResponse = originalResponse;
        this.uri = uri;
    }

    @Override
    public URI href() throws IllegalStateException {
        // Returns the stored URI and never throws, whatever the wrapped response would do.
        return uri;
    }

    @Override
    public List<URI> hrefs() throws IllegalStateException {
        // Always a one-element list that holds the same URI as href().
        return Collections.singletonList(uri);
    }

    @Override
    public HttpStatus status() {
        return originalResponse.status();
    }

    @Override
    public <T> HttpStatus propertyStatus(PropertyType<T> propertyType) throws IllegalStateException {
        return originalResponse.propertyStatus(propertyType);
    }

    @Override
    public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException {
        return originalResponse.propertyValue(propertyType);
    }
}
