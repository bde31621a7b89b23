/*
 * Immutable envelope for an incoming message of any payload type, with its id, category, group
 * flag and history origin, offered to MessageProcessorPlugin implementations.
 */
package com.meltarix.portal.mobilemessenger.protocol;

/**
 * This class is passed to MessageProcessorPlugins. Plugins are responsible for cast the message
 * to the correct type for processing.
 */
public class RawMessage {

    private final Object message;
    private final String id;
    private final MessageCategory category;
    private final boolean isGroupMessage;
    private final HistoryType historyType;

    public RawMessage(Object message, String id, MessageCategory category, boolean isGroupMessage, HistoryType historyType) {
        this.message = message;
        this.id = id;
        this.category = category;
        this.isGroupMessage = isGroupMessage;
        this.historyType = historyType;
    }

    public Object getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public MessageCategory getCategory() {
        return category;
    }

    public boolean isGroupMessage() {
        return isGroupMessage;
    }

    /**
     * True for both OLD and NEW, and also for a null historyType; only NONE returns false.
     */
    public boolean isFromHistory() { return historyType != HistoryType.NONE; }

    public HistoryType getHistoryType() {
        return historyType;
    }

    @Override
    public String toString() {
        // For example, a TEXT group message with id 7 gives "TEXT group  message (ID: 7)" with two
        // spaces, while a non-group one gives "TEXT message (ID: 7)".
        return category + (isGroupMessage ? " group " : "") + " message (ID: " + id + ")";
    }

    public enum HistoryType {
        OLD, NEW, NONE
    }
}
