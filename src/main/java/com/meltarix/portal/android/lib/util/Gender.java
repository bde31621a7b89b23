package com.meltarix.portal.android.lib.util;

/**
 * The Gender shared type to differ between male, female, or unknown information about a user.
 */
public enum Gender {

    /**
     * If the gender is unknown.
     */
    UNKNOWN,

    /**
     * If the user is male.
     */
    MALE,

    /**
     * If the user is female.
     */
    FEMALE;

    /**
     * Used for server communication.
     *
     * @return Short form u, m, or w
     */
    public String getShortForm() {
        // UNKNOWN and any value not matched here fall through to "u".
        if (this == MALE) {
            return "m";
        } else if (this == FEMALE) {
            // Female is sent as "w", not "f", so the server contract must be kept.
            return "w";
        }
        return "u";
    }
}
