package com.meltarix.portal.mobilemessenger.gateway.messaging;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import javax.annotation.Nonnull;

import rx.Completable;

/**
 * Sends messages. Basic message sending and resending of messages is managed by this interface.
 */
public interface MessageSender {

    /**
     * Sends a message.
     *
     * @param chatMessage message to be sent.
     */
    Completable sendMessage(@Nonnull ChatMessage chatMessage);

    /**
     * Sends a group message.
     *
     * @param chatMessage message to be sent.
     */
    Completable sendGroupMessage(@Nonnull ChatMessage chatMessage);

    /**
     * Sends the message as a private message; the real-emotion element travels as an extra
     * extension.
     */
    Completable sendRealEmotionMessage(@Nonnull ChatMessage chatMessage);

    Completable sendGroupRealEmotionMessage(@Nonnull ChatMessage chatMessage);

    /**
     * Messages that already have an archive id are not sent again.
     */
    Completable resendMessage(@Nonnull String to, @Nonnull ChatMessage chatMessage);

    Completable sendFileMessage(@Nonnull String to, @Nonnull ChatMessage chatMessage);

    Completable sendGroupFileMessage(@Nonnull String to, @Nonnull ChatMessage chatMessage);

    /**
     * Creates a message, stores it for a user or a group chat and returns it without sending it.
     */
    ChatMessage storeMessageForSending(String to, String message, ChatMessage.ChatType chatType);

    ChatMessage storeRealEmotionMessageForSending(String to, String message, String realEmotionElementId, ChatMessage.ChatType chatType);
}
