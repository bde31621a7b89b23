/*
 * Fixed account id and uuid values shared across the mail code; the two ids differ, -333 and -100.
 */
package com.meltarix.portal.android.mail.types

object AccountTypes {

    const val ACCOUNT_ID_INVALID: Long = -333
    const val UNIFIED_ACCOUNT_UUID = "com.meltarix.portal.ui.database.MailProvider.unified_account"
    const val UNIFIED_ACCOUNT_ID: Long = -100
    const val ACCOUNT_UUID_MISSING = "missingAccountUuid"
}
