/*
 * Property type whose value is a set of qualified names, each written as an empty child element
 * named by that qualified name. For each entry, serializeValue builds an anonymous Serializable
 * whose qualifiedName() returns the entry and whose serializer writes nothing. It then hands that
 * Serializable to the ChildWriter, so only the bare element is emitted.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializable;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;
import java.util.Set;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class QualifiedNameSetPropertyType extends AbstractPropertyType<Set<QualifiedName>>
{

    public QualifiedNameSetPropertyType(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, Set<QualifiedName> value, SerializerContext context)
            throws IOException, SerializerException
    {
        // Element order follows the iteration order of the given Set implementation, and an empty
        // set writes nothing.
        for (final QualifiedName uri : value)
        {
            // The loop variable is final so the anonymous class can capture it, and each iteration
            // captures its own name.
            writer.write(new Serializable<QualifiedName>()
            {
                @Override
                public QualifiedName qualifiedName()
                {
                    return uri;
                }


                @Override
                public Serializer<QualifiedName> serializer()
                {
                    // A new serializer is created on every call; like NoOpSerializer, it writes no
                    // attributes and no children.
                    return new Serializer<QualifiedName>()
                    {
                        @Override
                        public void serializeAttributes(AttributeWriter writer, SerializerContext context)
                        {
                            // no attributes
                        }


                        @Override
                        public void serializeChildren(ChildWriter writer, SerializerContext context)
                        {
                            // no children
                        }
                    };
                }
            }, context);
        }
    }
}
