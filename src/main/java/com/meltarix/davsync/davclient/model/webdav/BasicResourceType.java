/*
 * Names a resource type by a qualified name. Equality and hashing use only that name.
 */
package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.xmlobjects.QualifiedName;

public final class BasicResourceType implements ResourceType {
    public final QualifiedName qualifiedName;

    public BasicResourceType(QualifiedName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    @Override
    public QualifiedName qualifiedName() {
        return qualifiedName;
    }

    @Override
    public int hashCode() {
        return qualifiedName.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Only another BasicResourceType can be equal, even if a different ResourceType
        // implementation has the same name. This stays consistent with hashCode.
        return other instanceof BasicResourceType && qualifiedName.equals(((ResourceType) other).qualifiedName());
    }

    @Override
    public String toString() {
        return qualifiedName.toString();
    }
}
