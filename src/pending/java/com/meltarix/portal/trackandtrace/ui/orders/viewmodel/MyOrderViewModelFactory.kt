/*
 * ViewModelProvider factory that builds MyOrdersViewModel from injected dependencies and throws
 * for any other requested class.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDAO
import com.meltarix.portal.tracking.Tracker
import javax.inject.Inject

class MyOrderViewModelFactory @Inject constructor(
    private val trackAndTraceDAO: TrackAndTraceDAO,
    private val tracker: Tracker,
    private val orderHideEventDispatcher: OrderHideRequestEventDispatcher
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of MyOrdersViewModel, such as
        // ViewModel itself.
        if(modelClass.isAssignableFrom(MyOrdersViewModel::class.java)) {
            // Each call creates a new OrdersJobWrapper, while the DAO, tracker and dispatcher are
            // the same injected instances for every model created.
            return MyOrdersViewModel(
                trackAndTraceDAO,
                OrdersJobWrapper(),
                tracker,
                orderHideEventDispatcher
            ) as T
        }
        throw IllegalArgumentException("Only MyOrdersViewModel can be created by this factory")
    }
}
