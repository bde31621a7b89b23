/*
 * Keeps fixed composable lambdas for the entry point query parameter editor as single shared
 * instances held by one object. The RowScope lambdas supply row content such as the add and apply
 * labels. The plain lambdas supply the Key and Value labels and a red delete icon. The last one
 * renders EntryPointQueryParametersContent with sample data.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.add
import com.meltarix.portal.android.designsystem.icon.outlined.delete
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter

internal object `ComposableSingletons$EntryPointQueryParametersComposableKt` {
    /**
     * Row content made of an add icon, an extra-small gap and a label; the RowScope receiver lets
     * it fill a row-content slot.
     */
    internal val `lambda$383185967`: @Composable RowScope.() -> Unit = {
        NovaIcon(NovaIcons.Outlined.add, null)
        Gap(NovaTheme.spacing.xs)
        Text("Add query parameter")
    }

    internal val `lambda$-1749584564`: @Composable RowScope.() -> Unit = {
        Text("Apply and request")
    }

    internal val `lambda$760601952`: @Composable () -> Unit = {
        Text("Key")
    }

    internal val `lambda$-1469833015`: @Composable () -> Unit = {
        Text("Value")
    }

    /**
     * Passes a content description, unlike the add icon, whose null marks it as decorative for
     * accessibility.
     */
    internal val `lambda$-1423040730`: @Composable () -> Unit = {
        NovaIcon(
            NovaIcons.Outlined.delete,
            "Remove query parameter",
            tint = NovaTheme.colorScheme.error,
        )
    }

    // Content with sample query parameters and no-op callbacks
    internal val `lambda$-1074889758`: @Composable () -> Unit = {
        val entryPointQueryParameters: List<EntryPointQueryParameter> = listOf(
            EntryPointQueryParameter("source", "debug"),
            EntryPointQueryParameter("ep", "test")
        )
        EntryPointQueryParametersContent(
            entryPointQueryParameters,
            { _: Int, _: EntryPointQueryParameter -> },
            { _: Int -> },
            { },
            { },
        )
    }
}
