/*
 * Messenger is a JSON-mapped contact entry holding a messenger name and a value, plus the
 * inherited classifier.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Messenger extends BaseCEP {

    private String            messenger;
    private String            value;

    /**
     * Sets both strings directly and the classifier through the inherited setter. The no-argument
     * form leaves all three null.
     */
    public Messenger(final String messenger, final String value, final Classifier classifier) {
        super();
        this.messenger = messenger;
        this.value = value;
        setClassifier(classifier);

    }

    public Messenger() {
        super();
    }

    public String getMessenger() {
        return messenger;
    }

    public String getValue() {
        return value;
    }

    public void setMessenger(final String messenger) {
        this.messenger = messenger;
    }

    public void setValue(final String value) {
        this.value = value;
    }

}
