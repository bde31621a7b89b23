/*
 * Callback through which a Serializer emits the attributes of its element, one qualified name and
 * string value per call.
 */
package com.meltarix.davsync.davclient.xml;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public interface AttributeWriter
{
    void writeAttribute(QualifiedName qualifiedName, String value, SerializerContext context) throws IOException, SerializerException;
}
