/*
 * Starts the clean-up of one account's stored orders and only logs whether it succeeded.
 */
package com.meltarix.portal.trackandtrace.command

import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class CleanUpTrackAndTraceRunner {

    @Inject
    lateinit var commandFactory: TrackAndTraceCommandFactory

    /**
     * Injection runs at construction, so commandFactory is ready before run is called.
     */
    init {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    fun run(accountId: Long) {
        // The subscription is not kept, so callers can neither cancel nor await the clean-up.
        commandFactory.getCleanUpTrackAndTraceDbCommand(accountId)
                .subscribe(
                        Action {
                            Timber.d("Orders for account deletion successful")
                        }, Consumer {
                    Timber.e(it, "Error while deleting orders for account")
                })
    }
}
