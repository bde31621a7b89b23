/*
 * Holds three small composables: a dot, a trusted-sign image and a filled star icon, the last two
 * sized by the mail list item defaults. Each one is stored as a val in an object, so its lambda is
 * created once and shared by every caller instead of being rebuilt on each use.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.component.dot.NovaDot
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.compound.list.NovaMailListItemDefaults
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Star
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Internal, so only this module can use these lambdas. The image and the star have null content
 * descriptions, so they carry no text for screen readers.
 */
internal object ComposableSingletonsMailListComponents {
    /**
     * Dot
     */
    internal val novaDotLambda: @Composable () -> Unit = { NovaDot() }

    /**
     * Trusted Sign
     */
    internal val trustedSignLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_trusted_sign),
            contentDescription = null,
            modifier = Modifier.size(NovaMailListItemDefaults.trustedLogoSize),
        )
    }

    /**
     * Star Icon
     */
    internal val starIconLambda: @Composable () -> Unit = {
        NovaIcon(
            vectorImage = NovaIcons.Filled.Star,
            modifier = Modifier
                .size(NovaMailListItemDefaults.starIconSize)
                .clip(CircleShape),
            contentDescription = null,
            tint = NovaTheme.colorScheme.warning,
        )
    }
}
