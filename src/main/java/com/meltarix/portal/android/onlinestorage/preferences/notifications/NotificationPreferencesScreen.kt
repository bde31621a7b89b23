package com.meltarix.portal.android.onlinestorage.preferences.notifications

import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.ImmutableList

object NotificationPreferencesScreen {
    sealed class Item {
        /**
         * Common parent for rows with a switch, so a change request can carry any of them with its
         * current value.
         */
        sealed class SwitchableItem(
            open val isEnabled: Boolean
        ) : Item()

        /**
         * Non-switchable row, so it can never appear in a RequestSwitchChange.
         */
        data object SubHeading : Item()

        data class EmailReminders(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)

        data class PushReminders(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)

        data class Shares(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)
    }

    data class State(
        val items: ImmutableList<Item>,
    )

    sealed class Event {
        /**
         * One-off event rather than part of State, so the message is not shown again when the
         * state is re-read.
         */
        data class ShowSnackbar(val message: StringValue) : Event()
    }

    sealed class Action {
        /**
         * newValue is the requested state; the item still holds the value shown before the change.
         */
        data class RequestSwitchChange(
            val item: Item.SwitchableItem,
            val newValue: Boolean
        ) : Action()
    }
}
