/*
 * Enumerates mail list actions, from forwarding and replying to resending.
 */
package com.meltarix.portal.mail.maillist.data

enum class MailListAction {
    FORWARD,
    REPLY,
    STAR,
    SPAM,
    SELECT_ALL,
    DELETE,
    READ,
    MOVE,
    RESEND
}
