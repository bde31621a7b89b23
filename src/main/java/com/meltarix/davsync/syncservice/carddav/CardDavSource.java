/*
 * Connects one account to a CardDAV server as the remote side of addressbook sync. The first
 * prepare discovers the server layout with three PROPFIND requests: current-user principal, then
 * addressbook home set, then the addressbooks in that home. It stores the URIs it finds in the
 * SyncState and registers the account in the contacts settings. Later prepares skip discovery and
 * build the backend from the stored addressbook URI. commit, directory and changeSet all use that
 * backend, so they need a prepare that returned true first.
 */
package com.meltarix.davsync.syncservice.carddav;

import com.meltarix.davsync.davclient.model.webdav.ResourceType;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.http.auth.OAuth2AuthStrategy;
import com.meltarix.davsync.davclient.http.auth.OAuth2CredentialsStore;
import com.meltarix.davsync.davclient.http.requests.PropFindRequest;
import com.meltarix.davsync.davclient.model.webdav.ArrayPropTypes;
import com.meltarix.davsync.davclient.model.webdav.BasicResourceType;
import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;
import com.meltarix.davsync.davclient.model.webdav.PropertyPropFind;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.okhttp.DefaultExecutor;
import com.meltarix.davsync.davclient.okhttp.PackageProduct;
import com.meltarix.davsync.syncframework.carddav.addressbook.CardDavAddressBook;
import com.meltarix.davsync.syncframework.carddav.addressbook.CardDavAddressbookChangeSet;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.BasicCardDavBackend;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncservice.SyncAdapter;
import com.meltarix.davsync.syncservice.SyncSource;
import com.meltarix.davsync.syncservice.setup.AuthorityConfig;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Set;

import org.dmfs.android.syncstate.SyncState;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.executors.authorizing.Authorizing;
import org.dmfs.httpessentials.executors.useragent.Branded;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.builder.ListObjectBuilder;
import org.dmfs.xmlobjects.builder.StringObjectBuilder;
import org.dmfs.xmlobjects.builder.UriObjectBuilder;

/**
 * A sync source for CardDAV.
 *
 */
