package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Use case to acknowledge chat messages on the server.
 */
public class AcknowledgeMessageUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private AcknowledgeMessageUseCase() {
    }

    /**
     * Marks the messages as read through the connection's protocol; network failures propagate as
     * IOException to the caller.
     */
    public static void sendRead(@Nonnull ConnectionToken token,
                                @Nonnull List<ChatMessage> chatMessages,
                                @Nonnull AcknowledgementListener acknowledgementListener) throws IOException {
        // The listener is handed to the protocol, which reports acknowledgements per message.
        token.getProtocol().sendRead(chatMessages, acknowledgementListener);
    }
}
