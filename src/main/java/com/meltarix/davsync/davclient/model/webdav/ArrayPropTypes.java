/*
 * Holds a copied array of property types and writes them, in order, as the children of a DAV:prop
 * element. The class is its own serializer, so serializer() returns this.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class ArrayPropTypes implements PropTypes, Serializer<PropTypes> {
    public final PropertyType<?>[] propertyTypes;

    public ArrayPropTypes(PropertyType<?>... propertyTypes) {
        // The clone keeps later changes to the caller's array from changing what is written. A
        // null array throws NullPointerException here.
        this.propertyTypes = propertyTypes.clone();
    }

    @Override
    public QualifiedName qualifiedName() {
        return QualifiedName.get("DAV:", "prop");
    }

    @Override
    public void serializeAttributes(AttributeWriter w, SerializerContext context) {}

    @Override
    public void serializeChildren(ChildWriter w, SerializerContext context) throws IOException, SerializerException {
        // Duplicates are skipped by set membership, so PropertyType equality decides what counts
        // as a repeat, and the first occurrence keeps its position. For example, types (A, B, A)
        // write A, then B.
        Set<PropertyType<?>> seen = new HashSet<>(propertyTypes.length * 2);
        for (PropertyType<?> pt : propertyTypes) {
            if (seen.add(pt)) {
                w.write(pt, context);
            }
        }
    }

    @Override
    public Serializer<PropTypes> serializer() {
        return this;
    }
}
