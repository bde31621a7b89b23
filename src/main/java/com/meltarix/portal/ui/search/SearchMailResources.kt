/*
 * Abstracts the three smart-search answer strings away from Android resources.
 */
package com.meltarix.portal.ui.search

interface SearchMailResources {
    fun getAiAnswerTitle(): String

    fun getAiAnswerFallbackTitle(): String

    fun getAiAnswerFallbackText(): String
}
