/*
 * Describes a WebDAV property holding a set of URIs, each written as its own HREF child element
 * through the ChildWriter.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.WebDav;

import java.net.URI;
import java.util.Set;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;


/**
 * Defines a property that is a set of HREFs.
 */
public final class HrefSetPropertyType extends AbstractPropertyType<Set<URI>>
{
    public HrefSetPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, Set<URI> value, SerializerContext context) throws IOException, SerializerException
    {
        // Elements follow the set's iteration order. An empty set writes no children and three
        // URIs give three href elements; a Set cannot hold equal URIs twice.
        for (URI uri : value)
        {
            writer.write(WebDav.HREF, uri, context);
        }
    }
}
