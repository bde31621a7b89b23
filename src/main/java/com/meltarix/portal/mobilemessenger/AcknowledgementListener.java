package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

/**
 * Interface to call when message acknowledgement was received.
 */
public interface AcknowledgementListener {

    /**
     * Called once for each message the server confirms.
     */
    void messageAcknowledged(ChatMessage chatMessage);
}
