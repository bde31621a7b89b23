package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Providing dependencies holder to the smart drive tab composable
 */
val LocalSmartDriveTabDependencyHolder =
    compositionLocalOf<SmartDriveTabDependencyHolder> { error("No SmartDriveTabDependencyHolder provided") }

/** Provides [SmartDriveTabDependencyHolder] to its content */
@Composable
fun ProvideDependencyHolder(holder: SmartDriveTabDependencyHolder, content: @Composable () -> Unit) {
    // Every composable inside content reads this holder; reading
    // LocalSmartDriveTabDependencyHolder outside any provider throws, because the default factory
    // calls error.
    CompositionLocalProvider(LocalSmartDriveTabDependencyHolder provides holder, content = content)
}
