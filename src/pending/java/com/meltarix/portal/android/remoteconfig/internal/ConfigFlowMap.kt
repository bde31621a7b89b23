/*
 * Adapts a flow of nullable config sets into a flow of nullable remote configs, keeping the parser
 * and account brand for each collection.
 */
package com.meltarix.portal.android.remoteconfig.internal

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every upstream config set through the resolver for the given account brand.
internal class ConfigFlowMap(
    private val upstream: Flow<ConfigSet?>,
    private val resolver: ConfigSetParser,
    private val accountBrand: com.meltarix.portal.android.mail.account.data.AccountBrand,
) : Flow<RemoteConfig?> {

    /**
     * Each collect call starts its own upstream collection with a fresh collector, so nothing runs
     * before collection.
     */
    override suspend fun collect(collector: FlowCollector<RemoteConfig?>) {
        upstream.collect(ConfigFlowMapCollector(collector, resolver, accountBrand))
    }
}
