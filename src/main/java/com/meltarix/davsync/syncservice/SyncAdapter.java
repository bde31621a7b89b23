/*
 * Runs one Android sync between two sources, one of them dominant, as two passes in opposite
 * directions. onPerformSync fetches the authority's config from a bound service and stops unless
 * the authority is syncable, permitted and set to sync automatically. It then loads one sync state
 * that both sources and both passes share. Each pass takes one source's directory, asks the other
 * source for a change set against it, and hands both to sync, which commits that directory's
 * transactions in order. Failures are logged and counted in the SyncResult stats by kind.
 */
package com.meltarix.davsync.syncservice;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncservice.setup.AuthorityConfig;
import com.meltarix.davsync.syncservice.utils.FutureAidlServiceConnection;
import com.meltarix.davsync.syncservice.utils.FutureServiceConnection;
import com.meltarix.davsync.syncservice.utils.Retrying;
import com.meltarix.davsync.syncservice.utils.XmlSyncState;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import org.dmfs.android.syncstate.SyncState;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.xmlobjects.XmlContext;

import timber.log.Timber;

public final class SyncAdapter<T> extends AbstractThreadedSyncAdapter
{
    /**
     * A single XmlContext is shared by every adapter instance and passed to each sync state load.
     */
    public static final XmlContext XML_CONTEXT = new XmlContext();

    /**
     * Each run asks both factories for sources anew; the adapter keeps no source between runs.
     */
    public final SyncSourceFactory<T> dominantSourceFactory;
    public final SyncSourceFactory<T> secondarySourceFactory;


    /**
     * Create a new sync adapter where one of the directories is treated as dominant.
     *
     * @param context The {@link Context}.
     * @param dominantSourceFactory The {@link SyncSourceFactory} for the dominant directory source.
     * @param secondarySourceFactory The {@link SyncSourceFactory} for the secondary directory source.
     */
    public SyncAdapter(Context context,
                       SyncSourceFactory<T> dominantSourceFactory,
                       SyncSourceFactory<T> secondarySourceFactory)
    {
        // With autoInitialize set to false, the framework does not mark accounts with an unknown
        // syncable state as syncable on this adapter's behalf.
        super(context, false);
        this.dominantSourceFactory = dominantSourceFactory;
        this.secondarySourceFactory = secondarySourceFactory;
    }


    @Override
    public void onPerformSync(Account account,
                              Bundle extras,
                              String authority,
                              ContentProviderClient provider,
                              SyncResult syncResult)
    {
        // Everything below runs inside a catch of Throwable, including the config lookup; the
        // inner handlers log and count errors, and whatever they do not handle is rethrown
        // unchanged.
        try
        {
            final AuthorityConfig authorityConfig;
            try
            {
                authorityConfig = authorityConfig(getContext(), account, authority);
            }
            catch (TimeoutException | RemoteException e)
            {
                Timber.e(e, "Can't connect to AuthorityConfigService.");
                // A failure to reach the config service is counted as a parse exception, not an
                // I/O exception.
                ++syncResult.stats.numParseExceptions;
                submitHandledCrash(e);
                return;
            }
            catch (InterruptedException e)
            {
                Timber.e(e, "Sync interrupted");
                // An interruption is counted as an I/O exception before the run ends.
                ++syncResult.stats.numIoExceptions;
                // honour the interruption
                Thread.currentThread().interrupt();
                return;
            }

            if (!authorityConfig.syncable())
            {
                // A value of -1 puts this account and authority back into the unknown syncable
                // state; the run then ends without touching any stat.
                ContentResolver.setIsSyncable(account, authority, -1);
                Timber.e("There appears to be no config for this authority.");
                return;
            }

            // A missing permission ends the run quietly, with no stat counted.
            if (!hasPermissions(getContext(), authorityConfig))
            {
                Timber.i("Insufficient permissions, not syncing.");
                return;
            }

            // Both checks must pass. For example, isSyncable 1 with automatic sync off falls to
            // the else branch and syncs nothing.
            if (ContentResolver.getIsSyncable(account, authority) > 0 && ContentResolver.getSyncAutomatically(account, authority))
            {
                try
                {
                    Timber.v("Starting sync of Account %s , authority %s", account, authority);
                    // Both timing logs measure from this one start, so the full-sync time includes
                    // the first pass.
                    long syncStart = System.currentTimeMillis();

                    // create sources
                    SyncSource<T> dominantSource = dominantSourceFactory.syncSource(getContext(), provider, authorityConfig, account);
                    SyncSource<T> secondarySource = secondarySourceFactory.syncSource(getContext(), provider, authorityConfig, account);

                    Timber.i("Creating XmlSyncState...");
                    // The state is loaded once, shared by both sources and both passes, and stored
                    // only after both passes and cleanups succeed. An exception before that point
                    // leaves it unstored for this run.
                    SyncState syncState = new XmlSyncState(getContext(), account, authority);
                    syncState.load(XML_CONTEXT);

                    // Because of short-circuiting, the secondary source is not prepared when the
                    // dominant one returns false. If either returns false, nothing is synced,
                    // cleaned up or stored.
                    if (dominantSource.prepare(getContext(), syncState, extras, syncResult) && secondarySource.prepare(getContext(), syncState, extras, syncResult))
                    {
                        // sync from secondary to dominant source

                        // get directory
                        Directory<T> secondary = secondarySource.directory(syncState);
                        Timber.i("Performing sync...");
                        // The dominant source builds the change set against the secondary
                        // directory, and that directory's transactions are committed.
                        sync(dominantSource.changeSet(secondary, syncState), secondary);

                        Timber.i("Committing secondary source...");
                        // In each pass, the source whose directory received the transactions is
                        // committed first.
                        secondarySource.commit();

                        Timber.i("Committing dominant source...");
                        dominantSource.commit();

                        Timber.i("Up-sync completed in %d millis.", (System.currentTimeMillis() - syncStart));

                        // sync from dominant to secondary source

                        // get directory
                        Directory<T> dominantDirectory = dominantSource.directory(syncState);
                        // The dominant directory is fetched only after the first pass's commits,
                        // so it is read after them.
                        sync(secondarySource.changeSet(dominantDirectory, syncState), dominantDirectory);

                        // commit
                        Timber.i("Committing dominant source...");
                        dominantSource.commit();

                        Timber.i("Committing secondary source...");
                        secondarySource.commit();

                        // clean up sources
                        dominantSource.cleanup(syncState);
                        secondarySource.cleanup(syncState);

                        syncState.store();

                        Timber.i("Full-Sync completed in %d millis.", (System.currentTimeMillis() - syncStart));
                    }
                }
                catch (IOException e)
                {
                    // I/O failures are both counted and passed to submitHandledCrash, while
                    // protocol failures below are only counted.
                    Timber.e(e, "Protocol or network exception");
                    ++syncResult.stats.numIoExceptions;
                    submitHandledCrash(e);
                }
                catch (ProtocolError | ProtocolException e)
                {
                    Timber.e(e, "Protocol exception");
                    ++syncResult.stats.numIoExceptions;
                }
                catch (IllegalArgumentException | IllegalStateException e)
                {
                    Timber.e(e, "Illegal state/argument Exception");
                    // Illegal argument or state errors are counted as parse exceptions.
                    ++syncResult.stats.numParseExceptions;
                    submitHandledCrash(e);
                }
                catch (RemoteException | OperationApplicationException | SQLiteException e)
                {
                    Timber.e(e, "Error during a content provider transaction.");
                    ++syncResult.stats.numIoExceptions;
                    submitHandledCrash(e);
                }
                catch (SecurityException e)
                {
                    Timber.e(e, "No permission to access contacts or calendars");
                    // Permission errors that occur mid-sync are counted as auth exceptions and are
                    // not reported further.
                    ++syncResult.stats.numAuthExceptions;
                }
                catch (RuntimeException | EditorException e)
                {
                    // This catch is placed after the specific runtime handlers, so it receives
                    // only the remaining unchecked exceptions, plus EditorException.
                    Timber.e(e, "Could not complete sync");
                    ++syncResult.stats.numParseExceptions;
                    submitHandledCrash(e);
                }
            }
            else
            {
                Timber.i("Sync was triggered but is not enabled for this account, why is that?");
            }
        }
        catch (Throwable e)
        {
            // rethrows checked exceptions (e.g. OutOfSyncException, PatchException) not declared by onPerformSync
            throw sneakyThrow(e);
        }
    }


