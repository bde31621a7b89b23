/*
 * Wraps a chat for display in a chat list. It pairs the chat's own data with list state that
 * callers set afterwards: a title, an unread count, an image, trust and profile flags, the last
 * messages and sender names. Items are created only through fromChat or forDeletedChat. compareTo
 * orders items newest first by the chat's last message time. areTheSame matches items by id, and
 * equals compares the displayed fields, so an item whose contents changed can be told apart from
 * an unchanged item with the same id.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdater;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ChatListItem implements DiffUpdater.Same<ChatListItem>, FastListsMerger.Deletable, Comparable<ChatListItem> {

    public static final int                      LAST_MESSAGES_COUNT          = 3;
    /**
     * Sorts newest first because it compares rhs to lhs. For timestamps 200 and 100,
     * compare(chat200, chat100) is Long(100).compareTo(200) = -1, so the chat with 200 sorts
     * ahead.
     */
    public static final Comparator<Chat> BY_LAST_MESSAGE_TIME_DESC    =
            (lhs, rhs) -> Long.valueOf(rhs.getLastMessageTimestamp())
                    .compareTo(lhs.getLastMessageTimestamp());
    /**
     * Set once in the constructor from chat.fullCopy(), not from the object passed in; getChat
     * returns this held instance.
     */
    private final Chat chat;

    /**
     * Starts as the chat's title with an empty subtitle and can be replaced through setChatTitle.
     * When it is null, getChatTitle falls back to the chat's title.
     */
    private ChatTitle chatTitle;

    private int     chatUnreadMessagesCount;
    @Nullable
    private String  image;
    private boolean chatWithTrustedUser;
    private boolean userProfileActive;
    @Nullable
    private List<ChatMessage> lastMessages;

    // sender id -> display name of the message sender
    private Map<String, String> messageSenderNames;

    public static ChatListItem fromChat(Chat chat) {
        return new ChatListItem(chat);
    }

    /**
     * Builds a placeholder that holds only the id and has the deleted flag set. equals treats it
     * as equal to any item with that id, whatever that item's other fields are.
     */
    public static ChatListItem forDeletedChat(long chatId) {
        final Chat deletedChat = new Chat(chatId);
        deletedChat.setDeleted(true);
        return new ChatListItem(deletedChat);
    }

    private ChatListItem(Chat chat) {
        chatTitle = new ChatTitle(chat.getTitle());
        this.chat = chat.fullCopy();

        messageSenderNames = new HashMap<>();
    }

    public long getId() {
        return chat.getId();
    }

    public String getChatId() {
        return chat.getName();
    }

    public Chat getChat() {
        return chat;
    }

    public String getChatType() {
        return chat.getType();
    }

    public long getChatMuteUntilTime() {
        return chat.getMuteUntilTime();
    }

    @Nonnull
    public String getChatTitle() {
        return chatTitle == null ? chat.getTitle() : chatTitle.title;
    }

    public void setChatTitle(ChatTitle chatTitle) {
        this.chatTitle = chatTitle;
    }

    public int getChatUnreadMessagesCount() {
        return chatUnreadMessagesCount;
    }

    public void setChatUnreadMessagesCount(int chatUnreadMessagesCount) {
        this.chatUnreadMessagesCount = chatUnreadMessagesCount;
    }

    public boolean isChatWithTrustedUser() {
        return chatWithTrustedUser;
    }

    public void setChatWithTrustedUser(boolean chatWithTrustedUser) {
        this.chatWithTrustedUser = chatWithTrustedUser;
    }

    public boolean isUserProfileActive() {
        return userProfileActive;
    }

    public void setUserProfileActive(boolean userProfileActive) {
        this.userProfileActive = userProfileActive;
    }

    @Nullable
    public ChatMessage getLastMessage() {
        // Returns the first stored message, or null when no list was set or the list is empty.
        return lastMessages != null && !lastMessages.isEmpty() ? lastMessages.get(0) : null;
    }

    @Nonnull
    public List<ChatMessage> getLastMessages() {
        // Returns a read-only view of the stored copy, so callers cannot change the item's list
        // through it.
        return lastMessages != null ? Collections.unmodifiableList(lastMessages) : Collections.emptyList();
    }

    public void setLastMessages(@Nonnull List<ChatMessage> lastMessages) {
        // Copies the argument, so later changes to the caller's list do not alter this item.
        this.lastMessages = new ArrayList<>(lastMessages);
    }

    public void setMessageSenderName(@Nonnull final String senderId, @Nonnull final String name) {
        messageSenderNames.put(senderId, name);
    }

    /**
     * Returns null for a sender id with no stored name.
     */
    public String getMessageSenderName(@Nonnull final String senderId) {
        return messageSenderNames.get(senderId);
    }

    public String getChatNickname() {
        // Returns the subtitle of the current ChatTitle, which is empty when the title was built
        // from the chat alone.
        return chatTitle.subtitle;
    }

    @Override
    public boolean areTheSame(ChatListItem item) {
        // Two items for the same chat count as the same entry even when their contents differ;
        // equals then decides whether the content changed.
        return getId() == item.getId();
    }

    @Override
    public int compareTo(ChatListItem chatListItem) {
        // Delegates to BY_LAST_MESSAGE_TIME_DESC on the held chats, so sorting a list of items
        // puts the most recent chat first.
        return BY_LAST_MESSAGE_TIME_DESC.compare(this.chat, chatListItem.chat);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatListItem item = (ChatListItem) o;

        // A deleted item on either side matches any item with the same id and ignores every other
        // field. For example, forDeletedChat(7) equals a fully filled item for chat 7.
        if (getId() == item.getId() && (item.isDeleted() || isDeleted())) {
            return true;
        }

        if (getId() != item.getId()) {
            return false;
        }

        // Past this point the ids are equal and neither item is deleted, so each displayed field
        // below must match for the items to be equal.
        if (getChatId() != null ? !getChatId().equals(item.getChatId()) : item.getChatId() != null) {
            return false;
        }
        if (getChatType() != null ? !getChatType().equals(item.getChatType()) : item.getChatType() != null) {
            return false;
        }
        if (getChatTitle() != null ? !getChatTitle().equals(item.getChatTitle()) : item.getChatTitle() != null) {
            return false;
        }
        if (getChatUnreadMessagesCount() != item.getChatUnreadMessagesCount()) {
            return false;
        }
        if (getImage() != null ? !getImage().equals(item.getImage()) : item.getImage() != null) {
            return false;
        }
        if (getChatMuteUntilTime() != item.getChatMuteUntilTime()) {
            return false;
        }
        if (isChatWithTrustedUser() != item.isChatWithTrustedUser()) {
            return false;
        }
        if (isUserProfileActive() != item.isUserProfileActive()) {
            return false;
        }
        return getLastMessages() != null ? getLastMessages().equals(item.getLastMessages()) : item.getLastMessages() == null;

    }

    @Override
    public int hashCode() {
        // Folds the id and each displayed field into the result with multiplier 31; a null field
        // adds 0.
        int result = Long.valueOf(getId()).hashCode();
        result = 31 * result + (getChatId() != null ? getChatId().hashCode() : 0);
        result = 31 * result + (getChatType() != null ? getChatType().hashCode() : 0);
        result = 31 * result + (getChatTitle() != null ? getChatTitle().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + Integer.valueOf(getChatUnreadMessagesCount()).hashCode();
        result = 31 * result + Long.valueOf(getChatMuteUntilTime()).hashCode();
        result = 31 * result + Boolean.valueOf(isChatWithTrustedUser()).hashCode();
        result = 31 * result + Boolean.valueOf(isUserProfileActive()).hashCode();
        result = 31 * result + (getLastMessages() != null ? getLastMessages().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Logs the chat's own title rather than getChatTitle, and the number of last messages
        // rather than their contents.
        return "ChatListItem{"
                + "id=" + getId()
                + ", chatId=" + getChatId()
                + ", chat type=" + getChatType()
                + ", image=" + getImage()
                + ", chat title='" + chat.getTitle() + '\''
                + ", chat unread messages count=" + getChatUnreadMessagesCount()
                + ", chat mute until time=" + getChatMuteUntilTime()
                + ", is chat with trusted user=" + isChatWithTrustedUser()
                + ", is user profile active=" + isUserProfileActive()
                + ", last messages size=" + getLastMessages().size()
                + ", isDeleted=" + isDeleted()
                + '}';
    }

    @Override
    public boolean isDeleted() {
        // Deletion is a property of the held chat; it is set to true for items made by
        // forDeletedChat.
        return chat.isDeleted();
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    @Nullable
    public String getImage() {
        return image;
    }
}
