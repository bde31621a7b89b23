/*
 * Builds chat-list entries from the local database and keeps them current. Each stored Chat
 * becomes a ChatListItem, which is then filled in three steps: title, unread count, trust and
 * profile state; up to three preview messages with sender names; and, for USER-type chats, the
 * user image. The steps run through initChatListItem or through mapChatIdToChatListItem. The load
 * methods wrap their database reads in defer or fromCallable, so the queries run on subscription
 * rather than at call time. chatChanges merges chat, profile and message notifications into a
 * stream of rebuilt items, and deleteChat leaves a group room before deleting, treating a
 * no-response server error as success.
 */
package com.meltarix.portal.mobilemessenger.library.model.chatlist;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

//TODO this class can be refactored to get the needed data and receive additional data being updated later.
/**
 * {@link ChatListInteractor} which loads all chat list items from the database.
 */
public class DatabaseChatListInteractor implements ChatListInteractor {
    final FeedbackTracker feedbackTracker;
    final ChatDataManager chatDataManager;
    final MessageDataManager messageDataManager;
    private final DataNotification dataNotification;
    private final MessageDataNotification messageDataNotification;
    private final RxServerCommunicationServiceBinder serviceBinder;
    private final ChatTitleInteractor chatTitleInteractor;
    private final UserNameInteractor userNameInteractor;
    private final MessengerSettings messengerSettings;
    private final UserDataManager userDataManager;
    /**
     * Turns a chat id from a change notification into a freshly built item. When the chat is gone
     * from the database it returns ChatListItem.forDeletedChat(chatId) instead of null, so every
     * notification still emits an item for that id.
     */
    private final Func1<Long, ChatListItem> mapChatIdToChatListItem = new Func1<Long, ChatListItem>() {
        @Override
        public ChatListItem call(final Long chatId) {
            final Chat chat = chatDataManager.loadChat(chatId);
            if (chat == null) {
                return ChatListItem.forDeletedChat(chatId);
            } else {
                // Same three enrichment steps, in the same order, as initChatListItem; a change to
                // one path should be mirrored in the other.
                final ChatListItem chatListItem = ChatListItem.fromChat(chat);
                loadChatData(chatListItem);
                loadChatMessages(chatListItem);
                loadChatImageData(chatListItem);
                return chatListItem;
            }
        }
    };

    /**
     * Instantiates a new Database chat list interactor.
     *
     * @param chatDataManager        the chat data manager
     * @param userNameInteractor     the user name interactor
     * @param chatTitleInteractor    the user chat title interactor
     * @param settings               the settings
     * @param userDataManager        the profile data manager
     * @param messageDataManager     the message data manager
     * @param feedbackTracker        the feedback tracker.
     * @param dataNotification       the data notification
     * @param messageDataNotification the data notification
     * @param serviceBinder          the rx service binder
     */
    @Inject
    public DatabaseChatListInteractor(
            final ChatDataManager chatDataManager,
            final UserNameInteractor userNameInteractor,
            final ChatTitleInteractor chatTitleInteractor,
            final MessengerSettings settings,
            final UserDataManager userDataManager,
            final MessageDataManager messageDataManager,
            final FeedbackTracker feedbackTracker,
            final DataNotification dataNotification,
            final MessageDataNotification messageDataNotification,
            final RxServerCommunicationServiceBinder serviceBinder) {
        this.chatDataManager = chatDataManager;
        this.userNameInteractor = userNameInteractor;
        this.chatTitleInteractor = chatTitleInteractor;
        this.messengerSettings = settings;
        this.userDataManager = userDataManager;
        this.messageDataManager = messageDataManager;
        this.feedbackTracker = feedbackTracker;
        this.dataNotification = dataNotification;
        this.messageDataNotification = messageDataNotification;
        this.serviceBinder = serviceBinder;
    }

    /**
     * Only chats whose type equals the USER string get an image, and the chat id is passed as the
     * user key. This reads getChat(), so it is only called on items built by fromChat, never on
     * deleted-chat placeholders.
     */
    private void loadChatImageData(final ChatListItem chatListItem) {
        if (ChatMessage.ChatType.USER.getString().equals(chatListItem.getChat().getType())) {
            chatListItem.setImage(userDataManager.getUserImage(chatListItem.getChatId()));
        }

    }

