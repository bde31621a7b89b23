/*
 * Field-less list entry passing -22 and false, the same arguments MailListPCLItem passes.
 */
package com.meltarix.portal.ui.maillist.data

class MailListExpireDaysItem : MailListItem(-22, false)
