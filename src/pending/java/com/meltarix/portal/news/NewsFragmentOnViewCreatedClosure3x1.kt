/*
 * Forwards each TopAppBarEvent collected from a flow to the fragment's onTopAppBarEvent, making
 * one call per emitted value.
 */
package com.meltarix.portal.news

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NewsFragmentOnViewCreatedClosure3x1(private val fragment: NewsFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) = (fragment::onTopAppBarEvent)(value)
}
