package com.meltarix.portal.android.lib.util;

import android.net.Uri;

import org.apache.commons.io.FilenameUtils;

/**
 * Helper class for working with URI objects.
 */
public class UriHelper {

    private UriHelper() {
    }

    /**
     * Merge two Uri instances together in order to support relative paths.
     *
     * @param baseUri      The base Uri instance.
     * @param relativePath The relative path.
     * @return The merged path.
     */
    public static String mergeRelativePath(String baseUri, String relativePath) {
        Uri baseUriObject = Uri.parse(baseUri);
        // Keeps only the directory part of the base path, so "a/b/c.html" with "../d" resolves
        // against "a/b/".
        String rawBasePath = FilenameUtils.getPath(baseUriObject.getPath());
        String fullPathBeforeNormalization = FilenameUtils.concat(rawBasePath, relativePath);
        // normalize returns null when ".." climbs above the root, for example "../../x" from "a/".
        String fullPath = FilenameUtils.normalize(fullPathBeforeNormalization, false);
        if (fullPath == null) {
            throw new IllegalArgumentException("relative path could not be resolved");
        }
        // Output always uses '/' whatever the host file separator is.
        return FilenameUtils.separatorsToUnix(fullPath);
    }
}
