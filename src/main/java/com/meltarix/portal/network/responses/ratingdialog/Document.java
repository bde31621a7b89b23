/*
 * Response item from the rating dialog lookup that carries a hash and a flag saying whether the
 * dialog should be shown. Jackson fills both private fields, and there are no setters.
 */
package com.meltarix.portal.network.responses.ratingdialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Document {

    @JsonProperty
    private String hash;

    @JsonProperty
    private boolean show;

    public String getHash() {
        return hash;
    }

    public boolean shouldShow() {
        return show;
    }

    @Override
    public String toString() {
        return "Document{" +
                "hash='" + hash + '\'' +
                ", show=" + show +
                '}';
    }
}
