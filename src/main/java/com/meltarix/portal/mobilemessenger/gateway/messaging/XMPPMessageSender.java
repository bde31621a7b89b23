/*
 * Turns stored chat messages into encrypted XMPP stanzas and sends them either to a single user
 * through the chat manager or to a room through a multi-user chat. The public send methods return
 * lazy Completables: the message id is claimed in a shared in-progress set when the method is
 * called, the blocking send runs when the Completable is subscribed, and the id is released when
 * it completes or errors. A text message first gets a keyblock that is ensured to reach the
 * recipient or the room members, and its text and optional real-emotion id are encrypted into
 * extensions with it. File messages take the keyblock verified from their files instead. Outcomes
 * are written back through the message data manager as SENDING, RETRY or FAILED, and resending
 * resets a stored message to IN_PROGRESS before routing it by chat type.
 */
package com.meltarix.portal.mobilemessenger.gateway.messaging;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsBackend;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.ConnectionState;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptedTextExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.EncryptedResultV2;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.FileExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.realemotion.RealEmotionExtension;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.OutgoingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;

import rx.Completable;
import rx.Notification;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Sends private and group chat messages over XMPP.
 */
public class XMPPMessageSender implements MessageSender {

    private static final String LOG_TAG = "XMPPPMessageSender";

    public XMPPMessageSender(Protocol protocol, MessageDataManager messageDataManager, UserIdSource userIdSource,
                             KeyblockManager keyblockManager, RoomsManager roomsManager) {
        this.protocol = protocol;
        this.roomsManager = roomsManager;
        this.messageDataManager = messageDataManager;
        this.userIdSource = userIdSource;
        this.keyblockManager = keyblockManager;

        this.messagesSending = new HashSet<>();
    }

    /**
     * Database ids of messages whose send has been claimed and not yet released; every read and
     * write holds this set's own monitor, because sends can be started and finished on different
     * threads.
     */
    private final Set<Long> messagesSending;
    final Protocol protocol;
    final RoomsManager roomsManager;
    final MessageDataManager messageDataManager;
    private final UserIdSource userIdSource;
    private final KeyblockManager keyblockManager;

    /**
     * Builds the doOnEach callback that releases an id; for a Completable it fires on completion
     * and on error, so the id is freed whether the send worked or not.
     */
    private Action1<Notification<Object>> removeMessageFromSendingSet(final long messageId) {
        return new Action1<Notification<Object>>() {
            @Override
            public void call(Notification<Object> notification) {
                // Locked like the check-and-add in isMessageSendingRunning.
                synchronized (messagesSending) {
                    messagesSending.remove(messageId);
                }
            }
        };
    }

    @Override
    public Completable sendMessage(final ChatMessage chatMessage) {
        // Claims the id atomically; for example, a second sendMessage for id 7 made before the
        // first Completable finishes finds 7 in the set and gets an already completed Completable,
        // so the message is not sent twice.
        if (isMessageSendingRunning(chatMessage)) {
            LogUtils.d(LOG_TAG, "Not sending anything");
            return Completable.complete();
        }
        // Nothing could be sent without a chat type, because the keyblock step switches on it, so
        // the call ends here with an already completed Completable.
        if (chatMessage.getChatType() == null) {
            LogUtils.d(LOG_TAG, "Chat type should not be null! message was: " + chatMessage);
            return Completable.complete();
        }

        LogUtils.d(LOG_TAG, "Sending private message to " + chatMessage.getTo());

        // fromAction defers the work, so nothing is encrypted or sent until a subscriber
        // subscribes to the returned Completable.
        Completable completable = Completable.fromAction(new Action0() {
            @Override
            public void call() {
                try {
                    sendMessageSync(chatMessage);
                }
                catch (SmackException.NotConnectedException | IOException | InterruptedException e) {
                    // Connection, I/O and interrupt failures are treated as transient: the message
                    // is stored as RETRY and the error is rethrown unchecked, so the subscriber
                    // receives onError.
                    chatMessage.setState(ChatMessage.State.RETRY);
                    messageDataManager.updateMessage(chatMessage);
                    throw Exceptions.propagate(e);
                }
                catch (GeneralSecurityException e) {
                    // Encryption failures are treated as final: the message is stored as FAILED
                    // and the Completable still completes normally.
                    setMessageToStateFailed(e.getMessage(), chatMessage);
                }
            }
        });

        return completable.doOnEach(removeMessageFromSendingSet(chatMessage.getId()));
    }

