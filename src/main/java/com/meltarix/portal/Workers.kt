/*
 * Lets a CoroutineWorker run its work through the library helper, supplying a notification caller
 * built from the worker's application context.
 */
package com.meltarix.portal

import androidx.work.CoroutineWorker
import com.meltarix.portal.android.lib.tryToShowNotificationAndDoWork as libTryToShowNotificationAndDoWork

suspend fun CoroutineWorker.tryToShowNotificationAndDoWork(
    notificationTag: String?,
    doWork: suspend () -> Unit
) = libTryToShowNotificationAndDoWork(
    notificationTag,
    MailNotificationManagerCaller(applicationContext),
    doWork = doWork
)
