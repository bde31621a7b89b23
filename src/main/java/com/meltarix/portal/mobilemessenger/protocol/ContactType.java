package com.meltarix.portal.mobilemessenger.protocol;

/**
 * Kind of a contact address; the description is its element name in agenda stanzas.
 */
public enum ContactType {
    PHONE("phone"),
    EMAIL("email");

    private final String description;

    ContactType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
