/*
 * Wraps one Document inside the lookup list of a RatingDialogResponse. The document stays null
 * when the JSON has no such field.
 */
package com.meltarix.portal.network.responses.ratingdialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LookupPayload {

    @JsonProperty
    private Document document;

    public Document getDocument() {
        return document;
    }

    @Override
    public String toString() {
        return "LookupPayload{" +
                "document=" + document +
                '}';
    }

}
