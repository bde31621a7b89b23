/*
 * Base for WebDAV property types that keeps the qualified name given at construction for
 * qualifiedName(). serializer() always yields the shared no-op serializer, so the shown subclasses
 * supply only serializeValue.
 */
package com.meltarix.davsync.davclient.model.webdav.propertytypes;

import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.xml.NoOpSerializer;
import com.meltarix.davsync.davclient.xml.Serializer;

import org.dmfs.xmlobjects.QualifiedName;

public abstract class AbstractPropertyType<T> implements PropertyType<T>
{
    public final QualifiedName qualifiedName;


    public AbstractPropertyType(QualifiedName qualifiedName)
    {
        this.qualifiedName = qualifiedName;
    }


    @Override
    public final QualifiedName qualifiedName()
    {
        return qualifiedName;
    }


    @Override
    public final Serializer<PropertyType<T>> serializer()
    {
        // This is the shared NoOpSerializer instance cast to the needed type, so it writes neither
        // attributes nor children.
        return NoOpSerializer.instance();
    }
}
