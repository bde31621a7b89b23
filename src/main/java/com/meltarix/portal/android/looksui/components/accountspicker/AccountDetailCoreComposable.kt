/*
 * Renders one account row: a circular avatar followed by a name line and, only when a full name
 * exists, a second line with the mail address. The avatar shows either an image loaded from a URI
 * or the uppercased first letter of the display name, and an optional badge is drawn on top of it.
 * The compact flag switches the avatar size and all three text styles at the same time. A click
 * handler is attached to the avatar only when a callback is passed. Two previews render the row
 * for each brand in light and dark mode, one of them with a badge.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import java.util.Locale

@Composable
fun AccountDetailCore(
    fullname: String,
    mailAddress: String,
    compact: Boolean = false,
    avatarBadge: @Composable (BoxScope.() -> Unit) = {},
    onAvatarClick: (() -> Unit)? = null,
    avatarImageUri: Uri? = null,
) {
    // fall back to mail address when no fullname exists
    val name = fullname.ifEmpty { mailAddress }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val onSurfaceColor = LooksTheme.colors.onSurface
        val textSecondary = LooksTheme.colors.textColorSecondary
        // Compact mode gives a 30.dp avatar and 40.dp otherwise, and the same size is used for
        // both the coloured circle and any loaded image, so the two always line up.
        val sizeAvatar =
            if (compact) {
                30.dp
            } else {
                40.dp
            }
        // The letter, name and mail styles all follow the same compact flag, so one boolean
        // changes the whole row's scale.
        val avatarLetterStyle =
            if (compact) {
                LooksTheme.typography.overline
            } else {
                LooksTheme.typography.body2
            }
        val nameTextStyle =
            if (compact) {
                LooksTheme.typography.subtitle2
            } else {
                LooksTheme.typography.body1
            }
        val mailAddressStyle =
            if (compact) {
                LooksTheme.typography.caption
            } else {
                LooksTheme.typography.body2
            }

        // The interaction source is remembered so the same instance survives recompositions, and
        // the clickable below reports its press state to it.
        val interactionSource = remember { MutableInteractionSource() }

        // TopStart alignment with the badge composed last makes avatarBadge draw in this Box's
        // scope on top of the avatar circle rather than beside it.
        Box(contentAlignment = Alignment.TopStart) {
            // The background is painted as a circle and then the content is clipped to the same
            // circle, so both the letter and the image stay inside the round shape.
            Box(
                modifier =
                    Modifier
                        .size(sizeAvatar)
                        .background(LooksTheme.colors.avatar, CircleShape)
                        .clip(CircleShape)
                        .then(
                            when {
                                onAvatarClick != null -> {
                                    // Keying remember on onAvatarClick means a new wrapper lambda
                                    // is built only when a different callback instance arrives.
                                    // The wrapper calls the callback first and then logs the
                                    // click.
                                    val onRememberedClick = remember<() -> Unit>(onAvatarClick) {
                                        {
                                            onAvatarClick()
                                            Log.d("AccountDetailCore", "avatar clicked")
                                        }
                                    }
                                    Modifier.clickable(
                                        interactionSource = interactionSource,
                                        indication = LocalIndication.current,
                                        onClick = onRememberedClick,
                                    )
                                }

                                else -> {
                                    // With no callback, the plain Modifier adds nothing, so the
                                    // avatar is neither clickable nor shows a press indication.
                                    Modifier
                                }
                            },
                        ),
                contentAlignment = Alignment.Center,
            ) {
                when {
                    avatarImageUri == null -> {
                        val firstChar =
                            name.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: ""
                        Text(
                            text = firstChar,
                            color = LooksTheme.colors.onAvatar,
                            textAlign = TextAlign.Center,
                            style = avatarLetterStyle,
                        )
                    }
                    else -> {
                        Log.d("avatarUri", avatarImageUri.toString())
                        // The image is sized and clipped to the circle again, and Crop fills that
                        // circle without distorting the picture. The content description is an
                        // empty string.
                        AsyncImage(
                            model = avatarImageUri,
                            contentDescription = "",
                            modifier =
                                Modifier
                                    .size(sizeAvatar)
                                    .clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
            avatarBadge()
        }

        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first line shows the full name, or the mail address when the full name is empty,
            // cut to one line with an ellipsis.
            Text(
                text = name,
                color = onSurfaceColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = nameTextStyle,
            )
            // The check is on fullname rather than name so that, when the name has already fallen
            // back to the mail address, the address is not shown twice.
            if (fullname.isNotEmpty()) {
                Text(
                    text = mailAddress,
                    color = textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = mailAddressStyle,
                )
            }
        }
    }
}

@LightDarkPreview
@Composable
private fun AccountDetailCoreInAccountSettingsPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme(brand) {
        // Both preview fields are set, so this preview shows the two-line layout with the letter
        // "J" avatar and no badge.
        AccountDetailCore(fullname = "John Doe", mailAddress = "john.doe@mail.example")
    }
}

@LightDarkPreview
@Composable
private fun AccountDetailCoreInNavigationDrawerPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme(brand) {
        // This preview passes a badge that matches the avatar box, insets it, and draws a ring in
        // the surface colour around a dot filled with the secondary colour, which shows how
        // avatarBadge layers over the avatar.
        AccountDetailCore(
            fullname = "John Doe",
            mailAddress = "john.doe@mail.example",
            avatarBadge = {
                Box(
                    modifier =
                        Modifier
                            .matchParentSize()
                            .padding(17.dp)
                            .size(10.dp)
                            .border(2.dp, LooksTheme.colors.surface, CircleShape),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // The inner Box fills whatever space the outer badge box leaves after its
                    // padding and paints it as a filled circle inside the ring.
                    Box(
                        modifier =
                            Modifier
                                .background(LooksTheme.colors.secondary, CircleShape)
                                .fillMaxSize(),
                    )
                }
            },
        )
    }
}
