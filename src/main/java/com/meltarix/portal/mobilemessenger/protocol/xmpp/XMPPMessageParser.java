/*
 * Classifies incoming Smack message stanzas into a MessageCategory and turns them into ChatMessage
 * objects, decrypting encrypted text, file metadata and real-emotion ids through the supplied
 * KeyblockManager. createRawMessage uses probeCategory to tag a stanza cheaply without decrypting
 * it. The parse overloads build the full ChatMessage, and parseGroupMessage runs parse and then
 * wraps MUC-light room stanzas in a RoomStatusMessage. Any decryption failure is rethrown as an
 * unchecked RuntimeException, so a caller of parse must be ready for that.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.EncryptedData;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomStatusMessage;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.ArchivedExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptedTextExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.EncryptedResultV2;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.FileExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.SmsInvitationExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.realemotion.RealEmotionExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomAffiliationsExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomConfigChangeExtension;
import com.meltarix.portal.mobilemessenger.util.JidFromParser;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.Pair;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.muc.packet.MUCItem;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Resourcepart;

public final class XMPPMessageParser {
    private XMPPMessageParser() {
    }

    /**
     * The first matching test wins, so the order of the checks decides the category. The room
     * affiliation and room config checks only apply to groupchat stanzas. For chat and groupchat,
     * a chat-state extension beats any content extension: a chat message carrying both "composing"
     * and encrypted "text" comes back as COMPOSING. A normal-type stanza can only become
     * HISTORY_RESULT or RECEIPT_DELIVERED, with a MAM result checked before a receipt. Every other
     * type, such as error or headline, falls through to UNKNOWN.
     */
    public static MessageCategory probeCategory(@Nonnull final Message message) {
        final Message.Type type = message.getType();

        boolean roomAffiliationChange = message.hasExtension("x", "mongooseim:muc:light");
        boolean roomConfigChange = message.hasExtension("x", "mongooseim:muc:light:config_change");
        if (roomAffiliationChange && Message.Type.groupchat == type) {
            return MessageCategory.ROOM_AFFILIATION;
        } else if (roomConfigChange && Message.Type.groupchat == type) {
            return MessageCategory.ROOM_CONFIG;
        }

        if (type == Message.Type.chat || type == Message.Type.groupchat) {
            final String namespace = "http://jabber.org/protocol/chatstates";

            // Each chat-state element name is built from the enum constant in lower case, so
            // COMPOSING is looked up as "composing" in the chatstates namespace.
            if (message.hasExtension(TypingIndication.Indication.COMPOSING.name().toLowerCase(Locale.ROOT), namespace)) {
                return MessageCategory.COMPOSING;
            } else if (message.hasExtension(TypingIndication.Indication.ACTIVE.name().toLowerCase(Locale.ROOT), namespace)) {
                return MessageCategory.ACTIVE;
            } else if (message.hasExtension(TypingIndication.Indication.GONE.name().toLowerCase(Locale.ROOT), namespace)) {
                return MessageCategory.GONE;
            } else if (message.hasExtension(TypingIndication.Indication.INACTIVE.name().toLowerCase(Locale.ROOT), namespace)) {
                return MessageCategory.INACTIVE;
            } else if (message.hasExtension(TypingIndication.Indication.PAUSED.name().toLowerCase(Locale.ROOT), namespace)) {
                return MessageCategory.PAUSED;
            } else if (message.hasExtension("filetransfer", "urn:1and1:xmpp:encrypted")) {
                return MessageCategory.FILE;
            } else if (message.hasExtension("sms", "urn:1and1:xmpp:sms")) {
                return MessageCategory.SMS_INVITATION;
            } else if (message.hasExtension("keyblock", "urn:1and1:xmpp:encrypted")) {
                return MessageCategory.KEYBLOCK;
            } else if (message.hasExtension("text", "urn:1and1:xmpp:encrypted")) {
                return MessageCategory.TEXT;
            } else if (message.hasExtension("archived", "jabber:client")) {
                return MessageCategory.ARCHIVED_ACK;
            }

        }

        if (type == Message.Type.normal) {
            if (message.hasExtension("result", "urn:1and1:xmpp:mam")) {
                return MessageCategory.HISTORY_RESULT;
            } else if (message.hasExtension("received", "urn:xmpp:receipts")) {
                return MessageCategory.RECEIPT_DELIVERED;
            }
        }

        return MessageCategory.UNKNOWN;
    }

    /**
     * Wraps the stanza without decrypting anything, so it works even when no keys are at hand.
     * Group mode is true only for the groupchat type, whatever extensions the stanza carries.
     */
    public static RawMessage createRawMessage(@Nonnull final Message message, @Nonnull final RawMessage.HistoryType historyType) {
        final MessageCategory category = probeCategory(message);
        final boolean groupMode = message.getType() == Message.Type.groupchat;

        return new RawMessage(message, message.getStanzaId(), category, groupMode, historyType);
    }

    public static ChatMessage parse(@Nonnull final Message message,
                                    @Nonnull final KeyblockManager keyblockManager) {
        return parse(message, keyblockManager, null);
    }

    /**
     * Returns the archive id and delay stamp of an archived message, or null if either is missing.
     */
    @Nullable
    public static Pair<String, Date> getSyncPointInfo(@Nonnull final Message message) {
        // The presence of both extensions is checked before each is fetched and cast. The null
        // checks then guard against getExtension still returning nothing.
        if (message.hasExtension("archived", "jabber:client") && message.hasExtension("delay", "urn:xmpp:delay")) {
            final ArchivedExtension archivedExtension = (ArchivedExtension) message.getExtension("archived", "jabber:client");
            final DelayInformation delayInformation = (DelayInformation) message.getExtension("delay", "urn:xmpp:delay");
            if (null != delayInformation && null != archivedExtension) {
                return new Pair<>(archivedExtension.getId(), delayInformation.getStamp());
            }
        }
        return null;
    }

    /**
     * selfBareId is passed straight to JidFromParser and may be null. Text properties are set
     * before the file block, so a stanza with both encrypted text and a filetransfer extension
     * ends up with type FILE.
     */
    public static ChatMessage parse(@Nonnull final Message message,
                                    @Nonnull final KeyblockManager keyblockManager,
                                    @CheckForNull String selfBareId) {
        ChatMessage chatMessage = new ChatMessage();
        // A missing stanza id becomes "" rather than null, so later code can rely on a non-null
        // id.
        chatMessage.setMessageId(message.getStanzaId() == null? "" : message.getStanzaId());
        // Time is the local receive time. The server's own time, if any, goes into serverTime from
        // the delay stamp further down.
        chatMessage.setTime(System.currentTimeMillis());
        chatMessage.setDeleted(false);

        // The parser is a per-thread instance that keeps state. parseFrom must run before the two
        // getters below, and all three calls must stay on this thread in this order, or they could
        // read a previous message's result.
        final JidFromParser fromParser = JidFromParser.getThreadLocalInstance();
        fromParser.parseFrom(message, selfBareId);

        chatMessage.setFrom(fromParser.getFromPeer());
        chatMessage.setParsedGroupJid(fromParser.getFromGroup());

        final Jid toJid = message.getTo();
        if (toJid != null) {
            // If the "to" address is not an entity bare JID, the bare part is stored as null. The
            // resource is stored separately and is null when absent. When there is no "to" at all,
            // neither field is touched.
            final EntityBareJid toBareJid = toJid.asEntityBareJidIfPossible();
            final Resourcepart toResource = toJid.getResourceOrNull();

            chatMessage.setTo(null != toBareJid ? toBareJid.toString() : null);
            chatMessage.setToResource(null != toResource ? toResource.toString() : null);
        }

        chatMessage.setChatType(Message.Type.groupchat.equals(message.getType()) ? ChatMessage.ChatType.GROUP : ChatMessage.ChatType.USER);

        setMessageTextProperties(chatMessage, message, keyblockManager);

        ArchivedExtension archivedExtension = ArchivedExtension.from(message);
        if (null != archivedExtension) {
            chatMessage.setArchiveId(archivedExtension.getId());
        }

        final DelayInformation delayInformation = (DelayInformation) message.getExtension("delay", "urn:xmpp:delay");
        if (null != delayInformation) {
            final Date stamp = delayInformation.getStamp();
            if (null != stamp) {
                chatMessage.setServerTime(stamp.getTime());
            }
        }

        FileExtension fileExtension = (FileExtension) message.getExtension("filetransfer", "urn:1and1:xmpp:encrypted");
        if (null != fileExtension) {
            final EncryptionResult encryptedMediaType = fileExtension.getEncryptedMetaType();
            final EncryptedResultV2 encryptedMimeType = fileExtension.getEncryptedMimeType();
            // One keyblock is decoded once and reused for the media type and the MIME type.
            final byte[] keyblockBytes = StringUtils.decodeBase64(fileExtension.getKeyBlock());
            List<XFile> xFiles = fileExtension.getFiles();
            try {
                keyblockManager.decryptFileMediaType(chatMessage, keyblockBytes, encryptedMediaType);
                if (null != encryptedMimeType) {
                    keyblockManager.decryptMessageMimeType(chatMessage, keyblockBytes, encryptedMimeType);
                }
                // This reads chatMessage.getMimeType(), which the previous call may just have set.
                // So the MIME type must be decrypted before the file types. When no encrypted MIME
                // type is present, it gets whatever value chatMessage already held.
                keyblockManager.decryptFileType(xFiles, chatMessage.getMimeType());
            } catch (IOException | GeneralSecurityException e) {
                throw new RuntimeException("Could not decrypt file in msg " + message.getStanzaId(), e);
            }

            chatMessage.setFiles(xFiles);
            chatMessage.setType(ChatMessage.Type.FILE);
        }

        final RealEmotionExtension realEmotionExtension = (RealEmotionExtension) message.getExtension("real-emotion", "urn:1and1:xmpp:real-emotion-v2");
        if (null != realEmotionExtension) {
            decryptRealEmotionExtension(keyblockManager, chatMessage, realEmotionExtension);
        }

        return chatMessage;
    }

    /**
     * The one-element array acts as an output parameter: decryptString can put an EncryptedData
     * into slot 0. When that happens, only its id and the masked text "*****" are stored, not the
     * decrypted text. When neither encrypted data nor text comes back, the message type is left
     * unset.
     */
    private static void setMessageTextProperties(final ChatMessage chatMessage,
                                                 @Nonnull final Message message,
                                                 @Nonnull final KeyblockManager keyblockManager) {

        final EncryptedData[] encryptedData = new EncryptedData[1];
        final String text = parseMessageText(message, keyblockManager, encryptedData);

        if (null != encryptedData[0]) {
            chatMessage.setEncryptedDataId(encryptedData[0].getId());
            chatMessage.setMessage("*****");
            chatMessage.setType(ChatMessage.Type.TEXT);
        } else if (null != text) {
            chatMessage.setMessage(text);
            chatMessage.setType(ChatMessage.Type.TEXT);
        }
    }

    /**
     * Without an encrypted text extension, only an SMS invitation yields text, and that text is
     * the plain stanza body. Anything else returns null. RuntimeException is caught here as well,
     * so every failure from decryptString surfaces as a single RuntimeException naming the stanza
     * id.
     */
    private static String parseMessageText(@Nonnull final Message message,
                                           @Nonnull final KeyblockManager keyblockManager,
                                           @CheckForNull final EncryptedData[] encryptedDataOut) {
        final EncryptedTextExtension enc = (EncryptedTextExtension) message.getExtension("text", "urn:1and1:xmpp:encrypted");
        if (null == enc) {
            final SmsInvitationExtension smsInvitationExtension = (SmsInvitationExtension) message.getExtension("sms", "urn:1and1:xmpp:sms");
            if (null != smsInvitationExtension) {
                return message.getBody();
            } else {
                return null;
            }
        }

        final EncryptionResult encrypted = enc.getEncryptedText();
        final byte[] keyblockBytes = StringUtils.decodeBase64(enc.getKeyblock());
        try {
            return keyblockManager.decryptString(keyblockBytes, encrypted, encryptedDataOut);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            throw new RuntimeException("Could not decrypt message " + message.getStanzaId(), e);
        }
    }

    public static ChatMessage parseGroupMessage(@Nonnull final Message xmppMsg,
                                                @Nonnull final KeyblockManager keyblockManager) {
        return parseGroupMessage(xmppMsg, keyblockManager, null);


    }

    /**
     * The chat type is forced to GROUP even when the stanza's own type is not groupchat. An
     * affiliation extension takes precedence over a config-change extension. Either one replaces
     * the parsed message with a RoomStatusMessage built from it. A config change carries the new
     * room name and an empty affiliation map.
     */
    public static ChatMessage parseGroupMessage(@Nonnull final Message xmppMsg,
                                                @Nonnull final KeyblockManager keyblockManager,
                                                @CheckForNull String selfBareId) {
        ChatMessage chatMessage = parse(xmppMsg, keyblockManager, selfBareId);
        chatMessage.setChatType(ChatMessage.ChatType.GROUP);

        final RoomAffiliationsExtension extension = (RoomAffiliationsExtension) xmppMsg.getExtension("x", "mongooseim:muc:light");
        if (extension != null) {
            final Map<String, RoomStatusMessage.AffiliationChange> affiliationChanges = affiliationChanges(extension);
            return new RoomStatusMessage(chatMessage, null, affiliationChanges);
        } else {
            final RoomConfigChangeExtension configChangeExtension = (RoomConfigChangeExtension)
                    xmppMsg.getExtension("x", "mongooseim:muc:light:config_change");

            if (configChangeExtension != null) {
                return new RoomStatusMessage(chatMessage, configChangeExtension.roomName, Collections.emptyMap());
            }
        }

        return chatMessage;
    }

    /**
     * Maps each affiliate's JID string to a change: none means MEMBER_LEFT, member means
     * MEMBER_ADDED and owner means OWNER_CHANGED. Other affiliations are skipped. Because this is
     * a HashMap, a JID listed twice keeps only its last entry. For example, items (a, member) then
     * (a, none) leave a mapped to MEMBER_LEFT.
     */
    private static Map<String, RoomStatusMessage.AffiliationChange> affiliationChanges(@Nonnull final RoomAffiliationsExtension extension) {
        final Map<String, RoomStatusMessage.AffiliationChange> affiliations = new HashMap<>();
        for (MUCItem affiliate : extension.getAffiliates()) {
            switch (affiliate.getAffiliation()) {
                case none:
                    affiliations.put(affiliate.getJid().toString(), RoomStatusMessage.AffiliationChange.MEMBER_LEFT);
                    break;
                case member:
                    affiliations.put(affiliate.getJid().toString(), RoomStatusMessage.AffiliationChange.MEMBER_ADDED);
                    break;
                case owner:
                    affiliations.put(affiliate.getJid().toString(), RoomStatusMessage.AffiliationChange.OWNER_CHANGED);
                    break;
            }
        }
        return affiliations;
    }

    /**
     * Decrypts the real-emotion id with the extension's own keyblock, using the same one-slot
     * output array as text decryption. When decryptString reports EncryptedData, its id is also
     * stored. Any failure, including a RuntimeException, is rethrown with a fixed message.
     */
    private static void decryptRealEmotionExtension(final KeyblockManager keyblockManager, final ChatMessage chatMessage, final RealEmotionExtension realEmotionExtension) {
        final EncryptedData[] encryptedData = new EncryptedData[1];
        final byte[] keyblockBytes = StringUtils.decodeBase64(realEmotionExtension.getKeyblock());
        final EncryptionResult realEmotionIdEncrypted = realEmotionExtension.getEncryptedData();

        try {
            final String realEmotionIdDecrypted = keyblockManager.decryptString(keyblockBytes, realEmotionIdEncrypted, encryptedData);

            if (null != encryptedData[0]) {
                chatMessage.setEncryptedRealEmotionDataId(encryptedData[0].getId());
            } else {
                chatMessage.setRealEmotionElementId(realEmotionIdDecrypted);
            }
            chatMessage.setRealEmotionElementId(realEmotionIdDecrypted);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            throw new RuntimeException("Could not decrypt real emotion ID!", e);
        }
    }

}
