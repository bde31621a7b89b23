package com.meltarix.portal.android.looksui.molecules.badge

import com.meltarix.portal.android.looksui.ColorSchemeKeyTokens

/**
 * Looks badge types.
 */
enum class LooksBadgeType(internal val tokens: LooksBadgeTokens) {
    /**
     * Badge for a new mail; it has no content color.
     */
    MAIL_NEW(tokens = LooksBadgeTokens(containerColor = ColorSchemeKeyTokens.B1)),

    /**
     * Badge for unread mails.
     */
    MAIL_UNREAD(tokens = LooksBadgeTokens(containerColor = ColorSchemeKeyTokens.B1L75, contentColor = ColorSchemeKeyTokens.CL15)),
}
