/*
 * Provides one shared composable lambda that fills its space with a row padded by 30 dp and shows
 * the archive drawable, vertically centered, at the row's end. Because it lives in an object
 * field, callers reuse the same lambda instance instead of creating a new one each time.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.mail.alertcenter.R

internal object ComposableSingletonsAlertsComposableKt {
    @JvmField
    val archiveSwipeBackground: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted spacer takes all free width, so the icon sits at the far edge even
            // though the row arranges from the start.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.drawable.archive),
                contentDescription = "archive",
            )
        }
    }
}
