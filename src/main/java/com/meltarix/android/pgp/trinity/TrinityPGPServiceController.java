package com.meltarix.android.pgp.trinity;

import android.content.Context;

import com.meltarix.android.pgp.controller.crypto.CryptoManager;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.exception.RetrofitIOException;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.android.pgp.model.PrivateKeyRecoveryResult;
import com.meltarix.android.pgp.trinity.rest.PgpServiceCommunicator;
import com.meltarix.android.pgp.trinity.rest.data.PGPSettings;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Reads the PGP settings of an account and recovers its private key from the private key safe of
 * the PGP service, decrypting the safe with the recovery key the user entered.
 */
public class TrinityPGPServiceController {

    private static final String PRIVATE_KEY_SAFE_FILE = "private_key_safe";

    private final Context context;
    private final PgpServiceCommunicator pgpServiceCommunicator;

    public TrinityPGPServiceController(Context context, PgpServiceCommunicator pgpServiceCommunicator) {
        this.context = context;
        this.pgpServiceCommunicator = pgpServiceCommunicator;
    }

    /**
     * Returns the settings when the service answers them, null otherwise (PGP not set up for the account).
     */
    public PGPSettings checkIfPGPSynEnabled() throws RequestException {
        Response<PGPSettings> response = pgpServiceCommunicator.getPGPSettings();
        if (response != null && response.isSuccessful()) {
            return response.body();
        }
        return null;
    }

    /**
     * Downloads the private key safe, decrypts it with the recovery key and imports the recovered
     * secret key ring as the account's own key. Result code 1 when the key was recovered.
     */
    public PrivateKeyRecoveryResult downloadAndRecoverKey(String recoveryKey, KeyManager keyManager)
            throws RetrofitIOException, RequestException {
        Response<ResponseBody> response = pgpServiceCommunicator.getPrivateKeySafe();
        if (response == null || !response.isSuccessful() || response.body() == null) {
            throw new RetrofitIOException("private key safe not available: " + (response == null ? "no response" : response.code()));
        }
        File safeFile = null;
        try {
            safeFile = File.createTempFile(PRIVATE_KEY_SAFE_FILE, null, context.getCacheDir());
            writeToFile(response.body(), safeFile);

            CryptoResult cryptoResult = new CryptoManager().decryptEncryptedPrivateKeyFromSetup(safeFile, recoveryKey);
            PrivateKeyRecoveryResult result = (PrivateKeyRecoveryResult) cryptoResult;
            if (result.getResultCode() == CryptoResult.SUCCESS && result.getSecretKeyRing() != null) {
                keyManager.importMyOwnKeyRing(context, result.getSecretKeyRing());
                result.setPgpKeySyncEnabled(checkIfPGPSynEnabled() != null);
            }
            return result;
        } catch (IOException | PrettyGoodException e) {
            Timber.e(e, "private key could not be recovered");
            return new PrivateKeyRecoveryResult(null, CryptoResult.FAIL);
        } finally {
            if (safeFile != null) {
                safeFile.delete();
            }
        }
    }

    private static void writeToFile(ResponseBody body, File file) throws IOException {
        InputStream inputStream = body.byteStream();
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            Io.closeQuietly(outputStream);
            Io.closeQuietly(inputStream);
        }
    }
}
