/*
 * Declares what the history layer needs from a server connection: connection state and user ID,
 * history queries that run as an rx Completable, passing raw and history-result messages on for
 * processing, remote deletion of chats and single messages, and fetching one archived message by
 * archive ID.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Completable;

public interface HistoryBackend {
    boolean isConnected();

    String getUserId();

    Completable newHistoryQuery(HistoryQuery historyQuery);

    boolean offerMessage(RawMessage message);

    boolean forwardMessageToPlugins(HistoryResultMessage historyResultMessage, RawMessage.HistoryType type);

    void deleteChatFromHistory(String chatId) throws ServerCommunicationError;

    void deleteMessageFromHistory(String chatId, String messageId) throws ServerCommunicationError;

    @Nullable
    HistoryQueryResult queryMessageByArchiveId(@Nonnull String messageArchiveId, @Nonnull String chatId, boolean queryForMucAffiliations) throws IOException;
}
