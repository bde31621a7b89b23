/*
 * Property type whose value is a list of URIs, written as one WebDAV href child element per entry.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * Defines a property that is a list of HREFs.
 */
public final class HrefListPropertyType extends AbstractPropertyType<List<URI>>
{
    public HrefListPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, List<URI> value, SerializerContext context)
            throws IOException, SerializerException
    {
        // Output keeps the list order. An empty list writes no children, duplicates are written as
        // often as they occur, and a null list throws NullPointerException in the loop.
        for (URI uri : value)
        {
            // The ChildWriter gets each URI together with the href element descriptor.
            writer.write(WebDav.HREF, uri, context);
        }
    }

}
