/*
 * Declares one operation that sends an acknowledgement for a given chat message, which must not be
 * null.
 */
package com.meltarix.portal.mobilemessenger.gateway.messaging;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import javax.annotation.Nonnull;

/**
 * Sends acknowledgements for messages.
 */
public interface MessageAcknowledger {
    void acknowledgeMessage(@Nonnull ChatMessage message);
}
