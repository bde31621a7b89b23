/*
 * Holds one page of mail headers from a REST list response, together with paging and caching data.
 * The mail list starts empty, eTag starts as an empty string and modified starts true. A freshly
 * built object therefore reports no mails and counts as modified until setters change that.
 */
package com.meltarix.portal.network.responses;

import java.util.ArrayList;
import java.util.List;

public class RestMessagesHeadersListResponse {
    Integer totalCount;
    List<RestMessageHeaderResponse> mail = new ArrayList<>();
    String mailsURI;
    private Integer unreadCount;
    private String eTag = "";
    boolean modified = true;


    /**
     * Unboxes totalCount, so it must be non-null here; an unset count throws NullPointerException.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

    public void setMail(List<RestMessageHeaderResponse> mail) {
        this.mail = mail;
    }

    public List<RestMessageHeaderResponse> getMails() {
        return this.mail;
    }

    public String getMailsURI() {
        return this.mailsURI;
    }

    public void setMailsURI(String uri) {
        this.mailsURI = uri;
    }

    public void setEtag(String eTag) {
        this.eTag = eTag;
    }

    public String getEtag() {
        return eTag;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean isModified) {
        modified = isModified;
    }

    public boolean hasMails() {
        return !mail.isEmpty();
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }
}
