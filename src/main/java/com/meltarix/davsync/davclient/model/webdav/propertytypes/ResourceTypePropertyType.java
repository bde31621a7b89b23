/*
 * Describes the resourcetype property, whose value is a set of ResourceType markers.
 * serializeValue writes one element per type, named by that type's qualified name, using a
 * serializer that writes nothing, so each type comes out as an empty element.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.model.webdav.ResourceType;
import com.meltarix.davsync.davclient.xml.Serializable;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.util.Set;

import com.meltarix.davsync.davclient.xml.NoOpSerializer;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;


/**
 * Defines the resourcetype property: one empty element per resource type.
 */
public final class ResourceTypePropertyType extends AbstractPropertyType<Set<ResourceType>>
{
    public ResourceTypePropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, Set<ResourceType> value, SerializerContext context) throws IOException, SerializerException
    {
        for (final ResourceType resourceType : value)
        {
            // The anonymous Serializable adapts a ResourceType: only its name is used, and
            // NoOpSerializer keeps the element body empty. A set of two types gives two empty
            // elements, and an empty set gives none.
            writer.write(new Serializable<ResourceType>()
            {
                @Override
                public QualifiedName qualifiedName()
                {
                    return resourceType.qualifiedName();
                }


                @Override
                public Serializer<ResourceType> serializer()
                {
                    return NoOpSerializer.instance();
                }
            }, context);
        }
    }
}
