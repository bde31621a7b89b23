package com.meltarix.portal.android.lib.smartdrive.utils;

import com.meltarix.portal.android.lib.util.StringUtils;
import com.meltarix.portal.android.lib.util.UiStringUtils;

/**
 * Utilities to generate scaled URLs from thumbnails of resources from file cloud.
 */
public class ThumbnailUtils {

    /**
     * Maximum thumbnail size.
     */
    public static final int MAX_SIZE = 1920;

    /**
     * @param width          image desired width on pixels to be returned from FC
     * @param height         image desired height on pixels to be returned from FC
     * @param downloadUrl    image download URL.
     * @param mailDomainUser The mail domain and user to generate unique token
     * @return scaled image download url
     */
    public static String buildThumbnailUrl(final String downloadUrl, int width, int height, final String mailDomainUser) {
        // An empty or null url gives null. The md5 fragment goes after "#", so it is not sent to
        // the server. For example, 100x200 for user u hashes "100200u", which keeps cache keys
        // different per size and per user.
        return StringUtils.isEmpty(downloadUrl) ? null
            : downloadUrl + "&cmd=scale&width=" + width + "&height=" + height + "#"
            + UiStringUtils.md5(String.valueOf(width) + String.valueOf(height) + mailDomainUser);

    }

}
