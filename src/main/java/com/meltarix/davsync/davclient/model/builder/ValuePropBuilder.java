/*
 * Builds a WebDAV prop element into a BuilderValueProp, a map from PropertyType to Property. get
 * creates an empty one, update stores each child whose value is a Property under that property's
 * type, and finish returns the object unchanged. The same object then serves lookups by type and
 * serializes itself as a DAV: prop element, writing each stored property as a child.
 */
package com.meltarix.davsync.davclient.model.builder;

import com.meltarix.davsync.davclient.model.webdav.Property;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.ValueProp;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;


import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

/**
 * An object builder for Webdav prop elements.
 */
public final class ValuePropBuilder extends AbstractObjectBuilder<ValueProp>
{

    @Override
    public ValueProp get(ElementDescriptor<ValueProp> elementDescriptor, ValueProp currentValue, ParserContext context)
    {
        return new BuilderValueProp();
    }


    @Override
    public <V> ValueProp update(ElementDescriptor<ValueProp> elementDescriptor, ValueProp currentValue,
                                ElementDescriptor<V> childElementDescriptor, V childValue,
                                ParserContext context)
    {
        // Children whose built value is not a Property are dropped; a repeated type replaces the
        // earlier entry, so the last one wins.
        if (childValue instanceof Property)
        {
            ((BuilderValueProp) currentValue).properties.put(((Property) childValue).propertyType(), (Property) childValue);
        }

        return currentValue;
    }


    @Override
    public ValueProp finish(ElementDescriptor<ValueProp> elementDescriptor, ValueProp currentValue, ParserContext context)
    {
        return currentValue;
    }


    public final static class BuilderValueProp implements ValueProp
    {

        /**
         * Lookups depend on PropertyType's equals and hashCode, since the map is keyed by type.
         */
        public final Map<PropertyType<?>, Property<?>> properties;

        {
            properties = new HashMap<>();
        }


        @Override
        public <T> boolean hasProperty(PropertyType<T> type)
        {
            return properties.containsKey(type);
        }


        /**
         * The unchecked cast holds because update stores each property under its own type; a type
         * not present raises IllegalArgumentException.
         */
        @Override
        public <T> T propertyValue(PropertyType<T> type)
        {
            if (hasProperty(type))
            {
                return (T) properties.get(type).value();
            }

            throw new IllegalArgumentException(String.format("unknown property type %s", type));
        }


        @Override
        public QualifiedName qualifiedName()
        {
            // The name is fixed as DAV: prop, whatever descriptor was used to parse the element.
            return QualifiedName.get("DAV:", "prop");
        }


        @Override
        public Serializer<ValueProp> serializer()
        {
            return new Serializer<ValueProp>()
            {

                @Override
                public void serializeAttributes(AttributeWriter attributeWriter, SerializerContext context)
                {
                    // no attributes to write
                }


                // Properties come from a HashMap, so children are written in no set order, not in
                // the order they were parsed.
                @Override
                public void serializeChildren(ChildWriter childWriter, SerializerContext context)
                        throws IOException, SerializerException
                {
                    for (Property<?> property : properties.values())
                    {
                        childWriter.write(property, context);
                    }
                }
            };
        }
    }
}
