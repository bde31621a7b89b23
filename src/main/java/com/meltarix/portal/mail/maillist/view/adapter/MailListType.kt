/*
 * Enumerates three list kinds as plain constants without any extra data.
 */
package com.meltarix.portal.mail.maillist.view.adapter

enum class MailListType {
    MAIL_LIST, ORDERS, SEARCH_LIST
}
