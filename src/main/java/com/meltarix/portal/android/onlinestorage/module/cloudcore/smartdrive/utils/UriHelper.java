package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class UriHelper {

    private UriHelper() {
    }

    /**
     * Merges two path together. For example, if you have the path
     * root/parent/child and your relative path is ../parentnew/childnew,
     * the result is root/parentnew/childnew.
     *
     * @param path         the source path
     * @param relativePath the path which might be append.
     * @return the merged path with unix separators, or null if it could not be resolved.
     */
    @Nullable
    public static String mergeRelativePath(@NonNull String path, @NonNull String relativePath) {
        // Parsing as a Uri drops any scheme, authority, query or fragment, so only the path part
        // takes part in the merge.
        Uri uri = Uri.parse(path);
        String prefixedPath = uri.getPath();
        // getPath keeps the directory up to the last separator, dropping the file name, so
        // "root/parent/child" yields "root/parent/". concat then appends the relative path, and
        // normalize(…, false) folds "." and "..".
        String result = FilenameUtils.normalize(FilenameUtils.concat(FilenameUtils.getPath(prefixedPath), relativePath), false);
        // normalize returns null when ".." climbs above the root, e.g. path "a/b" with relative
        // path "../../x".
        if (result != null) {
            // Separators become "/" whatever the host platform produced.
            return FilenameUtils.separatorsToUnix(result);
        } else {
            Timber.e("relative path could not be resolved, path: %s , relativePath: %s", path, relativePath);
            return null;
        }
    }
}
