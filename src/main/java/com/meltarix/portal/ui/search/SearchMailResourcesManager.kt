/*
 * Supplies the smart-search answer title and fallback texts by looking up string resources through
 * the given Context on each call, so results follow that context's configuration.
 */
package com.meltarix.portal.ui.search

import android.content.Context
import com.meltarix.portal.mail.R

class SearchMailResourcesManager(
    private val context: Context,
) : SearchMailResources {
    override fun getAiAnswerTitle(): String = context.getString(R.string.smart_search_context_based_result)

    override fun getAiAnswerFallbackTitle(): String =
        context.getString(R.string.smart_search_fallback_textual_response_title)

    override fun getAiAnswerFallbackText(): String =
        context.getString(R.string.smart_search_fallback_textual_response_text)
}
