/*
 * Stores one text style and five composable slots, and acts as a no-argument composable lambda.
 * Each call passes all six values unchanged to SupportingContentDecorator, which is left to handle
 * their arrangement.
 */
package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Supporting content of a mail list item: body, favorite icon, PGP lock, newsletter image and attachment.
 */
internal class MailListItemMailListItemClosure2(
    private val textStyleMedium: TextStyle,
    private val body: @Composable () -> Unit,
    private val favoriteIcon: @Composable () -> Unit,
    private val pgpLock: @Composable () -> Unit,
    private val newsletterImage: @Composable () -> Unit,
    private val attachment: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Named arguments matter here because the five slots share one function type, so a
        // misordered positional call would still compile.
        SupportingContentDecorator(
            textStyleMedium = textStyleMedium,
            body = body,
            favoriteIcon = favoriteIcon,
            pgpLock = pgpLock,
            newsletterImage = newsletterImage,
            attachment = attachment,
        )
    }
}
