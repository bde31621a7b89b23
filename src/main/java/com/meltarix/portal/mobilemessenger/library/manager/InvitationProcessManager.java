/*
 * Links address-book contacts to chat data and sends invitation messages.
 * openContactDetailsForEditing opens the system contact editor and returns the contact id, which
 * the caller later passes to updateDataFromEditedContact to read the saved phone number back into
 * the local contact and chat. updateDataForRegisteredUser moves a contact from an old jid to a new
 * one. The public sendInvite(to, personalMessage) builds and stores a message, then the other
 * sendInvite sends it through InvitationPlugin and records SENT or FAILED on it.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.InvitationSendingFailed;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.protocol.InvitationPlugin;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import javax.inject.Inject;

import rx.Completable;
import rx.exceptions.Exceptions;

public class InvitationProcessManager {
    private static final String LOG_TAG = "InvitationProcessManager";

    private final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    private final TrackingInfo trackingInfo;
    private final ContactUtilities contactUtilities;
    private final MessageDataManager messageDataManager;
    private final MessengerSettings messengerSettings;
    private final RxServerCommunicationServiceBinder serviceBinder;

    @Inject
    public InvitationProcessManager(DatabaseConnection<CursorLoader, Cursor> databaseConnection,
                                    TrackingInfo trackingInfo,
                                    ContactUtilities contactUtilities,
                                    MessageDataManager messageDataManager,
                                    MessengerSettings messengerSettings,
                                    RxServerCommunicationServiceBinder serviceBinder
    ) {
        this.databaseConnection = databaseConnection;
        this.trackingInfo = trackingInfo;
        this.contactUtilities = contactUtilities;
        this.messageDataManager = messageDataManager;
        this.messengerSettings = messengerSettings;
        this.serviceBinder = serviceBinder;
    }

    /**
     * The returned id is the value read from the RAW_CONTACT_ID column, or -1 when no local user
     * matches. In that case the editor opens on the whole contacts directory instead of one
     * contact.
     */
    public long openContactDetailsForEditing(Context context, String jidOrPhoneNumber) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        long contactId = getRawContactId(jidOrPhoneNumber);
        intent.setData(getContactUri(contactId));
        // This extra asks the contacts editor to finish after a save, so control returns to the
        // calling screen.
        intent.putExtra("finishActivityOnSaveCompleted", true);
        context.startActivity(intent);
        return contactId;
    }

    /**
     * Only the first matching row is used. The cursor is closed in finally, so it is released on
     * both the early return and the -1 path.
     */
    private long getRawContactId(String jidOrPhoneNumber) {
        Cursor cursor = null;
        try {
            cursor = databaseConnection.loadUserByJidOrPhoneNumber(jidOrPhoneNumber);
            if (cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("RAW_CONTACT_ID"));
            }

            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For example, 42 gives the contacts content URI with "/42" appended, while -1 or any negative
     * id gives the bare CONTENT_URI.
     */
    private Uri getContactUri(long contactId) {
        Uri uri;
        if (contactId >= 0L) {
            uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                    String.valueOf(contactId));
        } else {
            uri = ContactsContract.Contacts.CONTENT_URI;
        }
        return uri;
    }

    /**
     * Returns null and changes nothing when the contact has no phone row. Otherwise the number is
     * sanitized with the tracked country code, stored for jid, and used as the USER chat's name,
     * and that sanitized number is returned.
     */
    public String updateDataFromEditedContact(Context context, long contactId, String jid) {
        String updatedPhoneNumber = getUpdatedPhoneNumber(context.getContentResolver(), contactId);
        if (updatedPhoneNumber != null) {
            updatedPhoneNumber = contactUtilities.sanitizePhone(updatedPhoneNumber, context,
                    trackingInfo.getCountryCode());
            databaseConnection.updateContactPhoneNumber(jid, updatedPhoneNumber);
            updateChatName(jid, updatedPhoneNumber);
        }

        return updatedPhoneNumber;
    }

    /**
     * Does nothing when no USER chat exists for jid, so a contact without a conversation is left
     * alone.
     */
    private void updateChatName(String jid, String name) {
        Chat chat = databaseConnection.loadChat(jid, "USER", false);
        if (chat != null) {
            chat.setName(name);
            databaseConnection.updateChat(chat);
        }
    }

    /**
     * Filters phone data rows by CONTACT_ID and takes the NUMBER of the first row only. It returns
     * null when the query gives no cursor or no rows.
     */
    private String getUpdatedPhoneNumber(ContentResolver contentResolver, long contactId) {
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)}, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(ContactsContract
                            .CommonDataKinds.Phone.NUMBER));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The contact row is re-keyed first. If a USER chat already exists under newJid, the chat
     * under oldJid is deleted. Otherwise the chat under oldJid keeps its place and gets newJid as
     * its name.
     */
    public void updateDataForRegisteredUser(String oldJid, String newJid) {
        databaseConnection.updateContactJid(oldJid, newJid);
        if (databaseConnection.loadChat(newJid, "USER", false) != null) {
            databaseConnection.deleteChat(oldJid);
        } else {
            updateChatName(oldJid, newJid);
        }
    }

    /**
     * The message is stored as IN_PROGRESS with a fresh UUID before sending. This way the state
     * change made by the other sendInvite applies to a message that already exists locally.
     */
    public Completable sendInvite(String to, String personalMessage) {
        ChatMessage message = createChatMessage(to, personalMessage, ChatMessage.Type.TEXT,
                ChatMessage.ChatType.USER);

        messageDataManager.storeMessage(to, message);

        return sendInvite(to, message);
    }

    /**
     * A null messageId gives an immediate error Completable. Otherwise the send runs when the
     * plugin Single succeeds. On success the message goes to SENT. An InvitationError marks it
     * FAILED and makes the returned Completable fail.
     */
    public Completable sendInvite(String to, ChatMessage message) {
        if (message.getMessageId() != null) {
            return serviceBinder.getServerCommunicationPlugin(InvitationPlugin.class)
                .doOnSuccess(plugin -> {
                    try {
                        plugin.sendInvite(message.getMessageId(), to, message.getMessage());
                        databaseConnection.setMessageToState(message, ChatMessage.State.SENT);
                    } catch (InvitationError e) {
                        LogUtils.e(LOG_TAG, "Invitation sent error", e);
                        databaseConnection.setMessageToState(message, ChatMessage.State.FAILED);
                        // Exceptions.propagate lets the lambda throw, so doOnSuccess reports the
                        // failure as the Completable's error. The failure carries the message id,
                        // the text and the original InvitationError.
                        throw Exceptions.propagate(new InvitationSendingFailed(
                                message.getMessageId(),
                                message.getMessage(),
                                e
                        ));
                    }
                })
                .toCompletable();
        } else {
            return Completable.error(new IllegalArgumentException(
                    "ChatMessage without messageId is not allowed"));
        }
    }


    /**
     * The sender is the current user id from MessengerSettings and the time is the current epoch
     * millis. The message starts not deleted and IN_PROGRESS until a send outcome updates it.
     */
    private ChatMessage createChatMessage(String to, String personalMessage, ChatMessage.Type type,
                                          ChatMessage.ChatType chatType) {
        ChatMessage message = new ChatMessage();
        message.setMessageId(StringUtils.createUuid());
        message.setTime(System.currentTimeMillis());
        message.setFrom(messengerSettings.getUserId());
        message.setTo(to);
        message.setMessage(personalMessage);
        message.setState(ChatMessage.State.IN_PROGRESS);
        message.setType(type);
        message.setChatType(chatType);
        message.setDeleted(false);
        return message;
    }
}
