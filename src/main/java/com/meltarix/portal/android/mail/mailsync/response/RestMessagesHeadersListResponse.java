/*
 * Holds one page of a mail header listing as returned by the service, along with the response's
 * eTag, mailbox revision and modified flag. Setters fill it in, and getters let sync code read the
 * headers and metadata. It can also give the earliest internal date among its headers.
 */
package com.meltarix.portal.android.mail.mailsync.response;

import java.util.ArrayList;
import java.util.List;

public class RestMessagesHeadersListResponse {

    List<RestMessageHeaderResponse> mail = new ArrayList<>();
    Integer totalCount;
    String mailsURI;
    /**
     * The eTag and revision start as empty strings, so their getters return null only if null is
     * set explicitly.
     */
    private String eTag = "";
    private String xTrinityMailBoxRevision = "";
    /**
     * Starts true, so a response counts as modified unless setModified(false) is called.
     */
    boolean modified = true;

    public String getEtag() {
        return eTag;
    }

    /**
     * Takes the smallest internal date across all headers, for example 500, 300 and 900 give 300.
     * An empty list gives 0.
     */
    public long getInternalDateFromOldestMailInResponse() {
        return mail.stream()
            .map(restMessageHeaderResponse -> restMessageHeaderResponse.getAttribute().getInternalDate())
            .min(Long::compareTo)
            .orElse(0L);
    }

    public List<RestMessageHeaderResponse> getMails() {
        return mail;
    }

    public String getMailsURI() {
        return mailsURI;
    }

    /**
     * totalCount is a boxed Integer that is unboxed here, so setTotalCount must be called before
     * this getter or the unboxing throws.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public String getXTrinityMailBoxRevision() {
        return xTrinityMailBoxRevision;
    }

    public boolean hasMails() {
        return !mail.isEmpty();
    }

    public boolean isModified() {
        return modified;
    }

    public void setEtag(String eTag) {
        this.eTag = eTag;
    }

    public void setMail(List<RestMessageHeaderResponse> mail) {
        this.mail = mail;
    }

    public void setMailsURI(String mailsURI) {
        this.mailsURI = mailsURI;
    }

    /**
     * The argument is stored unchanged, so passing true marks the response as modified.
     */
    public void setModified(boolean notModified) {
        this.modified = notModified;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setXTrinityMailBoxRevision(String xTrinityMailBoxRevision) {
        this.xTrinityMailBoxRevision = xTrinityMailBoxRevision;
    }

}
