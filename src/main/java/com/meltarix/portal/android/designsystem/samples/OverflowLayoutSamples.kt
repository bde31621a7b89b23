/*
 * Previews OverflowRow over four fixed strings, showing each item as Text plus a plus-prefixed
 * overflow count.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meltarix.portal.android.designsystem.compound.layout.OverflowRow
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun OverflowRowPreview() {
    OverflowRowSample()
}

@PreviewLightDark
@Composable
fun OverflowRowSample(
    modifier: Modifier = Modifier
) {
    val items = persistentListOf("content1", "content2", "content3", "content4")
    // Arguments are positional and must match OverflowRow's parameter order; the label computes
    // items.size - overFlowCount - 1, so four items with overFlowCount 1 show +2.
    OverflowRow(
        { Text(text = it) },
        { overFlowCount -> Text(text = "+${items.size - overFlowCount - 1}") },
        items,
        modifier
    )
}
