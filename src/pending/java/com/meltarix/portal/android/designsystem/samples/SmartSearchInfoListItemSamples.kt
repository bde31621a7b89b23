/*
 * Previews the smart-search info list item in its filled and shimmering forms; the Preview
 * wrappers apply NovaTheme with the brand from LocalNovaBrand, while the public samples apply no
 * theme themselves.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meltarix.portal.android.designsystem.compound.list.ShimmeringSmartSearchInfoListItem
import com.meltarix.portal.android.designsystem.compound.list.SmartSearchInfoListItem
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun SmartSearchInfoListItemPreview() {
    NovaTheme(LocalNovaBrand.current) {
        SmartSearchInfoListItemSample()
    }
}

@Preview
@Composable
private fun ShimmeringSmartSearchInfoListItemPreview() {
    NovaTheme(LocalNovaBrand.current) {
        ShimmeringSmartSearchInfoListItemSample()
    }
}

@PreviewLightDark
@Composable
fun SmartSearchInfoListItemSample(modifier: Modifier = Modifier) {
    // Overlong title and description texts show how text overflow is handled; both actions are
    // given so the two-action layout renders.
    SmartSearchInfoListItem(
        title = { Text(text = "SuperLongTitleThatShouldBeTrimmed") },
        description = { Text(text = "And an equally super long description that should be trimmed as well") },
        primaryAction = { Text(text = "button 1") },
        modifier = modifier,
        secondaryAction = { Text(text = "button 2") }
    )
}

@PreviewLightDark
@Composable
fun ShimmeringSmartSearchInfoListItemSample() {
    // Takes no modifier and passes only one action, positionally, to the shimmering item.
    ShimmeringSmartSearchInfoListItem({ Text(text = "button 1") })
}
