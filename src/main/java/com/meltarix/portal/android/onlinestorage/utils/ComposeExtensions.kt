/*
 * Divides an Int by the current font scale before making sp, so 16 at scale 2 gives 8.sp.
 */
package com.meltarix.portal.android.onlinestorage.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val Int.spUnscaled: TextUnit
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp
