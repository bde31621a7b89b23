/*
 * Compose content for the fragment's view, which shows the smart drive screen at full size inside
 * the fragment's dependency holder.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SmartDriveFragmentOnCreateViewClosure1x2(
    private val fragment: SmartDriveFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProvideDependencyHolder(fragment.smartDriveDependencyHolder) {
            SmartDriveScreen(fragment.viewModel, Modifier.fillMaxSize())
        }
    }
}
