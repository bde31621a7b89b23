/*
 * Sealed marker type; Account2 and UnifiedAccount implement it in this package.
 */
package com.meltarix.portal.android.mail.account.data

sealed interface AccountVariant
