/*
 * Holds a resource's cdash, content ETag, MD5 hash and size, all as strings. toString quotes each
 * value, so a null value prints as 'null' in quotes.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

public class ResponseUriResourceInfo {

    public String cdash;

    public String contentETag;

    public String md5hash;

    public String size;

    @Override
    public String toString() {
        return "ResponseUriResourceInfo{" +
                "cdash='" + cdash + '\'' +
                ", contentETag='" + contentETag + '\'' +
                ", md5hash='" + md5hash + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
