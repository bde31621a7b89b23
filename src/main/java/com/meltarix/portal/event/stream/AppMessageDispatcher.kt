package com.meltarix.portal.event.stream

import android.content.Context
import androidx.annotation.StringRes
import io.reactivex.Flowable
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Largest number of messages held for dispatch at once.
 */
private const val MAX_CAPACITY = 50

/**
 * Read together with TIMEOUT_UNIT, this gives three minutes.
 */
private const val TIMEOUT = 3L

private val TIMEOUT_UNIT = TimeUnit.MINUTES

/**
 * The app's stream of user-facing messages (info and error notes of background operations). A
 * message is kept for [TIMEOUT] [TIMEOUT_UNIT] (at most [MAX_CAPACITY] of them), so a screen that
 * subscribes a little later still receives it; each message is delivered to one subscriber.
 */
class AppMessageDispatcher(private val context: Context) {

    private val messageStream: ReplayProcessor<AppMessage> =
        ReplayProcessor.createWithTimeAndSize(TIMEOUT, TIMEOUT_UNIT, Schedulers.newThread(), MAX_CAPACITY)

    /**
     * Messages of [location] (or of ANYWHERE) in one of [categories] that belong to the account
     * [accountId] returns at that moment, or are account independent.
     */
    fun subscribe(
        accountId: () -> Long,
        location: AppMessageLocation,
        vararg categories: AppMessageCategory
    ): Flowable<AppMessage> {
        return messageStream
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer()
            .filter { message -> !message.consumed }
            .filter { message -> message.location == location || message.location == AppMessageLocation.ANYWHERE }
            .filter { message -> message.category in categories }
            .filter { message -> message.isAccountIndependent || message.accountId == accountId() }
            .doOnNext { message -> message.consumed = true }
            .doOnError { error -> Timber.e(error, "An error occurred in the app message stream") }
    }

    fun publish(
        accountId: Long,
        location: AppMessageLocation,
        category: AppMessageCategory,
        @StringRes messageRes: Int,
        isAccountIndependent: Boolean = false
    ) {
        publish(AppMessage(accountId, location, category, context.getString(messageRes), isAccountIndependent = isAccountIndependent))
    }

    /**
     * Publishes an error built from [template]: what (subject) could not be done (operation), why
     * (error) and what the user can do (user action).
     */
    fun publishTemplatedError(accountId: Long, location: AppMessageLocation, template: ErrorAppMessageTemplate) {
        val resources = context.resources
        val count = template.numberOfAffected
        val message = listOf(
            resources.getQuantityString(template.subject, count, count),
            resources.getQuantityString(template.operation, count, count),
            context.getString(template.error),
            context.getString(template.userAction)
        ).joinToString(" ")
        publish(AppMessage(accountId, location, AppMessageCategory.ERROR, message))
    }

    fun publish(message: AppMessage) {
        messageStream.onNext(message)
    }
}
