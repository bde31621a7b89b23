/*
 * Sealed hierarchy of events a top app bar can carry, used as TopAppBarAction.event and on
 * TopAppBarHost.topAppBarEvents; News, Cloud and Mail group each area's events, so a when over one
 * group can be exhaustive.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

sealed interface TopAppBarEvent {
    object Drawer : TopAppBarEvent
    object Close : TopAppBarEvent
    object ArrowBack : TopAppBarEvent
    object Overflow : TopAppBarEvent

    sealed interface News : TopAppBarEvent {
        object Refresh : News
    }

    sealed interface Cloud : TopAppBarEvent {
        object Download : Cloud
        object SelectAll : Cloud
        object Delete : Cloud
        object SortBy : Cloud
        object ListLayoutType : Cloud
        object Search : Cloud
        object EmptyTrash : Cloud
        object Share : Cloud
        object ShowInFolder : Cloud
        object Copy : Cloud
        object Move : Cloud
        object Rename : Cloud
    }
    sealed interface Mail : TopAppBarEvent {
        /**
         * Mail's data classes carry a value, so instances with equal fields compare equal; the
         * other events are singletons.
         */
        data class InboxDropdown(val expanded: Boolean) : Mail
        data class InboxDropdownSelected(val type: TitleDropDownItemType) : Mail
        data class ProfileAvatarClicked(val hasBadge: Boolean) : Mail
        object Filter : Mail
        object Search : Mail
        object CategoryNotificationClicked : Mail
    }
}
