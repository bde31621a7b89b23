package com.meltarix.davsync.davclient.model.caldav;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.model.webdav.PropTypes;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * {@link CalendarMultiGet} data class that uses {@link PropTypes} and an {@link Set} of {@link URI} references to form a calendar multiget.
 *
 */
public final class PropertyCalendarMultiGet implements CalendarMultiGet, Serializer<CalendarMultiGet>
{
    public final PropTypes properties;

    public final Set<URI> uris;

    /**
     * Create a calendar multi get.
     *
     * @param properties
     *            A {@link PropTypes} object describing the properties to be requested.
     * @param uris
     *            The {@link Set} of {@link URI} to get.
     */
    public PropertyCalendarMultiGet(PropTypes properties, Set<URI> uris)
    {
        this.properties = properties;
        // The URI set is copied so later changes to the caller's set don't alter this report;
        // duplicates collapse and the order of hrefs is unspecified.
        this.uris = new HashSet<>(uris);
    }


    /**
     * Serialized as the CalDAV calendar-multiget element, with the properties and hrefs as its
     * children.
     */
    @Override
    public QualifiedName qualifiedName()
    {
        return QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar-multiget");
    }


    @Override
    public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
    {
        // The check runs at serialization rather than in the constructor, so an empty set can be
        // built and only fails when written.
        if (uris.isEmpty())
        {
            throw new IllegalArgumentException("calendar-multiget requires are least one URI to be present.");
        }

        // The property request is written before the hrefs, giving prop first and then one href
        // element per URI.
        writer.write(properties, context);

        for (URI uri : uris)
        {
            writer.write(WebDav.HREF, uri, context);
        }
    }


    @Override
    public void serializeAttributes(AttributeWriter writer, SerializerContext context)
    {
    }


    @Override
    public Serializer<CalendarMultiGet> serializer()
    {
        return this;
    }

}
