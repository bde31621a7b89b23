package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.XFile;

import java.io.IOException;

/**
 * Base for file transfer backends; implementations handle encryption through the given keyblock
 * manager.
 */
public abstract class FileExchangeProvider {

    /**
     * Returns the downloaded file; transport failures surface as IOException instead of through a
     * callback.
     */
    public abstract XFile downloadFile(KeyblockManager keyblockManager, XFile file) throws IOException;

    /**
     * Uploads the given file synchronously.
     *
     * @param keyblockManager holds the crypto context
     * @param keyblock        keys to encrypt the file with
     * @param xFile           the file to upload
     * @param callback        callback
     * @return true if the upload was successful
     */
    public abstract boolean uploadFileSync(
            KeyblockManager keyblockManager,
            Keyblock keyblock,
            XFile xFile,
            FileExchangeCallback<XFile> callback);

}
