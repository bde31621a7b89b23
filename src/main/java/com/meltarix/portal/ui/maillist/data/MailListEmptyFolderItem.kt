/*
 * Field-less list entry that always passes -33 and false to MailListItem.
 */
package com.meltarix.portal.ui.maillist.data

class MailListEmptyFolderItem : MailListItem(-33, false)
