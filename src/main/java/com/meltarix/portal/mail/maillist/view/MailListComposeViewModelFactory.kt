/*
 * Builds MailListComposeViewModel for a ViewModelProvider and passes it the IO-qualified
 * background dispatcher and the mail list use case. Asking for any other class throws
 * IllegalArgumentException.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase

import kotlin.coroutines.CoroutineContext

class MailListComposeViewModelFactory(
    val collectMailListUseCase: CollectMailListUseCase,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) val backgroundDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast to T holds because a value reaches it only after isAssignableFrom has
     * confirmed that T can hold a MailListComposeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(MailListComposeViewModel::class.java)) {
            MailListComposeViewModel(
                backgroundDispatcher,
                collectMailListUseCase,
            )
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        } as T
}
