/*
 * Compares two account ids by plain equality, returning true only when they are equal.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

internal suspend fun isSameAccount(accountId: AccountId, otherAccountId: AccountId): Boolean = accountId == otherAccountId
