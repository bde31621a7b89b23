/*
 * Property type for integer color values that can be named through its qualified name but cannot
 * be written as XML.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class ColorPropertyType extends AbstractPropertyType<Integer>
{

    public ColorPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    /**
     * Any call fails before the writer is touched, even for a null value, so an XML request body
     * must not try to write a value of this type.
     */
    @Override
    public void serializeValue(ChildWriter writer, Integer colorInt, SerializerContext context)
            throws IOException, SerializerException
    {
        throw new UnsupportedOperationException("ColorPropertyType is not serializable to XML");
    }

}
