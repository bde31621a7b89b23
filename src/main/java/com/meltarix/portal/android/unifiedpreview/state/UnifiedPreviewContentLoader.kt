/*
 * Runs content resolution for preview items as coroutines on the given scope and dispatcher,
 * keeping at most one tracked job per item id. Each job resolves the content and then passes it to
 * the callback. A newer load for the same id cancels the older job, and cancelAll cancels and
 * forgets every tracked job.
 */
package com.meltarix.portal.android.unifiedpreview.state

import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UnifiedPreviewContentLoader(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineContext,
    private val resolveContent: suspend (itemId: String) -> PreviewContent,
    private val onContentResolved: (itemId: String, content: PreviewContent) -> Unit,
) {
    private val jobs = ConcurrentHashMap<String, Job>()

    fun load(itemId: String) {
        val job =
            scope.launch(dispatcher) {
                val content = resolveContent(itemId)
                onContentResolved(itemId, content)
            }

        // A newer load for the same item supersedes the previous one
        jobs.put(itemId, job)?.cancel()
        job.invokeOnCompletion {
            // The two-argument remove only deletes the entry while it still maps to this job, so a
            // superseded job finishing late cannot evict its replacement.
            jobs.remove(itemId, job)
        }
    }

    fun cancelAll() {
        jobs.values.forEach(Job::cancel)
        jobs.clear()
    }
}
