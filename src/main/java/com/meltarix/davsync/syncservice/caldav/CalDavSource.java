/*
 * Supplies the CalDAV server side of a calendar sync by wrapping an OAuth2-authorized, branded
 * HTTP executor for the account in a DAV backend. The first prepare for a sync state discovers the
 * account's calendar home and mailto calendar user addresses by PROPFIND and stores them in that
 * state. Every prepare rebases the shared backend on the stored home, so it has to run before
 * directory, changeSet and commit use the backend.
 */
package com.meltarix.davsync.syncservice.caldav;

import java.util.Set;
import org.dmfs.jems.optional.Optional;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.http.auth.OAuth2AuthStrategy;
import com.meltarix.davsync.davclient.http.auth.OAuth2CredentialsStore;
import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.okhttp.DefaultExecutor;
import com.meltarix.davsync.davclient.okhttp.PackageProduct;
import com.meltarix.davsync.syncframework.caldav.backend.CalDavBackend;
import com.meltarix.davsync.syncframework.caldav.backend.DavBackend;
import com.meltarix.davsync.syncframework.caldav.calendarcollection.CalDavCalendarCollection;
import com.meltarix.davsync.syncframework.caldav.calendarcollection.CalDavCalendarCollectionChangeSet;
import com.meltarix.davsync.syncframework.caldav.calendars.entities.CalDavCalendarOwnerEntity;
import com.meltarix.davsync.syncframework.contracts.calendars.CalendarCollection;
import com.meltarix.davsync.syncframework.defaults.Required;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncservice.SyncAdapter;
import com.meltarix.davsync.syncservice.SyncSource;
import com.meltarix.davsync.syncservice.setup.AuthorityConfig;
import com.meltarix.davsync.syncservice.utils.PropertyMapped;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.dmfs.android.syncstate.SyncState;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.executors.authorizing.Authorizing;
import org.dmfs.httpessentials.executors.useragent.Branded;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Distinct;
import org.dmfs.jems.optional.adapters.Collapsed;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.adapters.Next;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Collected;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.builder.ListObjectBuilder;
import org.dmfs.xmlobjects.builder.StringObjectBuilder;
import org.dmfs.xmlobjects.builder.UriObjectBuilder;

/**
 * A {@link SyncSource} for CalDav {@link CalendarCollection}s.
 */
