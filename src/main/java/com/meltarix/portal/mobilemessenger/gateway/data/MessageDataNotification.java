/*
 * Broadcasts insert, update and delete events for chat messages through a PublishRelay. Each
 * notify method wraps the message and its change kind in a MessageChangedEvent and pushes it to
 * the relay. subscribe exposes that same relay as an Observable. A subscriber therefore receives
 * only the events sent after it subscribed, and the relay never completes or errors.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.jakewharton.rxrelay.PublishRelay;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import rx.Observable;

public class MessageDataNotification {

    private final PublishRelay<MessageChangedEvent> relay;

    public MessageDataNotification() {
        relay = PublishRelay.create();
    }

    /**
     * Package-private constructor that accepts an outside relay, which lets the caller observe or
     * drive the events directly.
     */
    MessageDataNotification(final PublishRelay<MessageChangedEvent> relay) {
        this.relay = relay;
    }

    public void notifyMessageInserted(final ChatMessage message) {
        relay.call(new MessageChangedEvent(message, MessageChange.MESSAGE_INSERTED));
    }

    public void notifyMessageUpdated(final ChatMessage message) {
        relay.call(new MessageChangedEvent(message, MessageChange.MESSAGE_UPDATED));
    }

    public void notifyMessageDeleted(final ChatMessage message) {
        relay.call(new MessageChangedEvent(message, MessageChange.MESSAGE_DELETED));
    }

    public Observable<MessageChangedEvent> subscribe() {
        return relay;
    }

    public static class MessageChangedEvent {
        public final ChatMessage message;
        public final MessageChange messageChange;

        public MessageChangedEvent(final ChatMessage message, final MessageChange messageChange) {
            this.message = message;
            this.messageChange = messageChange;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final MessageChangedEvent that = (MessageChangedEvent) o;

            // Equality compares the message with equals and the change kind by identity, which is
            // enough for enum constants. hashCode combines the same two fields with the usual
            // factor 31, so equal events hash alike.
            if (!message.equals(that.message)) return false;
            return messageChange == that.messageChange;

        }

        @Override
        public int hashCode() {
            int result = message.hashCode();
            result = 31 * result + messageChange.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "MessageChangedEvent{" +
                    "message=" + message +
                    ", messageChange=" + messageChange +
                    '}';
        }
    }

    public enum MessageChange {
        MESSAGE_INSERTED, MESSAGE_UPDATED, MESSAGE_DELETED
    }
}
