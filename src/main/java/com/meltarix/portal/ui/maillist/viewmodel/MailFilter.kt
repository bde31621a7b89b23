package com.meltarix.portal.ui.maillist.viewmodel

/**
 * Each entry pairs a one-placeholder WHERE fragment with the single argument that binds it; every
 * fragment here compares against "0".
 */
enum class MailFilter(val sqlWhere: String, val sqlArg: String) {
    UNREAD("isUnread > ?", "0"),
    READ("isUnread = ?", "0"),
    ATTACHMENTS("hasNonInlineAttachments > ?", "0"),
    FAVORITE("isStarred > ?", "0")
}

fun Set<MailFilter>.unreadStates(): List<Boolean> {
    // Only READ and UNREAD decide read state; ATTACHMENTS and FAVORITE are ignored here.
    val matches = filter { it in setOf(MailFilter.READ, MailFilter.UNREAD) }

    // No read filter selected matches both states; both selected matches none.
    return when (matches.size) {
        0 -> listOf(true, false)
        1 -> matches.map { it == MailFilter.UNREAD }
        else -> emptyList()
    }
}

fun Set<MailFilter>.attachmentStates(): List<Boolean> {
    // An unselected filter yields both states so it does not narrow the result.
    return if (contains(MailFilter.ATTACHMENTS)) {
        listOf(true)
    } else {
        listOf(true, false)
    }
}

fun Set<MailFilter>.favoriteStates(): List<Boolean> {
    return if (contains(MailFilter.FAVORITE)) {
        listOf(true)
    } else {
        listOf(true, false)
    }
}
