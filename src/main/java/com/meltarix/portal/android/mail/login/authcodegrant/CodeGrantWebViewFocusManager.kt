/*
 * Clears focus on a view, requests it again and then shows the soft keyboard, pausing a fixed
 * delay between steps inside a coroutine on the given scope, which defaults to the main
 * dispatcher.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay in milliseconds between each focus and keyboard step.
 */
private const val FRAME = 100L

class CodeGrantWebViewFocusManager(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    private var job: Job? = null

    /**
     * Cancels a pending request first, so we can call this several times in a row without any
     * harsh consequence.
     */
    fun requireFocus(view: View?) {
        // Cancelling the previous job keeps only the latest request alive, so rapid calls do not
        // stack.
        job?.cancel()
        job = scope.launch {
            view?.let {
                it.clearFocus()

                delay(timeMillis = FRAME)
                it.requestFocus()

                delay(timeMillis = FRAME)
                showKeyboard(view = it)
            }
        }
    }

    private fun showKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }
}
