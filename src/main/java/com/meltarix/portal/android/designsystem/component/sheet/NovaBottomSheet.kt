/*
 * Declares the design system's bottom sheet composable, which takes only a caller modifier.
 */
package com.meltarix.portal.android.designsystem.component.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NovaBottomSheet(
    modifier: Modifier = Modifier,
) {
    TODO("Design not available yet")
}
