/*
 * Carries the outcome of hiding one order of one account.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.event.stream.BaseEvent
import com.meltarix.portal.trackandtrace.api.model.OrderState

data class OrderHideRequestEvent @JvmOverloads constructor(
    val accountId: Long,
    val orderId: String,
    val newOrderState: OrderState? = null,
    val errorStringRes: Int? = null
) : BaseEvent() {

    /**
     * Success depends only on errorStringRes being null.
     */
    val isSuccess = errorStringRes == null
}
