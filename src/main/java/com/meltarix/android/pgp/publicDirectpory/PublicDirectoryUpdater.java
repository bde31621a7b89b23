/*
 * Looks up public keys for email addresses in the background, then either reads them as key info
 * or imports them into the account's key store. checkEmail queues one ProcessKeyCallable per
 * address and keeps its Future in a map keyed by email. Both readers block on those Futures.
 * getKeysInfoDropOthers turns the temporary key files of wanted addresses into key info, discards
 * the rest and leaves kept files on disk. importKeys imports each finished file, deletes it and
 * removes its entry. The map is the state shared across these calls and threads.
 */
package com.meltarix.android.pgp.publicDirectpory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.meltarix.android.pgp.PgpModule;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingCollectionWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.trinity.TrinityPGPPublicDirectoryServiceController;
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.portal.android.lib.util.Io;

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

import javax.inject.Inject;

import timber.log.Timber;

public class PublicDirectoryUpdater {
    private static final int THREAD_POOL_SIZE = 2;

    @Inject
    PgpCommunicatorProvider communicatorProvider;

    @Inject
    Context context;

    /**
     * Maps an email to its pending lookup. A Future whose result is null leaves nothing to read or
     * delete for that address.
     */
    private final ConcurrentHashMap<String, Future<Pair<String,String>>> mPublicKeyMap = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor;
    private final KeyManager mKeyManager;
    private final long mAccountId;
    /**
     * Stays null until creation in the getter succeeds.
     */
    private TrinityPGPPublicDirectoryServiceController mController = null;