    void sendMessageSync(ChatMessage chatMessage)
            throws IOException, GeneralSecurityException, SmackException.NotConnectedException, InterruptedException {
        // Any connection state other than ONLINE becomes NotConnectedException, which sendMessage
        // turns into the RETRY state.
        if (protocol.getConnectionState() != ConnectionState.ONLINE) {
            throw new SmackException.NotConnectedException("Failed: app has not yet connected to server");
        }
        sendMessageToChat(protocol.getConnection(), chatMessage);
    }

    /**
     * Builds the stanza, registers the listener that marks it SENDING, then sends it through a
     * chat created for the stanza's recipient; the listener has to be in place before the send so
     * that it can observe this stanza.
     */
    public void sendMessageToChat(XMPPConnection connection,
                                   ChatMessage chatMessage)
            throws SmackException.NotConnectedException, InterruptedException, IOException, GeneralSecurityException {
        Message xmppMessage = createXMPPMessage(chatMessage);
        markMessageAsSending(connection, chatMessage, xmppMessage);
        ChatManager.getInstanceFor(connection).createChat(xmppMessage.getTo().asEntityJidIfPossible()).sendMessage(xmppMessage);
    }

    @Override
    public Completable sendGroupMessage(@Nonnull final ChatMessage chatMessage) {
        if (isMessageSendingRunning(chatMessage)) {
            return Completable.complete();
        }

        if (chatMessage.getChatType() == null) {
            LogUtils.d(LOG_TAG, "Chat type should not be null! message was: " + chatMessage);
            return Completable.complete();
        }

        LogUtils.d(LOG_TAG, "Sending group message to " + chatMessage.getTo());

        // Same lazy pattern as sendMessage, with one difference: connection and I/O errors are
        // rethrown without changing the stored state, while encryption errors still mark the
        // message FAILED.
        Completable completable = Completable.fromAction(new Action0() {
            @Override
            public void call() {
                try {
                    sendGroupMessageSync(chatMessage);
                }
                catch (SmackException.NotConnectedException | IOException | InterruptedException e) {
                    throw Exceptions.propagate(e);
                }
                catch (GeneralSecurityException e) {
                    setMessageToStateFailed(e.getMessage(), chatMessage);
                }
            }
        });

        return completable.doOnEach(removeMessageFromSendingSet(chatMessage.getId()));
    }

    void sendGroupMessageSync(ChatMessage chatMessage)
            throws IOException, GeneralSecurityException, SmackException.NotConnectedException, InterruptedException {
        if (protocol.getConnectionState() !=  ConnectionState.ONLINE) {
            throw new SmackException.NotConnectedException("Failed: app has not yet connected to server");
        }
        sendMessageToGroup(protocol.getConnection(), chatMessage);
    }

    /**
     * The message type alone picks the builder: FILE goes to the file stanza, and every other
     * type, including messages carrying a real-emotion id, gets the encrypted text stanza.
     */
    private Message createXMPPMessage(ChatMessage chatMessage)
            throws IOException, GeneralSecurityException {
        if (chatMessage.getType() == ChatMessage.Type.FILE) {
            return createFileXMPPMessage(chatMessage);
        }
        return createTextXMPPMessage(chatMessage);
    }

    void sendMessageToGroup(XMPPConnection connection,
                                   ChatMessage chatMessage)
            throws SmackException.NotConnectedException, IOException,
            InterruptedException, GeneralSecurityException {
        Message xmppMessage = createXMPPMessage(chatMessage);

        markMessageAsSending(connection, chatMessage, xmppMessage);

        // The stanza's recipient is the room name; it is expanded with the connection into a full
        // room JID, parsed as a bare entity JID, and used to look up the multi-user chat.
        String fullJid = RoomsBackend.createFullRoomJid(xmppMessage.getTo().toString(), connection);
        MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
        EntityBareJid entityBareJid = JidCreate.entityBareFrom(fullJid);
        MultiUserChat muc = manager.getMultiUserChat(entityBareJid);

        muc.sendMessage(xmppMessage);
    }

