/*
 * Groups a set of Account2 values; duplicates collapse through accountId equality.
 */
package com.meltarix.portal.android.mail.account.data

class UnifiedAccount(val accounts: Set<Account2>) : AccountVariant
