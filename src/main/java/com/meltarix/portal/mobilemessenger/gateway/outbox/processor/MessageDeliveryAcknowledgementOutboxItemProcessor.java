/*
 * Sends a delivered acknowledgement for one message through the protocol. Any IOException from the
 * send goes straight to the caller, which keeps the message out of its acknowledged list.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import java.io.IOException;

public class MessageDeliveryAcknowledgementOutboxItemProcessor implements OutboxItemProcessor<ChatMessage> {

    private final Protocol protocol;

    public MessageDeliveryAcknowledgementOutboxItemProcessor(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void process(ChatMessage message) throws IOException {
        protocol.sendDeliveredAcknowledgement(message);
    }
}
