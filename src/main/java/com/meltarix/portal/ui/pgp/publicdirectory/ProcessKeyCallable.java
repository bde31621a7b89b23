/*
 * Looks up one email address in the public key directory as a Callable meant for a worker thread.
 * call asks the controller for an eTag and a key stream. When a public key for the address is
 * already stored locally, the downloaded key rings are imported at once and the eTag is recorded.
 * Otherwise the stream is copied into a temp file, and the eTag and file path are returned so the
 * caller can decide later. The stream is closed in call's finally block, so the helpers never
 * close it themselves.
 */
package com.meltarix.portal.ui.pgp.publicdirectory;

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
import com.meltarix.portal.model.EmailAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

class ProcessKeyCallable implements Callable<Pair<String, String>> {

    private final EmailAddress email;
    private final Context context;
    private final TrinityPGPPublicDirectoryServiceController controller;
    private final KeyManager mKeyManager;

    public ProcessKeyCallable(
            final Context context,
            final EmailAddress email, final TrinityPGPPublicDirectoryServiceController controller,
            KeyManager keyManager) {

        this.email = email;
        this.context = context;
        this.controller = controller;
        mKeyManager = keyManager;
    }

    /**
     * Only a successful temp-file save gives a non-null result. No controller, no directory entry,
     * a local import and a failed copy all return null, so the caller cannot tell these cases
     * apart.
     */
    public Pair<String, String> call() throws Exception {
        Pair<String, String> result = null;
        if (controller != null) {
            InputStream inputStream = null;
            try {
                // The account id comes from the key manager, so the lookup and any later import
                // use the same account.
                Pair<String, InputStream> pair = controller.getPublicKeyFromPublicDirectoryByEmail(email.getValue
                        (), mKeyManager.getAccountId());
                if (pair != null) {
                    String eTag = pair.first;
                    inputStream = pair.second;
                    // An address with a stored key is updated in place here instead of being
                    // handed back to the caller.
                    if (hasPublicKey(context, email)) {
                        importKey(context, email, eTag, inputStream);
                    } else {
                        String absolutePath = savePublicKeyToTempFile(inputStream, email);
                        if (!TextUtils.isEmpty(absolutePath)) {
                            result = Pair.create(eTag, absolutePath);
                        }
                    }
                }
            } finally {
                Io.closeQuietly(inputStream);
            }
        }
        return result;
    }

    /**
     * An IOException or PrettyGoodException from the lookup is logged and counted as no key, which
     * sends call down the temp-file path.
     */
    protected boolean hasPublicKey(final Context context, final EmailAddress email) {
        PGPKeyWrapper publicKey = null;
        try {
            publicKey = mKeyManager.getPublicKey(context, email.getValue(), false);
        } catch (IOException | PrettyGoodException e) {
            Timber.e(e, "no public key");
        }
        return publicKey != null;
    }

    /**
     * Reads every key ring in the stream and imports each one through the key manager. The eTag
     * row is written only after all imports succeed, so an exception on any ring skips the eTag
     * entry and is only logged.
     */
    private void importKey(
            final Context context, final EmailAddress email, final String eTag, final InputStream
            contentStream) {
        try {
            PGPKeyRingCollectionWrapper collectionWrapper = PGPKeyRingCollectionWrapper
                    .read(contentStream);
            List<PGPKeyRingWrapper> keyRings = collectionWrapper.getKeyRings();
            for (PGPKeyRingWrapper pgpWrapper : keyRings) {
                mKeyManager.importKeyRing(context, pgpWrapper);
            }
            PGPProviderClient
                    .addEntryToKeyETagsTable(context, email.getValue(), eTag, mKeyManager
                            .getAccountId());
        } catch (PrettyGoodException | IOException e) {
            Timber.e(e, "Couldn't import public key ");
        }
    }

    /**
     * Copies the stream into a temp file whose name starts with the email address and returns its
     * absolute path. On an IOException the partly written file is deleted and null is returned.
     */
    private String savePublicKeyToTempFile(final InputStream contentStream, final EmailAddress
            email) {

        FileOutputStream outputStream = null;
        File tempFile = null;
        try {
            tempFile = File.createTempFile(email.getValue(), null);
            outputStream = new FileOutputStream(tempFile);
            IOUtils.copy(contentStream, outputStream);
            return tempFile.getAbsolutePath();
        } catch (IOException e) {
            Timber.e(e, "can not save public key");
            // The stream is closed here as well as in finally, so the handle is released before
            // the delete below.
            Io.closeQuietly(outputStream);
            if (tempFile != null && !tempFile.delete()) {
                Timber.w("could not delete temp file %s", tempFile.getAbsolutePath());
            }
        } finally {
            Io.closeQuietly(outputStream);
        }
        return null;
    }
}
