/*
 * Mutable holder for four string attributes of a resource; even size is kept as text rather than a
 * number.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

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
