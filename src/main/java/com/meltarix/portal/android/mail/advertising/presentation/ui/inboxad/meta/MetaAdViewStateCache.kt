/*
 * Keeps a process-wide map from ad uuid to MetaAdViewState, so that a layout can be reused when
 * the same ad is bound again. get hands a cached state to a new holder, put stores it with no
 * holder, and register stores it attached to a holder. disposeOwnedBy tears down every state that
 * belongs to one adapter owner.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.meta

import java.util.LinkedHashMap

object MetaAdViewStateCache {

    private val states = LinkedHashMap<String, MetaAdViewState>()

    fun clearForTesting() = states.clear()

    fun getForTesting(uuid: String): MetaAdViewState? = states[uuid]

    /**
     * For example, if the cached state has holder A and get is called with holder B, A receives
     * onViewStateTransferred and B becomes the current holder. If it is called with A again, no
     * callback is made.
     */
    fun get(uuid: String, adapterOwner: Any, holder: MetaInboxAdViewHolder): MetaAdViewState? {
        val cached = states[uuid] ?: return null
        cached.adapterOwner = adapterOwner
        val previousHolder = cached.currentHolder
        if (previousHolder != null && previousHolder !== holder) {
            previousHolder.onViewStateTransferred(cached)
        }
        cached.currentHolder = holder
        return cached
    }

    fun put(state: MetaAdViewState, adapterOwner: Any) {
        // A state without a uuid is not stored.
        val uuid = state.currentUuid ?: return
        states[uuid] = state
        state.adapterOwner = adapterOwner
        state.currentHolder = null
    }

    fun register(state: MetaAdViewState, adapterOwner: Any, holder: MetaInboxAdViewHolder) {
        val uuid = state.currentUuid ?: return
        states[uuid] = state
        state.adapterOwner = adapterOwner
        state.currentHolder = holder
    }

    fun remove(uuid: String, state: MetaAdViewState) {
        // The identity check stops a stale state from evicting a newer state stored under the same
        // uuid.
        if (states[uuid] === state) {
            states.remove(uuid)
        }
    }

    fun onAdDestroyed(uuid: String, state: MetaAdViewState) {
        remove(uuid, state)
        state.disposeFromLoader()
    }

    fun disposeOwnedBy(adapterOwner: Any) {
        // filter first builds a separate list, so removing entries from states inside forEach does
        // not change the map while it is being iterated.
        states.values
            .filter { it.adapterOwner === adapterOwner }
            .forEach { state ->
                state.currentUuid?.let { remove(it, state) }
                state.dispose()
            }
    }
}
