/*
 * Enum of three genders whose getShortForm maps MALE to "m", FEMALE to "w" and UNKNOWN to "u".
 */
package com.meltarix.portal.manager;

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
