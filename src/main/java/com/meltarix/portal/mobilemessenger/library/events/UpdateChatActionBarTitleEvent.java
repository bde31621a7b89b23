/*
 * Action bar title event that adds a chat name and a numeric chat id to the inherited title.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class UpdateChatActionBarTitleEvent extends UpdateActionBarTitleEvent {
    private final String chatName;
    private final long chatId;

    public UpdateChatActionBarTitleEvent(String title, String chatName) {
        super(title);
        this.chatName = chatName;
        // Without an id argument the chat id is set to -1, so getChatId returns -1 for events
        // built this way.
        chatId = -1;
    }

    public UpdateChatActionBarTitleEvent(String title, String chatName, long chatId) {
        super(title);
        this.chatName = chatName;
        this.chatId = chatId;
    }

    public String getChatName() {
        return this.chatName;
    }

    public long getChatId() {
        return this.chatId;
    }
}
