/*
 * Synchronises one account's contacts with a server as an Android sync adapter. Each run loads a
 * stored sync token and deletes the account's raw contacts that have no source id. It then pages
 * through the server's contact list 500 entries at a time and applies each page to the contacts
 * provider, striking every returned URI from the set of local source ids. Ids still left in that
 * set afterwards are deleted locally. The last response's ETag is stored as the next token, and a
 * 304 reply ends the run early with nothing changed.
 */
package com.meltarix.davsync.syncservice;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.okhttp.DefaultExecutor;
import com.meltarix.portal.coms.rest.data.Contact;
import com.meltarix.portal.coms.rest.data.Contacts;
import com.meltarix.portal.k9ui.sync.contacts.communication.ComsServerCommunicator;
import com.meltarix.portal.k9ui.sync.contacts.platform.BatchOperation;
import com.meltarix.portal.k9ui.sync.contacts.platform.ContactManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.dmfs.android.contactspal.tables.RawContacts;
import org.dmfs.android.contentpal.operations.BulkDelete;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.tables.AccountScoped;
import org.dmfs.android.contentpal.tables.Synced;
import org.dmfs.android.contentpal.transactions.BaseTransaction;
import org.dmfs.android.syncstate.BaseXmlSyncState;
import org.dmfs.android.syncstate.ContactsSyncState;
import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.executors.useragent.Branded;
import org.dmfs.httpessentials.responsehandlers.StringResponseHandler;
import org.dmfs.httpessentials.types.CommentedProduct;
import org.dmfs.httpessentials.types.Product;
import org.dmfs.httpessentials.types.SafeToken;
import org.dmfs.httpessentials.types.SimpleComment;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.XmlContext;
import org.dmfs.xmlobjects.builder.StringObjectBuilder;

import timber.log.Timber;

/**
 * SyncAdapter implementation for syncing contacts against the legacy coms API.
 *
 */
public final class LegacySyncAdapter extends AbstractThreadedSyncAdapter
{

    private final Context context;

    // @formatter:off
    private static final Product PRODUCT = new CommentedProduct(
            new SafeToken("com.meltarix.davsync"),
            new SafeToken("9.10.0"),
            new SimpleComment(TextUtils.join("; ", new String[] { "release", "legacy" }))
    );
    // @formatter:on

    private static final XmlContext XML_CONTEXT = new XmlContext();
    /**
     * Registering the element in XML_CONTEXT lets the same context, passed to load and store, read
     * and write the token in the stored sync state.
     */
    public static final ElementDescriptor<String> SYNC_TOKEN = ElementDescriptor.register(
            QualifiedName.get("com.meltarix.syncstate", "synctoken"),
            StringObjectBuilder.INSTANCE,
            XML_CONTEXT);


    public LegacySyncAdapter(Context context)
    {
        // The false flag turns off auto-initialisation, so this adapter's own initialisation is
        // not triggered automatically.
        super(context, false);
        this.context = context;
    }


    /**
     * Looks up each source id's raw contact and queues its deletion in one batch, so all removals
     * are applied by a single execute call.
     */
    private void deleteContacts(Account account, Set<String> allContactsSourceIds)
    {
        BatchOperation batchOperation = new BatchOperation(context.getContentResolver());
        for (String contactUid : allContactsSourceIds)
        {
            long rawContactId = ContactManager.lookupRawContact(context.getContentResolver(), account, contactUid);
            ContactManager.deleteContact(rawContactId, batchOperation);
        }
        batchOperation.execute();
    }


