/*
 * Gives Compose previews of the account list some sample data and a container. PreviewColumn
 * stretches a Column across the full width and runs the given content in its scope.
 * allPossibleStatesPreviewItems supplies three AccountItems, one each for the None, AlertCenter
 * and FlexibleUpdate indicators. Only the first is marked selected, and their quantities are 3,
 * none and 120.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType

/**
 * Full-width column that hosts a preview's content.
 */
@Composable
internal fun PreviewColumn(content: @Composable ColumnScope.() -> Unit) {
    // The content lambda is passed straight through as the Column's ColumnScope content, so
    // callers can use column-only modifiers such as weight.
    Column(modifier = Modifier.fillMaxWidth(), content = content)
}

/**
 * One account item per indicator state, the first of them selected, for previews of the account
 * list.
 */
internal fun allPossibleStatesPreviewItems(): List<AccountItem> = listOf(
    AccountItem(
        fullName = "Fritz Android",
        email = "fritz@example.com",
        accountUuid = "preview-1",
        quantity = 3,
        isSelected = true,
        indicatorType = IndicatorType.None,
    ),
    AccountItem(
        fullName = "Frieda Android",
        email = "frieda@example.com",
        accountUuid = "preview-2",
        indicatorType = IndicatorType.AlertCenter,
    ),
    AccountItem(
        fullName = "Franz Android",
        email = "franz@example.com",
        accountUuid = "preview-3",
        quantity = 120,
        indicatorType = IndicatorType.FlexibleUpdate(android.R.color.holo_red_dark),
    ),
)
