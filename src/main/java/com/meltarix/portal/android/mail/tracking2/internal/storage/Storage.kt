/*
 * Declares the storage contract for tracking events: store a payload under an account, flush an
 * account, and observe every stored event grouped by account UUID.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage

import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import kotlinx.coroutines.flow.Flow

internal interface Storage {
    suspend fun store(accountUuid: String, payload: Payload)
    suspend fun flush(accountUuid: String)
    fun getEventsPerAccount(): Flow<Map<String, List<TrackingEventEntity>>>
}
