/*
 * Draws one full-width, tappable row with a single-line localized label. When the count is
 * positive, a small circular badge holding the count appears after the label. The Layout wrapper
 * adds LooksTheme and a Surface, so the row can be placed where no themed Compose tree exists,
 * such as a ComposeView inside a preference list. The inner composable builds the row itself. The
 * preview renders it for each brand with a count of 1.
 */
package com.meltarix.portal.ui.preferences.alert_center

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.mail.R

/**
 * The caller's modifier goes to the Surface, not to the row; the row always fills the Surface's
 * width.
 */
@Composable
fun AlertCenterAccountNotificationLayout(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    LooksTheme {
        Surface(modifier = modifier) {
            AlertCenterAccountNotification(count, onClick = onClick)
        }
    }
}

@Composable
fun AlertCenterAccountNotification(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so taps anywhere in the padded area, badge included, trigger
    // onClick.
    Row(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the badge leaves free. A long translation then
        // ellipsizes on one line instead of pushing the badge out of the row.
        Text(
            text = stringResource(id = R.string.account_settings_account_notifications),
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A count of zero or below shows no badge. The badge's test tag is exposed as a resource
        // id, so UI test tools outside Compose can find it as "alert_count".
        if (count > 0) {
            // Round badge showing the number of pending alerts
            Box(
                Modifier
                    .size(18.dp)
                    .defaultMinSize(minWidth = 18.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFD40000))
                    .semantics { testTagsAsResourceId = true }
                    .testTag("alert_count"),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = getStringCount(count),
                    modifier = Modifier.padding(2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * Counts up to 99 print as digits; anything larger, e.g. 150, prints ".." so the text fits the
 * fixed 18dp circle.
 */
@Composable
private fun getStringCount(count: Int): String = if (count > 99) ".." else count.toString()

@LightDarkPreview
@MultipleLanguagePreview
@Composable
private fun Preview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme(brand = brand) {
        AlertCenterAccountNotification(1)
    }
}