    @Override
    public Single<Boolean> shouldShowFeedbackDialog() {
        // Both checks run at subscription time. The && short-circuits, so the unread-message query
        // runs only when the tracker allows the dialog, and any unread message suppresses it.
        return Single.fromCallable(() -> feedbackTracker.shouldShowFeedbackDialog() && !chatDataManager.hasUnreadMessage());
    }

    @Override
    public Observable<List<ChatListItem>> loadChats() {
        // defer makes loadAllChats run again for each subscriber. The result order comes only from
        // toSortedList with compareTo, and the single list is emitted after every item has been
        // built.
        return
                Observable.defer(() -> Observable.from(chatDataManager.loadAllChats())
                        .flatMap(this::initChatListItem)
                        .toSortedList(ChatListItem::compareTo));
    }

    /**
     * Always emits exactly one item, enriched synchronously in doOnNext on the subscribing thread.
     * An exception from any lookup becomes an error of the returned Observable.
     */
    Observable<ChatListItem> initChatListItem(final Chat chat) {
        return Observable.just(ChatListItem.fromChat(chat))
                .doOnNext(item -> {
                    loadChatData(item);
                    loadChatMessages(item);
                    loadChatImageData(item);
                });
    }

    /**
     * Unread count is taken for the current user's id. Chats typed "GROUP" are marked untrusted
     * without a lookup, and all others ask userDataManager by chat id. The profile is also loaded
     * by chat id, and its inactive state sets the active flag.
     */
    void loadChatData(final ChatListItem chatListItem) {
        chatListItem.setChatTitle(chatTitleInteractor.getChatTitle(chatListItem.getChatId()));
        chatListItem.setChatUnreadMessagesCount(chatDataManager.getUnreadMessagesCount(
                chatListItem.getChatId(), messengerSettings.getUserId()));
        if ("GROUP".equals(chatListItem.getChatType())) {
            chatListItem.setChatWithTrustedUser(false);
        } else {
            chatListItem.setChatWithTrustedUser(userDataManager.isUserTrusted(chatListItem.getChatId()));
        }
        final Profile userProfile = userDataManager.loadProfileByJid(chatListItem.getChatId());
        chatListItem.setUserProfileActive(!Profile.isInactive(userProfile));

    }

    /**
     * Fetches at most three preview messages, keyed by getId() while the other lookups use
     * getChatId(). A sender name is looked up per message, so a sender appearing in all three
     * messages is resolved three times under the same key.
     */
    void loadChatMessages(final ChatListItem chatListItem) {
        final List<ChatMessage> lastMessagesInChat = messageDataManager
                .loadPreviewMessages(chatListItem.getId(), 3);
        chatListItem.setLastMessages(lastMessagesInChat);
        for (final ChatMessage message : lastMessagesInChat) {
            final String senderName = this.userNameInteractor.getUserName(message.getFrom());
            chatListItem.setMessageSenderName(message.getFrom(), senderName);
        }
    }

    @Override
    public Single<List<ChatListItem>> loadChats(final int offset, final int limit) {
        // The page is fetched first and deleted chats are filtered out afterwards, so a page can
        // hold fewer than limit items. For example, offset 0, limit 20 with two deleted chats
        // yields 18 items, and an empty page yields an empty list rather than an error.
        return
                Observable.defer(() -> Observable.from(chatDataManager.loadChats(offset, limit)))
                        .filter(item -> !item.isDeleted())
                        .flatMap(this::initChatListItem)
                        .toList()
                        .toSingle();
    }

    @Override
    public Single<ChatListItem> loadChat(final long id) {
        return
                Single.fromCallable(() -> chatDataManager.loadChat(id))
                        .flatMap(chat -> {
                            // A missing chat is emitted as a null value, not as an error, as the
                            // interface promises.
                            if (chat != null) {
                                return initChatListItem(chat).toSingle();
                            } else {
                                return Single.just(null);
                            }
                        });
    }

