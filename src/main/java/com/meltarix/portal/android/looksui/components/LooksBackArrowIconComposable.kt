package com.meltarix.portal.android.looksui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The back arrow of a top app bar's navigation button; it follows the layout direction.
 */
@Composable
fun LooksBackArrowIcon() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
