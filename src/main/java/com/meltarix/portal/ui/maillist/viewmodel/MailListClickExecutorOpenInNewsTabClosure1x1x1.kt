/*
 * Starts the prepared news intent from the given activity when invoked; the coroutine scope is
 * ignored and no launch failure is caught here.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.content.Intent

import kotlinx.coroutines.CoroutineScope

internal class MailListClickExecutorOpenInNewsTabClosure1x1x1(
    private val activity: Activity,
    private val openNewsIntent: Intent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(openNewsIntent)
    }
}