    /**
     * The listener removes itself on the first outgoing stanza equal to this one, so it reacts at
     * most once per registration.
     */
    private void markMessageAsSending(final XMPPConnection connection,
                                              final ChatMessage chatMessage,
                                              final Message xmppMessage) {
        org.jivesoftware.smack.chat2.ChatManager.getInstanceFor(connection).addOutgoingListener(new OutgoingChatMessageListener() {

            @Override
            public void newOutgoingMessage(EntityBareJid jid, Message message, Chat chat) {
                if (message.equals(xmppMessage)) {
                    org.jivesoftware.smack.chat2.ChatManager.getInstanceFor(connection).removeOutgoingListener(this);
                    // The state is read fresh from storage rather than from the in-memory object,
                    // because a receipt may already have moved the message further along.
                    ChatMessage messageFromDB = messageDataManager.loadMessageById(chatMessage.getId());
                    ChatMessage.State state = messageFromDB.getState();
                    // SENDING is written only if the stored state is not SENT, DELIVERED or
                    // DELIVERY_ACKNOWLEDGED, so a later state is never downgraded; note that the
                    // in-memory chatMessage is what gets persisted.
                    if (state != ChatMessage.State.SENT && state != ChatMessage.State.DELIVERED && state != ChatMessage.State.DELIVERY_ACKNOWLEDGED) {
                        chatMessage.setState(ChatMessage.State.SENDING);
                        messageDataManager.updateMessage(chatMessage);
                    }
                }
            }
        });
    }

    @Override
    public Completable sendRealEmotionMessage(@Nonnull ChatMessage chatMessage) {
        // sendMessage already releases the id; releasing it again here would free the id of a send
        // of the same message still in flight.
        return sendMessage(chatMessage);
    }

    @Override
    public Completable sendGroupRealEmotionMessage(@Nonnull ChatMessage chatMessage) {
        return sendGroupMessage(chatMessage);
    }

    @Override
    public Completable resendMessage(@Nonnull String to, @Nonnull final ChatMessage chatMessage) {
        // A message that already carries an archive id is not resent; the returned Completable
        // completes at once.
        if (chatMessage.getArchiveId() != null) {
            return Completable.complete();
        }

        initMessageForResending(chatMessage);

        LogUtils.d(LOG_TAG, "Ready to resend the message: " + chatMessage);

        Completable completable;
        // Only USER and GROUP messages are routed to a sender; any other chat type, null included,
        // yields an already completed Completable.
        if (chatMessage.getChatType() == ChatMessage.ChatType.USER) {
            completable = sendMessage(chatMessage);
        }
        else if (chatMessage.getChatType() == ChatMessage.ChatType.GROUP) {
            completable = sendGroupMessage(chatMessage);
        }
        else {
            completable = Completable.complete();
        }

        return completable;
    }

    /**
     * Checks whether the message is already being sent and, if not, marks it as sending.
     *
     * @param message message to be checked
     * @return if sending of the message is still running
     */
    private boolean isMessageSendingRunning(@Nonnull ChatMessage message) {
        synchronized (messagesSending) {
            if (messagesSending.contains(message.getId())) {
                return true;
            }
            else {
                messagesSending.add(message.getId());
                return false;
            }
        }
    }

    @Override
    public Completable sendFileMessage(@Nonnull String to, @Nonnull ChatMessage chatMessage) {
        LogUtils.d(LOG_TAG, "Sending new file message: " + chatMessage);

        // The recipient is overwritten before the send starts, even when the send is then skipped
        // as already running.
        chatMessage.setTo(to);

        return sendMessage(chatMessage);
    }

    @Override
    public Completable sendGroupFileMessage(@Nonnull String to, @Nonnull ChatMessage chatMessage) {
        LogUtils.d(LOG_TAG, "Sending new group file message: " + chatMessage);

        chatMessage.setTo(to);

        return sendGroupMessage(chatMessage);
    }

    @Override
    public ChatMessage storeMessageForSending(String to, String message, ChatMessage.ChatType chatType) {
        ChatMessage chatMessage = createChatMessage(to, message, ChatMessage.Type.TEXT, chatType);

        // The message is persisted only for USER or GROUP; for any other chat type it is built and
        // returned but not stored.
        if (chatType == ChatMessage.ChatType.USER) {
            messageDataManager.storeMessage(to, chatMessage);
        }
        else if (chatType == ChatMessage.ChatType.GROUP) {
            messageDataManager.storeGroupMessage(to, chatMessage);
        }

        return chatMessage;
    }

