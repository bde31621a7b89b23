/*
 * Pairs the qualified name of an element with the serializer that writes its content.
 */
package com.meltarix.davsync.davclient.xml;

import org.dmfs.xmlobjects.QualifiedName;

public interface Serializable<T>
{
    QualifiedName qualifiedName();
    Serializer<T> serializer();
}
