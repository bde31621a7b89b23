/*
 * Implements the chat screen's data operations by wrapping blocking calls on message, chat,
 * user-name, link, emotion, GIF and notification helpers in lazy RxJava sources, so no work starts
 * until something subscribes. Every message-loading method and the change stream pass raw
 * ChatMessage rows through constructMessageItem. That method drops messages without a resolvable
 * chat and decorates the rest with chat name, author name, links, attached files and real emotion.
 * The remaining methods forward single calls to a data manager, the invitation manager or the
 * notification helper.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.RecognizerIntent;
import androidx.annotation.NonNull;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.MessageDraft;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.utils.LinkFinder;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Provides default implementation for {@link ChatInteractor}.
 */
public class DefaultChatInteractor implements ChatInteractor {

    @NonNull
    private final PackageManager packageManager;

    @NonNull
    final PreviewMetadataLoader previewMetadataLoader;

    @NonNull
    final MessageDataManager messageDataManager;

    @NonNull
    final ChatDataManager chatDataManager;

    @NonNull
    final UserNameInteractor userNameInteractor;

    @NonNull
    final LinkFinder linkFinder;

    @NonNull
    final InvitationProcessManager invitationProcessManager;

    @NonNull
    final RealEmotionManager realEmotionManager;
    @NonNull final MessageDataNotification messageDataNotification;

    @NonNull
    final GifInternalSaver gifInternalSaver;

    @NonNull private final ChatMessageNotificationHelper notificationHelper;

    /**
     * Fallback author name for senders whose name cannot be resolved; it is read from resources
     * once in the constructor and reused for every message this instance builds.
     */
    @NonNull
    final String strUnknown;

    public DefaultChatInteractor(
            @NonNull Context context,
            @NonNull PackageManager packageManager,
            @NonNull PreviewMetadataLoader previewMetadataLoader,
            @NonNull MessageDataManager messageDataManager,
            @NonNull ChatDataManager chatDataManager,
            @NonNull UserNameInteractor userNameInteractor,
            @NonNull LinkFinder linkFinder,
            @NonNull InvitationProcessManager invitationProcessManager,
            @NonNull RealEmotionManager realEmotionManager,
            @NonNull MessageDataNotification messageDataNotification,
            @NonNull GifInternalSaver gifInternalSaver,
            @NonNull final ChatMessageNotificationHelper notificationHelper) {

        this.packageManager = packageManager;
        this.previewMetadataLoader = previewMetadataLoader;
        this.messageDataManager = messageDataManager;
        this.chatDataManager = chatDataManager;
        this.userNameInteractor = userNameInteractor;
        this.linkFinder = linkFinder;
        this.invitationProcessManager = invitationProcessManager;
        this.realEmotionManager = realEmotionManager;
        this.messageDataNotification = messageDataNotification;
        this.gifInternalSaver = gifInternalSaver;
        this.strUnknown = context.getString(R.string.msg_chat_unknown);
        this.notificationHelper = notificationHelper;
    }

    @Override
    public boolean isVoiceRecognitionSupported() {
        // True when at least one installed activity answers the speech recognition intent; flag 0
        // adds no extra matching filter to the query.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        return packageManager.queryIntentActivities(intent, 0).size() >= 1;
    }

    @Override
    public Observable<OGParseResult> loadLinkMetadata(@NonNull String link) {
        // fromCallable postpones the metadata load until subscription and turns anything it throws
        // into onError.
        return Observable.fromCallable(() -> previewMetadataLoader.loadLinkMetadata(link));
    }

    @Override
    public Observable<List<ChatMessageItem>> loadMessages(long chatId) {
        // defer makes the data manager query run on each subscription rather than at call time.
        // flatMap drops messages that constructMessageItem filters out, and toList emits one list
        // after every message has been handled. Each inner source is synchronous, so the list
        // keeps the query's order.
        return Observable.defer(() -> Observable.from(messageDataManager.loadMessages(chatId)))
                .flatMap(this::constructMessageItem)
                .toList();
    }

    @Override
    public Observable<List<ChatMessageItem>> loadMessages(long chatId, int index, int limit) {
        // Same pipeline as the unpaged overload; index and limit are handed to the data manager
        // unchanged to pick the page.
        return Observable.defer(() -> Observable.from(messageDataManager.loadMessages(chatId, index, limit)))
                .flatMap(this::constructMessageItem)
                .toList();
    }

    @Override
    public Observable<List<ChatMessageItem>> loadMessagesWithOffset(long chatId, int offset, int limit) {
        // Same pipeline again, with the window chosen by offset and limit in the data manager.
        return Observable.defer(() -> Observable.from(messageDataManager.loadMessagesWithOffset(chatId, offset, limit)))
                .flatMap(this::constructMessageItem)
                .toList();
    }

    @Override
    public Observable<ChatMessageItem> loadMessagesNewerThan(long chatId, long time) {
        // Unlike the list loaders, this emits each decorated message as soon as it is built and
        // never collects them.
        return Observable.defer(() -> Observable.from(messageDataManager.loadMessagesNewerThan(chatId, time)))
                .flatMap(this::constructMessageItem);
    }