    @Override
    public ChatMessage storeRealEmotionMessageForSending(String to, String message, String realEmotionElementId, ChatMessage.ChatType chatType) {
        // The message type stays TEXT because the real-emotion id travels as an extension on the
        // encrypted text stanza.
        ChatMessage chatMessage = createChatMessage(to, message, ChatMessage.Type.TEXT, chatType);
        chatMessage.setRealEmotionElementId(realEmotionElementId);

        if (chatType == ChatMessage.ChatType.USER) {
            messageDataManager.storeMessage(to, chatMessage);
        }
        else if (chatType == ChatMessage.ChatType.GROUP) {
            messageDataManager.storeGroupMessage(to, chatMessage);
        }

        return chatMessage;
    }

    private ChatMessage createChatMessage(String to, String message, ChatMessage.Type type, ChatMessage.ChatType chatType) {
        ChatMessage chatMessage = new ChatMessage();

        // The fresh UUID later becomes the stanza id, which createTextXMPPMessage and
        // createFileXMPPMessage require to be set.
        chatMessage.setMessageId(StringUtils.createUuid());
        chatMessage.setTime(System.currentTimeMillis());
        chatMessage.setFrom(userIdSource.getUserId());
        chatMessage.setTo(to);
        chatMessage.setMessage(message);
        chatMessage.setState(ChatMessage.State.IN_PROGRESS); // Set state to in progress
        chatMessage.setType(type);
        chatMessage.setChatType(chatType);
        chatMessage.setDeleted(false);

        return chatMessage;
    }

    /**
     * Resetting to IN_PROGRESS is persisted before the send, and when the message has a chat id
     * the recipient is refilled from that chat.
     */
    private void initMessageForResending(final ChatMessage chatMessage) {
        chatMessage.setState(ChatMessage.State.IN_PROGRESS);
        messageDataManager.updateMessage(chatMessage);
        initMessageToField(chatMessage);
    }

    private void initMessageToField(final ChatMessage chatMessage) {
        if (chatMessage.getChatId() != null) {
            messageDataManager.initRecipientFromChat(chatMessage);
        }
    }

    Message createTextXMPPMessage(@Nonnull ChatMessage chatMessage) throws IOException, GeneralSecurityException {
        // The message id becomes the stanza id, so a message without one is rejected before any
        // keyblock is sent.
        if (chatMessage.getMessageId() == null) {
            throw new IllegalArgumentException("ChatMessage without messageId is not allowed: " + chatMessage);
        }

        org.jivesoftware.smack.packet.Message xmppMessage = new org.jivesoftware.smack.packet.Message();

        // The keyblock is ensured first because both the text encryption and the real-emotion
        // extension below use it.
        Keyblock keyblock = ensureKeyblockIsSent(chatMessage);

        xmppMessage.setTo(chatMessage.getTo());

        addEncryptedMessage(chatMessage, xmppMessage, keyblock);

        xmppMessage.setStanzaId(chatMessage.getMessageId());

        // Placeholder body; the real text travels encrypted in the extension
        xmppMessage.setBody("DUMMY_MESSAGE_BODY");

        // Add real emotion message if needed
        addRealEmotionExtensionIfNeeded(chatMessage, xmppMessage, keyblock);
        // Requests a delivery receipt, which is what lets the message move on to DELIVERED later.
        DeliveryReceiptRequest.addTo(xmppMessage);

        return xmppMessage;
    }

    /**
     * Callers check for a null chat type beforehand, since a switch on a null enum throws
     * NullPointerException rather than reaching the default branch.
     */
    private Keyblock ensureKeyblockIsSent(@Nonnull ChatMessage chatMessage)
            throws IOException, GeneralSecurityException {
        Keyblock keyblock;
        switch (chatMessage.getChatType()) {
            case GROUP:
                // For a group, the keyblock goes to every room member except the current user.
                List<String> roomMembersWithoutMe = roomsManager.getRoomMembersWithoutMe(chatMessage.getTo());
                keyblock = keyblockManager.ensureKeyblockSentToGroup(chatMessage.getTo(), roomMembersWithoutMe);
                break;
            case USER:
                keyblock = keyblockManager.ensureKeyblockSent(chatMessage.getTo());
                break;
            default:
                throw new IllegalArgumentException("Unknown chat type: " + chatMessage.getChatType());
        }
        return keyblock;
    }

