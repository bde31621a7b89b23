/*
 * Declares internal string keys for passing variant, account and mail extras.
 */
package com.meltarix.portal.mailview.ui

internal const val EXTRA_MARK_AS_SPAM_VARIANT = "extra.markAsSpamVariant"
internal const val EXTRA_ACCOUNT_ID = "extra.accountId"
internal const val EXTRA_MAIL_ID = "extra.mailId"
