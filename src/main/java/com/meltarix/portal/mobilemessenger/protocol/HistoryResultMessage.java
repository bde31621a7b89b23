/*
 * Carries one message returned by a history query: query id, archive id, timestamp, sender, the
 * raw payload with its category, and the target chat's type and name, all fixed at construction.
 * Two fields stay mutable, so later processing steps can attach the parsed ChatMessage and mark
 * whether a plugin has already stored it.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.util.Date;

public class HistoryResultMessage {

    private final String queryId;
    private final String archiveId;
    private final Date date;
    private final String from;
    private final Object rawMessage;
    private final MessageCategory messageCategory;
    private final ChatMessage.ChatType chatType;
    private final String chatName;
    /**
     * Null until setChatMessage is called, so getChatMessage returns null before that.
     */
    private ChatMessage chatMessage;
    /**
     * Starts as false and changes only through setChatMessageStoredByPlugin.
     */
    private boolean chatMessageStoredByPlugin;

    public HistoryResultMessage(String queryId, String archiveId, Date date, String from, Object rawMessage, MessageCategory messageCategory, ChatMessage.ChatType chatType, String chatName) {
        this.queryId = queryId;
        this.archiveId = archiveId;
        this.date = date;
        this.from = from;
        this.rawMessage = rawMessage;
        this.messageCategory = messageCategory;
        this.chatType = chatType;
        this.chatName = chatName;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Milliseconds since the epoch, taken from date; throws NullPointerException if date was
     * passed in as null.
     */
    public long getTime() { return date.getTime(); }

    public String getFrom() {
        return from;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public Object getRawMessage() {
        return rawMessage;
    }

    public MessageCategory getMessageCategory() {
        return messageCategory;
    }

    public ChatMessage.ChatType getChatType() {
        return chatType;
    }

    public String getChatName() {
        return chatName;
    }

    public boolean isChatMessageStoredByPlugin() {
        return chatMessageStoredByPlugin;
    }

    public void setChatMessageStoredByPlugin(boolean chatMessageStoredByPlugin) {
        this.chatMessageStoredByPlugin = chatMessageStoredByPlugin;
    }

    @Override
    public String toString() {
        // Prints only the archive and query ids, not the payload.
        return "HistoryQueryResult{archiveID: " + archiveId + ", queryId: " + queryId + "}";
    }
}
