/*
 * Renders the general section of a share's settings screen in Jetpack Compose. It shows a header
 * with the resource's icon, name and access summary, an optional preview image, and a row of three
 * share buttons. All user input goes through the single onAction callback given to
 * ShareGeneralSettingsContent. The inner composables get narrower lambdas, which
 * ShareGeneralSettingsContent wraps so that each action is reported together with its showPreview
 * flag. Images from a local file or a network URL are both turned into Coil requests by
 * buildCoilImageRequest, and each request is remembered against its source.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Mail
import com.meltarix.portal.android.designsystem.icon.outlined.PlayCircle
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.designsystem.icon.outlined.Url
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.settings.data.DisplayImageSource
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsUiAction

/**
 * Lays out the header, the optional preview and the action block in one column spaced by the
 * medium gap. Every action it reports carries showPreview as the second argument, whichever child
 * produced it.
 */
@Composable
internal fun ShareGeneralSettingsContent(
    state: GeneralSettingsState,
    onAction: (action: GeneralSettingsUiAction, showFullIcon: Boolean) -> Unit,
    showPreview: Boolean,
) {
    // Read here because the remember blocks below are not composable and cannot read LocalContext
    // themselves.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m, vertical = NovaTheme.spacing.xl),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.m),
        horizontalAlignment = Alignment.Start,
    ) {
        ResourceInformation(
            state = state,
        ) {
            // The header's only button always maps to OpenAccessSettings.
            onAction(GeneralSettingsUiAction.OpenAccessSettings, showPreview)
        }

        // Both conditions must hold: with no preview source, or with showPreview false, the column
        // goes straight from the header to the action block.
        if (state.previewImage != null && showPreview) {
            // Keyed on the preview source, so recomposing with the same source reuses the request,
            // and a new source builds a fresh one.
            val request = remember(state.previewImage) {
                buildCoilImageRequest(context, state.previewImage)
            }
            // weight with fill = false lets the preview shrink to leave room for the action block
            // when space is short, without stretching to fill spare height.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image scales to the full column width, but very tall images are capped at
                // 391dp high. The thumbnail drawable is shown while the request loads.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.cloud_ic_thumb_image),
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 391.dp)
                        .clip(NovaTheme.shapes.extraSmall),
                )
                // The play badge sits inside the preview box at its top-end corner, so it never
                // appears when the preview itself is hidden.
                if (state.showPlayIcon) {
                    NovaIcon(
                        vector = NovaIcons.Outlined.PlayCircle,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.align(Alignment.TopEnd)
                            .padding(top = NovaTheme.spacing.xs, end = NovaTheme.spacing.xs),
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = NovaTheme.spacing.xs),
            verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.cloud_shares_settings_general_subsection),
                style = NovaTheme.typography.titleSmallEmphasized,
                color = NovaTheme.colorScheme.onSurfaceVariant,
            )
            // Adapts the one-argument callback of ShareActionsOptions to the two-argument onAction
            // by adding showPreview.
            ShareActionsOptions(onAction = { onAction(it, showPreview) })
            Text(
                text = stringResource(R.string.cloud_shares_settings_general_subsection_subtext),
                style = NovaTheme.typography.bodyMedium,
                color = NovaTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Draws a 64dp icon next to the resource name and access text, plus a button that calls
 * onAccessChange.
 */
@Composable
private fun ResourceInformation(
    state: GeneralSettingsState,
    onAccessChange: () -> Unit,
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A resource id of 0 is treated as "no icon". The whole icon block and its gap are then
        // skipped, even if resourceIcon is set, so the text column starts at the row's edge.
        state.placeholderIconResId.takeIf { it != 0 }?.let { icon ->
            if (state.resourceIcon != null) {
                // Remembered against resourceIcon, so the request is rebuilt only when that source
                // changes.
                val request = remember(state.resourceIcon) {
                    buildCoilImageRequest(context, state.resourceIcon)
                }
                // The remote or local icon is cropped into a 64dp square. The placeholder drawable
                // is shown until the image loads.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    placeholder = painterResource(id = icon),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(NovaTheme.shapes.extraSmall),
                )
            } else {
                // Without a resourceIcon, the placeholder drawable itself is the final icon, at
                // the same 64dp size.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                )
            }
            Gap(NovaTheme.spacing.xxs)
        }
        Column(
            modifier = Modifier.padding(horizontal = NovaTheme.spacing.xs),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.resourceName,
                style = NovaTheme.typography.titleMediumEmphasized,
                color = NovaTheme.colorScheme.onSurfaceVariant,
            )
            // Shows the expiry merged with the permissions text, or only the permissions text when
            // there is no expiry.
            Text(
                text = getAccessInfo(state.expiry, state.permissions),
                style = NovaTheme.typography.bodyMedium,
                color = NovaTheme.colorScheme.onSurfaceVariant,
            )
            Gap(NovaTheme.spacing.xs)
            // Tapping calls onAccessChange, which the caller turns into OpenAccessSettings.
            NovaOutlinedButton(
                onClick = onAccessChange,
            ) {
            }
        }
    }
}

