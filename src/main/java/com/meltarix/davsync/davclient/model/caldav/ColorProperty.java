/*
 * Wraps a color property whose value is kept as the raw string and exposed as an opaque ARGB
 * integer. The string is parsed on every call to value(), so a string that Color.parseColor
 * rejects fails there and during serialization, not in the constructor. The serializer hands the
 * parsed integer to the property type to write as element content and writes no attributes.
 */
package com.meltarix.davsync.davclient.model.caldav;

import android.graphics.Color;

import com.meltarix.davsync.davclient.model.webdav.Property;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class ColorProperty implements Property<Integer>
{
    public final PropertyType<Integer> type;
    public final String stringValue;


    public ColorProperty(PropertyType<Integer> type, String stringValue) {
        this.type = type;
        this.stringValue = stringValue;
    }


    @Override
    public PropertyType<Integer> propertyType()
    {
        return type;
    }


    @Override
    public Integer value()
    {
        // ORing with 0xff000000 forces full opacity, so any alpha in the source is dropped:
        // "#80FF0000" parses to 0x80FF0000 and becomes 0xFFFF0000.
        return Color.parseColor(stringValue) | 0xff000000;
    }


    @Override
    public QualifiedName qualifiedName()
    {
        return type.qualifiedName();
    }


    @Override
    public Serializer<Property<Integer>> serializer()
    {
        return new Serializer<Property<Integer>>()
        {
            @Override
            public void serializeChildren(ChildWriter writer, SerializerContext context) throws IOException, SerializerException
            {
                type.serializeValue(writer, value(), context);
            }


            @Override
            public void serializeAttributes(AttributeWriter writer, SerializerContext context)
            {
            }
        };
    }
}
