package com.meltarix.portal.android.mail.login.developerdialog

/**
 * A map of accounts for which we can create dialog items.
 */
internal class DeveloperDialogAccounts {
    /**
     * Always returns an empty map, so no debug account items are offered.
     */
    fun create(): Map<String, List<DebugUser>> {
        return emptyMap()
    }
}
