/*
 * List entry with fixed id -33 and a mutable hideEmptyButton flag.
 */
package com.meltarix.portal.mail.maillist.data

class MailListEmptyFolderItem(var hideEmptyButton: Boolean = false) : MailListItem(-33L, false)
