/*
 * Declares what contact sync needs from a CardDAV address book: its URI, a sync report from a
 * token, lazily loaded vCards, queued write operations with an explicit commit, and photo download
 * by URI.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;

import java.io.IOException;
import java.net.URI;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

public interface CardDavBackend {

    URI addressbookUri();

    /**
     * Declares no checked exceptions, so implementations must report failures unchecked.
     */
    SyncMultistatusReader syncStatus(String syncToken, Directory<Addressbook> directory);

    Lazy<VCardResource> vCardResource(Id<Contact> id);

    void postOperation(CardDavOperation operation) throws EditorException;

    void commit() throws EditorException;

    byte[] photo(URI uri) throws ProtocolException, ProtocolError, IOException;
}