public final class CalDavSource implements SyncSource<CalendarCollection>
{
    /**
     * Keys for the discovery results in the SyncState; registering them in SyncAdapter.XML_CONTEXT
     * lets the state write them as XML elements, with STRING_DESCRIPTOR as the element type of
     * each address in the list.
     */
    public final static ElementDescriptor<URI> CALENDAR_HOME_URI = ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "calendar-home"), UriObjectBuilder.INSTANCE, SyncAdapter.XML_CONTEXT);
    public final static ElementDescriptor<String> STRING_DESCRIPTOR = ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "uri"), StringObjectBuilder.INSTANCE, SyncAdapter.XML_CONTEXT);
    public final static ElementDescriptor<List<String>> CALENDAR_USER_ADDRESSES = ElementDescriptor.register(QualifiedName.get("com.meltarix.syncstate", "user-addresses"), new ListObjectBuilder<>(STRING_DESCRIPTOR), SyncAdapter.XML_CONTEXT);

    public final HttpRequestExecutor requestExecutor;

    public final AuthorityConfig authorityConfig;
    /**
     * Not final because prepare replaces it; until then its base is the bare root "/", which
     * initialize only uses with URIs already resolved against the authority URI.
     */
    public DavBackend backend;

    public CalDavSource(Context context, AuthorityConfig authorityConfig, Account account)
    {
        this.authorityConfig = authorityConfig;

        // The decorators nest from the inside out: DefaultExecutor sends the requests, Branded
        // adds the "caldav-sync" product to the user agent, and Authorizing applies OAuth2 with
        // the account's credentials obtained through AccountManager.
        this.requestExecutor = new Authorizing(new Branded(new DefaultExecutor(context), new PackageProduct("caldav-sync")),
            new OAuth2AuthStrategy(new OAuth2CredentialsStore(AccountManager.get(context), account, authorityConfig)));

        this.backend = new CalDavBackend(this.requestExecutor, URI.create("/"));
    }

    @Override
    public boolean prepare(Context context, SyncState syncState, Bundle extras, SyncResult syncResult) throws IOException
    {
        // A missing home URI means discovery has not yet run for this sync state, so the PROPFINDs
        // happen once and later syncs reuse the stored values.
        if (syncState.get(CALENDAR_HOME_URI) == null)
        {
            initialize(syncState);
            // Persists both values that initialize set before the sync continues.
            syncState.store();
        }

        // URI.resolve gives a path-only home the scheme and host of the authority URI, while an
        // absolute home URI is used as given.
        this.backend = new CalDavBackend(this.requestExecutor, this.authorityConfig.uri().resolve(syncState.get(CALENDAR_HOME_URI)));

        return true;
    }

    public void initialize(SyncState syncState)
    {
        // A depth-zero PROPFIND on the authority URI yields the current user principals, then one
        // PROPFIND per principal asks for the calendar home set and calendar user address set.
        // Serialized chains those per-principal results, and Collected copies them into a list so
        // both passes below read the same responses without repeating the requests.
        Iterable davPropertySets = new Collected<>(ArrayList::new,
            () -> new Serialized<>(
                new org.dmfs.jems.iterator.decorators.Mapped<>(principal ->
                    this.backend.rawPropfind(this.authorityConfig.uri().resolve(principal), Depth.ZERO,
                        DavProperties.CALENDAR_HOME_SET, DavProperties.CALENDAR_USER_ADDRESS_SET),
                    new PropertyMapped<>(DavProperties.CURRENT_USER_PRINCIPAL,
                        this.backend.rawPropfind(this.authorityConfig.uri(), Depth.ZERO, DavProperties.CURRENT_USER_PRINCIPAL))))).value();

        /*
         * First, determine the [CalendarHomeSet] URI of the given account and store it.
         */
        Collapsed<URI> calendarHomeSet = new Collapsed<>(
            new Mapped<Set<URI>, Optional<URI>>(First::new,
                new Next<>(new PropertyMapped<>(DavProperties.CALENDAR_HOME_SET, davPropertySets.iterator()))));
        // Next takes the home set of the first response, First takes the first URI in that set,
        // and Collapsed flattens the nested Optional, so later principals and extra URIs are
        // ignored; Required carries the error message for an empty result.
        syncState.set(CALENDAR_HOME_URI, new Required<>(calendarHomeSet, "Unable to find CalendarHomeSet of given account").value());

        /*
         * Second determine the [CalendarUserAddressSet] of the given account and store it.
         */
        Single<List<String>> calendarUserAddresses = new Collected<>(ArrayList::new,
            new Distinct<>(new org.dmfs.jems.iterable.decorators.Mapped<>(URI::getSchemeSpecificPart,
                new Sieved<>(uri -> "mailto".equals(uri.getScheme()),
                    new Joined<URI>(
                        () -> new PropertyMapped<>(DavProperties.CALENDAR_USER_ADDRESS_SET, davPropertySets.iterator()))))));

        // Non-mailto URIs are dropped, each mailto URI is cut to the part after "mailto:", and
        // Distinct removes repeats across principals; without any addresses an empty list is
        // stored.
        syncState.set(CALENDAR_USER_ADDRESSES, calendarUserAddresses.value());
    }

    @Override
    public void commit()
    {
        this.backend.flush();
    }

    @Override
    public Directory<CalendarCollection> directory(SyncState syncState)
    {
        return new CalDavCalendarCollection(backend);
    }

    @Override
    public ChangeSet<CalendarCollection> changeSet(Directory<CalendarCollection> directory, SyncState syncState)
    {
        // The owner's addresses are read back from the sync state, not fetched from the server
        // again.
        return new CalDavCalendarCollectionChangeSet(this.backend, directory, new CalDavCalendarOwnerEntity(syncState.get(CALENDAR_USER_ADDRESSES)));
    }

    @Override
    public void cleanup(SyncState syncState)
    {
        // nothing to do
    }
}
