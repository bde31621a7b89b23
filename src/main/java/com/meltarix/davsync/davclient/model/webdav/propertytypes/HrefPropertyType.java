/*
 * Describes a WebDAV property holding a single URI. serializeValue writes that URI as one HREF
 * child through the ChildWriter, so a value such as /contacts/ produces exactly one href element.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.WebDav;

import java.net.URI;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;


/**
 * Defines a property that is one HREF.
 */
public final class HrefPropertyType extends AbstractPropertyType<URI>
{
    public HrefPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, URI value, SerializerContext context) throws IOException, SerializerException
    {
        writer.write(WebDav.HREF, value, context);
    }
}
