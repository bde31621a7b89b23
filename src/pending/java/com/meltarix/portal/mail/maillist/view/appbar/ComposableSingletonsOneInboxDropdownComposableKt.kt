/*
 * Keeps reusable composable lambdas for the inbox drop-down. One lays out a notification button as
 * a bell icon, a small gap and a string resource label. Two call OptionCard with the same title
 * and opposite selection flags.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Notifications
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.R

internal object `ComposableSingletons$OneInboxDropdownComposableKt` {

    // Notification button content: bell icon, small gap, label
    internal val `lambda$-1827400573`: @Composable RowScope.() -> Unit = {
        NovaIcon(imageVector = NovaIcons.Outlined.Notifications, contentDescription = null)
        Gap(size = NovaTheme.spacing.xs)
        Text(text = stringResource(R.string.appbar_one_inbox_drop_down_category_notification_button_text))
    }

    /**
     * The true flag goes with the selected illustration and the inbox_view_sorted string. The
     * trailing lambda is empty, so invoking it has no effect.
     */
    internal val `lambda$650410719`: @Composable ColumnScope.() -> Unit = {
        OptionCard(
            "Classic",
            true,
            R.drawable.one_inbox_illustrations_classic_selected,
            "inbox_view_sorted",
            {},
        )
    }

    /**
     * This call mirrors the previous one, with false, the unselected illustration and the
     * inbox_view_unsorted string.
     */
    internal val `lambda$-2138140380`: @Composable ColumnScope.() -> Unit = {
        OptionCard(
            "Classic",
            false,
            R.drawable.one_inbox_illustrations_classic_unselected,
            "inbox_view_unsorted",
            {},
        )
    }
}