    /**
     * Turns one stored message into a display item, or emits nothing when the message has no chat
     * id or its chat is not found. Each call does its own chat lookup, so building N messages
     * performs N chat reads. The doOnNext steps below run in order and only on an emitted item,
     * before the item reaches the subscriber.
     */
    Observable<ChatMessageItem> constructMessageItem(@NonNull ChatMessage message) {
        return Observable.defer(() -> {
            if (message.getChatId() != null) {
                Chat chat = chatDataManager.loadChat(message.getChatId());
                if (chat != null) {
                    ChatMessageItem item = new ChatMessageItem(message);
                    item.setChatName(chat.getName());
                    return Observable.just(item);
                } else {
                    return Observable.empty();
                }
            } else {
                return Observable.empty();
            }
        }).doOnNext(item -> item.setAuthorName(
                userNameInteractor.getUserName(item.getMessage().getFrom(), strUnknown)
        )).doOnNext(item -> {
            // Links are parsed only for text messages with a non-null body; items of other types
            // get no link parsing.
            if (item.getMessage().getType() == ChatMessage.Type.TEXT) {
                String messageBody = item.getMessage().getMessage();
                if (messageBody != null) {
                    item.setLinks(linkFinder.parseLinks(messageBody));
                }
            }
        }).doOnNext(item -> {
            ChatMessage msg = item.getMessage();
            // Attachments are loaded by message id and stored on the ChatMessage object itself,
            // not on the wrapping item.
            if (msg.getType() == ChatMessage.Type.FILE) {
                msg.setFiles(messageDataManager.loadFiles(msg.getId()));
            }
        }).doOnNext(item -> {
            String realEmotionElementId = item.getMessage().getRealEmotionElementId();
            // The emotion lookup happens only when the message references an element id.
            if (realEmotionElementId != null) {
                item.setRealEmotion(realEmotionManager.getRealEmotionById(realEmotionElementId));
            }
        });
    }

    @Override
    public Observable<Chat> loadChat(long chatId) {
        return Observable.fromCallable(() -> chatDataManager.loadChat(chatId));
    }

    @Override public Observable<Chat> loadChat(String chatJid) {
        return Observable.fromCallable(() -> chatDataManager.loadChat(chatJid));
    }

    @Override
    public Observable<List<XFile>> loadMessageFiles(final long messageId) {
        return Observable.fromCallable(() -> messageDataManager.loadFiles(messageId));
    }

    @Override
    public Observable<Boolean> deleteMessage(long messageId) {
        // Emits whatever boolean the data manager returns; an exception from the delete arrives as
        // onError instead.
        return Observable.fromCallable(() -> messageDataManager.deleteMessage(messageId));
    }

    @Override
    public Completable sendInvite(@NonNull String inviteText, @NonNull ChatMessage inviteMessage) {
        return invitationProcessManager.sendInvite(inviteText, inviteMessage);
    }

    @Override
    public Completable saveMessageDraft(long chatId, String messageDraft) {
        // Nothing is saved until the Completable is subscribed.
        return Completable.fromAction(() -> chatDataManager.saveMessageDraft(chatId, messageDraft));
    }

    @Override
    public Single<MessageDraft> getMessageDraft(long chatId) {
        return Single.fromCallable(() -> chatDataManager.getMessageDraft(chatId));
    }

    @Override
    public Observable<RealEmotion> loadRealEmotions() {
        // The emotion list is fetched at subscription and each entry is emitted separately.
        return Observable.defer(() -> Observable.from(realEmotionManager.getRealEmotions()));
    }

    @Override
    public Observable<ChatMessageItemChangeEvent> messageChanges() {
        // Each notification yields at most one change event. onBackpressureBuffer queues bursts
        // instead of failing with a backpressure error, and concatMap builds items one at a time
        // in arrival order. Changes whose message has no resolvable chat produce no event.
        return messageDataNotification
                .subscribe()
                .onBackpressureBuffer()
                .concatMap(this::toChatMessageItemChangeEvent);
    }

    @Override
    public Single<Uri> downloadSaveGif(String gifUrl) {
        // Download and save run on subscription; the emitted Uri is whatever the saver returns for
        // the stored file.
        return Single.fromCallable(() -> gifInternalSaver.saveGifFromNetwork(gifUrl));
    }

    @Override public Completable dismissFailedNotification(String oChatJid) {
        return Completable.fromAction(() -> {
            LogUtils.d("ChatPresenter", "trying to dismiss failed notifications for " + oChatJid);
            // The failure notification is removed only when no failed messages remain for this
            // chat; while the count is above zero it stays.
            int count = chatDataManager.getFailedMessagesCount(oChatJid);
            if (count == 0) {
                LogUtils.d("ChatPresenter", "dismissing notifs");
                notificationHelper.dismissFailedMessageNotification(oChatJid);
            }
        });
    }

    Observable<ChatMessageItemChangeEvent> toChatMessageItemChangeEvent(MessageDataNotification.MessageChangedEvent e) {
        // Pairs the rebuilt item with the event's change kind; emits nothing when the item cannot
        // be built.
        return constructMessageItem(e.message).map(item -> new ChatMessageItemChangeEvent(item, e.messageChange));
    }
}
