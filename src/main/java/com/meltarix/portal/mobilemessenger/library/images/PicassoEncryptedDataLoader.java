/*
 * Data access used for encrypted images: message files and the sender looked up by message row id
 * as Single results, plus opening a content URI as a stream.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.XFile;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import rx.Single;

public interface PicassoEncryptedDataLoader {
    Single<List<XFile>> loadMessageFiles(long msgRowId);

    Single<String> loadMessageSender(long msgRowId);

    InputStream getContentResolverFile(Uri uriDecrypted) throws FileNotFoundException;
}
