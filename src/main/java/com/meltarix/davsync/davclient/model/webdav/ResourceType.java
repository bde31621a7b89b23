/*
 * Identifies a resource type by its qualified name.
 */
package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.xmlobjects.QualifiedName;

public interface ResourceType {
    QualifiedName qualifiedName();
}
