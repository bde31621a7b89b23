/*
 * Mail-list item holding a smart-search answer's text, title and disclaimer flag.
 */
package com.meltarix.portal.mail.maillist.data

class MailListSmartSearchAnswerItem(
    val text: String,
    val title: String,
    val showDisclaimer: Boolean
) : MailListItem(-66L, false)
