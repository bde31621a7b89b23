/*
 * A property type names its XML element through Serializable and writes a value of type T as child
 * content. BasicProperty and IntProperty hand their values to it.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializable;

import java.io.IOException;

import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public interface PropertyType<T> extends Serializable<PropertyType<T>> {
    void serializeValue(ChildWriter w, T value, SerializerContext context)
            throws IOException, SerializerException;
}
