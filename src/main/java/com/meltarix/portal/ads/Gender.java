/*
 * Enumerates three gender values and maps each to a one-letter code; any value other than MALE or
 * FEMALE gives "u".
 */
package com.meltarix.portal.ads;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE;


    public String getShortForm() {
        if (this == MALE) {
            return "m";
        } else if (this == FEMALE) {
            return "w";
        } else {
            return "u";
        }
    }
}
