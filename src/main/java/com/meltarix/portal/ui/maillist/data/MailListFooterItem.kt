/*
 * Field-less list entry that always passes -44 and false to MailListItem.
 */
package com.meltarix.portal.ui.maillist.data

class MailListFooterItem : MailListItem(-44, false)
