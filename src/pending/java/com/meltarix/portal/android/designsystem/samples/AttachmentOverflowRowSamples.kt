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

/**
 * Ten items are used so the row cannot fit them all, which forces the overflow part of the row to
 * appear.
 */
private const val ITEM_COUNT = 10

@Sampled
@Composable
fun SampleAttachmentOverflowRowWithOverflowContent() {
    // Items are added through the row's scope, so attachment and voucher calls are only valid
    // inside this block.
    AttachmentOverflowRow {
        repeat(ITEM_COUNT) { index ->
            attachment(
                name = "attachment$index",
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
    // A single voucher stays within the row's width, so this sample shows the row with no overflow
    // content.
    AttachmentOverflowRow(modifier) {
        voucher(
            name = "Max 11 letter wor...",
            brand = "Hellofresh",
            amount = 2,
            onClick = {},
        )
    }
}

@Composable
@DevicePreview
private fun AttachmentOverflowRowWithOverflowContentPreview() {
    // The sample is wrapped in the theme for the brand currently provided, since the row reads its
    // styling from the theme.
    NovaTheme(LocalNovaBrand.current) {
        SampleAttachmentOverflowRowWithOverflowContent()
    }
}

@Composable
@DevicePreview
private fun AttachmentOverflowRowWithoutOverflowContentPreview() {
    NovaTheme(LocalNovaBrand.current) {
        SampleAttachmentOverflowRowWithoutOverflowContent()
    }
}
