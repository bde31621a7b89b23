/*
 * Declares one query that turns a block time and start timestamp into a stream of activation
 * states.
 */
package com.meltarix.portal.android.mail.premium.provision.domain

import kotlinx.coroutines.flow.Flow

internal interface ProvisionRepository {

    fun isPremiumFeatureActivated(
        blockTimeSecs: Int,
        startTimeStamp: Long,
    ): Flow<ActivationState>
}
