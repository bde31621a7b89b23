/*
 * Plugin that handles one-to-one chat traffic offered by the protocol: archive acknowledgements,
 * delivery receipts, and text, file and SMS-invitation messages. offerMessage routes by category
 * and returns whether it took the message. Archive ACKs are handled even for group messages, while
 * everything else from groups is declined. Handlers parse the stanza through XMPPMessageParser
 * with the protocol's KeyblockManager, then load, update or store messages through
 * MessageDataManager. A receipt that arrives from history before its message is stored is parked
 * as a PendingMessageInfo record, and processChatMessage applies and deletes that record when the
 * message itself arrives from history.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfo;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageDeliveredAcknowledger;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.MessageProcessorPlugin;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

public class XMPPChatMessageProcessor extends XMPPGenericBackend implements MessageProcessorPlugin {
    private static final String LOG_TAG = "XMPPChatMessageProcessor";

    /**
     * Storage for messages and pending-state records; every handler reads and writes through it.
     */
    private final MessageDataManager messageDataManager;

    public XMPPChatMessageProcessor(Protocol protocol, MessageDataManager messageDataManager) {
        super(protocol);
        this.messageDataManager = messageDataManager;
    }

    @Override
    public boolean offerMessage(final RawMessage rawMessage) {
        final MessageCategory category = rawMessage.getCategory();

        // ARCHIVED_ACK is checked before the group test, so group ACKs are handled here as well.
        if (category == MessageCategory.ARCHIVED_ACK) {
            processArchivedAck(rawMessage);
            return true;
        }

        if (rawMessage.isGroupMessage()) {
            // Returning false tells the protocol that this plugin did not consume the message.
            return false;
        }

        if (category == MessageCategory.RECEIPT_DELIVERED) {
            processReceiptDelivered(rawMessage);
            return true;
        }

        if (category.isOneOf(MessageCategory.FILE, MessageCategory.TEXT, MessageCategory.SMS_INVITATION)) {
            processChatMessage(rawMessage);
            return true;
        }
        return false;
    }

    /**
     * Marks the stored message with the ACK's message ID as SENT, copying the server time and
     * archive ID onto it. ACKs replayed from history are only logged.
     */
    private void processArchivedAck(final RawMessage rawMessage) {
        if (!rawMessage.isFromHistory()) {
            final ChatMessage chatMessage = parseChatMessage(rawMessage);
            String chatJid = chatMessage.getFrom();
            final ChatMessage databaseMessage = messageDataManager.loadMessageByMessageId(chatJid, chatMessage.getMessageId());
            if (databaseMessage != null) {
                if (chatMessage.getServerTime() != null) {
                    databaseMessage.setServerTime(chatMessage.getServerTime());
                }
                final String archiveId = chatMessage.getArchiveId();
                if (archiveId != null) {
                    // Once set, an archive ID may not change, and a differing one throws. When the
                    // call comes through XMPPChatListener, that exception is caught and logged
                    // there.
                    if (databaseMessage.getArchiveId() != null && !databaseMessage.getArchiveId().equals(archiveId)) {
                        throw new IllegalStateException("Won't update existing archive ID " + databaseMessage.getArchiveId() + " with " + archiveId);
                    }
                    databaseMessage.setArchiveId(archiveId);
                }

                databaseMessage.setState(ChatMessage.State.SENT);
                messageDataManager.updateMessage(databaseMessage);
            } else {
                LogUtils.d(LOG_TAG, "Cannot update date for " + chatMessage.getId() + " with " + rawMessage);
            }
        } else {
            LogUtils.d(LOG_TAG, "Got ACK in history: " + rawMessage);
        }
    }

    /**
     * Casts the raw payload to a Smack Message, so every RawMessage reaching these handlers must
     * wrap one.
     */
    private ChatMessage parseChatMessage(final RawMessage rawMessage) {
        KeyblockManager keyblockManager = protocol.getPlugin(KeyblockManager.class);
        return XMPPMessageParser.parse((Message) rawMessage.getMessage(), keyblockManager);
    }

    private void processChatMessage(final RawMessage rawMessage) {
        ChatMessage chatMessage = parseChatMessage(rawMessage);

        // Only USER chats are stored here; anything else is logged and dropped.
        if (chatMessage.getChatType() != ChatMessage.ChatType.USER) {
            LogUtils.w(LOG_TAG, "Unexpected chat type " + chatMessage.getChatType() + " for " + rawMessage);
            return;
        }

        // A history message whose archive ID is already stored is skipped, so replaying history
        // does not store it twice.
        if (rawMessage.isFromHistory() && messageDataManager.loadMessageByArchiveId(chatMessage.getArchiveId()) != null) {
            LogUtils.d(LOG_TAG, "Ignoring already existing message from history: " + chatMessage.getArchiveId());
            return;
        }

        // set fileId for FILE messages
        switch (rawMessage.getCategory()) {
            case FILE:
                // Only live FILE messages get fresh UUID file IDs; history copies keep the IDs the
                // parser produced.
                if (!rawMessage.isFromHistory()) {
                    List<XFile> files = chatMessage.getFiles();
                    for (XFile file : files) {
                        file.setFileId(StringUtils.createUuid());
                    }
                    chatMessage.setFiles(files);
                }
                break;
            case TEXT:
            case SMS_INVITATION:
                // nothing to do
                break;
            default:
                throw new IllegalStateException(rawMessage.toString()); // happens only if there is a bug in MessageCategory
        }

        ChatMessage.State state = null;
        // A receipt seen earlier in history may have left a pending state for this message ID.
        // That state takes precedence and its record is deleted once used.
        if (rawMessage.isFromHistory() && chatMessage.getChatType() == ChatMessage.ChatType.USER) {
            // check pending message state
            PendingMessageInfo pendingMessageInfo = messageDataManager.loadPendingMessageInfo(chatMessage.getMessageId());
            if (pendingMessageInfo != null && pendingMessageInfo.getId() != null) {
                state = pendingMessageInfo.getState();
                messageDataManager.deletePendingMessageInfo(pendingMessageInfo.getId());
            }
        }

        final String userId = getUserIdOrThrowRuntimeException();
        // Without a pending state, the direction decides: for user a@x, a message To a@x becomes
        // DELIVERED, and one To b@x becomes SENT.
        if (state == null) {
            if (userId.equals(chatMessage.getTo())) {
                state = ChatMessage.State.DELIVERED;
            } else {
                state = ChatMessage.State.SENT;
            }
        }
        chatMessage.setState(state);
        String preferredName = chatMessage.getChatName(userId);
        messageDataManager.storeMessage(preferredName, chatMessage);

        // Only live messages are announced to the protocol; history replays are stored without
        // notification.
        if (!rawMessage.isFromHistory()) {
            protocol.receivedChatMessage(chatMessage);
        }

        // Messages from others are acknowledged through the MessageDeliveredAcknowledger plugin,
        // including ones replayed from history.
        if (!userId.equals(chatMessage.getFrom())) { // message not from me
            acknowledgeIncomingMessage(chatMessage);
        }
    }

    private void acknowledgeIncomingMessage(ChatMessage chatMessage) {
        protocol.getPlugin(MessageDeliveredAcknowledger.class).acknowledgeMessage(chatMessage);
    }

    /**
     * Applies a delivery receipt to the message it refers to, looked up under the receipt's bare
     * To JID and the receipt's message ID.
     */
    private void processReceiptDelivered(final RawMessage rawMessage) {
        Message packet = (Message) rawMessage.getMessage();
        DeliveryReceipt receipt = DeliveryReceipt.from(packet);
        String from = packet.getFrom().asBareJid().toString();
        String to = packet.getTo().asBareJid().toString();
        // A history receipt sent from the current user acknowledges a message the user received,
        // so it must not change any stored state.
        if (rawMessage.isFromHistory()) {
            String myself = this.getUserId();
            if (myself != null && myself.equals(from)) {
                LogUtils.d(LOG_TAG, "Receipt should not be available for messages sent by me: " + rawMessage);
                return;
            }
        }
        final String messageId = receipt.getId();
        ChatMessage message = messageDataManager.loadMessageByMessageId(to, messageId);
        checkSetState(rawMessage, message, messageId, ChatMessage.State.DELIVERY_ACKNOWLEDGED);
    }

    /**
     * Moves a stored message to newState. If the message is not stored yet, a
     * DELIVERY_ACKNOWLEDGED state is recorded as pending instead.
     */
    private void checkSetState(RawMessage rawMessage, ChatMessage message, String messageId, ChatMessage.State newState) {
        if (message != null) {
            ChatMessage.State oldState = message.getState();
            if (newState != oldState) {
                // if the original state is DELIVERY_ACKNOWLEDGED and
                // the new state is something else, then
                // stay in DELIVERY_ACKNOWLEDGED state
                boolean changeState = newState == ChatMessage.State.DELIVERY_ACKNOWLEDGED || oldState != ChatMessage.State.DELIVERY_ACKNOWLEDGED;
                // For example, an old state of DELIVERY_ACKNOWLEDGED with a new state of SENT
                // gives false, so the message keeps its acknowledgement.
                if (changeState) {
                    LogUtils.d(LOG_TAG, "Changing state from " + oldState + " to " + newState + " for: " + rawMessage);
                    // The archive ID is filled from the receipt stanza only when the message has
                    // none yet.
                    if (message.getArchiveId() == null) {
                        message.setArchiveId(parseChatMessage(rawMessage).getArchiveId());
                    }
                    message.setState(newState);
                    messageDataManager.updateMessage(message);
                }
            } else {
                LogUtils.d(LOG_TAG, "Message is already in " + newState + " state: " + rawMessage);
            }
        } else {
            LogUtils.d(LOG_TAG, "Got an " + newState + " state from history, but we don't have the message in the DB yet");
            if (newState == ChatMessage.State.DELIVERY_ACKNOWLEDGED) {
                // The message ID keys the pending record, so it cannot be null.
                if (messageId == null) {
                    throw new IllegalArgumentException("May not be null for DELIVERED state");
                }
                // An existing pending record for the ID is reused, so repeated receipts replace
                // one record rather than adding another.
                PendingMessageInfo pendingMessageInfo = messageDataManager.loadPendingMessageInfo(messageId);
                if (pendingMessageInfo == null) {
                    pendingMessageInfo = new PendingMessageInfo();
                    pendingMessageInfo.setMessageId(messageId);
                }
                pendingMessageInfo.setState(newState);
                messageDataManager.insertOrReplacePendingMessageInfo(pendingMessageInfo);
            }
        }
    }
}
