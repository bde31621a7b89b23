/*
 * Runs message-archive history over XMPP: it pages through archive queries, asks a single message
 * by archive id, sends delete requests and handles incoming archive result and purge messages.
 * newHistoryQuery sends a query, waits on a StanzaCollector and passes each new-namespace result
 * message to the protocol's plugins; after each result IQ it cancels the collector and sends a
 * follow-up query from the last archive id, until the server reports completion, the page stops
 * advancing, or a wait times out. queryMessageByArchiveId uses the older archive namespace and
 * gathers messages until the closing IQ arrives. NewHistoryQueryFilter decides which stanzas each
 * collector receives.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryBackend;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryQuery;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryQueryResult;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPGenericBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPMessageParser;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.ArchivedExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryResultExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete.DeleteExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete.DeleteIQ;
import com.meltarix.portal.mobilemessenger.util.JidFromParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.Pair;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.IQResultReplyFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.EmptyResultIQ;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.delay.packet.DelayInformation;

import rx.Completable;

public class NewXMPPHistoryBackend extends XMPPGenericBackend implements HistoryBackend {
	private static final String LOG_TAG = "NewXMPPHistoryBackend";
	private final ChatDataManager chatDataManager;
	private final HistoryDeleteProcessor historyDeleteProcessor;

    /**
	 * Timeout to wait for the result of a IQ request
	 */
	private static final long HISTORY_QUERY_TIMEOUT = 10300;

	/**
	 * The data manager receives sync-point updates while paging, and the delete processor receives
	 * purge notifications routed through offerMessage.
	 */
	public NewXMPPHistoryBackend(Protocol protocol,
			UserIdSource userIdSource,
			ChatDataManager chatDataManager,
			HistoryDeleteProcessor historyDeleteProcessor) {
		super(protocol, userIdSource);

        this.historyDeleteProcessor = historyDeleteProcessor;
        this.chatDataManager = chatDataManager;
	}

	/**
	 * Rejects a null or empty jid before anything is sent; the DeleteIQ carries only the jid,
	 * while deleteMessageFromHistory also sets an archive id.
	 */
	@Override
	public void deleteChatFromHistory(String chatJid)
			throws ServerCommunicationError {
		if (chatJid == null || chatJid.isEmpty()) {
			throw new IllegalArgumentException(
					"Invalid room jid to delete from history!");
		}
		DeleteIQ deleteIQ = new DeleteIQ();
		deleteIQ.setJid(chatJid);
		sendIq(deleteIQ);
	}

	@Override
	public void deleteMessageFromHistory(String chatJid, String messageArchiveId)
			throws ServerCommunicationError {
		if (chatJid == null || chatJid.isEmpty()) {
			throw new IllegalArgumentException(
			        "Invalid room jid to delete from history!");
		}
		if (messageArchiveId == null || messageArchiveId.isEmpty()) {
			throw new IllegalArgumentException(
			        "Invalid chat message archive id to delete from history!");
		}
        DeleteIQ deleteIQ = new DeleteIQ();
        deleteIQ.setJid(chatJid);
        deleteIQ.setArchiveId(messageArchiveId);
	    sendIq(deleteIQ);
	}

    /**
     * Called with the stanza id and query id of a freshly built IQ; throws if either is missing or
     * if both are equal, since they are stored as two separate ids on the HistoryQuery.
     */
    private void verifyAssignedIds(final String firstId, final String secondId) {
        if (firstId == null || secondId == null) {
            throw new RuntimeException("Ids unavailable");
        } else if (firstId.equals(secondId)) {
            throw new RuntimeException("Ids collide");
        }
	}

	@Override
	public Completable newHistoryQuery(HistoryQuery query) {
		// Nothing is sent until subscription; the emitter body then blocks its thread while
		// waiting for stanzas, so subscribers should schedule it off any thread that must stay
		// responsive.
		return Completable.fromEmitter(emitter -> {
            // Holds the after-id of the page currently being fetched; it is compared with each
            // page's last id to detect a page that made no progress.
            String afterArchiveId = query.getAfterArchiveId();

            NewHistoryQueryIQ historyQueryIQ = NewHistoryQueryIQ.fromQuery(query);

            StanzaCollector collector = null;
            try {
                // The filter admits result messages carrying this query id in either archive
                // namespace, plus the IQ reply to this request.
                collector = sendIqWithFilter(historyQueryIQ,
                        new NewHistoryQueryFilter(historyQueryIQ, historyQueryIQ.getQueryId(), getConnectionOrThrow()));

                while (true) {

                    // Checked on every pass because the collector is replaced after each page and
                    // a replacement may also be null.
                    if (collector == null) {
                        throw new IOException("Failed to acquire history query result collector");
                    }

                    // A null return means no matching stanza arrived within the timeout; this ends
                    // the query as completed, not as an error.
                    Stanza stanza = collector.nextResult(HISTORY_QUERY_TIMEOUT);

                    if (stanza == null) {
                        LogUtils.e(LOG_TAG, "Timeout on waiting for history query result! QueryIQ:" + historyQueryIQ.toString());
                        // Timeout, stop fetching history
                        emitter.onCompleted();
                        break;
                    }

                    if (stanza instanceof NewHistoryResultIQ) {
                        // Result IQ received for the current page

                        NewHistoryResultIQ resultIQ = (NewHistoryResultIQ) stanza;
                        String lastArchiveId = resultIQ.getLastArchiveId();

                        // Example: a page requested after id "A" whose result IQ also reports "A"
                        // as last id is treated as finished, so the same page is not requested
                        // again endlessly.
                        if (isHistoryFinished(afterArchiveId, resultIQ, lastArchiveId)) {
                            emitter.onCompleted();
                            break;
                        }

                        LogUtils.d(LOG_TAG, "There are more messages from History request more");

                        // The old collector is cancelled before being replaced so it stops queuing
                        // stanzas; the follow-up query is built from the last archive id only,
                        // through queryUpdatedConversations, not from the original query's other
                        // fields.
                        collector.cancel();
                        collector = requestNextHistoryResults(lastArchiveId);
                        afterArchiveId = lastArchiveId;

                    } else if (stanza instanceof Message) {
                        // History messages received here

                        if (isUnknownHistoryMessage(stanza)) {
                            // Reached when plugins refused a message whose category is known;
                            // paging stops at that point instead of skipping the message.
                            emitter.onCompleted();
                            break;
                        }
                    } else {
                        // Any stanza that is neither a result IQ nor a Message ends the query as
                        // completed.
                        LogUtils.w(LOG_TAG, "Unknown stanza received? " + stanza.toString());
                        // Unknown stanza when waiting for messages/results. Skip fetching history...
                        emitter.onCompleted();
                        break;
                    }
                }
            } catch (IOException | InterruptedException e) {
                // Timeouts are not errors; only I/O failures and thread interruption reach
                // onError.
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                // Cancels whichever collector is current, including the replacement made for a
                // later page and on every break path.
                if (collector != null) {
                    collector.cancel();
                }
            }
		});
	}

	/**
	 * Returns true only when plugins did not accept the message and its category is not UNKNOWN;
	 * accepted messages that carry sync-point information update the sync state of every chat.
	 */
	private boolean isUnknownHistoryMessage(Stanza stanza) {
		NewHistoryResultExtension historyResultExtension = (NewHistoryResultExtension) stanza.getExtension("result", "urn:xmpp:mam:2");

		HistoryResultMessage message = parseResultMessage(historyResultExtension);
		RawMessage rawMessage = getRawMessage(message, RawMessage.HistoryType.NEW);
		if (offerMessageToPlugins(rawMessage)) {
			Pair<String, Date> syncPointInfo = XMPPMessageParser.getSyncPointInfo((Message) rawMessage.getMessage());
			if (syncPointInfo != null) {
				chatDataManager.updateChatHistorySyncStateForAll(syncPointInfo.getFirst(), syncPointInfo.getSecond());
			}
		} else if (rawMessage.getCategory() != MessageCategory.UNKNOWN) {
			LogUtils.w(LOG_TAG, "Message could not be stored " + stanza.toString());
			return true;
		}
		return false;
	}

	/**
	 * The first parameter receives the after-id the page was requested with, the third the last id
	 * the page reported; paging ends when the server marks the set complete, when no last id was
	 * returned, or when the two ids are equal.
	 */
	private boolean isHistoryFinished(String lastArchiveId, NewHistoryResultIQ resultIQ, String archiveId) {
		return resultIQ.isComplete() || archiveId == null || archiveId.equals(lastArchiveId);
	}

    /**
     * Throws NoConnectionException when no connection is available; a fresh query id is used, so
     * stanzas for the earlier page no longer pass the new filter.
     */
    private StanzaCollector requestNextHistoryResults(String nextAfterId) throws NoConnectionException {
		HistoryQuery nextHistoryQuery = HistoryQuery.queryUpdatedConversations(nextAfterId);
		NewHistoryQueryIQ nextHistoryQueryIQ = NewHistoryQueryIQ.fromQuery(nextHistoryQuery);

		XMPPConnection xmppConnection = getConnectionOrThrow();

		StanzaCollector collector;
		collector = this.sendIqWithFilter(nextHistoryQueryIQ,
				new NewHistoryQueryFilter(nextHistoryQueryIQ, nextHistoryQueryIQ.getQueryId(), xmppConnection));
		return collector;
	}

	@Override
	@Nullable
	public HistoryQueryResult queryMessageByArchiveId(@Nonnull String archiveId, @Nonnull String peerJid, boolean withKeyblockId) throws IOException {
        HistoryQueryIQ queryIQ = new HistoryQueryIQ();
        queryIQ.setArchiveId(archiveId);
        queryIQ.setWithKeyblockId(withKeyblockId);
        queryIQ.setWith(peerJid);

        HistoryQuery historyQuery = new HistoryQuery();
        historyQuery.setArchiveId(archiveId);
        historyQuery.setWith(peerJid);
        historyQuery.setWithKeyblockId(withKeyblockId);

        verifyAssignedIds(queryIQ.getStanzaId(), queryIQ.getQueryId());
        historyQuery.setStanzaId(queryIQ.getStanzaId());
        historyQuery.setQueryId(queryIQ.getQueryId());

		StanzaCollector collector = sendIqWithFilter(queryIQ,
				new NewHistoryQueryFilter(queryIQ, queryIQ.getQueryId(), getConnectionOrThrow()));

		// Without a collector no reply could be read, so the call fails at once instead of
		// waiting.
		if (collector == null) {
			throw new IOException("Failed to acquire history query result collector");
		}
        try {
        List<HistoryResultMessage> historyMessages = new ArrayList<>();
        Stanza stanza;
        // Result messages arrive before the closing IQ; every Message is parsed as an
        // older-namespace result, and the first non-Message stanza ends the loop and is kept in
        // stanza for processing.
        while (true) {
            try {
                stanza = collector.nextResult(HISTORY_QUERY_TIMEOUT);
            } catch (InterruptedException e) {
                // Interruption is rethrown as IOException so callers only deal with one checked
                // exception type.
                throw new IOException(e);
            }

            if (stanza == null) {
                throw new IOException("Timeout on waiting for history query result!");
            }
            if (stanza instanceof Message) {
                HistoryResultExtension historyResultExtension = (HistoryResultExtension) stanza.getExtension("result", "urn:1and1:xmpp:mam");
                historyMessages.add(parseOldResultMessage(historyResultExtension));
            } else {
                break;
            }
        }

        // Returns null when the closing stanza is neither a result IQ nor an empty result;
        // messages gathered until then are dropped in that case.
        HistoryQueryResult historyQueryResult = processHistoryIqResultPacket(stanza);
        if (historyQueryResult != null) {
            historyQueryResult.setMessages(historyMessages);
        }
        return historyQueryResult;
        } finally {
            // Runs on success, timeout and parse failure alike, so the collector never outlives
            // the call.
            collector.cancel();
        }
	}

	@Override
	public boolean offerMessage(RawMessage rawMessage) {
        Object element = rawMessage.getMessage();
		if (element instanceof Message) {
			Message message = (Message) element;

            Object historyResultExtension = message.getExtension("result", "urn:1and1:xmpp:mam");
            if (historyResultExtension != null) {
				return true;
            } else {
                Object deleteExtension = message.getExtension("purge", "urn:1and1:xmpp:mam");
                if (deleteExtension != null) {
                    DelayInformation delayInformation = DelayInformation.from(message);
                    // Stays -1 when the purge message has no delay element, and that value is
                    // passed on as the deletion date.
                    long date = -1;
                    if (delayInformation != null) {
                        date = delayInformation.getStamp().getTime();
                    }
                    handleDeleteExtension((DeleteExtension) deleteExtension, date);
                    return true;
                }
            }
		}
        return false;
	}

    @Nonnull
    private HistoryResultMessage parseResultMessage(NewHistoryResultExtension resultExtension) {
        Message message = resultExtension.getMessage();
        MessageCategory messageCategory = XMPPMessageParser.probeCategory(message);
        String queryId = resultExtension.getQueryId();
		String userJid = getUserIdOrThrowRuntimeException();
		String peerJid = JidFromParser.getThreadLocalInstance().getChatName(message, userJid);
        final ChatMessage.ChatType chatType = Message.Type.groupchat.equals(message.getType()) ? ChatMessage.ChatType.GROUP : ChatMessage.ChatType.USER;
        return new HistoryResultMessage(queryId, resultExtension.getArchiveId(), resultExtension.getTimestamp(), resultExtension.getFrom(), message, messageCategory, chatType, peerJid);
    }

    @Nonnull
    private HistoryResultMessage parseOldResultMessage(HistoryResultExtension resultExtension) {
        Message message = resultExtension.getMessage();
        MessageCategory messageCategory = XMPPMessageParser.probeCategory(message);
        String queryId = resultExtension.getQueryId();
		String userJid = getUserIdOrThrowRuntimeException();
		String peerJid = JidFromParser.getThreadLocalInstance().getChatName(message, userJid);
        final ChatMessage.ChatType chatType = Message.Type.groupchat.equals(message.getType()) ? ChatMessage.ChatType.GROUP : ChatMessage.ChatType.USER;
        return new HistoryResultMessage(queryId, resultExtension.getArchiveId(), resultExtension.getTimestamp(), resultExtension.getFrom(), message, messageCategory, chatType, peerJid);
    }

    /**
     * A purge without a jid is ignored; with an archive id it removes one message, without one it
     * removes the whole chat using the given deletion date.
     */
    private void handleDeleteExtension(DeleteExtension deleteExtension, long deletionDate) {
        String jid = deleteExtension.getJid();
        String archiveId = deleteExtension.getArchiveId();
        if (jid != null) {
            if (archiveId != null) {
                historyDeleteProcessor.handleMessageDeleted(jid, archiveId);
            } else {
                historyDeleteProcessor.handleChatDeleted(jid, deletionDate);
            }
        }
    }

	/**
	 * Rebuilds the wrapped stanza with archive and delay data before offering it, so plugins see
	 * the same shape as messages handled in newHistoryQuery.
	 */
	@Override
	public boolean forwardMessageToPlugins(HistoryResultMessage msg, RawMessage.HistoryType historyType) {
		RawMessage rawMessage = getRawMessage(msg, historyType);
		return offerMessageToPlugins(rawMessage);
	}

	private boolean offerMessageToPlugins(RawMessage rawMessage) {
        // Requires the protocol passed to the constructor to be an XMPPProtocol; any other type
        // fails here with a ClassCastException.
        return ((XMPPProtocol) protocol).offerMessageToPlugins(rawMessage);
	}

	/**
	 * Changes the stored stanza in place: an archived extension with the archive id and a delay
	 * with the result's timestamp are added only when missing, and the sender is filled in only
	 * when absent, so existing values win.
	 */
	private RawMessage getRawMessage(HistoryResultMessage message, RawMessage.HistoryType type) {
		Message rawMessage = (Message) message.getRawMessage();
		// rawMessage might not contain these. Let's add them
		if (!rawMessage.hasExtension("archived", "jabber:client")) {
			rawMessage.addExtension(new ArchivedExtension(message.getArchiveId(), "dummy-by"));
		}
		if (!rawMessage.hasExtension("delay", "urn:xmpp:delay")) {
			rawMessage.addExtension(new DelayInformation(message.getDate()));
		}
		if (rawMessage.getFrom() == null) {
			rawMessage.setFrom(message.getFrom());
		}
		return XMPPMessageParser.createRawMessage(rawMessage, type);
	}

	@Nullable
	private HistoryQueryResult processHistoryIqResultPacket(Stanza receivedPacket) {
		HistoryQueryResult historyQueryResult;
		if (receivedPacket instanceof HistoryQueryResultIQ) {
			HistoryQueryResultIQ historyQueryResultIQ = (HistoryQueryResultIQ) receivedPacket;
			historyQueryResult = new HistoryQueryResult(historyQueryResultIQ.getLastArchiveId(), historyQueryResultIQ.getLastPage(), historyQueryResultIQ.getStanzaId());
		} else if (receivedPacket instanceof EmptyResultIQ) { // There is no history for the specified query!
			historyQueryResult = new HistoryQueryResult(null, true, receivedPacket.getStanzaId());
		} else {
			LogUtils.e(LOG_TAG, "Got unexpected history result packet");
			return null;
		}
		return historyQueryResult;
	}

	/**
	 * Accepts a stanza when any one of its three sub-filters does, so one collector receives
	 * result messages of both archive namespaces and the final IQ reply.
	 */
	static class NewHistoryQueryFilter extends OrFilter implements StanzaFilter {

		/**
		 * Filter the received history stanzas of different categories.
		 * @param historyRequest The IQ of the sent history request. Used for the result IQ stanzas
		 * @param queryId The ID of the query. Used for the other two stanza types
		 * @param xmppConnection The connection to the host. Used for the result IQ stanzas
		 */
		NewHistoryQueryFilter(IQ historyRequest, String queryId, XMPPConnection xmppConnection) {
			addFilter(createHistoryResultMessageFilter(queryId));
			addFilter(createHistoryIQResultFilter(historyRequest, xmppConnection));
			addFilter(createNewHistoryResultMessageFilter(queryId));
		}

		/**
		 * Messages without a new-namespace result extension are rejected; those with one pass only
		 * when their query id equals the one sent.
		 */
		private StanzaFilter createNewHistoryResultMessageFilter(final String queryId) {
			return new StanzaFilter() {
                @Override
				public boolean accept(Stanza stanza) {
					if (stanza instanceof Message) {
						NewHistoryResultExtension newHistoryResultExtension = (NewHistoryResultExtension) stanza.getExtension("result", "urn:xmpp:mam:2");

						if (newHistoryResultExtension != null) {
							return queryId.equals(newHistoryResultExtension.getQueryId());
						}
					}
					return false;
				}
			};
		}

		/**
		 * Same check as the new-namespace filter, applied to the older archive namespace.
		 */
		private StanzaFilter createHistoryResultMessageFilter(final String queryId) {
			return new StanzaFilter() {
                @Override
				public boolean accept(Stanza stanza) {
					if (stanza instanceof Message) {
						HistoryResultExtension historyResultExtension = (HistoryResultExtension) stanza.getExtension("result", "urn:1and1:xmpp:mam");
						if (historyResultExtension != null) {
							return queryId.equals(historyResultExtension.getQueryId());
						}
					}
					return false;
				}
			};
		}

		/**
		 * Matches by the request's stanza id on the given connection rather than by query id,
		 * because the closing IQ carries no query id.
		 */
		private StanzaFilter createHistoryIQResultFilter(IQ historyRequest, XMPPConnection xmppConnection) {
			return new IQResultReplyFilter(historyRequest, xmppConnection);
		}

	}
}
