/*
 * Handles the Shopping List filter menu. Each toggle of the unread or attachments filter is first
 * reported to the tracker, then applied in the view model. After that, the view model's whole
 * filter set is copied to the parent fragment when that parent holds filter state. Dismissing the
 * menu only marks the menu as closed in the view model.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.trackandtrace.ui.OrderListFilterMenu
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter
import com.meltarix.portal.tracking.MailListTrackerSections

/**
 * Menu click listener for Shopping List filters (unread, attachment etc)
 */
class ShoppingListFragmentFilterMenuClosure2x1x1 internal constructor(
    private val fragment: ShoppingListFragment
) : OrderListFilterMenu.ClickListener {

    override fun onUnreadToggled(isActive: Boolean) {

        // isActive true picks the SELECT event and false the DESELECT one, so the tracked event
        // matches the toggle's new state.
        val trackerEvent = if (isActive) {
            MailListTrackerSections.SELECT_UNREAD_FILTER_EVENT
        } else {
            MailListTrackerSections.DESELECT_UNREAD_FILTER_EVENT
        }

        callTracker(trackerEvent)
        // changeFilter must run before the parent is updated, because the parent gets orderFilters
        // as read after the change. A parent that is not a ShoppingListFilterStateHolder is
        // skipped by the safe cast.
        fragment.viewModel.changeFilter(OrderFilter.UNREAD, isActive)
        (fragment.parentFragment as? ShoppingListFilterStateHolder)?.setFilterState(fragment.viewModel.orderFilters)
    }

    override fun onAttachmentsToggled(isActive: Boolean) {
        val trackerEvent = if (isActive) {
            MailListTrackerSections.SELECT_ATTACHMENT_FILTER_EVENT
        } else {
            MailListTrackerSections.DESELECT_ATTACHMENT_FILTER_EVENT
        }

        callTracker(trackerEvent)
        fragment.viewModel.changeFilter(OrderFilter.ATTACHMENTS, isActive)
        (fragment.parentFragment as? ShoppingListFilterStateHolder)?.setFilterState(fragment.viewModel.orderFilters)
    }

    override fun onDismiss() {
        fragment.viewModel.setFilterMenuStatus(false)
    }

    /**
     * Every event carries the view model's account id and the fixed parameter smartcategory=tnt.
     */
    private fun callTracker(section: TrackerSection) {
        fragment.mailModuleTracker.callTracker(fragment.viewModel.accountId, section, "smartcategory=tnt")
    }
}
