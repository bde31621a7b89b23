/*
 * Pairs an inserted mail's id with its account type for MailSender's result.
 */
package com.meltarix.portal.android.mail.compose

data class MailIdAndType(val mailId: Long, val accountType: ComposeModule.AccountType)
