/*
 * Event with two forms: success gives a chatId and a message count with a null error, while
 * failure gives a chatId and an exception with the count forced to 0. Subscribers should check
 * error before trusting newMessageCount.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class HistoryMoreMessagesBeforeEvent {
    public final String chatId;
    public final Exception error;
    public final int newMessageCount;

    public HistoryMoreMessagesBeforeEvent(String chatId, int newMessageCount) {
        this.chatId = chatId;
        this.newMessageCount = newMessageCount;
        this.error = null;
    }

    public HistoryMoreMessagesBeforeEvent(String chatId, Exception error) {
        this.chatId = chatId;
        this.error = error;
        this.newMessageCount = 0;
    }
}
