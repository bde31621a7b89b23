/*
 * Draws a full-width block that shows one drawable image centred under a 16 dp gap, plus a preview
 * that renders it inside LooksTheme.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.login.R

/**
 * Preview-only entry point that wraps the block in LooksTheme so the IDE renders it with the app
 * theme; being private, nothing else can call it.
 */
@Composable
@Preview
private fun OurServicesBlockPreview() {
    LooksTheme { OurServicesBlockScreen() }
}

@Composable
fun OurServicesBlockScreen() {
    // wrapContentHeight keeps the block only as tall as the spacer plus the padded image.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Puts a fixed 16 dp gap above the image.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // The 8 dp padding on every side places the image 24 dp (16 + 8) below the block's top. A
        // null contentDescription makes accessibility services skip the image.
        Image(
            painter = painterResource(id = R.drawable.our_services),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}
