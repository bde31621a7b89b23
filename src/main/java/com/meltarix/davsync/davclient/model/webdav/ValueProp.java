/*
 * A serializable set of property values that can be queried by property type.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.Serializable;

public interface ValueProp extends Serializable<ValueProp> {

    <T>boolean hasProperty(PropertyType<T> propertyType);

    <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException;
}
