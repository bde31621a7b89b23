/*
 * Wraps a WebDAV Response so that it reports exactly one href, the given URI, while status, href()
 * and property lookups are passed to the wrapped response. ResponseExpander uses it to split a
 * response that lists several hrefs into one response per href.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.dmfs.httpessentials.HttpStatus;

public class OverriddenHRefs implements Response {

    private final Response original;
    private final URI uri;

    public OverriddenHRefs(Response original, URI uri) {

        this.original = original;
        this.uri = uri;
    }

    @Override
    public URI href() throws IllegalStateException {
        return original.href();
    }

    @Override
    public List<URI> hrefs() throws IllegalStateException {
        // Only hrefs() is replaced. href() still comes from the wrapped response.
        return Collections.singletonList(uri);
    }

    @Override
    public HttpStatus status() {
        return original.status();
    }

    @Override
    public <T> HttpStatus propertyStatus(PropertyType<T> propertyType) throws IllegalStateException {
        return original.propertyStatus(propertyType);
    }

    @Override
    public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException {
        return original.propertyValue(propertyType);
    }
}
