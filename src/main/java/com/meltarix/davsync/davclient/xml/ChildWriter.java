/*
 * Callback through which a Serializer emits the content of an element. A child can come from an
 * element descriptor with a value or from a Serializable, and plain text is written through the
 * String overload.
 */
package com.meltarix.davsync.davclient.xml;

import java.io.IOException;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public interface ChildWriter
{
    <T> void write(ElementDescriptor<T> element, T value, SerializerContext context) throws IOException, SerializerException;

    <T> void write(Serializable<T> serializable, SerializerContext context) throws IOException, SerializerException;

    void write(String text, SerializerContext context) throws IOException, SerializerException;
}
