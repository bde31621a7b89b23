package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meltarix.portal.android.designsystem.modifier.shimmer
import com.meltarix.portal.android.designsystem.theme.NovaTheme

// Shimmering placeholder row shown while smart search info is loading
internal val shimmeringPlaceholderRow: @Composable (() -> Unit) = {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(ShimmeringSmartSearchInfoListItemDefaults.placeholderHeight)
            .padding(vertical = NovaTheme.spacing.xxs)
            .clip(NovaTheme.shapes.large)
            .shimmer(true),
    )
}
