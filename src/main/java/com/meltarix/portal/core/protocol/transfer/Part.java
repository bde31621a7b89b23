package com.meltarix.portal.core.protocol.transfer;

/**
 * One entity of a MIME message: the message itself or one of its body parts.
 */
public interface Part {

    /**
     * @return the raw value of the Content-Disposition header, or null if the part has none.
     */
    String getDisposition();

    /**
     * @return the lower case mime type of the part, e.g. "text/plain".
     */
    String getMimeType();

    /**
     * @return the content of a single part, or null for a multipart or an attached message.
     */
    Body getBody();
}
