package com.meltarix.davsync.davclient.model.caldav.filters;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * A filter to query components (VEVENT, VTODO etc.) contained in calendar objects. A {@link CompFilter} has a list of sub-filters.
 *
 */
public final class CompFilter implements SubFilter, Serializer<Object>
{
    public final static QualifiedName NAME = QualifiedName.get("name");

    public final String comp;

    public final SubFilter[] subFilters;


    /**
     * Create a new {@link CompFilter}.
     *
     * @param comp
     *            The name of the component, e.g. "VEVENT"
     */
    public CompFilter(String comp)
    {
        // With the clone flag false and no varargs, an empty array is used, so no sub-filters are
        // written.
        this(comp, false);
    }


    /**
     * Create a new {@link CompFilter}.
     *
     * @param comp
     *            The name of the component, e.g. "VEVENT"
     * @param filters
     *            The list of sub-filters.
     */
    public CompFilter(String comp, SubFilter... filters)
    {
        // The varargs array is cloned so the caller can't change this filter's sub-filters later
        // through the same array.
        this(comp, true, filters);
    }


    /**
     * Passing clone as false shares the caller's array; any later change to that array also
     * changes what gets serialized.
     */
    public CompFilter(String comp, boolean clone, SubFilter... filters)
    {
        this.comp = comp;
        this.subFilters = clone ? filters.clone() : filters;
    }


    @Override
    public QualifiedName qualifiedName()
    {
        return QualifiedName.get("urn:ietf:params:xml:ns:caldav", "comp-filter");
    }


    @Override
    public void serializeAttributes(AttributeWriter writer, SerializerContext context) throws IOException, SerializerException
    {
        // The component name goes out as the unqualified name attribute, for example
        // name="VEVENT".
        writer.writeAttribute(NAME, comp, context);
    }


    @Override
    public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
    {
        // Sub-filters are written in array order; a nested CompFilter serializes its own children
        // recursively.
        for (SubFilter filter : subFilters)
        {
            writer.write(filter, context);
        }
    }


    @Override
    public Serializer<Object> serializer()
    {
        return this;
    }

}
