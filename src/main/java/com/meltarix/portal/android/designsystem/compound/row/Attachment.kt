/*
 * Sealed base type for row items; each one draws itself through Content.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable

sealed interface Attachment {

    @Composable
    fun Content()
}