    public final void submitHandledCrash(Exception e)
    {
        // Reporting only logs the exception at error level.
        Timber.e(e, "submitHandledCrash; currently does nothing");
    }


    public final void sync(ChangeSet<T> cs, Directory<T> directory) throws PatchException, RemoteException, ProtocolError, EditorException, IOException, OutOfSyncException, ProtocolException, OperationApplicationException
    {
        // Transactions come from the target directory, and the change set supplies the operations
        // they apply.
        Iterator<Transaction> transactions = directory.transactions(cs.treeTransformation());

        // Transactions are committed one at a time in iteration order. The first one that throws
        // stops the loop, after earlier transactions have already had commit called.
        while (transactions.hasNext())
        {
            transactions.next().commit();
        }
    }


    /**
     * Get the {@link AuthorityConfig} for a given {@link Account} and authority String.
     *
     * @return The {@link AuthorityConfig}.
     *
     * @throws RemoteException
     *         If the call to the {@link AuthorityConfigService} fails.
     */
    public final AuthorityConfig authorityConfig(Context context, Account account, String authority) throws TimeoutException, InterruptedException, RemoteException
    {
        Intent configIntent = new Intent("com.meltarix.action.AUTHORITY_CONFIG");
        // Restricting the intent to this app's package means only a service in the same package
        // can answer the binding.
        configIntent.setPackage(context.getPackageName());

        // The connection is wrapped in Retrying with a count of 3, and the AIDL stub is converted
        // to the service interface.
        FutureServiceConnection<AuthorityConfigService> futureServiceConnection = new Retrying<>(3, new FutureAidlServiceConnection<>(context, configIntent, AuthorityConfigService.Stub::asInterface));
        try
        {
            AuthorityConfigService configService = futureServiceConnection.service(5000L);
            return configService.authorityConfig(authority, account);
        }
        finally
        {
            // The service is disconnected whether the lookup returned or threw, so the binding
            // never outlives this call.
            futureServiceConnection.disconnect();
        }
    }


    // TODO: Are permissions always needed? They could as well be encoded in the Uri.
    public final boolean hasPermissions(Context context, AuthorityConfig config)
    {
        // An empty permission list passes. The loop stops at the first permission that is not
        // granted.
        for (String permission : config.permissions())
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                // if permission isn't granted, sync can't be performed
                return false;
            }
        }
        return true;
    }


    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E
    {
        // The cast to E is erased and never checked at runtime, so any Throwable, checked or not,
        // is thrown as it is. The declared return type only lets callers write throw in front of
        // the call.
        throw (E) thrown;
    }
}
