/*
 * Writes the inside of one XML element: attributes through an AttributeWriter and children through
 * a ChildWriter, with both calls sharing the serializer context.
 */
package com.meltarix.davsync.davclient.xml;

import java.io.IOException;

import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public interface Serializer<T>
{
    void serializeAttributes(AttributeWriter writer, SerializerContext context) throws IOException, SerializerException;

    void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException;
}
