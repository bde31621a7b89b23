/*
 * Draws a full-width column with a 16 dp gap at the top and then the our_services drawable,
 * centred and padded, beneath it. A private preview renders the block inside LooksTheme.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.login.R

@Composable
internal fun OurServicesBlockScreen() {
    // With wrapContentHeight the column takes only its content's height: 16 dp of spacer plus 8 dp
    // padding above and below the image's own height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.our_services),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Preview
@Composable
private fun OurServicesBlockPreview() {
    // Wrapping in LooksTheme gives the previewed screen the theme values it reads.
    LooksTheme {
        OurServicesBlockScreen()
    }
}
