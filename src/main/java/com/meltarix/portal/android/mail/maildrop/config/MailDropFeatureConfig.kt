/*
 * Reads and writes MailDrop settings: an enabled-flag flow with separate remote and local toggles,
 * plus a size threshold whose flow may yield null.
 */
package com.meltarix.portal.android.mail.maildrop.config

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

import kotlinx.coroutines.flow.Flow

interface MailDropFeatureConfig {

    suspend fun isEnabled(): Flow<Boolean>

    suspend fun toggleRemoteFlag(enabled: Boolean)

    suspend fun toggleLocalFlag(enabled: Boolean)

    suspend fun sizeThreshold(): Flow<DigitalStorage?>

    suspend fun sizeThreshold(sizeThreshold: DigitalStorage)
}