    @Override
    public Completable deleteChat(final String chatId, final String chatType) {
        // andThen subscribes to the history-plugin lookup only after leaving the group completes,
        // so a failed leave skips deletion. Ids that Chat.isJid accepts are removed from server
        // history, and all others are deleted locally only.
        return leaveGroupIfNeeded(chatId, chatType)
                .andThen(serviceBinder.getServerCommunicationPlugin(HistoryManager.class)
                        .doOnSuccess(manager -> {
                            if (Chat.isJid(chatId)) {
                                try {
                                    manager.deleteRoomFromHistory(chatId);
                                } catch (final ServerCommunicationError e) {
                                    // Exceptions.propagate rethrows unchecked, wrapping a checked
                                    // exception in a RuntimeException; this is why
                                    // isNoResponseError looks at the cause.
                                    throw Exceptions.propagate(e);
                                }
                            } else {
                                chatDataManager.deleteChat(chatId);
                            }
                        }))
                .toCompletable()
                .onErrorComplete(DatabaseChatListInteractor::isNoResponseError);
    }

    @Override
    public void updateChatDeleteState(final String chatId, final boolean isDelete) {
        // Runs synchronously on the caller's thread, and an unknown id is ignored with no error.
        final Chat chat = chatDataManager.loadChat(chatId);
        if (chat != null) {
            chat.setDeleted(isDelete);
            chatDataManager.updateChat(chat);
        }
    }

    @Override
    public Observable<ChatListItem> chatChanges(final int maxMessages) {
        // Never completes on its own: it lives as long as the notification sources. Profile
        // changes are looked up as chats, and those with no matching chat are dropped before the
        // ids join the chat-changed ids.
        return Observable.merge(
                //update those chats that were changed specifically
                dataNotification.getChatChangedSubject()
                        .mergeWith(
                                //also update all chats with changed profiles.
                                dataNotification.getProfileChangedSubject()
                                        .map(chatDataManager::loadChat)
                                        .filter(chat -> chat != null)
                                        .map(Chat::getId))
                        .onBackpressureBuffer()
                        .map(mapChatIdToChatListItem),
                //also update chats whose last message has changed.
                getLastMessagesInChatChanged(maxMessages));
    }

    private Observable<ChatListItem> getLastMessagesInChatChanged(final int maxMessages) {
        return
                messageDataNotification.subscribe()
                        .distinct()
                        .onBackpressureBuffer()
                        .filter(messageChanged -> {
                            // Deletions always pass. Other changes pass only if the message is
                            // among the last maxMessages of its chat; with maxMessages 3, an edit
                            // to the tenth-newest message emits nothing.
                            if (messageChanged.messageChange == MessageDataNotification.MessageChange.MESSAGE_DELETED) {
                                return true;
                            } else {
                                return messageDataManager.loadLastMessagesInChat(
                                        messageChanged.message.getChatId(),
                                        maxMessages).contains(
                                        messageChanged.message);
                            }
                        })
                        .map(messageChanged -> messageChanged.message.getChatId())
                        .map(mapChatIdToChatListItem);
    }

    /**
     * Chats not typed "GROUP" complete at once without looking up the rooms plugin. For groups,
     * the room is left only if the current user is still a member, and an IOException fails the
     * Completable.
     */
    Completable leaveGroupIfNeeded(final String chatId, final String chatType) {
        if (!"GROUP".equals(chatType)) {
            return Completable.complete();
        }
        return serviceBinder.getServerCommunicationPlugin(RoomsManager.class)
                .doOnSuccess(manager -> {
                    try {
                        if (manager.isUserRoomMember(chatId, messengerSettings.getUserId())) {
                            manager.leaveRoom(chatId);
                        }
                    } catch (final IOException e) {
                        throw Exceptions.propagate(e);
                    }
                }).toCompletable();
    }

    /**
     * Unwraps exactly one level, so a RuntimeException whose cause is a NO_RESPONSE
     * ServerCommunicationError returns true. A wrapper with a null cause, an IOException or any
     * other kind returns false.
     */
    static boolean isNoResponseError(final Throwable throwable) {
        final Throwable t;
        if (throwable instanceof RuntimeException) {
            t = throwable.getCause();
        } else {
            t = throwable;
        }
        if (t instanceof ServerCommunicationError) {
            return ((ServerCommunicationError) t).kind == ServerCommunicationError.Kind.NO_RESPONSE;
        }
        return false;
    }

}
