package com.meltarix.portal.android.designsystem.component.appbar

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * TODO: Nova - Implement
 *
 * @param modifier The modifier applied to the search bar.
 */
@Composable
@ExperimentalNovaApi
public fun NovaSearchBar(
    modifier: Modifier = Modifier,
): Unit = TODO("Design not available yet").also { modifier }
