/*
 * Serializer that writes nothing. One untyped instance is shared, and instance() casts it to
 * whatever element type the caller needs.
 */
package com.meltarix.davsync.davclient.xml;

import java.io.IOException;

import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class NoOpSerializer<T> implements Serializer<T>
{
    public static final Serializer<?> INSTANCE = new NoOpSerializer<>();


    @SuppressWarnings("unchecked")
    public static <T> Serializer<T> instance()
    {
        // The unchecked cast cannot fail at runtime because this serializer never touches values
        // of its type parameter.
        return (Serializer<T>) INSTANCE;
    }


    @Override
    public void serializeAttributes(AttributeWriter writer, SerializerContext context)
    {

    }


    @Override
    public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
    {

    }
}
