/*
 * Classifies incoming protocol messages: text, files, history, receipts, room and keyblock events,
 * and the five chat states. It also offers helpers that test membership in a set of categories.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public enum  MessageCategory {
    UNKNOWN,
    TEXT,
    FILE,
    HISTORY_RESULT,
    ARCHIVED_ACK,
    RECEIPT_DELIVERED,
    RECEIPT_READ,
    SMS_INVITATION,
    ROOM_CONFIG,
    ROOM_AFFILIATION,
    KEYBLOCK,
    COMPOSING,
    ACTIVE,
    GONE,
    INACTIVE,
    PAUSED;

    /**
     * Checks identity one argument at a time; with no arguments it returns false, so isNoneOf()
     * returns true.
     */
    public boolean isOneOf(MessageCategory... otherCategories) {
        for (MessageCategory otherCategory : otherCategories) {
            if (this == otherCategory) {
                return true;
            }
        }
        return false;
    }

    public boolean isNoneOf(MessageCategory... otherCategories) {
        return !isOneOf(otherCategories);
    }
}
