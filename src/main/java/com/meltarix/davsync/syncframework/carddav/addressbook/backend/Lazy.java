package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import java.io.IOException;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

/**
 * Interface for objects whose expensive construction may be subject to lazy evaluation.
 */
public interface Lazy<T> {

    /**
     * The object creation.
     * @return The lazy object when it is first requested.
     */
    T get() throws ProtocolException, ProtocolError, IOException;
}
