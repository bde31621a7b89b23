/*
 * Fronts the PGP operations and turns their failures into result objects that carry numeric codes,
 * so callers get a result instead of an exception. Each call builds a fresh Decryptor or Encryptor
 * and passes it the provider name. Decryption also passes the debug flag and an optional cancel
 * check. The constructor runs the Bouncy Castle provider setup, so create an instance before it is
 * needed.
 */
package com.meltarix.android.pgp.controller.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.android.pgp.controller.crypto.decrypt.Decryptor;
import com.meltarix.android.pgp.controller.crypto.encrypt.Encryptor;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.android.pgp.model.DecryptStreamResult;
import com.meltarix.android.pgp.model.EncryptUriResult;
import com.meltarix.android.pgp.model.PrivateKeyRecoveryResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSecretKey;

import timber.log.Timber;

public class CryptoManager {
    public final static String PGP_TYPE_INLINE = "pgp/inline";
    public final static String PGP_TYPE_MIME = "pgp/mime";
    public final static String PGP_TYPE_KEY = "pgp/keys";

    /**
     * Standard name of the Bouncy Castle JCA provider, handed to every Decryptor and Encryptor.
     */
    private String providerName = "BC";
    private boolean debug;


    public CryptoManager() {
        CryptoHelper.installBouncyCastleProvider();
    }


    public DecryptStreamResult decrypt(Context context, InputStream inputStream,
            KeyManager keyManager, char[] passphrase, String mimeType, CancelledInterface cancelledInterface) {
        // A null keyManager or cancelledInterface is not checked here and goes straight through to
        // the Decryptor.
        if (context == null || inputStream == null || passphrase == null) {
            return DecryptStreamResult.createFailedResult(5);
        }

        try {
            Decryptor decryptor = new Decryptor(cancelledInterface);
            // The flag is copied at call time, so setDebug only affects later decrypt calls.
            decryptor.setDebug(debug);
            return decryptor.decrypt(context, inputStream, keyManager, passphrase, getProviderName(), mimeType);

        } catch (OutOfMemoryError outOfMemoryError) {
            Timber.e(outOfMemoryError, "Out of memory. Trying to recover");
            return DecryptStreamResult.createFailedResult(12);
        } catch (PrettyGoodException prettyGoodException) {
            Timber.e(prettyGoodException, "Error while decrypting. Problem with private key (password wrong).");
            return DecryptStreamResult.createFailedResult(8);
        } catch (IOException ioException) {
            Timber.e(ioException, "Error reading private key");
            return DecryptStreamResult.createFailedResult(7);
        }

    }


    public CryptoResult decryptEncryptedPrivateKeyFromSetup(File fileToDecrypt, String pin) {
        // A null file or an empty or null pin returns code 5 without decrypting.
        if (fileToDecrypt == null || TextUtils.isEmpty(pin)) {
            return new PrivateKeyRecoveryResult(null, 5);
        }
        try {
            // A null cancel check is passed, so this recovery can't be cancelled through this
            // path.
            Decryptor dec = new Decryptor(null);
            return dec.decryptEncryptedPrivateKeyFromSetup(fileToDecrypt, pin.toCharArray(), getProviderName());
        } catch (Exception e) { 
            Timber.e(e, "error ");
            return new PrivateKeyRecoveryResult(null, 2);
        }
    }

    public EncryptUriResult encrypt(Context context, String inData, Collection<PGPPublicKey> listOfKeys, PGPSecretKey pgpPrivateKey, char[] passphrase, KeyManager keyManager) {

        // An empty recipient list returns a result with no data and codes 10 and 2, without
        // building an Encryptor.
        if (listOfKeys.isEmpty()) {
            return new EncryptUriResult(null, 10, 2);
        } else {
            Encryptor encryptor = new Encryptor();
            return encryptor.encrypt(context, inData, listOfKeys, true, true, getProviderName(), pgpPrivateKey, passphrase, keyManager);
        }
    }


    public String getProviderName() {
        return providerName;
    }


    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
