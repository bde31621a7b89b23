/*
 * Talks to one CardDAV address book through a shared HttpRequestExecutor: it runs sync-collection
 * reports, fetches contact vCards in batches, downloads photos and queues write operations.
 * vCardResource only records ids in a shared map and returns Lazy objects; the first get() on any
 * of them sends one addressbook-multiget for every id recorded so far and fills the map with the
 * responses. Write operations wait in a FIFO queue that drains on commit() or once more than ten
 * are waiting.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.http.requests.AddressbookMultiGetRequest;
import com.meltarix.davsync.davclient.http.requests.PhotoRequest;
import com.meltarix.davsync.davclient.http.requests.SyncCollectionRequest;
import com.meltarix.davsync.davclient.model.carddav.PropertyAddressbookMultiGet;
import com.meltarix.davsync.davclient.model.carddav.propertytypes.AddressbookDataRequestProperty;
import com.meltarix.davsync.davclient.model.webdav.ArrayPropTypes;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncLevel;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.syncframework.carddav.addressbook.SyncMultistatusDiffReader;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.exceptions.UnexpectedStatusException;

public final class BasicCardDavBackend implements CardDavBackend {

    /**
     * One request instance is shared by every photo download of every backend.
     */
    public static final PhotoRequest PHOTO_REQUEST = new PhotoRequest();

    public final HttpRequestExecutor requestExecutor;
    public final URI addressbookUri;

    /**
     * Write operations waiting for commit(), run oldest first.
     */
    public final LinkedList<CardDavOperation> pendingOperations = new LinkedList<>();

    /**
     * The batch being collected: ids map to null until fetched, then to their responses. Null when
     * no batch is open, so the next vCardResource call starts a new one.
     */
    public Map<Id<?>, Response> pendingRequests;

    public BasicCardDavBackend(HttpRequestExecutor requestExecutor, URI addressbookUri) {
        this.requestExecutor = requestExecutor;
        this.addressbookUri = addressbookUri;
    }

    @Override
    public URI addressbookUri() {
        return addressbookUri;
    }

    @Override
    public SyncMultistatusReader syncStatus(String syncToken, Directory<Addressbook> directory) {
        try {
            return safeSyncStatus(syncToken, directory);
        } catch (IOException | ProtocolError | ProtocolException e) {
            throw new SyncError("Can't read sync collection response", e);
        }
    }

    public final SyncMultistatusReader safeSyncStatus(String syncToken, Directory<Addressbook> directory)
            throws ProtocolException, ProtocolError, IOException {
        try {
            return syncRequest(syncToken);
        } catch (UnexpectedStatusException e) {
            // A 412 answer to the token makes it start over with an empty token, which lists the
            // whole collection, and wraps that result with the local directory. Any other
            // unexpected status ends the sync with a SyncError.
            if (HttpStatus.PRECONDITION_FAILED.equals(e.status())) {
                return new SyncMultistatusDiffReader(syncRequest(""), directory);
            }

            throw new SyncError("Unexpected status code", e);
        }
    }

    public final SyncMultistatusReader syncRequest(String syncToken)
            throws ProtocolException, ProtocolError, IOException {
        // Sync level one on the address book, asking for each member's ETag, address data and
        // content type.
        return requestExecutor.execute(addressbookUri, new SyncCollectionRequest(
                new ArrayPropTypes(DavProperties.GETETAG, new AddressbookDataRequestProperty(),
                        DavProperties.CONTENT_TYPE), SyncLevel.ONE, syncToken));
    }

    @Override
    public byte[] photo(URI uri) throws ProtocolException, ProtocolError, IOException {
        return requestExecutor.execute(uri, PHOTO_REQUEST);
    }

    @Override
    public Lazy<VCardResource> vCardResource(final Id<Contact> id) {
        final Map<Id<?>, Response> localPendingRequests;

        // The local copy lets the returned Lazy keep its batch after pendingRequests is reset.
        if (pendingRequests == null) {
            localPendingRequests = new HashMap<>();
            pendingRequests = localPendingRequests;
        } else {
            localPendingRequests = pendingRequests;
        }

        localPendingRequests.put(id, null);

        return new Lazy<VCardResource>() {
            @Override
            public VCardResource get() throws ProtocolException, ProtocolError, IOException {
                // Only the first get() in a batch fetches. It closes the batch first so later
                // vCardResource calls open a new one, then loads every id in the batch at once.
                // Example: a and b are registered, a.get() sends one multiget for both, and
                // b.get() finds its response with no request. If fetchContacts throws, unfilled
                // entries stay null and a later get() retries.
                if (localPendingRequests.containsKey(id) && localPendingRequests.get(id) == null) {
                    pendingRequests = null;
                    fetchContacts(localPendingRequests);
                    localPendingRequests.values().removeAll(Collections.singleton(null));
                }

                // An id the server did not answer is dropped from the batch; it and any non-NONE
                // status are reported as not found.
                Response response = localPendingRequests.get(id);
                if (response == null) {
                    throw new FileNotFoundException(String.format("Contact with id %s not found", id));
                }
                // A response with no status of its own carries the requested properties; any
                // status, such as 404, counts as not found.
                if (!HttpStatus.NONE.equals(response.status())) {
                    throw new FileNotFoundException(
                            String.format(
                                    "Contact with id %s not found (server returned status %s)",
                                    id, response.status().toString()));
                }

                return new CardDavVCardResource(response);
            }
        };
    }

    @Override
    public void postOperation(CardDavOperation operation) throws EditorException {
        pendingOperations.add(operation);

        // Example: the eleventh queued operation triggers commit(), which runs all eleven before
        // this call returns.
        if (pendingOperations.size() > 10) {
            commit();
        }
    }

    @Override
    public void commit() throws EditorException {
        try {
            // Each operation is removed before it runs, so a failing one is dropped while later
            // ones stay queued. An EditorException from an operation passes through unchanged.
            while (pendingOperations.size() > 0) {
                pendingOperations.removeFirst().commit(requestExecutor, addressbookUri);
            }
        } catch (ProtocolException | ProtocolError | IOException | RemoteException | OperationApplicationException | OutOfSyncException e) {
            throw new EditorException("Can't commit CardDAV operation", e);
        }
    }

    public final void fetchContacts(Map<Id<?>, Response> pendingRequests)
            throws ProtocolException, ProtocolError, IOException {
        // 1.5 times the id count stays under HashSet's default load factor of 0.75: 10 ids give
        // capacity 15, rounded to 16 with threshold 12, so no rehash.
        Set<URI> hrefs = new HashSet<>(pendingRequests.size() * 3 / 2);
        for (Id<?> id : pendingRequests.keySet()) {
            // Each id's string form must parse as a URI; URI.create throws
            // IllegalArgumentException otherwise.
            hrefs.add(URI.create(id.toString()));
        }

        MultistatusReader reader = requestExecutor.execute(addressbookUri,
                new AddressbookMultiGetRequest(new PropertyAddressbookMultiGet(new ArrayPropTypes(
                        new AddressbookDataRequestProperty(), DavProperties.GETETAG), hrefs)));

        while (reader.hasNext()) {
            Response response = reader.next();

            // A propstat response has one href; an error response may list several hrefs sharing
            // one status, and each gets it. Keys keep only the raw path, so get() finds a response
            // only if the caller's Id equals this UriId.
            if (HttpStatus.NONE.equals(response.status())) {
                pendingRequests.put(new UriId<>(Contact.TYPE, URI.create(response.href().getRawPath())), response);
            } else {
                for (URI href : response.hrefs()) {
                    pendingRequests.put(new UriId<>(Contact.TYPE, URI.create(href.getRawPath())), response);
                }
            }
        }
    }
}
