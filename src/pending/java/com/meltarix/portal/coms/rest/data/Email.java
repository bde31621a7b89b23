/*
 * Email is a JSON-mapped contact entry holding one value string plus the inherited classifier.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Email extends BaseCEP {

    private String            value;

    /**
     * The classifier goes through the BaseCEP setter, not a field of this class.
     */
    public Email(final String value, final Classifier classifier) {
        super();
        this.value = value;
        setClassifier(classifier);
    }

    public Email() {
        super();
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

}
