/*
 * Singleton OneInboxTabsState variant with no tabs; toString returns its name.
 */
package com.meltarix.portal.ui.main

data object OneInboxDisabled : OneInboxTabsState() {
    override fun toString(): String {
        return "OneInboxDisabled"
    }
}
