/*
 * A shared parameterless composable that draws the default ArrowBack material icon with no content
 * description.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSecurityVerificationUiKtClosure13 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passing null for contentDescription marks the icon as decorative, so accessibility
        // services give it no spoken label.
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
}
