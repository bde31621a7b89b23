/*
 * Wraps CloudFilePreviewViewModel.resolveCloudContent as a suspending String-to-PreviewContent
 * function bound to the given view model.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName")
private class CloudFilePreviewViewModelCloudContentLoader(viewModel: CloudFilePreviewViewModel) :
    FunctionReferenceImpl(2, viewModel, CloudFilePreviewViewModel::class.java, "resolveCloudContent",
        "resolveCloudContent(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (String) -> PreviewContent {
    /**
     * The arity of 2 counts the continuation as well as the string; invoke casts the bound
     * receiver back to the view model and calls resolveCloudContent with the string.
     */
    override suspend fun invoke(p1: String): PreviewContent =
        (receiver as CloudFilePreviewViewModel).resolveCloudContent(p1)
}
