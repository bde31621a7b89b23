/*
 * Turns a seconds countdown from a start timestamp, combined with a poll signal, into activation
 * states, ending the stream once activation is reached.
 */
package com.meltarix.portal.android.mail.premium.provision.data

import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.premium.provision.domain.ActivationState
import com.meltarix.portal.android.mail.premium.provision.domain.ProvisionRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile

class ProvisionRepositoryImpl(
    private val timeProvider: TimeProvider,
) : ProvisionRepository {
    override fun isPremiumFeatureActivated(blockTimeSecs: Int, startTimeStamp: Long): Flow<ActivationState> {
        // The span passed is blockTimeSecs in milliseconds, so 30 gives 30000.
        val countdownFlow = timeProvider.getCountdownSecondsFlow(
            baseTimeStamp = startTimeStamp,
            timeSpan = TimeUnit.SECONDS.toMillis(blockTimeSecs.toLong())
        )
        val pollFlow = getPollFlow()

        return countdownFlow
            .map {
                // A countdown value of zero marks activation; 5 gives an inactive state with 5
                // seconds.
                ActivationState(isActive = it == 0, seconds = it)
            }
            // Active once the countdown has run out or the poll reports activation; remaining seconds drop to 0 then
            .combine(pollFlow) { state, poll ->
                val result = state.isActive || poll
                state.copy(isActive = result, seconds = if (result) 0 else state.seconds)
            }
            .transformWhile {
                // The state is emitted before the check, so the first active state still reaches
                // collectors and is the last one they see.
                emit(it)
                !it.isActive
            }
    }

    fun getPollFlow(): Flow<Boolean> {
        return flow {
            emit(false)
            emit(false)
        }
    }
}
