/*
 * Emits three entry point states into a flow collector for one entry point, pausing five seconds
 * after each: active and purchased, then active and not purchased with different button text and
 * site, then inactive with no configuration. The emits and delays suspend, so it runs inside the
 * collecting coroutine.
 */
@file:JvmName("EntryPointManagerImplKt")

package com.meltarix.portal.android.inapppurchase.entrypoint

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hardcoded entry point model that can be used for testing during development.
 */
@ExcludeFromJacocoGeneratedReport
private suspend fun FlowCollector<EntryPointInfo>.emitDebugEntryPoints(entryPoint: EntryPoint) {
    emit(
        EntryPointInfo(
            configuration = EntryPointInfo.Config(
                buttonText = "Upgrade",
                clientCacheDuration = 600L,
                siteId = 2,
                consumableCode = null,
                purchased = true,
                processId = null,
                consumableCogs = mapOf(),
                clientRestCacheable = ""
            ),
            active = true,
            entryPoint = entryPoint.identifier
        )
    )
    // Cancelling the collection during any delay stops the sequence early.
    delay(5000L)

    emit(
        EntryPointInfo(
            configuration = EntryPointInfo.Config(
                buttonText = "UPGRADE NOW",
                clientCacheDuration = 600L,
                siteId = 3,
                consumableCode = null,
                purchased = false,
                processId = null,
                consumableCogs = mapOf(),
                clientRestCacheable = ""
            ),
            active = true,
            entryPoint = entryPoint.identifier
        )
    )
    delay(5000L)

    // minCacheDuration skips null configurations, so this state adds no cache duration.
    emit(
        EntryPointInfo(
            configuration = null,
            active = false,
            entryPoint = entryPoint.identifier
        )
    )
    // This delay holds the flow open after the inactive state before the function returns.
    delay(5000L)
}
