// Stand-in for dmfs android-syncstate (org.dmfs:android-syncstate, not served here): only the members the DAV sync calls.
package org.dmfs.android.syncstate;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.XmlContext;

import java.io.IOException;


/** Values a sync adapter keeps between syncs, keyed by xmlobjects element descriptors. */
public interface SyncState
{
    <T> T get(ElementDescriptor<T> descriptor);

    <T> void set(ElementDescriptor<T> descriptor, T value);

    void load(XmlContext context) throws IOException;

    void store(XmlContext context, boolean force) throws IOException;

    void store() throws IOException;
}