    @Override
    public void onPerformSync(Account account,
            Bundle extras,
            String authority,
            ContentProviderClient provider,
            SyncResult syncResult)
    {
        Timber.v("Starting legacy sync of Account %s , authority %s", account, authority);
        // Wraps the HTTP executor so requests carry PRODUCT as their branded user-agent product.
        Branded executor = new Branded(new DefaultExecutor(context), PRODUCT);
        AccountManager accountManager = AccountManager.get(context);

        BaseXmlSyncState syncState = new ContactsSyncState(context.getContentResolver(), account);
        try
        {
            // The load sits outside the main try, so a failure is rethrown unchecked and escapes
            // onPerformSync instead of being logged and counted.
            syncState.load(XML_CONTEXT);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Can't load sync state", e);
        }

        InputStream responseStream = null;
        try
        {
            // Removes rows of the account's synced raw contacts whose sourceid is null, before the
            // local id snapshot is taken.
            new BaseTransaction()
                    .with(new SingletonIterable<>(new BulkDelete<>(
                            new Synced<>(account, new AccountScoped<>(account, new RawContacts())),
                            new IsNull<>("sourceid"))))
                    .commit(provider);

            // Snapshot of local source ids; ids returned by the server are removed from it below,
            // and the remainder is treated as deleted on the server.
            Set<String> allContactsSourceIds = ContactManager.getAllContactSourceIds(context.getContentResolver(), account);

            ComsServerCommunicator comsServerCommunicator = new ComsServerCommunicator(accountManager.blockingGetAuthToken(account, "legacy_coms", true), executor);
            ObjectMapper objectMapper = new ObjectMapper();
            // Lets the server add JSON fields without making deserialisation fail.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

            String syncToken = syncState.get(SYNC_TOKEN);
            int limit = 500;
            int offset = 0;

            Contacts contactList;
            String etag;
            do
            {
                // For 1200 server contacts the loop asks for offsets 0, 500 and 1000, and stops
                // after the third page because it holds 200, not 500. With exactly 1000 contacts a
                // fourth request at offset 1000 returns an empty page, which ends the loop.
                HttpResponse response = comsServerCommunicator.getAllContacts(offset, limit, syncToken);

                // Returning here skips storing a new token and deleting local contacts, so a 304
                // leaves all local state untouched; the handler just consumes the response.
                if (HttpStatus.NOT_MODIFIED.equals(response.status()))
                {
                    Timber.d("Contact state not modified - received 304 from Coms");
                    new StringResponseHandler().handleResponse(response);
                    return;
                }


                responseStream = response.responseEntity().contentStream();
                contactList = objectMapper.readValue(responseStream, Contacts.class);
                ContactManager.syncContacts(context, account, contactList);

                if (contactList != null)
                {
                    syncResult.stats.numEntries += contactList.getContact().size();
                    for (Contact contact : contactList.getContact())
                    {
                        allContactsSourceIds.remove(contact.getUri());
                    }
                }

                // Overwritten on every page, so the token that gets stored comes from the last
                // response.
                etag = response.headers().header(DavHeaders.ETAG).value();
                offset += limit;

            }
            while (contactList != null && contactList.getContact().size() == limit);

            // Without an ETag the old token is kept, so the next run sends the same token as this
            // one.
            if (etag != null)
            {
                syncState.set(SYNC_TOKEN, etag);
                syncState.store(XML_CONTEXT, true);
            }

            // Runs only after every page has been read, so contacts on later pages are not deleted
            // by mistake.
            deleteContacts(account, allContactsSourceIds);

        }
        catch (IOException e)
        {
            Timber.e(e, "IOException");
            syncResult.stats.numIoExceptions++;
        }
        catch (IllegalArgumentException e)
        {
            Timber.e(e, "IllegalArgumentException");
            // Invalid arguments are counted as authentication failures rather than I/O failures.
            syncResult.stats.numAuthExceptions++;
        }
        catch (IllegalStateException e)
        {
            Timber.e(e, "IllegalStateException");
            syncResult.stats.numIoExceptions++;
        }
        catch (ProtocolException e)
        {
            // Logged only; no SyncResult counter changes for this case.
            Timber.e(e, "ProtocolException");
        }
        catch (ProtocolError protocolError)
        {
            syncResult.stats.numIoExceptions++;
            Timber.e(protocolError, "ProtocolError");
        }
        catch (AuthenticatorException e)
        {
            Timber.e(e, "AuthenticatorException");
        }
        catch (OperationCanceledException e)
        {
            Timber.e(e, "OperationCancelledException");
        }
        catch (RuntimeException e)
        {
            Timber.e(e, "RuntimeException could not complete sync");
        }
        catch (RemoteException e)
        {
            Timber.e(e, "RemoteException");
        }
        catch (OperationApplicationException e)
        {
            Timber.e(e, "OperationApplicationException");
        }
        finally
        {
            // Only the stream of the last page read is still referenced here, and it stays null
            // when the run returns on a 304.
            if (responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch (IOException e)
                {
                    Timber.e(e, "Was not able to close the input reader");
                }
            }
        }
    }
}
