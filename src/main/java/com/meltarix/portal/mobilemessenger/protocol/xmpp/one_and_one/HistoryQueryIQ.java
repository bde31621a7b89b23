/*
 * Builds a history query IQ in the urn:1and1:xmpp:mam namespace, identified by a queryid that
 * defaults to a freshly generated stanza id. Callers fill optional filters through the setters
 * before sending. getIQChildElementBuilder then writes either a single-archive lookup, when
 * archiveId is set, or a paged listing. It scopes the query to one contact through with, and
 * otherwise to the last entry per jid. clone copies the filters into a new query.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class HistoryQueryIQ extends IQ implements Cloneable {

    public static final String NAMESPACE = "urn:1and1:xmpp:mam";
    public static final String ELEMENT_NAME = "query";

    private final String queryId;
    private String with;
    private String beforeArchiveId;
    private String afterArchiveId;
    private Integer maxResults;
    @Nullable
    private String archiveId;
    /**
     * Only written when archiveId is set, and ignored otherwise.
     */
    private boolean withKeyblockId;

    public HistoryQueryIQ() {
        this(StanzaIdUtil.newStanzaId());
    }

    public HistoryQueryIQ(@Nonnull String queryId) {
        super(ELEMENT_NAME, NAMESPACE);
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setAfterArchiveId(String afterArchiveId) {
        this.afterArchiveId = afterArchiveId;
    }

    public void setBeforeArchiveId(String beforeArchiveId) {
        this.beforeArchiveId = beforeArchiveId;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    public void setArchiveId(@Nullable String archiveId) {
        this.archiveId = archiveId;
    }

    public void setWithKeyblockId(boolean withKeyblockId) {
        this.withKeyblockId = withKeyblockId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("queryid", queryId).rightAngleBracket();

        // Without a with value, an empty last_per_jid element is written in place of a contact
        // filter.
        if (with != null) {
            xml.element("with", with);
        } else {
            xml.halfOpenElement("last_per_jid").closeEmptyElement();
        }

        // An archive id takes precedence, so before, after and max are then not written at all.
        if (archiveId != null) {
            xml.element("id", archiveId);
            xml.element("withKeyblock", Boolean.toString(withKeyblockId));
        } else {
            // The set element is left out when no paging value is set; for example, maxResults 20
            // with afterArchiveId "a1" gives a set element holding after "a1" and max "20".
            if (beforeArchiveId != null || afterArchiveId != null || maxResults != null) {
                xml.halfOpenElement("set").xmlnsAttribute("urn:1and1:xmpp:mam").rightAngleBracket();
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
        }
        return xml;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Uses the no-argument constructor, so the copy gets a newly generated queryId rather than
        // this query's one.
        HistoryQueryIQ clone = new HistoryQueryIQ();
        clone.setMaxResults(maxResults);
        clone.setAfterArchiveId(afterArchiveId);
        clone.setBeforeArchiveId(beforeArchiveId);
        clone.setWith(with);
        clone.setArchiveId(archiveId);
        clone.setWithKeyblockId(withKeyblockId);
        return clone;
    }
}
