/*
 * Holds one part of a multi-resource server response: body text, headers, reason phrase and status
 * code. The body can be replaced after construction, and convertURLsToInternalKeys rewrites the
 * Location header in place, so later reads through getHeaders see the converted value.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import android.text.TextUtils;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractChildrenOperation;

public abstract class ResponsePartialMultiResource {

    private String entityString;

    private final ResponseHeaders headers;

    private final String reason;

    /**
     * Boxed so that a missing code can be held; getStatusCode reports that case as 0.
     */
    private final Integer statusCode;


    public ResponsePartialMultiResource(String entityString,
                                        ResponseHeaders headers,
                                        String reason,
                                        Integer statusCode) {
        this.entityString = entityString;
        this.headers = headers;
        this.reason = reason;
        this.statusCode = statusCode;
    }

    /**
     * Leaves the headers untouched when they are null or their Location is empty; otherwise
     * replaces the Location URL with the id the operation derives from it.
     */
    public void convertURLsToInternalKeys(AbstractChildrenOperation abstractChildrenOperation) {
        if (null != headers && !TextUtils.isEmpty(headers.getLocation())) {
            headers.setLocation(abstractChildrenOperation.convertToResourceId(headers.getLocation()));
        }
    }

    public String getEntityString() {
        return entityString;
    }

    public void setEntityString(String entityString) {
        this.entityString = entityString;
    }

    public ResponseHeaders getHeaders() {
        return headers;
    }

    public String getReason() {
        return reason;
    }

    public int getStatusCode() {
        if (null == statusCode) {
            return 0;
        }
        return statusCode;
    }

    @Override
    public String toString() {
        return "ResponsePartialMultiResource{" +
                "entityString='" + entityString + '\'' +
                ", headers=" + headers +
                ", reason='" + reason + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }
}
