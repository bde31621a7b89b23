package com.meltarix.portal.ui.main

/**
 * Tells whether the given [OneInboxTabsState] has the One Inbox tabs enabled.
 */
internal class MainFragmentViewModelTabMenuViewVisibilityFlowNextOneInboxEnabledStateClosure1x1 :
    suspend (OneInboxTabsState) -> Boolean {

    /**
     * Only OneInboxEnabled counts as enabled, so OneInboxDisabled and any other OneInboxTabsState
     * subclass give false.
     */
    override suspend fun invoke(state: OneInboxTabsState): Boolean =
        state is OneInboxEnabled
}
