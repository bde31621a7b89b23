package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.Serializable;

/**
 * An immutable reified property.
 *
 * @param <T>
 *         The value type of this property.
 */
public interface Property<T> extends Serializable<Property<T>> {
    /**
     * The type that names this property and serializes its value.
     */
    PropertyType<T> propertyType();

    /**
     * Returns the property value. The return type depends on the type of the property.
     *
     * @return The value of this property.
     */
    T value();
}
