/*
 * Stateless list entry; every instance passes the fixed id -44 upward.
 */
package com.meltarix.portal.mail.maillist.data

class MailListFooterItem : MailListItem(-44L, false)
