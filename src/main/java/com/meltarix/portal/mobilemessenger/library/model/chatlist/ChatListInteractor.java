package com.meltarix.portal.mobilemessenger.library.model.chatlist;

import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;

import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Interactor to handle all actions on the chat list.
 */
public interface ChatListInteractor {
    /**
     * Checks whether a feedback dialog should be shown.
     *
     * @return a {@link Single} which notifies if feedback should be shown.
     */
    Single<Boolean> shouldShowFeedbackDialog();

    /**
     * Loads all chats asynchronously.
     *
     * @return an {@link Observable} that emits a sorted list of all chats.
     */
    Observable<List<ChatListItem>> loadChats();

    /**
     * Loads all chats in a paginated manner asynchronously.
     *
     * @param offset offset of where to load chats from
     * @param limit max number of items to load
     * @return an {@link Single} that emits a {@link List} of the loaded chats.
     */
    Single<List<ChatListItem>> loadChats(final int offset, final int limit);

    /**
     * Loads a chat by ID asynchronously.
     *
     * @param id the chat's id.
     * @return a {@link Single} which emits the requested chat, or {@code null} if no chat with the requested id
     * exists.
     */
    Single<ChatListItem> loadChat(long id);

    /**
     * Deletes a chat with all its messages.
     *
     * @param chatId   the id of the chat to delete.
     * @param chatType the type of the chat to delete {@link com.meltarix.portal.mobilemessenger.data.ChatMessage.ChatType}.
     * @return a {@link Completable} or Error if chat delete failed.
     */
    Completable deleteChat(final String chatId, final String chatType);

    /**
     * Set the new delete state of a chat.
     *
     * @param chatId   the jid of the chat to update.
     * @param isDelete the new delete state.
     */
    void updateChatDeleteState(final String chatId, final boolean isDelete);

    /**
     * Provides an {@link Observable} which emits every time a chat changes.
     *
     * @param maxMessages the maximum amount of last messages to update.
     * @return an {@link Observable} which emits every time a chat changes.
     */
    Observable<ChatListItem> chatChanges(final int maxMessages);
}
