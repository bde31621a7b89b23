package com.meltarix.portal.android.onlinestorage.shares.list.internal

/**
 * Combines the list of share items and the flag into a pair.
 */
internal object InitializeSharesLiveDataPair {

    /**
     * Suspend form lets it be passed where a suspending combine function is expected; it only
     * pairs its inputs.
     */
    suspend operator fun invoke(
        shares: List<InternalShareListItem>,
        flag: Boolean
    ): Pair<List<InternalShareListItem>, Boolean> = Pair(shares, flag)
}
