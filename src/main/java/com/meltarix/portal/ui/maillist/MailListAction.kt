package com.meltarix.portal.ui.maillist

/**
 * This class keeps all possible actions that can be selected from list.
 */
enum class MailListAction {
    /**
     * Actions selectable from the mail list while several mails are selected.
     */
    FORWARD,
    REPLY,
    STAR,
    SPAM,
    SELECT_ALL,
    DELETE,
    READ,
    MOVE
}
