/*
 * Runs server-side message archive queries over XMPP and applies archive deletions. queryHistory
 * sends a query asynchronously and registers a RequestData under the query ID. Result messages
 * then arrive through offerMessage and feed that request's collector, while the IQ reply reaches
 * CallbackWrapper; whichever side sees the collector complete removes the entry and calls
 * onSuccess. queryMessageByArchiveId instead blocks on a packet collector until the IQ reply ends
 * the stream, and incoming purge notices go to the HistoryDeleteProcessor.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryBackend;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryQuery;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryQueryResult;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryResultCollector;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.ArchivedExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryResultExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete.DeleteExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete.DeleteIQ;
import com.meltarix.portal.mobilemessenger.util.JidFromParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.IQResultReplyFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.EmptyResultIQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.delay.packet.DelayInformation;

public class XMPPHistoryBackend extends XMPPGenericBackend implements HistoryBackend {

    protected static final Logger LOG = Logger.getLogger("History");

    /**
     * Milliseconds that queryMessageByArchiveId waits for each next stanza; a single longer gap
     * aborts the whole lookup.
     */
    private static final long HISTORY_QUERY_TIMEOUT = 5300;

    private final HistoryDeleteProcessor historyDeleteProcessor;

    /**
     * This map contains the history lookups running. Query ID (=request ID) matches
     * the lookups and they get removed when the history lookup has completed (and callback gets
     * executed).
     */
    private final Map<String, RequestData> requestsInProgress;

    public XMPPHistoryBackend(final Protocol protocol, final UserIdSource userIdSource,
                              final HistoryDeleteProcessor historyDeleteProcessor) {
        super(protocol, userIdSource);
        this.historyDeleteProcessor = historyDeleteProcessor;
        // A concurrent map, because queryHistory adds entries and result handlers that may run on
        // other threads remove them.
        requestsInProgress = new ConcurrentHashMap<>();
    }

    /**
     * Returns without waiting for the answer; a non-null callback later gets either the collected
     * HistoryQueryResult or an error from CallbackWrapper.
     */
    @Override
    public void queryHistory(final HistoryQuery query,
                             @Nullable final Callback<HistoryQueryResult, Exception> callback)
            throws NoConnectionException {

        HistoryQueryIQ iq = new HistoryQueryIQ();
        iq.setBeforeArchiveId(query.getBeforeArchiveId());
        iq.setAfterArchiveId(query.getAfterArchiveId());
        iq.setMaxResults(query.getMaxResults());
        iq.setWith(query.getWith());

        // Holds CallbackWrapper back until the request is registered below; otherwise
        // removeRequest could run before the put and leave a stale entry. The wrapper waits up to
        // one second, then fails the request.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final RequestData data = new RequestData(query, callback);
        final CallbackWrapper callbackWrapper = new CallbackWrapper(data, countDownLatch);

        sendIq(iq, callbackWrapper, callbackWrapper);

        String stanzaId = iq.getStanzaId();
        String queryId = iq.getQueryId();

        // Both IDs must be present and must differ: the stanza ID matches the IQ reply and the
        // query ID matches result messages. This check runs after the IQ has been sent.
        verifyAssignedIds(stanzaId, queryId);

        // Setting the query ID on the same HistoryQuery held by RequestData is what lets
        // removeRequest find this entry later.
        query.setStanzaId(stanzaId);
        query.setQueryId(queryId);

        requestsInProgress.put(queryId, data);

        // Allow callbackWrapper to proceed
        countDownLatch.countDown();
    }

    /**
     * Blocking lookup of one archived message. It bypasses requestsInProgress: a packet collector
     * receives this query's result messages and IQ reply directly, and the method returns the
     * parsed messages on the result, or null when the reply has an unexpected type.
     */
    @Override
    @Nullable
    public HistoryQueryResult queryMessageByArchiveId(final @Nonnull String archiveId,
                                                      final @Nonnull String with, boolean withKeyblockId) throws IOException {
        HistoryQueryIQ iq = new HistoryQueryIQ();
        iq.setArchiveId(archiveId);
        iq.setWithKeyblockId(withKeyblockId);
        iq.setWith(with);

        final HistoryQuery query = new HistoryQuery();
        query.setArchiveId(archiveId);
        query.setWith(with);
        query.setWithKeyblockId(withKeyblockId);

        String stanzaId = iq.getStanzaId();
        String queryId = iq.getQueryId();

        verifyAssignedIds(stanzaId, queryId);

        query.setStanzaId(stanzaId);
        query.setQueryId(queryId);

        XMPPConnection xmppConnection = getConnectionOrThrow();
        final PacketCollector collector = sendIqWithFilter(iq,
                new HistoryQueryFilter(iq, xmppConnection));
        if (collector == null) {
            throw new IOException("Failed to acquire history query result collector");
        }

        Stanza result;
        List<HistoryResultMessage> messages = new ArrayList<>();
        // Messages accumulate until the first non-Message stanza, which the filter only lets
        // through as the IQ reply; for example, two result messages followed by the reply give a
        // result carrying two messages.
        while (true) {
            result = collector.nextResult(HISTORY_QUERY_TIMEOUT);
            if (result == null) {
                collector.cancel();
                throw new IOException("Timeout on waiting for history query result!");
            }
            if (result instanceof Message) {
                // The filter only passes Messages that carry this extension with a matching query
                // ID, so it is non-null here.
                HistoryResultExtension extension = (HistoryResultExtension) result.getExtension(
                        "result", "urn:1and1:xmpp:mam");
                HistoryResultMessage message = parseResultMessage(extension);
                messages.add(message);
            } else {
                break;
            }
        }
        // Cancelled once the reply has arrived, as on timeout, so the connection stops feeding the
        // collector.
        collector.cancel();
        HistoryQueryResult historyQueryResult = processHistoryIqResultPacket(result);
        if (historyQueryResult != null) {
            historyQueryResult.setMessages(messages);
        }
        return historyQueryResult;
    }

    /**
     * Asks the server to delete the whole chat from history.
     */
    @Override
    public void deleteChatFromHistory(final String chat) throws ServerCommunicationError {
        if (chat == null || chat.isEmpty()) {
            throw new IllegalArgumentException("Invalid room jid to delete from history!");
        }
        // Unlike deleteMessageFromHistory, no archive ID is set, so the request covers the chat as
        // a whole.
        DeleteIQ iq = new DeleteIQ();
        iq.setJid(chat);
        sendIq(iq);
    }

    @Override
    public void deleteMessageFromHistory(final String chat, final String messageId)
            throws ServerCommunicationError {
        if (chat == null || chat.isEmpty()) {
            throw new IllegalArgumentException("Invalid room jid to delete from history!");
        }
        // messageId is sent as the DeleteIQ's archive ID and must be non-empty, as must the chat
        // JID.
        if (messageId == null || messageId.isEmpty()) {
            throw new IllegalArgumentException(
                    "Invalid chat message archive id to delete from history!");
        }

        DeleteIQ iq = new DeleteIQ();
        iq.setJid(chat);
        iq.setArchiveId(messageId);
        sendIq(iq);
    }

    private void verifyAssignedIds(String stanzaId, String queryId) {
        if (stanzaId == null || queryId == null) {
            throw new RuntimeException("Ids unavailable");
        }
        if (stanzaId.equals(queryId)) {
            throw new RuntimeException("Ids collide");
        }
    }

    @Override
    public boolean offerMessage(RawMessage message) {
        if (message.getMessage() instanceof Message) {

            Message messageStanza = (Message) message.getMessage();

            HistoryResultExtension extension = (HistoryResultExtension) messageStanza
                    .getExtension("result", "urn:1and1:xmpp:mam");
            if (extension != null) {
                handleHistoryResultMessage(extension);
                return true;
            } else {
                DeleteExtension deleteExtension = (DeleteExtension)
                        messageStanza.getExtension("purge", "urn:1and1:xmpp:mam");
                if (deleteExtension != null) {
                    // The purge timestamp comes from the delay element when present; without one,
                    // -1 is passed on.
                    DelayInformation delayInformation = DelayInformation.from(messageStanza);
                    long timestamp = delayInformation != null ?
                            delayInformation.getStamp().getTime() :
                            -1;
                    handleDeleteExtension(deleteExtension, timestamp);
                    return true;
                }
            }
        }

        return false;
    }

    private void handleHistoryResultMessage(HistoryResultExtension extension) {
        String queryId = extension.getQueryId();

        if (debug) {
            LOG.info("History got message: " + queryId);
        }

        // Results are matched only by query ID; IDs with no pending entry are logged and dropped.
        RequestData data = requestsInProgress.get(queryId);
        if (data != null) {

            HistoryResultMessage paketMessage = parseResultMessage(extension);

            // The collector decides completion. It also receives the IQ result set in
            // CallbackWrapper, so either path may finish the request, and the entry is removed
            // before the callback runs.
            boolean historyQueryResultCompleted = data.resultCollector
                    .handleResultMessage(paketMessage);

            if (debug) {
                LOG.info("Collected " + data.resultCollector.getSize() + " messages for query " +
                        queryId + "; complete: " + historyQueryResultCompleted);
            }

            if (historyQueryResultCompleted) {
                removeRequest(data);

                if (data.callback != null) {
                    data.callback.onSuccess(data.resultCollector.getQueryResult());
                }
            }
        } else {
            LOG.warning("Query ID of history result could not be mapped to request: " + queryId);
        }
    }

    /**
     * Builds a history result message from the given extension, with its category, chat type
     * and chat name.
     */
    @Nonnull
    private HistoryResultMessage parseResultMessage(HistoryResultExtension ext) {
        Message message = ext.getMessage();
        MessageCategory messageCategory = XMPPMessageParser.probeCategory(message);
        String queryId = ext.getQueryId();
        messageCategory.isNoneOf(MessageCategory.KEYBLOCK);
        JidFromParser jidFromParser = JidFromParser.getThreadLocalInstance();
        String userIdOrThrowRuntimeException = getUserIdOrThrowRuntimeException();
        String chatId = jidFromParser.getChatName(message, userIdOrThrowRuntimeException);
        // groupchat messages become GROUP; every other type, including chat or a missing type,
        // becomes USER.
        ChatMessage.ChatType chatType = Message.Type.groupchat.equals(message.getType()) ? ChatMessage.ChatType.GROUP :
                ChatMessage.ChatType.USER;
        return new HistoryResultMessage(queryId, ext.getArchiveId(), ext.getTimestamp(),
                ext.getFrom(),
                null, message, messageCategory, chatType, chatId);
    }

    private void removeRequest(RequestData data) {
        requestsInProgress.remove(data.query.getQueryId());
    }

    private void handleDeleteExtension(DeleteExtension deleteExtension, long timestampMs) {
        String room = deleteExtension.getJid();
        String messageId = deleteExtension.getArchiveId();

        // Purges without a JID are ignored. With an archive ID only that message is removed;
        // otherwise the whole chat is handled, with timestampMs possibly -1.
        if (room != null) {
            if (messageId != null) {
                historyDeleteProcessor.handleMessageDeleted(room, messageId);
            } else {
                historyDeleteProcessor.handleChatDeleted(room, timestampMs);
            }
        }
    }

    /**
     * Offers the history message to the protocol plugins.
     *
     * @param historyResultMessage the message.
     * @return the result of offering the message to the plugins.
     */
    @Override
    public boolean forwardMessageToPlugins(HistoryResultMessage historyResultMessage) {

        // Completes the archived stanza in place so plugins see it like a live one: an archived
        // extension with the archive ID, a delay element with the archive date, and a sender. Each
        // is added only when missing, so existing values are kept.
        Message rawMessage = (Message) historyResultMessage.getRawMessage();
        if (!rawMessage.hasExtension("archived", "jabber:client")) {
            rawMessage.addExtension(new ArchivedExtension(historyResultMessage.getArchiveId(),
                    "dummy-by"));
        }

        if (!rawMessage.hasExtension("delay", "urn:xmpp:delay")) {
            rawMessage.addExtension(new DelayInformation(historyResultMessage.getDate()));
        }

        if (rawMessage.getFrom() == null) {
            rawMessage.setFrom(historyResultMessage.getFrom());
        }

        RawMessage raw = XMPPMessageParser.createRawMessage(rawMessage, true);

        // Requires protocol to be an XMPPStateMachine; any other Protocol makes this cast throw
        // ClassCastException.
        boolean doProcess = ((XMPPStateMachine) protocol).offerMessageToPlugins(raw);

        // A plugin-stored ChatMessage is adopted only when the plugins also asked for processing.
        if (doProcess && raw.getChatMessageStoredByPlugin() != null) {
            historyResultMessage.setChatMessage(raw.getChatMessageStoredByPlugin());
            historyResultMessage.setChatMessageStoredByPlugin(true);
        }

        return doProcess;
    }

    @Override
    public void prepareBeforeHistoryDbTx(HistoryResultMessage historyResultMessage) {

        // Only group chats do anything here: if a RoomsManager plugin exists, getRoomMembers is
        // called for the room and its return value is discarded.
        if (historyResultMessage.getChatType() == ChatMessage.ChatType.GROUP) {

            RoomsManager manager = protocol.getPlugin(RoomsManager.class);

            if (manager != null) {
                String roomJid = historyResultMessage.getChatName();
                manager.getRoomMembers(roomJid);
            }
        }
    }

    /**
     * A full result carries the last archive ID and the last-page flag. An empty result counts as
     * the last page with no archive ID. Any other stanza is logged and yields null, which
     * CallbackWrapper reports as an error and queryMessageByArchiveId returns as null.
     */
    @Nullable
    private HistoryQueryResult processHistoryIqResultPacket(final Stanza p) {
        HistoryQueryResult historyQueryResult;

        if (p instanceof HistoryQueryResultIQ) {

            HistoryQueryResultIQ hqrIq = (HistoryQueryResultIQ) p;

            historyQueryResult = new HistoryQueryResult(hqrIq.getLastArchiveId(),
                    hqrIq.getLastPage(), hqrIq.getStanzaId());

        } else if (p instanceof EmptyResultIQ) {

            historyQueryResult = new HistoryQueryResult(null, true, p.getStanzaId());

        } else {
            LOG.severe("Got unexpected history result packet");
            return null;
        }

        return historyQueryResult;
    }

    /**
     * Accepts either a result message for this IQ's query ID or the reply to the IQ itself, so one
     * packet collector sees the whole answer.
     */
    static class HistoryQueryFilter extends OrFilter implements StanzaFilter {

        HistoryQueryFilter(HistoryQueryIQ iq, XMPPConnection xmppConnection) {
            addFilter(createHistoryResultMessageFilter(iq));
            addFilter(createHistoryIQResultFilter(iq, xmppConnection));
        }

        private StanzaFilter createHistoryResultMessageFilter(final HistoryQueryIQ iq) {
            return new StanzaFilter() {
                @Override
                public boolean accept(final Stanza stanza) {
                    if (stanza instanceof Message) {
                        HistoryResultExtension historyResultExt =
                                (HistoryResultExtension) stanza
                                        .getExtension("result", "urn:1and1:xmpp:mam");
                        if (historyResultExt != null) {
                            return iq.getQueryId().equals(historyResultExt.getQueryId());
                        }
                    }
                    return false;
                }
            };
        }

        private StanzaFilter createHistoryIQResultFilter(HistoryQueryIQ iq,
                                                         XMPPConnection xmppConnection) {
            return new IQResultReplyFilter(iq, xmppConnection);
        }
    }

    /**
     * Per-query state kept in requestsInProgress: the query with its IDs, the optional caller
     * callback, and a collector built from the query.
     */
    static class RequestData {
        final HistoryQuery query;

        @Nullable
        final Callback<HistoryQueryResult, Exception> callback;

        final HistoryResultCollector resultCollector;

        RequestData(final HistoryQuery query,
                    @Nullable final Callback<HistoryQueryResult, Exception> callback) {

            this.query = query;
            this.callback = callback;
            this.resultCollector = new HistoryResultCollector(query);

        }
    }

    /**
     * Receives the IQ reply for queryHistory and completes or fails the matching RequestData.
     */
    class CallbackWrapper extends GenericCallbackWrapper<HistoryQueryResult> {

        private final RequestData data;
        private final CountDownLatch countDownLatch;

        CallbackWrapper(final RequestData data, final CountDownLatch countDownLatch) {
            super(data.callback);
            this.data = data;
            this.countDownLatch = countDownLatch;
        }

        @Override
        public void processPacket(Stanza p) throws SmackException.NotConnectedException {
            boolean countedDown;
            try {
                // Waits up to one second for queryHistory to register the request; an interruption
                // counts as a timeout.
                countedDown = countDownLatch.await(1L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                countedDown = false;
            }

            if (!countedDown) {
                // the request was not registered in time
                removeRequest(data);
                callback.onError(new Exception("Await failed"));
                return;
            }

            HistoryQueryResult result = processHistoryIqResultPacket(p);
            if (result != null) {

                // Success is reported only when the collector says all results are in; otherwise a
                // later result message finishes the request in handleHistoryResultMessage.
                if (data.resultCollector.handleResultSet(result)) {

                    removeRequest(data);
                    // Passes the result built from the IQ, whereas handleHistoryResultMessage
                    // passes collector.getQueryResult().
                    callback.onSuccess(result);
                }
            } else {
                removeRequest(data);
                callback.onError(new IOException("Unexpected history result"));
            }
        }
    }
}
