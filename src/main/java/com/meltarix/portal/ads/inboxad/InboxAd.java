/*
 * Declares read-only accessors for an inbox ad, including two separate position values and a
 * MessageType.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.model.MessageType;

public interface InboxAd {

    String getUuid();

    long getExpiresAt();

    int getListPosition();

    int getPosition();

    MessageType getType();
}
