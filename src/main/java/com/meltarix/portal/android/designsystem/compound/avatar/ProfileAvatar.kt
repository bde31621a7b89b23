package com.meltarix.portal.android.designsystem.compound.avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatarSize
import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.badge.NovaBadgeType
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.LocalUsingGradientAllowed
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.novaVerticalGradient
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

import java.util.Locale

/**
 * Tags used by UI tests to locate the avatar and its badge.
 */
private const val AVATAR_TEST_TAG = "profile_avatar"
private const val BADGE_TEST_TAG = "profile_badge"

/**
 * A profile avatar that optionally displays a status badge and an initials-based placeholder.
 *
 * Shows an [NovaAvatar] using the account [imageUrl].
 * If there is no image or it fails to load, falls back to the account [name] initial
 * rendered as text inside the avatar circle.
 *
 * An optional [NovaBadge] (small dot) can be displayed in the top-end corner.
 *
 * @param name Display name used to derive the initials fallback.
 * @param useGradient Whether to display a color-gradient border around the avatar.
 *        The gradient is only shown if [LocalUsingGradientAllowed] is true.
 * @param imageUrl URL of the avatar image. Maybe null if no picture is available.
 * @param size Avatar size variant.
 * @param showBadge When true, a small badge dot is rendered at the top-end corner.
 * @param badgeToken Color for the badge dot when [showBadge] is true.
 * @param onClick Callback for single click events. When null, the click is disabled.
 */
@Composable
fun ProfileAvatar(
    name: String,
    useGradient: Boolean,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    size: NovaAvatarSize = NovaAvatarSize.Small,
    showBadge: Boolean = false,
    badgeToken: NovaColor? = NovaColor(NovaColorSchemeTokens.Error),
    onClick: (() -> Unit)? = null,
) {
    // Only a non-null onClick makes the avatar clickable; indication is null, so taps show no
    // ripple.
    val clickableModifier = if (onClick != null) {
        val interactionSource = remember { MutableInteractionSource() }
        Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    } else {
        Modifier
    }

    // The border needs both the caller's request and the theme's permission; either being false
    // leaves the avatar unbordered.
    val decoratedAvatarModifier = if (useGradient && LocalUsingGradientAllowed.current) {
        Modifier.border(
            BorderStroke(2.dp, novaVerticalGradient(true)),
            shape = NovaTheme.shapes.full,
        )
    } else {
        Modifier
    }

    BadgedBox(
        badge = {
            if (showBadge) {
                // Omitted entirely when showBadge is false, so no badge node exists for tests to
                // find.
                NovaBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .semantics { testTagsAsResourceId = true }
                        .testTag(BADGE_TEST_TAG),
                    type = badgeToken?.let { NovaBadgeType.Small(color = it) } ?: NovaBadgeType.Small(),
                )
            }
        },
        modifier = modifier
            .minimumInteractiveComponentSize()
            .semantics { testTagsAsResourceId = true }
            .testTag(AVATAR_TEST_TAG),
    ) {
        NovaAvatar(
            token = NovaColorSchemeTokens.Avatar,
            modifier = clickableModifier.then(decoratedAvatarModifier),
            size = size,
        ) {
            // Keyed on imageUrl, so a new URL resets the flag and the image is tried again; the
            // saveable state keeps a failed URL on the letter fallback across recreation instead
            // of reloading it.
            val useLetterFallback = rememberSaveable(imageUrl) { mutableStateOf(false) }

            // A null imageUrl goes straight to the initial without attempting a load.
            if (imageUrl != null && !useLetterFallback.value) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    onError = remember(useLetterFallback) {
                        { _: AsyncImagePainter.State.Error ->
                            useLetterFallback.value = true
                        }
                    },
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Takes only the first character, so "anna" gives "A"; an empty name gives an
                // empty string and the circle stays blank. Locale.ROOT keeps the uppercase result
                // independent of the device language.
                val initial = name
                    .firstOrNull()
                    ?.toString()
                    ?.uppercase(Locale.ROOT)
                    .orEmpty()
                Text(
                    color = NovaColor(NovaColorSchemeTokens.OnAvatar).value,
                    style = NovaTheme.typography.bodyMedium,
                    text = initial,
                )
            }
        }
    }
}
