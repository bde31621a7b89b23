/*
 * Reports whether a tabs state is the OneInboxEnabled state.
 */
package com.meltarix.portal.ui.main

private class OneInboxTabsVisibilityNextOneInboxEnabledState {
    operator fun invoke(state: OneInboxTabsState): Boolean {
        return state is OneInboxEnabled
    }
}
