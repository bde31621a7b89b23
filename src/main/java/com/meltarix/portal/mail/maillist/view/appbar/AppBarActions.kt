/*
 * Builds the mail list's top app bar actions. An optional filter action carries the given badge,
 * and a search action is always added. Filter comes first and search last, so the list holds one
 * or two entries.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Filter
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.string.StringValue

fun buildMailListTopAppBarActions(
    hasFilter: Boolean,
    badge: TopAppBarBadge,
): List<TopAppBarAction> = buildList {
    // When hasFilter is false, the result holds only the search action and the badge is unused.
    if (hasFilter) {
        add(
            TopAppBarAction(
                event = TopAppBarEvent.Mail.Filter,
                icon = NovaIcons.Outlined.Filter,
                description = StringValue.Companion.of("Filter"),
                badge = badge,
            ),
        )
    }

    // Search is added in every case and is never given the badge argument.
    add(
        TopAppBarAction(
            event = TopAppBarEvent.Mail.Search,
            icon = NovaIcons.Outlined.Search,
            description = StringValue.of("Search"),
        ),
    )
}
