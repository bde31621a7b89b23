/*
 * Filters WebDAV responses down to those where the given property came back successfully, then
 * yields that property's value for each.
 */
package com.meltarix.davsync.syncservice.utils;

import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;

import java.util.Iterator;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterators.decorators.DelegatingIterator;
import org.dmfs.iterators.decorators.Sieved;
import org.dmfs.jems.iterator.decorators.Mapped;

/**
 * A generic {@link Iterator} decorator for {@link Response}s that returns the given property.
 */
public final class PropertyMapped<T> extends DelegatingIterator<T> {
    public PropertyMapped(PropertyType<T> propertyType, Iterator<Response> delegate) {
        super(new Mapped<>(
                response -> response.propertyValue(propertyType),
                new Sieved<>(
                        response -> HttpStatus.NONE.equals(response.status()) && HttpStatus.OK.equals(response.propertyStatus(propertyType)),
                        delegate)
        ));
    }
}
