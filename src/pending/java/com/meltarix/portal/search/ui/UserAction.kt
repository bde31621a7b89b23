package com.meltarix.portal.search.ui

/**
 * The "intent" of the user.
 */
internal enum class UserAction {
    /**
     * DID_NOTHING_YET is the starting state before any expand or collapse.
     */
    EXPAND, COLLAPSE, DID_NOTHING_YET
}
