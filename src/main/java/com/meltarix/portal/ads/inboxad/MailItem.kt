/*
 * An Item that holds only its internal date, with data class equality.
 */
package com.meltarix.portal.ads.inboxad

data class MailItem(
    override val internalDate: Long
) : Item(internalDate)
