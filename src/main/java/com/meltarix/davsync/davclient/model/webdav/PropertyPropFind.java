/*
 * Builds a DAV:propfind element whose only child is the property list. The varargs constructor
 * wraps its arguments in an ArrayPropTypes, which copies them and drops duplicates when writing.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class PropertyPropFind implements PropFind, Serializer<PropFind> {
    public final PropTypes properties;

    public PropertyPropFind(PropertyType<?>... propertyTypes) {
        this(new ArrayPropTypes(propertyTypes));
    }

    public PropertyPropFind(PropTypes properties) {
        this.properties = properties;
    }

    @Override
    public QualifiedName qualifiedName() {
        return QualifiedName.get("DAV:", "propfind");
    }

    @Override
    public void serializeAttributes(AttributeWriter w, SerializerContext context) {}

    @Override
    public void serializeChildren(ChildWriter w, SerializerContext context) throws IOException, SerializerException {
        // The property list is the only child, so with ArrayPropTypes the output is propfind
        // containing one prop element.
        w.write(properties, context);
    }

    @Override
    public Serializer<PropFind> serializer() {
        return this;
    }
}
