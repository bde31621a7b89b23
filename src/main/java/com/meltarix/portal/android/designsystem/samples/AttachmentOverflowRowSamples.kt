/*
 * Two sample composables fill AttachmentOverflowRow through its builder lambda. The first adds
 * ITEM_COUNT attachment entries, each with the same icon and a click handler that does nothing.
 * The second adds a single voucher entry and passes a caller's modifier through to the row. Two
 * private previews wrap each sample in NovaTheme, using the brand read from LocalNovaBrand.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.compound.row.AttachmentOverflowRow
import com.meltarix.portal.android.designsystem.compound.row.AttachmentRowScope
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews

/**
 * Sets how many attachment entries the first sample adds; with 10, the labels run from attachment0
 * through attachment9 because repeat's index starts at 0.
 */
private const val ITEM_COUNT = 10

@Sampled
@Composable
fun SampleAttachmentOverflowRowWithOverflowContent() {
    AttachmentOverflowRow {
        repeat(ITEM_COUNT) { index ->
            attachment(
                label = "attachment$index",
                onClick = {},
                icon = {
                    Icon(
                        imageVector = Icons.Filled.EditNote,
                        contentDescription = null,
                    )
                },
            )
        }
    }
}

@Sampled
@Composable
fun SampleAttachmentOverflowRowWithoutOverflowContent(
    modifier: Modifier = Modifier,
) {
    // The modifier is forwarded so that a caller can size or place the row; only one entry is
    // added here.
    AttachmentOverflowRow(modifier) {
        voucher(
            label = "Max 11 letter wor...",
            voucherCode = "Hellofresh",
            remainingDays = 2,
            onClick = {},
        )
    }
}

@Composable
@ScreenSizePreviews
private fun AttachmentOverflowRowWithOverflowContentPreview() {
    // LocalNovaBrand.current is read before NovaTheme is entered, so the brand already provided at
    // this point in the composition is the one that gets applied.
    NovaTheme(LocalNovaBrand.current) {
        SampleAttachmentOverflowRowWithOverflowContent()
    }
}

@Composable
@ScreenSizePreviews
private fun AttachmentOverflowRowWithoutOverflowContentPreview() {
    NovaTheme(LocalNovaBrand.current) {
        SampleAttachmentOverflowRowWithoutOverflowContent()
    }
}
