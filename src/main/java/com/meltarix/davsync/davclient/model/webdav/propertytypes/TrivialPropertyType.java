/*
 * Describes a property of any value type whose element text is the value's toString. An Integer 42
 * is written as "42". A null value throws NullPointerException, because toString is called on it
 * directly.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;


/**
 * Defines a property whose value is written as its text.
 */
public final class TrivialPropertyType<T> extends AbstractPropertyType<T>
{
    public TrivialPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, T value, SerializerContext context) throws IOException, SerializerException
    {
        writer.write(value.toString(), context);
    }
}
