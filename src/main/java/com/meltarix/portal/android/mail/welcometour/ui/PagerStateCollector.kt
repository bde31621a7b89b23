/*
 * Collects pager page indices and ignores each value, firing the screen-shown callback on every
 * emission.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import kotlinx.coroutines.flow.FlowCollector

private class PagerStateCollector(private val currentScreenShown: () -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = currentScreenShown()
}
