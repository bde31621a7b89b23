/*
 * Wraps Material3's linear and circular progress indicators so both take their bar and track
 * colours from NovaIndicatorDefaults, unwrapping each NovaColor through its value property.
 */
package com.meltarix.portal.android.designsystem.component.indicator

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.theme.color.NovaColor

/**
 * Determinate bar whose progress lambda is passed through unchanged, so Material3 reads it when
 * drawing; callers may change the bar colour, but the track always uses the default.
 */
@Composable
fun NovaProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: NovaColor = NovaIndicatorDefaults.color
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color.value,
        trackColor = NovaIndicatorDefaults.trackColor.value
    )
}

/**
 * Indeterminate spinner whose colours cannot be overridden.
 */
@Composable
fun NovaLoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = NovaIndicatorDefaults.color.value,
        trackColor = NovaIndicatorDefaults.trackColor.value
    )
}
