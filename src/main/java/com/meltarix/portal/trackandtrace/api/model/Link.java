/*
 * Holds one hyperlink target, read from or written to the JSON field href.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model class for links.
 */
public class Link {

    @JsonProperty("href")
    private String href;

    public Link() {
        // Intentionally left empty.
    }

    /**
     * Used when the href is already known, such as a carrier link read from a database column.
     */
    public Link(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    @Override
    public String toString() {
        return "Link{"
            + "href='" + href + '\''
            + '}';
    }
}
