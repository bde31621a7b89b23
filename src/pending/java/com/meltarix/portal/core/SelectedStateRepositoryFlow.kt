/*
 * Exposes a Flow of nullable AccountId built on a Flow of strings, handing the upstream values to
 * a SelectedStateRepositoryFlowCollector.
 */
package com.meltarix.portal.core

import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedStateRepositoryFlow(
    private val upstream: Flow<String>,
    private val repository: SelectedStateRepositoryImpl
) : Flow<AccountId?> {
    /**
     * Each collection starts a fresh upstream collection, wrapping the downstream collector
     * together with the repository.
     */
    override suspend fun collect(collector: FlowCollector<AccountId?>) {
        upstream.collect(
            SelectedStateRepositoryFlowCollector(collector, repository)
        )
    }
}
