/*
 * Stateless list entry; every instance passes the fixed id -22 upward.
 */
package com.meltarix.portal.mail.maillist.data

class MailListExpireDaysItem : MailListItem(-22L, false)
