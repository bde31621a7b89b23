/*
 * Wraps a chat message for display, with extra state that callers set after construction: author
 * and chat names, a chat title, extracted links, two ids for encrypted data, an emotion and a
 * deleted flag. The constructor keeps the result of message.copy(), and the item owns the links
 * list, which only setLinks replaces. compareTo sorts newest first by the message's proper time.
 * areTheSame matches items by message id, and equals decides whether an item with the same id has
 * changed.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdater;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class ChatMessageItem implements DiffUpdater.Same<ChatMessageItem>, FastListsMerger.Deletable, Comparable<ChatMessageItem> {

    private final ChatMessage message;
    /**
     * Final and never null. setLinks refills it in place, so a view taken earlier from getLinks
     * shows the new contents.
     */
    private final List<String> links;

    private String authorName;
    private String chatName;
    private String chatTitle;
    private Long encryptedDataId;
    private Long encryptedFileMediaTypeDataId;
    private RealEmotion realEmotion;

    /**
     * Kept on the item rather than on the message, and reported through FastListsMerger.Deletable.
     */
    private boolean deleted;

    public ChatMessageItem(ChatMessage message) {
        this.message = message.copy();
        links = new ArrayList<>();
    }

    public ChatMessage getMessage() {
        return message;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName()
    {
        return chatName;
    }

    public String getChatTitle()
    {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }
    
    /**
     * Clearing first makes this a replacement rather than an append; an empty argument leaves no
     * links.
     */
    public void setLinks(List<String> links) {
        this.links.clear();
        this.links.addAll(links);
    }

    public List<String> getLinks() {
        return Collections.unmodifiableList(links);
    }

    public Long getEncryptedDataId() {
        return encryptedDataId;
    }

    public void setEncryptedDataId(Long encryptedDataId) {
        this.encryptedDataId = encryptedDataId;
    }

    public Long getEncryptedFileMediaTypeDataId() {
        return encryptedFileMediaTypeDataId;
    }

    public void setEncryptedFileMediaTypeDataId(Long encryptedFileMediaTypeDataId) {
        this.encryptedFileMediaTypeDataId = encryptedFileMediaTypeDataId;
    }

    public RealEmotion getRealEmotion() {
        return realEmotion;
    }

    public void setRealEmotion(RealEmotion realEmotion) {
        this.realEmotion = realEmotion;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public int compareTo(@Nonnull ChatMessageItem chatMessageItem) {
        ChatMessage thisMessage = this.getMessage();
        ChatMessage messageToCompare = chatMessageItem.getMessage();

        // Compares the other message's time to this one's, so a later message sorts first. For
        // example, with this at time 5 and the other at 9, 9.compareTo(5) > 0 places this item
        // after the other.
        return messageToCompare
                .getProperTime()
                .compareTo(thisMessage.getProperTime());
    }

    @Override
    public boolean areTheSame(@Nonnull ChatMessageItem item) {
        // Items are the same entry when their message ids are equal, regardless of names, links or
        // flags; equals then detects content changes.
        return this.getMessage().getId().equals(item.getMessage().getId());
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatMessageItem that = (ChatMessageItem) o;

        // Content equality covers the message, links, author name, chat name and both encrypted
        // data ids.
        if (!message.equals(that.message)) {
            return false;
        }
        if (links != null ? !links.equals(that.links) : that.links != null) {
            return false;
        }
        if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null) {
            return false;
        }
        if (chatName != null ? !chatName.equals(that.chatName) : that.chatName != null) {
            return false;
        }
        if (encryptedDataId != null ? !encryptedDataId.equals(that.encryptedDataId) : that.encryptedDataId != null) {
            return false;
        }
        return encryptedFileMediaTypeDataId != null ? encryptedFileMediaTypeDataId.equals(that.encryptedFileMediaTypeDataId) : that.encryptedFileMediaTypeDataId == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal items hash alike.
        int result = message.hashCode();
        result = 31 * result + links.hashCode();
        result = 31 * result + (authorName != null ? authorName.hashCode() : 0);
        result = 31 * result + (chatName != null ? chatName.hashCode() : 0);
        result = 31 * result + (encryptedDataId != null ? encryptedDataId.hashCode() : 0);
        result = 31 * result + (encryptedFileMediaTypeDataId != null ? encryptedFileMediaTypeDataId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatMessageItem{" +
                "message=" + message +
                ", links=" + links +
                ", authorName='" + authorName + '\'' +
                ", chatName='" + chatName + '\'' +
                ", encryptedDataId=" + encryptedDataId +
                ", encryptedFileMediaTypeDataId=" + encryptedFileMediaTypeDataId +
                ", deleted=" + deleted +
                '}';
    }
}
