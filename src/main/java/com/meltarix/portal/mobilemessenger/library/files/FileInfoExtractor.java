/*
 * Turns source media into encrypted files in the local cache and describes each result as an
 * XFile. Subclasses decide how a thumbnail and a full file are made from a content URI. They
 * either encode a Bitmap as JPEG through createEncryptedXFileForBitmap or pass a raw stream to
 * encryptStreamToFile. Both paths end in encryptStreamToFile, which writes ciphertext through the
 * shared CryptoHelper and fills in the sizes, local path and type. Callers set the MIME type
 * afterwards.
 */
package com.meltarix.portal.mobilemessenger.library.files;

import android.graphics.Bitmap;
import android.net.Uri;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.CryptoListener;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import org.apache.commons.io.IOUtils;

public abstract class FileInfoExtractor {

    /**
     * Passed with every bitmap to BitmapUtils.convertBitmapToJPEGStream.
     */
    private static final int COMPRESSION_RATIO = 70;

    /**
     * Each output name is the current time in milliseconds plus this suffix, for example
     * 12345_local.encrypted.
     */
    static final String ENCRYPTED_FILE_EXTENSION = "_local.encrypted";

    private CryptoHelper cryptoHelper;
    protected LocalCacheManager localCacheManager;

    FileInfoExtractor(CryptoHelper cryptoHelper, LocalCacheManager localCacheManager) {
        this.cryptoHelper = cryptoHelper;
        this.localCacheManager = localCacheManager;
    }

    public abstract XFile getThumbnail(Uri contentUri)
            throws IOException, GeneralSecurityException;

    public abstract XFile getFullFile(Uri contentUri)
            throws IOException, GeneralSecurityException;

    /**
     * Writes into the cache directory with no progress listener, and the JPEG stream it builds is
     * closed by encryptStreamToFile.
     */
    protected XFile createEncryptedXFileForBitmap(XFile.FileType fileType, Bitmap bitmap)
            throws IOException, GeneralSecurityException {

        final InputStream stream =
                BitmapUtils.convertBitmapToJPEGStream(bitmap, COMPRESSION_RATIO);

        return encryptStreamToFile(
                localCacheManager.getDirectoryCachedFiles(), stream, fileType, null);
    }

    /**
     * Takes ownership of inputStream and closes it on every path. On success, returns an XFile
     * recording plaintext size, ciphertext size, absolute path and type. On a security or IO
     * failure, it deletes the partial file and rethrows.
     */
    XFile encryptStreamToFile(
            File targetDir, InputStream inputStream, XFile.FileType fileType, CryptoListener listener)
            throws GeneralSecurityException, IOException {

        final XFile xFile = new XFile(-1L);
        final File file = new File(targetDir, System.currentTimeMillis() + ENCRYPTED_FILE_EXTENSION);
        final OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));

        try {
            // The helper returns the number of plaintext bytes read, which becomes the decrypted
            // size.
            final long decryptedSize = cryptoHelper.encryptLocalStorage(inputStream, outputStream, listener);
            // Flushing first is needed so that file.length() below counts bytes still held in the
            // buffer; otherwise the encrypted size could be too small.
            outputStream.flush();

            xFile.setTotalSizeDecrypted(decryptedSize);
            xFile.setTotalSizeEncrypted(file.length());
            xFile.setLocalFile(file.getAbsolutePath());
            xFile.setType(fileType);
            // Runs after the setters, so the XFile is fully filled in before the on-disk file is
            // checked.
            Utils.checkFileNotEmpty(file);
        } catch (GeneralSecurityException | IOException exception) {
            // Closing before the delete releases the file handle. The finally block closes it
            // again, which closeQuietly tolerates.
            IOUtils.closeQuietly(outputStream);
            file.delete();
            throw exception;
        } finally {
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
        }
        return xFile;
    }
}
