package com.meltarix.portal.trackandtrace

import com.meltarix.portal.event.stream.EventDispatcher

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class OrderHideRequestEventDispatcher @Inject constructor() : EventDispatcher<OrderHideRequestEvent>() {
    /**
     * Until setAccountId is called, only events carrying this same account id pass the filter.
     */
    private var currentAccountId: Long = -333

    fun setAccountId(currentAccountId: Long) {
        this.currentAccountId = currentAccountId
    }

    // a current account id of -100 lets events of every account pass
    override fun onFilter(event: OrderHideRequestEvent): Boolean {
        return event.accountId == currentAccountId || currentAccountId == -100L
    }
}
