/*
 * Collects public-key directory lookups for one account and lets the caller preview or import the
 * results. checkEmail submits a ProcessKeyCallable for each address to a two-thread pool and keeps
 * its Future in a concurrent map keyed by address, so lookups run in the background.
 * getKeysInfoDropOthers later blocks on those futures, turns the temp files of a chosen address
 * set into key info for display, and drops the rest. importKeys blocks on what remains, imports
 * each temp file and deletes it. Keys already present locally are imported inside the callable,
 * and their futures yield null.
 */
package com.meltarix.portal.ui.pgp.publicdirectory;

import android.content.Context;
import android.util.Pair;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingCollectionWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.trinity.TrinityPGPPublicDirectoryServiceController;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.EmailAddress;
import com.meltarix.portal.network.MailCommunicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PublicDirectoryUpdater {

    /**
     * Used as both core and maximum size, so at most two lookups run at once and further tasks
     * wait in the unbounded queue.
     */
    private static final int THREAD_POOL_SIZE = 2;

    /**
     * Final and null, so the getter below never caches a controller.
     */
    private final TrinityPGPPublicDirectoryServiceController mController = null;

    private final KeyManager mKeyManager;

    private final long mAccountId;

    private final ExecutorService mExecutor;

    /**
     * Holds one future per address. Each non-null result is the directory eTag plus the path of a
     * temp file, which importKeys or getKeysInfoDropOthers deletes.
     */
    private final ConcurrentHashMap<EmailAddress, Future<Pair<String, String>>>
            mPublicKeyMap = new ConcurrentHashMap<>();

    public PublicDirectoryUpdater(long accountId) {
        mAccountId = accountId;
        mKeyManager = KeyManager.fromAccountId(mAccountId);

        ThreadPoolExecutor executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets both workers exit after 60 idle seconds, so an idle updater holds no threads.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    /**
     * Blocks on each future in turn, so it waits for every pending lookup. Null results are
     * skipped. deleteFile runs in finally for each entry, so a temp file is removed whether or not
     * its import worked. Entries are not removed from the map here.
     */
    public void importKeys(Context context) {
        for (Map.Entry<EmailAddress, Future<Pair<String, String>>> entry : mPublicKeyMap
                .entrySet()) {
            EmailAddress key = entry.getKey();
            Future<Pair<String, String>> pairFuture = entry.getValue();

            String path = null;
            FileInputStream is = null;
            try {
                // If get throws, the exceptions caught below are logged and the loop moves on to
                // the next address.
                Pair<String, String> pair = pairFuture.get();
                if (pair != null) {
                    final String eTag = pair.first;
                    path = pair.second;
                    is = new FileInputStream(path);
                    importKey(context, key, eTag, is);
                }
            } catch (ExecutionException | InterruptedException e) {
                Timber.e(e, "Error fetching key");
            } catch (FileNotFoundException e) {
                Timber.e(e, "File not found");
            } finally {
                Io.closeQuietly(is);
                deleteFile(path);
            }
        }
    }

    /**
     * Does the same import as ProcessKeyCallable: every ring is imported, and the eTag is written
     * only if no ring fails.
     */
    private void importKey(Context context, EmailAddress email, final String eTag,
                           InputStream contentStream) {
        try {
            PGPKeyRingCollectionWrapper collectionWrapper = PGPKeyRingCollectionWrapper
                    .read(contentStream);
            List<PGPKeyRingWrapper> keyRings = collectionWrapper.getKeyRings();
            for (PGPKeyRingWrapper pgpWrapper : keyRings) {
                mKeyManager.importKeyRing(context, pgpWrapper);
            }
            PGPProviderClient.addEntryToKeyETagsTable(context, email.getValue(), eTag, mKeyManager
                    .getAccountId());
        } catch (PrettyGoodException | IOException e) {
            Timber.e(e, "Couldn't import public key");
        }
    }

    /**
     * Returns early when offline, so no future is stored and later calls find no entry for that
     * address.
     */
    public void checkEmail(final Context context, EmailAddress emailAddress) {
        ConnectivityManagerWrapper connectivityManagerWrapper = new ConnectivityManagerWrapper
                (context);
        if (!connectivityManagerWrapper.isConnectedToInternet()) {
            return;
        }

        // A new controller is built for each submission. If the getter returns null, the callable
        // returns null without a lookup.
        Future<Pair<String, String>> pairFuture = mExecutor.submit(new ProcessKeyCallable(context,
                emailAddress, getTrinityPGPPublicDirectoryServiceController(mAccountId),
                mKeyManager));

        // putIfAbsent keeps the first future for an address. A repeated call still runs its task,
        // but that task's future is not kept.
        mPublicKeyMap.putIfAbsent(emailAddress, pairFuture);
    }

    /**
     * mController is always null, so the check always passes. Each call builds a fresh controller
     * from the account's mail communicator. It returns null when the account is missing or any
     * step throws; the exception is logged.
     */
    protected TrinityPGPPublicDirectoryServiceController getTrinityPGPPublicDirectoryServiceController(
            final long accountId) {
        if (mController == null) {
            try {
                Account account = ComponentProvider
                        .getApplicationComponent().getPreferences().getAccount(accountId);

                if (account != null) {
                    final MailCommunicator mailCommunicator = ComponentProvider
                            .getApplicationComponent()
                            .getMailCommunicatorProvider()
                            .getMailCommunicator(account.getUuid());
                    Context context = ComponentProvider.getApplicationComponent()
                            .getApplicationContext();
                    return new TrinityPGPPublicDirectoryServiceController(context,
                            mailCommunicator.createPgpDirectoryNetworkCommunicator(

                                    account.getUuid()));
                }
            } catch (Exception e) {
                Timber.e(e, "Error on checking Public keys");
            }
        }
        return mController;
    }

    /**
     * Blocks on every future. For addresses in emails it parses the temp file into one
     * PGPKeyInfoWrapper per key ring, keeping the file and the entry for importKeys. For other
     * addresses it deletes the file and removes the entry. Null results are skipped and stay in
     * the map, while failed lookups are removed. For example, with map {a, b} and emails {a}, it
     * returns a's rings and only a remains in the map.
     */
    public List<PGPKeyInfoWrapper> getKeysInfoDropOthers(Set<EmailAddress> emails) {
        List<PGPKeyInfoWrapper> publicKeyInfos = new ArrayList<>();
        // Removing through the iterator of the ConcurrentHashMap's entry set removes the mapping
        // itself.
        Iterator<Map.Entry<EmailAddress, Future<Pair<String, String>>>> it =
                mPublicKeyMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<EmailAddress, Future<Pair<String, String>>> entry = it.next();
            FileInputStream is = null;
            String path = null;
            try {
                Pair<String, String> pair = entry.getValue().get();
                if (pair == null) {
                    continue;
                }
                path = pair.second;
                if (emails.contains(entry.getKey())) {
                    is = new FileInputStream(path);
                    PGPKeyRingCollectionWrapper collectionWrapper = PGPKeyRingCollectionWrapper
                            .read(is);
                    for (PGPKeyRingWrapper ring : collectionWrapper.getKeyRings()) {
                        publicKeyInfos.add(new PGPKeyInfoWrapper(ring));
                    }
                } else {
                    //clean up not used key
                    deleteFile(path);
                    it.remove();
                }
            } catch (ExecutionException | InterruptedException e) {
                Timber.e(e, "Error fetching key");
                it.remove();
            } catch (IOException e) {
                Timber.e(e, "Io exception %s", path);
            } finally {
                Io.closeQuietly(is);
            }
        }
        return publicKeyInfos;
    }

    /**
     * A null path means there is nothing to delete. The result of delete is only logged, never
     * acted on.
     */
    private void deleteFile(String path) {
        if (path != null) {
            boolean result = new File(path).delete();
            Timber.v("delete file %s", result);
        }
    }
}