    public PublicDirectoryUpdater(final long accountId) {
        PgpModule.getPgpInjectionComponent().inject(this);
        mAccountId = accountId;
        mKeyManager = KeyManager.fromAccountId(mAccountId);
        // Two fixed threads with an unbounded queue, so a third lookup waits instead of being
        // rejected. allowCoreThreadTimeOut lets both threads end after 60 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    /**
     * A null path is ignored, and a failed delete is only logged.
     */
    private void deleteFile(final String path) {
        if (path != null) {
            boolean deleted = new File(path).delete();
            Timber.v("delete file %s", deleted);
        }
    }

    /**
     * Builds the controller on first use and reuses it afterwards. If construction throws, the
     * error is logged and null is returned, and the next call tries again. A null controller makes
     * the queued callable return null.
     */
    private TrinityPGPPublicDirectoryServiceController getTrinityPGPPublicDirectoryServiceController(Context context, long accountId) {
        if (mController == null) {
            try {
                mController = new TrinityPGPPublicDirectoryServiceController(context, communicatorProvider.getPgpDirectoryNetworkCommunicator(accountId));
            } catch (Exception e) {
                Timber.e(e, "Error on checking Public keys");
            }
        }
        return mController;
    }

    /**
     * Same steps as the callable's import: the tag row is added only when all rings import without
     * error.
     */
    private void importKey(final Context context, final String email, final String eTag, final InputStream publicKeyInputStream) {
        try {
            final PGPKeyRingCollectionWrapper keys = PGPKeyRingCollectionWrapper.read(publicKeyInputStream);
            for (final PGPKeyRingWrapper keyRing : keys.getKeyRings()) {
                mKeyManager.importKeyRing(context, keyRing);
            }
            PGPProviderClient.addEntryToKeyETagsTable(context, email, eTag, mKeyManager.getAccountId());
        } catch (PrettyGoodException | IOException e) {
            Timber.e(e, "Couldn't import public key");
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isConnectedToInternet() {
        try {
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active. The resulting
            // NullPointerException is caught and reported as offline.
            return manager.getActiveNetworkInfo().isConnected();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A read error propagates to the caller before anything is added to the list.
     */
    private void updatePGPList(FileInputStream inputStream, List<PGPKeyInfoWrapper> pgpKeyInfoWrapperList) throws IOException {
        PGPKeyRingCollectionWrapper collectionWrapper =
                PGPKeyRingCollectionWrapper.read(inputStream);
        for (PGPKeyRingWrapper ringWrapper : collectionWrapper.getKeyRings()) {
            pgpKeyInfoWrapperList.add(new PGPKeyInfoWrapper(ringWrapper));
        }
    }

    public void checkEmail(String email) {
        if (isConnectedToInternet()) {
            // When offline, nothing is queued and the address gets no entry. putIfAbsent keeps the
            // first Future stored for an address, so a later call for it does not replace that
            // lookup.
            mPublicKeyMap.putIfAbsent(email, mExecutor.submit(new ProcessKeyCallable(context, email, getTrinityPGPPublicDirectoryServiceController(context, mAccountId), mKeyManager)));
        }
    }

    /**
     * Returns keys that exists local.
     * Filters all keys, that are not used by conversation and all other, that failed to download
     * @param emails addresses used by the current conversation
     * @return info of the keys read from the fetched files
     */
    public List<PGPKeyInfoWrapper> getKeysInfoDropOthers(Set<String> emails) {
        List<PGPKeyInfoWrapper> pgpKeyInfoWrapperList = new ArrayList<>();
        Iterator<Map.Entry<String, Future<Pair<String, String>>>> iterator = mPublicKeyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<Pair<String, String>>> entry = iterator.next();
            FileInputStream fileInputStream = null;
            String filePath = null;
            try {
                // Blocks until this address's lookup finishes.
                Pair<String, String> pair = entry.getValue().get();
                // A null result means the key was imported directly or nothing was saved. The
                // entry stays in the map and adds no info.
                if (pair == null) {
                    continue;
                }
                filePath = pair.second;
                //Drop all, that are not used by current conversation
                if (!emails.contains(entry.getKey())) {
                    deleteFile(filePath);
                    iterator.remove();
                    continue;
                }
                fileInputStream = new FileInputStream(filePath);
                updatePGPList(fileInputStream, pgpKeyInfoWrapperList);
            } catch (IOException e) {
                Timber.e(e, "Io exception %s", filePath);
            } catch (ExecutionException e) {
                Timber.e(e, "Error fetching key");
                iterator.remove();
            } catch (InterruptedException e) {
                Timber.e(e, "Fetching of key was interrupted");
                iterator.remove();
                // Restores the interrupt flag that get() cleared, so the caller can see it.
                Thread.currentThread().interrupt();
}           finally {
                Io.closeQuietly(fileInputStream);
            }
        }
        return pgpKeyInfoWrapperList;
    }

    /**
     * Import all public keys into local database
     */
    public void importKeys() {
        for (Map.Entry<String, Future<Pair<String, String>>> entry : mPublicKeyMap.entrySet()) {
            String email = entry.getKey();
            Future<Pair<String, String>> future = entry.getValue();
            FileInputStream fileInputStream = null;
            String filePath = null;
            try {
                 // Blocks on each Future in turn, so this waits for every queued lookup still in
                 // the map.
                 Pair<String, String> pair = future.get();
                 if (pair == null) {
                     // continue still runs the finally block, so null results also lose their map
                     // entry.
                     continue;
                 }
                filePath = pair.second;
                String eTag = pair.first;
                fileInputStream = new FileInputStream(filePath);
                importKey(context, email, eTag, fileInputStream);
            } catch (ExecutionException e) {
                Timber.e(e, "Error fetching key");
            } catch (InterruptedException e) {
                Timber.e(e, "Fetching of key was interrupted");
                Thread.currentThread().interrupt();
            } catch (FileNotFoundException e) {
                Timber.e(e, "File not found");
            } finally{
                Io.closeQuietly(fileInputStream);
                // The temp file is deleted even when the import failed.
                deleteFile(filePath);
                // The two-argument remove drops the entry only while it still maps to this same
                // Future.
                mPublicKeyMap.remove(email, future);
            }
        }
    }
}
