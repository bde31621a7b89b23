/*
 * Passes order-hide events on only for the account last set through setAccountId; before any call,
 * the id is ACCOUNT_ID_INVALID.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.event.stream.EventDispatcher

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope shares one current account among everything that injects this dispatcher.
 */
@Singleton
open class OrderHideRequestEventDispatcher @Inject constructor() : EventDispatcher<OrderHideRequestEvent>() {
    private var currentAccountId: Long = AccountTypes.ACCOUNT_ID_INVALID

    fun setAccountId(currentAccountId: Long) {
        this.currentAccountId = currentAccountId
    }

    // the unified account id as current account id lets events of every account pass
    override fun onFilter(event: OrderHideRequestEvent): Boolean {
        return event.accountId == currentAccountId || currentAccountId == AccountTypes.UNIFIED_ACCOUNT_ID
    }
}
