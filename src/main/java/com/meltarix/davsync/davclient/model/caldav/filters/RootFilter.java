/*
 * Builds the CalDAV filter element of a calendar query, whose only child is one wrapped
 * comp-filter. PropertyCalendarQuery wraps its CompFilter in one of these and writes it after the
 * requested properties. The object is its own serializer and writes no attributes.
 */
package com.meltarix.davsync.davclient.model.caldav.filters;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializable;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * A filter to query a set of calendar objects.
 *
 */
public final class RootFilter implements Serializable, Serializer<Object>
{
    public final CompFilter compFilter;


    /**
     * Create a new {@link RootFilter}.
     *
     * @param compFilter The filter to wrap inside the {@link RootFilter}
     */
    public RootFilter(CompFilter compFilter)
    {
        this.compFilter = compFilter;
    }


    @Override
    public QualifiedName qualifiedName()
    {
        return QualifiedName.get("urn:ietf:params:xml:ns:caldav", "filter");
    }


    @Override
    public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
    {
        // The wrapped CompFilter becomes the single child element, and CompFilter itself writes
        // its name attribute and nested sub-filters.
        writer.write(compFilter, context);
    }


    @Override
    public void serializeAttributes(AttributeWriter writer, SerializerContext context)
    {
    }


    @Override
    public Serializer<Object> serializer()
    {
        return this;
    }
}
