package com.meltarix.davsync.davclient.model.caldav;

import com.meltarix.davsync.davclient.model.caldav.filters.CompFilter;
import com.meltarix.davsync.davclient.model.caldav.filters.RootFilter;
import com.meltarix.davsync.davclient.model.webdav.PropTypes;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * {@link CalendarQuery} data class that uses {@link PropTypes} and a {@link CompFilter} to form a calendar query.
 *
 */
public final class PropertyCalendarQuery implements CalendarQuery, Serializer<CalendarQuery>
{
    public final PropTypes properties;

    public final CompFilter filter;

    /**
     * Create a calendar query.
     *
     * @param properties
     *            A {@link PropTypes} object describing the properties to be requested.
     * @param filter
     *            A {@link CompFilter} to be applied
     */
    public PropertyCalendarQuery(PropTypes properties, CompFilter filter)
    {
        this.properties = properties;
        this.filter = filter;
    }


    @Override
    public QualifiedName qualifiedName()
    {
        // Serialized as the CalDAV calendar-query element; no attributes are written.
        return QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar-query");
    }


    @Override
    public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
    {

        // The properties are written first and the filter second, matching the child order of a
        // calendar-query.
        writer.write(properties, context);
        // The component filter is wrapped in a RootFilter so it appears inside a filter element,
        // not directly under calendar-query.
        writer.write(new RootFilter(filter), context);

    }


    @Override
    public void serializeAttributes(AttributeWriter writer, SerializerContext context)
    {
    }


    @Override
    public Serializer<CalendarQuery> serializer()
    {
        return this;
    }
}
