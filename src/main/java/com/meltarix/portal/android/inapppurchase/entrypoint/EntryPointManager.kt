/*
 * Declares the contract for storing entry point info per account, reading it back as a flow for
 * one entry point and account, clearing that cache, and holding a list of query parameters that is
 * also read back as a flow.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

public interface EntryPointManager {
    public data class Config(
        val debug: Boolean,
        val featureEnabled: Boolean,
        val clientCacheDurationFallback: Duration,
    )

    public val featureEnabled: Boolean

    public fun storeEntryPointInfo(accountUuid: String, entryPoints: List<EntryPointInfo>)
    public fun clearCache()

    public fun infoForEntryPoint(entryPoint: EntryPoint, accountUuid: String): Flow<EntryPointInfo?>

    public fun onPurchasePerformed(accountUuid: String)

    public fun setQueryParameters(parameters: List<EntryPointQueryParameter>)
    /**
     * The emitted list allows null elements, unlike the non-null list that setQueryParameters
     * takes.
     */
    public fun getQueryParameters(): Flow<List<EntryPointQueryParameter?>>
}
