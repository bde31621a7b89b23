/*
 * Function-style contract: calling it suspends and yields a Boolean sync result.
 */
package com.meltarix.portal.android.remoteconfig

fun interface SyncAllConfigurationsUseCase {
    suspend operator fun invoke(): Boolean
}