public final class CardDavSource implements SyncSource<Addressbook>
{
    /**
     * Registered in SyncAdapter.XML_CONTEXT under one private namespace so SyncState can persist
     * the value. ContactsContractSource sets this to null when it discards local deletions.
     */
    public final static ElementDescriptor<String> SYNC_TOKEN =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "synctoken"),
                    StringObjectBuilder.INSTANCE,
                    SyncAdapter.XML_CONTEXT);

    /**
     * Principal URI as returned by the server, stored before it is resolved against the response
     * href.
     */
    public final static ElementDescriptor<URI> PRINCIPAL_URI =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "principal"),
                    UriObjectBuilder.INSTANCE,
                    SyncAdapter.XML_CONTEXT);

    /**
     * First entry of the server's addressbook home set, stored unresolved.
     */
    public final static ElementDescriptor<URI> ADDRESSBOOK_HOME_URI =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "addressbook-home"),
                    UriObjectBuilder.INSTANCE,
                    SyncAdapter.XML_CONTEXT);

    /**
     * Presence of this value decides whether prepare runs discovery, and its value is the
     * collection the backend talks to.
     */
    public final static ElementDescriptor<URI> ADDRESSBOOK_URI =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "addressbook"),
                    UriObjectBuilder.INSTANCE,
                    SyncAdapter.XML_CONTEXT);

    public final static ElementDescriptor<String> SOURCE_ID =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "source-id"),
                    StringObjectBuilder.INSTANCE,
                    SyncAdapter.XML_CONTEXT);

    /**
     * List form built from SOURCE_ID elements, so each entry is written as one source-id element.
     */
    public final static ElementDescriptor<List<String>> SOURCE_IDS =
            ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "source-ids"),
                    new ListObjectBuilder<>(SOURCE_ID),
                    SyncAdapter.XML_CONTEXT);


    public final Context context;
    public final Account account;
    public final AuthorityConfig authorityConfig;
    public final HttpRequestExecutor requestExecutor;
    /**
     * Set only by a prepare that returns true, and null before that; it is replaced on every such
     * prepare.
     */
    public CardDavBackend backend;


    public CardDavSource(Context context, AuthorityConfig authorityConfig, Account account)
    {
        this.context = context;
        this.account = account;
        this.authorityConfig = authorityConfig;
        // DefaultExecutor is innermost, Branded adds the "carddav-sync" product to requests, and
        // Authorizing applies OAuth2 with credentials kept in AccountManager for this account and
        // authority config.
        this.requestExecutor =
                new Authorizing(new Branded(new DefaultExecutor(context), new PackageProduct("carddav-sync")),
                        new OAuth2AuthStrategy(
                                new OAuth2CredentialsStore(AccountManager.get(context), account, authorityConfig)));
    }


    @Override
    public boolean prepare(Context context, SyncState syncState, Bundle extras, SyncResult syncResult)
            throws ProtocolException, ProtocolError, IOException
    {
        // Discovery runs only while no addressbook URI is stored, and the state is stored even if
        // discovery finds none, which keeps the principal and home URIs.
        if (syncState.get(ADDRESSBOOK_URI) == null)
        {
            initialize(syncState);
            syncState.store();
        }

        // initialize can end without any matching addressbook, in which case prepare fails and
        // backend stays unset.
        if (syncState.get(ADDRESSBOOK_URI) == null)
        {
            return false;
        }

        backend = new BasicCardDavBackend(requestExecutor, syncState.get(ADDRESSBOOK_URI));
        return true;
    }


    /**
     * Nothing of this source needs saving into the state.
     */
    @Override
    public void cleanup(SyncState state)
    {
    }


    @Override
    public void commit() throws EditorException
    {
        // Writes pending backend changes; relies on backend set by prepare.
        backend.commit();
    }


    @Override
    public Directory<Addressbook> directory(SyncState syncState)
    {
        return new CardDavAddressBook(backend);
    }


    @Override
    public ChangeSet<Addressbook> changeSet(Directory<Addressbook> from, SyncState syncState)
    {
        // The change set is built against the given directory's current version.
        return new CardDavAddressbookChangeSet(backend, from, from.version());
    }


    private void initialize(SyncState syncState) throws ProtocolException, ProtocolError, IOException
    {
        // The configured authority URI is the entry point; a Depth 0 PROPFIND asks only that
        // resource for its current-user principal.
        final URI configuredUri = authorityConfig.uri();
        final MultistatusReader principalResponse =
                requestExecutor.execute(configuredUri, new PropFindRequest(
                        new PropertyPropFind(new ArrayPropTypes(DavProperties.CURRENT_USER_PRINCIPAL)), Depth.ZERO));

        // Only the first response is read; the principal may be relative and is resolved against
        // this response's href below.
        final Response propertyResponse = principalResponse.next();
        final URI currentUserPrincipal = propertyResponse.propertyValue(DavProperties.CURRENT_USER_PRINCIPAL);
        syncState.set(PRINCIPAL_URI, currentUserPrincipal);

        // The rest of the multistatus is drained before the next request.
        consumeReader(principalResponse);

        // Example: response href "/dav/" and principal "principals/u/" resolve to
        // "/dav/principals/u/".
        final MultistatusReader homesetResponse =
                requestExecutor.execute(propertyResponse.href().resolve(currentUserPrincipal),
                        new PropFindRequest(
                                new PropertyPropFind(new ArrayPropTypes(DavProperties.ADDRESSBOOK_HOME_SET)),
                Depth.ZERO));
        final Response addressbookHomeResponse = homesetResponse.next();
        final Set<URI> addressbookHomeUris = addressbookHomeResponse.propertyValue(DavProperties.ADDRESSBOOK_HOME_SET);
        // The home set can hold several URIs; only the first in iteration order is kept.
        syncState.set(ADDRESSBOOK_HOME_URI, addressbookHomeUris.iterator().next());

        consumeReader(homesetResponse);

        // Depth ONE returns the home itself plus its direct children, which are the candidate
        // addressbooks.
        MultistatusReader addressbookResponse =
                requestExecutor.execute(addressbookHomeResponse.href()
                                .resolve(addressbookHomeUris.iterator().next()),
                        new PropFindRequest(
                                new PropertyPropFind(new ArrayPropTypes(DavProperties.RESOURCE_TYPE)), Depth.ONE));
        while (addressbookResponse.hasNext())
        {
            Response response = addressbookResponse.next();
            Set<ResourceType> resourceTypes = response.propertyValue(DavProperties.RESOURCE_TYPE);
            // A child must carry both the DAV collection type and the CardDAV addressbook type;
            // plain collections are skipped.
            if (resourceTypes.contains(
                    new BasicResourceType(QualifiedName.get("DAV:", "collection")))
                    && resourceTypes.contains(new BasicResourceType(
                    QualifiedName.get("urn:ietf:params:xml:ns:carddav", "addressbook"))))
            {
                URI href = response.href();
                // Every match overwrites the stored value, so with several addressbooks the last
                // one in response order is used.
                syncState.set(ADDRESSBOOK_URI, href);
            }
        }

        // register the account in the contacts settings with ungrouped contacts visible
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Settings.ACCOUNT_NAME, account.name);
        contentValues.put(ContactsContract.Settings.ACCOUNT_TYPE, account.type);
        contentValues.put(ContactsContract.Settings.UNGROUPED_VISIBLE, true);
        // CALLER_IS_SYNCADAPTER marks the settings insert as made by a sync adapter.
        contentResolver.insert(ContactsContract.Settings.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build(), contentValues);

        // A value of 1 makes the account syncable for the configured authority.
        ContentResolver.setIsSyncable(account, authorityConfig.authority(), 1);
    }


    /**
     * Reads and discards all remaining responses, used after the first response of a
     * single-resource PROPFIND has been taken.
     */
    public static void consumeReader(MultistatusReader reader)
    {
        while (reader.hasNext())
        {
            reader.next();
        }
    }
}
