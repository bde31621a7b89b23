/*
 * Reports whether two account ids are equal, as a suspending two-argument predicate.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

internal class BackupDialogViewModelAccountChangesFlowClosure1x3 : suspend (AccountId, AccountId) -> Boolean {

    /**
     * The == calls AccountId's equals rather than comparing references.
     */
    override suspend fun invoke(first: AccountId, second: AccountId): Boolean = first == second
}
