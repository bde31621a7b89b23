/*
 * Builds an outgoing archive query IQ of type set in the urn:xmpp:mam:2 namespace from a
 * HistoryQuery and serializes its child element. fromQuery copies the query's lookup and paging
 * fields into a new instance tagged with a query id, which getQueryId exposes. A single archive id
 * takes precedence over paging; otherwise before, after and max go into an RSM set element. clone
 * copies the same fields under a newly generated id.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history;

import com.meltarix.portal.mobilemessenger.gateway.history.HistoryQuery;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class NewHistoryQueryIQ extends IQ implements Cloneable {

    public static final String ELEMENT_NAME = "query";
    public static final String NAMESPACE = "urn:xmpp:mam:2";
    private static final String SET_NAMESPACE = "http://jabber.org/protocol/rsm";

    String queryId;

    private Integer maxResults;
    private String afterArchiveId, beforeArchiveId;
    /**
     * When non-null, serialization asks for this one archived item and every paging field is left
     * out.
     */
    @Nullable
    private String archiveId;
    private boolean withKeyblockId;

    public static NewHistoryQueryIQ fromQuery(HistoryQuery query) {
        return fromQuery(query, StanzaIdUtil.newStanzaId());
    }

    /**
     * Package-visible overload that takes the query id from the caller instead of generating one,
     * so the queryid attribute is predictable.
     */
    static NewHistoryQueryIQ fromQuery(@Nonnull HistoryQuery query, @Nonnull String queryId) {
        NewHistoryQueryIQ queryIq = new NewHistoryQueryIQ(queryId);
        queryIq.maxResults = query.getMaxResults();
        queryIq.afterArchiveId = query.getAfterArchiveId();
        queryIq.beforeArchiveId = query.getBeforeArchiveId();
        queryIq.archiveId = query.getArchiveId();
        queryIq.withKeyblockId = query.isWithKeyblockId();
        return queryIq;
    }

    private NewHistoryQueryIQ(@Nonnull String queryId) {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        xml.attribute("queryid", queryId);
        xml.rightAngleBracket();

        if (archiveId != null) {
            xml.element("id", archiveId);
            xml.element("withKeyblock", Boolean.toString(withKeyblockId));
        } else if (beforeArchiveId != null || afterArchiveId != null || maxResults != null) {
            xml.halfOpenElement("set").xmlnsAttribute(SET_NAMESPACE).rightAngleBracket();
            if (beforeArchiveId != null) {
                xml.element("before", beforeArchiveId);
            }
            if (afterArchiveId != null) {
                xml.element("after", afterArchiveId);
            }
            if (maxResults != null) {
                xml.element("max", maxResults.toString());
            }
            xml.closeElement("set");
        }
        return xml;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A fresh stanza id is used rather than queryId, so the copy carries a different queryid;
        // super.clone is never called.
        final NewHistoryQueryIQ clone = new NewHistoryQueryIQ(StanzaIdUtil.newStanzaId());
        clone.maxResults = maxResults;
        clone.afterArchiveId = afterArchiveId;
        clone.beforeArchiveId = beforeArchiveId;
        clone.archiveId = archiveId;
        clone.withKeyblockId = withKeyblockId;
        return clone;
    }
}
