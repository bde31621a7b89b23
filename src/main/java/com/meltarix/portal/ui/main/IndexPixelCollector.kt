/*
 * Flow collector that ignores each emitted value and fires the fragment tracker's index pixel.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class IndexPixelCollector(private val fragment: MainFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.tracker.callIndexPixel()
    }
}