@Composable
private fun ShareShareGeneralSettingsPreview() {
    NovaTheme(LocalNovaBrand.current) {
    }
}

/**
 * Three icon buttons spread evenly over a rounded surfaceContainerHighest strip. Each sends one
 * fixed action: mail, copy link, or other share options.
 */
@Composable
private fun ShareActionsOptions(
    onAction: (action: GeneralSettingsUiAction) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = NovaTheme.colorScheme.surfaceContainerHighest,
                shape = NovaTheme.shapes.large,
            )
            .padding(vertical = NovaTheme.spacing.m),
    ) {
        CustomFilledIconButton(
            onClick = {
                onAction(GeneralSettingsUiAction.ShareAsEmail)
            },
            vector = NovaIcons.Outlined.Mail,
            description = stringResource(R.string.cloud_shares_settings_cta_mail),
        )
        CustomFilledIconButton(
            onClick = {
                onAction(GeneralSettingsUiAction.CopyShareLink)
            },
            vector = NovaIcons.Outlined.Url,
            description = stringResource(R.string.cloud_shares_settings_cta_copy),
        )
        CustomFilledIconButton(
            onClick = {
                onAction(GeneralSettingsUiAction.ShareViaOtherOptions)
            },
            vector = NovaIcons.Outlined.Share,
            description = stringResource(R.string.cloud_shares_settings_cta_share),
        )
    }
}

/**
 * Icon-only button in the secondary and onSecondary colours. description becomes the icon's
 * contentDescription, which gives the button its accessibility label.
 */
@Composable
private fun CustomFilledIconButton(
    onClick: () -> Unit,
    vector: ImageVector,
    description: String,
) {
    FilledIconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = NovaTheme.colorScheme.secondary,
            contentColor = NovaTheme.colorScheme.onSecondary,
        ),
    ) {
        NovaIcon(
            vector = vector,
            contentDescription = description,
        )
    }
}

/**
 * Composable because stringResource needs a composition. With expiry "E", the result is the
 * access-info format string filled with "E" and permissions.text; with a null expiry, it is
 * permissions.text unchanged.
 */
@Composable
private fun getAccessInfo(expiry: String?, permissions: StringValue) =
    expiry?.let {
        stringResource(R.string.cloud_shares_settings_general_access_info, it, permissions.text)
    } ?: permissions.text

/**
 * Gives Coil the local file or the network url as request data. Because the when is used as an
 * expression without an else, it must cover every kind of DisplayImageSource, so a new kind needs
 * its own branch here.
 */
private fun buildCoilImageRequest(context: Context, displayImageSource: DisplayImageSource): ImageRequest =
    ImageRequest.Builder(context).data(
        when (displayImageSource) {
            is DisplayImageSource.Local -> displayImageSource.file
            is DisplayImageSource.Network -> displayImageSource.url
        },
    ).build()
