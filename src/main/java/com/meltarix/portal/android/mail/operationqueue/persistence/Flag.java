/*
 * Declares a fixed set of flag values as enum constants; their ordinal() values follow declaration
 * order, so reordering the constants changes them.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence;

public enum Flag {
    DELETED,
    SEEN,
    ANSWERED,
    FLAGGED,

    DRAFT,
    RECENT,
    FORWARDED,

    X_DESTROYED,
    X_SEND_FAILED,
    X_SEND_IN_PROGRESS,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED,
    X_GOT_ALL_HEADERS,

    X_SHOW_PICTURES,

    EINEUNDEINS_SPAM,
    SENDER_TRUSTED;
}
