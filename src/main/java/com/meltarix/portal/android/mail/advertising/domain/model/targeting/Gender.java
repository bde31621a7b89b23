package com.meltarix.portal.android.mail.advertising.domain.model.targeting;

public enum Gender {
    /**
     * Unknown gender.
     */
    UNKNOWN,

    /**
     * Male.
     */
    MALE,

    /**
     * Female.
     */
    FEMALE;

    /**
     * Get short form of enum.
     *
     * @return the short string representation of this gender.
     */
    public String getShortForm() {
        // Anything other than MALE or FEMALE, including UNKNOWN, falls through to "u"; a new
        // constant would also map to "u" unless a branch is added here.
        if (this == MALE) {
            return "m";
        } else if (this == FEMALE) {
            return "w";
        }
        return "u";
    }
}
