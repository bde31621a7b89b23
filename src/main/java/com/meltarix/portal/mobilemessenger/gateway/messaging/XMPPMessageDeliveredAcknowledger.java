/*
 * Sends a delivered acknowledgement for one chat message through the protocol, then records in
 * storage that the message's delivery was acknowledged. An IOException from the send is only
 * logged at info level, and in that case the storage update is skipped.
 */
package com.meltarix.portal.mobilemessenger.gateway.messaging;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import java.io.IOException;
import java.util.Collections;

import javax.annotation.Nonnull;

public class XMPPMessageDeliveredAcknowledger implements MessageDeliveredAcknowledger {

    private static final String LOG_TAG = "XMPPMessageDeliveredAcknowledger";

    private final Protocol protocol;
    private final MessageDataManager messageDataManager;

    public XMPPMessageDeliveredAcknowledger(Protocol protocol, MessageDataManager messageDataManager) {
        this.protocol = protocol;
        this.messageDataManager = messageDataManager;
    }

    @Override
    public void acknowledgeMessage(@Nonnull ChatMessage message) {
        try {
            protocol.sendDeliveredAcknowledgement(message);
            // Runs only after the send returned without an IOException; the data manager takes a
            // list, so the single message is wrapped in one.
            messageDataManager.setMessagesDeliveryAcknowledged(Collections.singletonList(message));
        }
        catch (IOException e) {
            LogUtils.i(LOG_TAG, e.getLocalizedMessage());
        }
    }
}
