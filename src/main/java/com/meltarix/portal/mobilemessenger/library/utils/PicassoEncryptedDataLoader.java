package com.meltarix.portal.mobilemessenger.library.utils;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.XFile;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;

/**
 * Data loader interface which can download/load files
 */
public interface PicassoEncryptedDataLoader {
    /**
     * Method for getting encrypted image files for given message
     *
     * @param messageId message id
     * @return observable which emits matching x-files
     */
    Observable<List<XFile>> loadMessageFiles(long messageId);

    /**
     * Method for getting sender for given message
     *
     * @param messageId message id
     * @return observable which emits the sender of the message
     */
    Observable<String> loadMessageSender(long messageId);

    /**
     * Method for downloading file from server for given x-file.
     *
     * @param sender      file sender
     * @param imageToLoad x-file which defines the target file
     * @return observable which emits the x-file of the downloaded file
     */
    Observable<XFile> downloadImageFile(String sender, XFile imageToLoad);

    /**
     * Method for running metadata download and decrypt process for provided x-files list
     *
     * @param xFiles list of x-files
     * @return observable which emits the result of the operation
     */
    Observable<Boolean> checkDecryptFileType(List<XFile> xFiles);

    /**
     * Method for getting input stream from unencrypted file using content resolver
     *
     * @param fileUri target file uri
     * @return the file input stream
     * @throws FileNotFoundException throws when file is not found
     */
    InputStream getContentResolverFile(Uri fileUri) throws FileNotFoundException;
}
