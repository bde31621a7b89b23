/*
 * Describes the CardDAV address-data element as a property type whose value is Void, so it carries
 * no content of its own. When written, it produces an empty element whose content-type and version
 * attributes come from the two fields. With the no-argument constructor these are text/vcard and
 * 4.0. serializeValue writes nothing, and the serializer writes only those attributes.
 */
package com.meltarix.davsync.davclient.model.carddav.propertytypes;

import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StringMediaType;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class AddressbookDataRequestProperty implements PropertyType<Void> {

    public final MediaType mediaType;
    public final String version;

    public AddressbookDataRequestProperty() {
        // Defaults to requesting vCard 4.0 data with the text/vcard media type.
        this(new StringMediaType("text/vcard"), "4.0");
    }

    public AddressbookDataRequestProperty(MediaType mediaType, String version) {
        this.mediaType = mediaType;
        this.version = version;
    }

    @Override
    public QualifiedName qualifiedName() {
        return QualifiedName.get("urn:ietf:params:xml:ns:carddav", "address-data");
    }

    /**
     * The value type is Void, so there is never a value to write and the element stays empty.
     */
    @Override
    public void serializeValue(ChildWriter childWriter, Void object, SerializerContext context) {
        // don't serialize anything
    }

    @Override
    public com.meltarix.davsync.davclient.xml.Serializer<PropertyType<Void>> serializer() {
        // A new serializer is built on each call, and it reads the final fields of this instance.
        return new Serializer<PropertyType<Void>>() {
            @Override
            public void serializeAttributes(AttributeWriter attributeWriter, SerializerContext context) throws IOException, SerializerException {
                // A null mediaType makes this call throw NullPointerException at write time,
                // because the constructor does not check its arguments.
                attributeWriter.writeAttribute(QualifiedName.get("content-type"), mediaType.toString(), context);
                attributeWriter.writeAttribute(QualifiedName.get("version"), version, context);
            }

            @Override
            public void serializeChildren(ChildWriter childWriter, SerializerContext context) {
                // don't serialize any children
            }
        };
    }
}
