/*
 * Pairs a property type with a value and serializes itself. The element name comes from the type,
 * there are no attributes, and the type's serializeValue writes the value as children. The value
 * is stored as given, with no checks.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class BasicProperty<T> implements Property<T>, Serializer<Property<T>> {
    public final PropertyType<T> propertyType;
    public final T value;

    public BasicProperty(PropertyType<T> propertyType, T value) {
        this.propertyType = propertyType;
        this.value = value;
    }

    @Override
    public PropertyType<T> propertyType() {
        return propertyType;
    }

    @Override
    public T value() {
        return value;
    }

    @Override
    public QualifiedName qualifiedName() {
        return propertyType.qualifiedName();
    }

    @Override
    public void serializeAttributes(AttributeWriter w, SerializerContext context) {}

    @Override
    public void serializeChildren(ChildWriter w, SerializerContext context) throws IOException, SerializerException {
        // The property type alone decides how the value becomes XML, and the value is handed over
        // unchanged, even when it is null.
        propertyType.serializeValue(w, value, context);
    }

    @Override
    public Serializer<Property<T>> serializer() {
        return this;
    }
}
