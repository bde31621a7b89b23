/*
 * Provides a black, full-width action bar for the attachment preview that slides up and fades in
 * when `visible` becomes true and slides down and fades out when it becomes false. Callers pass
 * row content to `BottomActions`, and `DualActionVariant` fills that row with two equal-width
 * buttons whose clicks go to an `AttachmentBottomBarClickListener`. `BottomActionContent` draws
 * each button's inner content in white, using the theme's body2 text style. The preview renders
 * the bar for each brand from `BrandPreviewParameter`, in German and in night mode.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.mail.R
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.PreviewLayout

/**
 * Renders once per brand that `BrandPreviewParameter` supplies, so every brand's bar can be
 * checked side by side.
 */
@Preview(locale = "de", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun BottomActionBarPreview(
    @PreviewParameter(BrandPreviewParameter::class) appBrand: LooksBrand,
) {
    val visible = remember {
        mutableStateOf(true)
    }
    // No-op listener, the preview only renders the bar
    val listener = remember {
        object : AttachmentBottomBarClickListener {
            override fun onShareClicked() {}
            override fun onSaveToCloudClicked() {}
        }
    }
    // The EUE brand gets an empty bar with no buttons, while every other brand gets the share and
    // save-to-cloud pair. Both branches pass a fixed `visible = true`, so the bar is drawn without
    // its enter animation.
    if (appBrand == LooksBrand.EUE) {
        PreviewLayout(brand = appBrand) {
            BottomActions(visible = true) {}
            // Leaves 32dp of empty space under the bar in the preview layout.
            Spacer(Modifier.height(32.dp))
        }
    } else {
        PreviewLayout(brand = appBrand) {
            BottomActions(visible = true) {
                DualActionVariant(
                    actionListener = listener,
                    leftActionIcon = R.drawable.ic_share_fill,
                    leftActionText = R.string.attachment_action_share,
                    rightActionIcon = R.drawable.ic_drive_file_move_outline,
                    rightActionText = R.string.attachment_view_save_to_cloud,
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Wrapping the content in `CompositionLocalProvider` makes every `Icon` and `Text` below it white
 * and body2-styled unless it overrides them. Each `ActionContentType` variant picks its layout
 * here.
 */
@Composable
private fun BottomActionContent(contentType: ActionContentType) {
    CompositionLocalProvider(
        LocalContentColor provides Color.White,
        LocalTextStyle provides LooksTheme.typography.body2,
    ) {
        when (contentType) {
            is ActionContentType.Icon -> Icon(
                painter = painterResource(contentType.iconResId),
                contentDescription = null,
            )
            is ActionContentType.LabeledIcon -> {
                // Stacks the icon above its label and centres both horizontally, so labels of
                // different lengths still line up under their icons.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(contentType.iconResId),
                        contentDescription = null,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(contentType.labelResId),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            is ActionContentType.Text -> Text(
                text = stringResource(contentType.textResId),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun BottomActions(visible: Boolean, actions: @Composable RowScope.() -> Unit) {
    // The `{ it }` offset is the bar's own full height, so the bar enters from just below its
    // resting place. For example, a 96px-tall bar starts 96px lower and slides up while fading in;
    // the exit reverses this.
    val defaultEnterTransition = slideInVertically(initialOffsetY = { it }) + fadeIn()
    AnimatedVisibility(
        visible = visible,
        enter = defaultEnterTransition,
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
    ) {
        // The background comes before both paddings, so the black fill spans the whole bar,
        // including the navigation-bar inset area. Bottom space is 16dp plus the bottom
        // navigation-bar inset, for example 16 + 48 = 64dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .windowInsetsPadding(
                    WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Actions run in `RowScope`, which lets them use `weight` to share the row's width.
            actions()
        }
    }
}

/**
 * Only the icons and labels can be changed; the left button always calls `onShareClicked` and the
 * right one always calls `onSaveToCloudClicked`, whatever resources are passed.
 */
@Composable
fun RowScope.DualActionVariant(
    actionListener: AttachmentBottomBarClickListener,
    @DrawableRes leftActionIcon: Int,
    @StringRes leftActionText: Int,
    @DrawableRes rightActionIcon: Int,
    @StringRes rightActionText: Int,
) {
    // `weight(1f)` on both buttons splits the padded row width in half, so `SpaceEvenly` has no
    // leftover space to spread.
    LooksIconButton(
        modifier = Modifier.weight(1f),
        onClick = { actionListener.onShareClicked() },
        content = {
            BottomActionContent(
                ActionContentType.LabeledIcon(
                    iconResId = leftActionIcon,
                    labelResId = leftActionText,
                ),
            )
        },
    )
    LooksIconButton(
        modifier = Modifier.weight(1f),
        onClick = { actionListener.onSaveToCloudClicked() },
        content = {
            BottomActionContent(
                ActionContentType.LabeledIcon(
                    iconResId = rightActionIcon,
                    labelResId = rightActionText,
                ),
            )
        },
    )
}
