/*
 * Builds thumbnail request URLs by appending scale parameters and an MD5 fragment of size and ETag
 * to a resource's thumbnail URI, returning null when there is no thumbnail URI.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import com.meltarix.portal.android.lib.string.StringHashUtils;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

public class ThumbnailUtils {

    public static String buildThumbnailUrl(Resource resource, int xScale, int yScale) {
        if (!StringUtils.isEmpty(resource.getThumbnailUri())) {
            // Width, height and ETag are joined without separators, e.g. 200, 100 and ETag abc
            // give '200100abc', so the fragment changes whenever size or ETag changes.
            final String hashKey = String.valueOf(xScale) + yScale + resource.getETag();
            final String thumbnailHash = StringHashUtils.md5(hashKey);
            // Parameters start with '&', so they extend whatever query string the stored thumbnail
            // URI already ends with.
            return resource.getThumbnailUri() + "&cmd=scale&width=" + xScale + "&height=" + yScale + "#" + thumbnailHash;
        }
        return null;
    }

    public static String buildThumbnailUrl(Resource resource, int sideLength) {
        return buildThumbnailUrl(resource, sideLength, sideLength);
    }

    /**
     * Same result as the Resource overload with a square size, taking the thumbnail URI and ETag
     * directly.
     */
    public static String buildThumbnailUrl(String thumbnailUri, String eTag, int sideLength) {
        if (!StringUtils.isEmpty(thumbnailUri)) {
            final String hashKey = String.valueOf(sideLength) + sideLength + eTag;
            final String thumbnailHash = StringHashUtils.md5(hashKey);
            return thumbnailUri + "&cmd=scale&width=" + sideLength + "&height=" + sideLength + "#" + thumbnailHash;
        }
        return null;
    }

    public static final int MAX_SIZE = 1920 /*Full HD */;

}
