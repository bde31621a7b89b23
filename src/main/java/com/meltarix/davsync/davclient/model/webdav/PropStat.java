/*
 * Looks up property values under a single status. hasProperty tells whether propertyValue can be
 * used for a given type.
 */
package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.httpessentials.HttpStatus;

public interface PropStat {
    <T>boolean hasProperty(PropertyType<T> propertyType);

    <T> T propertyValue(PropertyType<T> propertyType) throws IllegalArgumentException;

    HttpStatus status();
}
