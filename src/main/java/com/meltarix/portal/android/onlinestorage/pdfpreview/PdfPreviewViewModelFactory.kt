/*
 * Builds PdfPreviewViewModel for a ViewModelProvider, passing in the dependencies this factory was
 * given. Any other requested class is rejected with an exception.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * The factory only stores these dependencies, and each create call passes these same instances to
 * a new view model. The main scope in particular must therefore outlive every view model it
 * builds.
 */
class PdfPreviewViewModelFactory(
    private val context: Context,
    private val fileUtil: FileUtilsWrapper,
    private val oovPreviewRepository: OOVPreviewRepository,
    private val workInitializer: ExternalDownloadInitializer,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @CoroutineScopeQualifier(Scope.Main) private val mainScope: CoroutineScope,
    private val onlineStorageAccountManager: OnlineStorageAccountManager
) : ViewModelProvider.Factory {

    /**
     * The cast to T cannot be checked by the compiler. The isAssignableFrom test on the branch
     * below is what makes it hold at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // The test passes for PdfPreviewViewModel or any of its supertypes, such as ViewModel
            // itself. A request for a subclass of it falls through to the else branch.
            modelClass.isAssignableFrom(PdfPreviewViewModel::class.java) -> {
                PdfPreviewViewModel(
                    context = context,
                    workInitializer = workInitializer,
                    fileUtil = fileUtil,
                    ioDispatcher = ioDispatcher,
                    oovPreviewRepository = oovPreviewRepository,
                    mainScope = mainScope,
                    onlineStorageAccountManager = onlineStorageAccountManager
                ) as T
            }

            else -> {
                // canonicalName is null for anonymous or local classes, so the message would then
                // start with "null".
                throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from PdfPreviewViewModel")
            }
        }

}
