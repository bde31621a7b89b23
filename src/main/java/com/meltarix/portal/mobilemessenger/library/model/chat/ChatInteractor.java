/*
 * Contract for the chat screen's data needs. Its results are RxJava Observable, Single and
 * Completable types, apart from one plain boolean query about voice recognition. It also nests
 * ChatMessageItemChangeEvent, which pairs a display item with the MessageDataNotification change
 * kind. A listener on messageChanges can use that pair to tell inserts from other kinds of change.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.MessageDraft;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface ChatInteractor {

    /**
     * The paging overloads take offset and limit in opposite parameter order: here offset comes
     * first, while loadMessagesWithOffset takes limit first. Check the order at call sites.
     */
    Observable<List<ChatMessageItem>> loadMessages(long chatId, int offset, int limit);

    Observable<List<ChatMessageItem>> loadMessages(long chatId);

    Observable<Chat> loadChat(String chatJid);

    Observable<Chat> loadChat(long chatId);

    Completable saveMessageDraft(long chatId, String messageDraft);

    Single<MessageDraft> getMessageDraft(long chatId);

    Observable<Boolean> deleteMessage(long messageId);

    /**
     * Takes a sort index rather than an offset, and emits items one at a time instead of as a
     * list.
     */
    Observable<ChatMessageItem> loadMessagesNewerThan(long chatId, long sortIndex);

    Observable<List<ChatMessageItem>> loadMessagesWithOffset(long chatId, int limit, int offset);

    Observable<OGParseResult> loadLinkMetadata(String rawUrl);

    Observable<RealEmotion> loadRealEmotions();

    Completable sendInvite(String jid, ChatMessage message);

    Completable dismissFailedNotification(String jid);

    Single<Uri> downloadSaveGif(String url);

    Observable<List<XFile>> loadMessageFiles(long chatId);

    boolean isVoiceRecognitionSupported();

    Observable<ChatMessageItemChangeEvent> messageChanges();

    /**
     * Immutable pair of a display item and its change kind, both exposed as public final fields.
     */
    class ChatMessageItemChangeEvent {

        public final ChatMessageItem message;
        public final MessageDataNotification.MessageChange messageChange;

        public ChatMessageItemChangeEvent(ChatMessageItem message, MessageDataNotification.MessageChange messageChange) {
            this.message = message;
            this.messageChange = messageChange;
        }
    }
}
