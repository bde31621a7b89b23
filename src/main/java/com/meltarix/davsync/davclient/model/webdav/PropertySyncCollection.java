/*
 * Builds a DAV:sync-collection request body from a sync token, a sync level and a property list.
 * The class is its own serializer and writes no attributes.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.xml.AttributeWriter;
import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializer;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class PropertySyncCollection implements SyncCollection,
                                                     Serializer<SyncCollection> {
    public final PropTypes properties;
    public final SyncLevel syncLevel;
    public final String syncToken;

    public PropertySyncCollection(PropTypes properties, SyncLevel syncLevel, String syncToken) {
        this.properties = properties;
        this.syncLevel = syncLevel;
        this.syncToken = syncToken;
    }

    @Override
    public QualifiedName qualifiedName() {
        return QualifiedName.get("DAV:", "sync-collection");
    }

    @Override
    public void serializeAttributes(AttributeWriter w, SerializerContext context) {}

    @Override
    public void serializeChildren(ChildWriter w, SerializerContext context) throws IOException, SerializerException {
        // Children are written in a fixed order: sync token, then sync level, then the property
        // list.
        w.write(WebDav.SYNC_TOKEN, syncToken, context);
        w.write(WebDav.SYNC_LEVEL, syncLevel, context);
        w.write(properties, context);
    }

    @Override
    public Serializer<SyncCollection> serializer() {
        return this;
    }
}
