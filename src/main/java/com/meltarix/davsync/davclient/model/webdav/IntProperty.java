/*
 * Holds an integer property as text and parses the text each time the value is read or written.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class IntProperty implements Property<Integer> {
    public final PropertyType<Integer> type;
    public final String stringValue;

    public IntProperty(PropertyType<Integer> type, String stringValue) {
        this.type = type;
        this.stringValue = stringValue;
    }

    @Override
    public PropertyType<Integer> propertyType() {
        return type;
    }

    @Override
    public Integer value() {
        // Parses on each call. For example, "42" gives 42, while text that is not a number or is
        // outside the int range throws NumberFormatException here rather than at construction.
        return Integer.parseInt(stringValue);
    }

    @Override
    public QualifiedName qualifiedName() {
        return type.qualifiedName();
    }

    @Override
    public Serializer<Property<Integer>> serializer() {
        // The serializer gets its value through value(), so a parse failure appears during
        // serialization. No attributes are written.
        return new Serializer<Property<Integer>>() {
            @Override
            public void serializeChildren(ChildWriter childWriter, SerializerContext context) throws IOException, SerializerException {
                type.serializeValue(childWriter, value(), context);
            }

            @Override
            public void serializeAttributes(AttributeWriter attributeWriter, SerializerContext context) {
            }
        };
    }
}
