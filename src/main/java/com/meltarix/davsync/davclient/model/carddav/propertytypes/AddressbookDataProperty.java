/*
 * Describes a CardDAV property whose value is a vCard. serializeValue renders the card with
 * ez-vcard into a single string and hands it to the ChildWriter as the element's text content,
 * together with the serializer context.
 */
package com.meltarix.davsync.davclient.model.carddav.propertytypes;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;


/**
 * Defines the address-data property: a vCard written as text.
 */
public final class AddressbookDataProperty extends AbstractPropertyType<VCard>
{
    public AddressbookDataProperty(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, VCard value, SerializerContext context) throws IOException, SerializerException
    {
        writer.write(Ezvcard.write(value).go(), context);
    }
}
