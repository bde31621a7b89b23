/*
 * Runs on a worker thread to fetch one email's public key from the public directory and decide
 * what happens to it. If a local public key already exists for that email, the downloaded key
 * rings are imported at once and null is returned. Otherwise the key bytes are written to a
 * temporary file, and the directory's tag is returned together with that file's path. A missing
 * controller, a null directory answer or a failed save each yield null. Exceptions from the
 * directory call leave call() and surface through the Future.
 */
package com.meltarix.android.pgp.publicDirectpory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyRingCollectionWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyWrapper;
import com.meltarix.android.pgp.trinity.TrinityPGPPublicDirectoryServiceController;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Fetches the key in temporary file and returns it. If the key already exists, stores it in PGP database.
 */

class ProcessKeyCallable implements Callable<Pair<String,String>> {
    private final String email;
    private final TrinityPGPPublicDirectoryServiceController controller;
    private final Context context;
    private final KeyManager mKeyManager;

    public ProcessKeyCallable(Context context, String email, TrinityPGPPublicDirectoryServiceController controller, KeyManager mKeyManager) {
        this.email = email;
        this.context = context;
        this.controller = controller;
        this.mKeyManager = mKeyManager;
    }

    /**
     * The tag row is written only after every ring in the stream has been imported. A parse or
     * import error skips it and is only logged.
     */
    private void importKey(final Context context, final String email, final String eTag, final InputStream publicKeyInputStream) {
        try {
            final PGPKeyRingCollectionWrapper keys = PGPKeyRingCollectionWrapper.read(publicKeyInputStream);
            for (final PGPKeyRingWrapper keyRing : keys.getKeyRings()) {
                mKeyManager.importKeyRing(context, keyRing);
            }
            PGPProviderClient.addEntryToKeyETagsTable(context, email, eTag, mKeyManager.getAccountId());
        } catch (PrettyGoodException | IOException e) {
            Timber.e(e, "Couldn't import public key ");
        }
    }

    /**
     * Uses the email as the temp file prefix in the default temp directory. Returns null when
     * creating or copying fails, so the caller must check the path.
     */
    private String savePublicKeyToTempFile(InputStream publicKeyInputStream, String fileName) {
        FileOutputStream fos = null;
        String filePath = null;
        try {
            File outFile = File.createTempFile(fileName, null);
            fos = new FileOutputStream(outFile);
            IOUtils.copy(publicKeyInputStream, fos);
            filePath = outFile.getAbsolutePath();
        } catch (IOException e) {
            Timber.e(e, "can not save public key");
        } finally {
            Io.closeQuietly(fos);
        }
        return filePath;
    }

    /**
     * A lookup error is logged and treated as having no key.
     */
    protected boolean hasPublicKey(final Context context, final String email) {
        PGPKeyWrapper publicKey = null;
        try {
            publicKey = mKeyManager.getPublicKey(context, email, false);
        } catch (IOException | PrettyGoodException e) {
            Timber.e(e, "no public key");
        }
        return publicKey != null;
    }

    @Override
    public Pair<String, String> call() throws Exception {
        InputStream keyStream = null;
        if ( controller != null){
            try {
                //Look in remote for public key
                Pair<String, InputStream> result = controller.getPublicKeyFromPublicDirectoryByEmail(email, mKeyManager.getAccountId());
                if (result != null) {
                    String newTag = result.first;
                    keyStream = result.second;

                    if (hasPublicKey(context, email)){
                        //Key found in local --> store into own database
                        importKey(context, email, newTag, keyStream);
                    } else {
                        //Key not found in local --> save to temporary file and return pair
                        String keyPath = savePublicKeyToTempFile(keyStream, email);
                        // A null path from a failed save falls through to the null return below.
                        if (!TextUtils.isEmpty(keyPath)){
                            return Pair.create(newTag, keyPath);
                        }
                    }
                }
            } finally {
                // Runs on every exit path, so the downloaded stream is closed whether it was
                // imported, copied or left unread.
                Io.closeQuietly(keyStream);
            }
        }
        return null;
    }
}
