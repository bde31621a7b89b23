package com.meltarix.davsync.davclient.model.webdav;

import java.net.URI;
import java.util.List;

import org.dmfs.httpessentials.HttpStatus;

/**
 * A DAV/WebDAV response object, which is a collection of zero or more HREFs, if applicable a status code for the full resource, and zero or more
 * {@link Property} values.
 */
public interface Response {
    /**
     * The single href of this response; may throw IllegalStateException.
     */
    URI href() throws IllegalStateException;

    /**
     * All hrefs this response covers; may throw IllegalStateException.
     */
    List<URI> hrefs() throws IllegalStateException;

    /**
     * Any HTTP status for the full resource. HTTP statuses for individual properties might be accessed via {@link #propertyStatus}.
     *
     * @return The status code for this resource.
     */
    HttpStatus status();

    /**
     * Returns the status for a specific property.
     *
     * @param propertyType
     *         The {@link PropertyType property type}.
     *
     * @return The status for this property.
     */
    <T> HttpStatus propertyStatus(PropertyType<T> propertyType) throws IllegalStateException;

    /**
     * Returns the value for the given {@link PropertyType property type}.
     *
     * @param propertyType
     *         The {@link PropertyType property type}.
     *
     * @return The property value.
     */
    <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException;
}
