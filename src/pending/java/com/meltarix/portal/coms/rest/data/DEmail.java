/*
 * DEmail is a JSON-mapped contact entry with a value, domain, certificate URI and a maximum
 * authentication level. It also carries a classifier inherited from BaseCEP.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DEmail extends BaseCEP {
    /**
     * The two levels, NORMAL and HIGH, are the only values maxAuth can take; null means unset and
     * is omitted from JSON.
     */
    public enum MaxAuth {
        NORMAL, HIGH
    }

    private String certificateUri;
    private String domain;
    private MaxAuth maxAuth;
    private String value;

    /**
     * Stores the value directly and sets the classifier through the inherited setter. The other
     * fields stay null.
     */
    public DEmail(final String value, final Classifier classifier) {
        super();
        this.value = value;
        setClassifier(classifier);
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public DEmail() {
        super();
    }

    public String getCertificateUri() {
        return certificateUri;
    }

    public String getDomain() {
        return domain;
    }

    public MaxAuth getMaxAuth() {
        return maxAuth;
    }

    public String getValue() {
        return value;
    }

    public void setCertificateUri(final String certificateUri) {
        this.certificateUri = certificateUri;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    public void setMaxAuth(final MaxAuth maxAuth) {
        this.maxAuth = maxAuth;
    }

    public void setValue(final String value) {
        this.value = value;
    }

}
