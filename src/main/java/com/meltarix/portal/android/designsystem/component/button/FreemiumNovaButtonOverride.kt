/*
 * A second NovaButtonOverride singleton that takes the same NovaButtonScope as the default
 * override.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.runtime.Composable

object FreemiumNovaButtonOverride : NovaButtonOverride {

    @Composable
    override fun ButtonContent(scope: NovaButtonScope) {
        TODO("design-guild: Do not use this override! Will be implemented later.")
    }
}
