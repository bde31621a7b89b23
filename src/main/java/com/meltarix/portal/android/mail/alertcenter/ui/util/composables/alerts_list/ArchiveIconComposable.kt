/*
 * Draws the archive icon at the end of a full-size row that is padded on all sides and centers its
 * content vertically. The object is itself the composable lambda, so it can be passed wherever a
 * composable content slot is expected.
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

object ArchiveIconComposable : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(30.dp)
        ) {
            // The weighted spacer takes all leftover width, so despite the Start arrangement the
            // image sits at the row's trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            // The content description gives accessibility services a label for the icon.
            Image(
                painter = painterResource(id = R.drawable.archive),
                contentDescription = "archive"
            )
        }
    }
}
