/*
 * Wraps the imported notification helper for coroutine workers, supplying a
 * MailNotificationManagerCaller built from the worker's application context.
 */
@file:JvmName("WorkersKt")

package com.meltarix.portal

import androidx.work.CoroutineWorker

import com.meltarix.portal.android.lib.tryToShowNotificationAndDoWork

suspend fun CoroutineWorker.tryToShowNotificationAndDoWork(
    notificationTag: String,
    doWork: suspend () -> Unit
) {
    // This resolves to the imported overload, because this function has no
    // notificationManagerCaller parameter, so it does not recurse.
    tryToShowNotificationAndDoWork(
            notificationTag = notificationTag,
            notificationManagerCaller = MailNotificationManagerCaller(applicationContext),
            doWork = doWork
    )
}