    private void addEncryptedMessage(@Nonnull ChatMessage chatMessage,
                                     Message xmppMessage,
                                     Keyblock keyblock) {
        EncryptionResult encryptionResult = keyblockManager.encryptString(keyblock, chatMessage.getMessage());
        // The keyblock id is Base64 encoded next to the ciphertext so the receiver can tell which
        // keyblock to decrypt with.
        String keyblockId = StringUtils.toBase64(keyblock.getKeyblockId());
        xmppMessage.addExtension(new EncryptedTextExtension(keyblockId, encryptionResult));
    }

    private void addRealEmotionExtensionIfNeeded(ChatMessage chatMessage, Message xmppMessage, Keyblock keyblock) {
        // The extension is added only when a real-emotion id is set; it is encrypted with the same
        // keyblock and tagged with the same id as the text.
        if (chatMessage.getRealEmotionElementId() != null) {
            String keyblockId = StringUtils.toBase64(keyblock.getKeyblockId());
            EncryptionResult emotionElementEncrypted = keyblockManager.encryptString(keyblock, chatMessage.getRealEmotionElementId());
            RealEmotionExtension realEmotionExtension = new RealEmotionExtension(keyblockId, emotionElementEncrypted);
            xmppMessage.addExtension(realEmotionExtension);
        }
    }

    /**
     * Logs the reason, then marks the message FAILED and persists it; sendMessage and
     * sendGroupMessage use it for encryption failures.
     */
    void setMessageToStateFailed(String errorMessage, final ChatMessage message) {
        LogUtils.d(LOG_TAG, "Setting message to state FAILED: " + errorMessage);
        message.setState(ChatMessage.State.FAILED);
        messageDataManager.updateMessage(message);
    }

    /**
     * Unlike text messages, no keyblock is sent here; the keyblock is the verified one taken from
     * the message's files, and a missing message id or file list is rejected.
     */
    Message createFileXMPPMessage(@Nonnull ChatMessage chatMessage) throws IOException {
        if (chatMessage.getMessageId() == null) {
            throw new IllegalArgumentException("ChatMessage without messageId is not allowed: " + chatMessage);
        }
        if (chatMessage.getFiles() == null) {
            throw new IllegalArgumentException("Chat message without list of files is not allowed: " + chatMessage);
        }

        Message xmppMessage = new Message();
        xmppMessage.setBody("FILE_MESSAGE_BODY");
        // The recipient string is parsed into a JID here, whereas the text stanza sets the raw
        // string.
        xmppMessage.setTo(JidCreate.from(chatMessage.getTo()));
        xmppMessage.setStanzaId(chatMessage.getMessageId());

        Keyblock keyblock = keyblockManager.getVerifiedKeyblockFromFiles(chatMessage.getFiles());

        DeliveryReceiptRequest.addTo(xmppMessage);

        // encrypt type and mimeType

        EncryptionResult encryptedType = keyblockManager.encryptString(
                keyblock,
                chatMessage.getFileMediaType().getString());

        // The message-level media type and MIME type are encrypted with the file keyblock; the
        // MIME type is converted to the V2 result form before it goes into the extension.
        EncryptedResultV2 encryptedMimeType = EncryptedResultV2.fromEncryptionResult(
                keyblockManager.encryptString(
                        keyblock,
                        chatMessage.getMimeType()));

        String keyblockId = StringUtils.toBase64(keyblock.getKeyblockId());

        // Runs before FileExtension is built so that every file in the list carries its encrypted
        // type values.
        checkRegenerateEncryptedFileTypes(chatMessage.getFiles(), keyblock);

        xmppMessage.addExtension(new FileExtension(
                chatMessage.getFiles(),
                encryptedType,
                encryptedMimeType,
                keyblockId));

        return xmppMessage;
    }

    /**
     * Fills only values that are missing, so already encrypted file types and MIME types are kept;
     * the XFile objects in the message's own list are modified in place.
     */
    private void checkRegenerateEncryptedFileTypes(Iterable<XFile> files, Keyblock keyblock) {
        for (XFile file : files) {
            if (file.getEncryptedFileType() == null) {
                file.setEncryptedFileType(keyblockManager.encryptString(keyblock, file.getType().toString()));
            }
            if (file.getEncryptedMimeType() == null) {
                file.setEncryptedMimeType(EncryptedResultV2.fromEncryptionResult(
                        keyblockManager.encryptString(keyblock, file.getMimeType())));
            }
        }
    }
}
