/*
 * Shows a modal bottom sheet for choosing the smart folder (category) a mail moves to, and
 * composes it only while the state is Visible. The state's list pairs a selected flag with each
 * folder, and each pair becomes a radio row. Tapping a row runs the folder callback, hides the
 * sheet and then reports dismissal, in that order, inside one coroutine. Closing the sheet without
 * a choice reports dismissal with false and, when accessibility is on, also sends a spoken
 * announcement.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksRadioButton
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.mail.recategorization.R
import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType
import kotlinx.coroutines.launch

@Composable
fun RecategorizationBottomSheet(
    state: RecategorizationState,
    onDismiss: (Boolean) -> Unit,
    onFolderClick: (type: FolderType.SmartFolder) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For any other state nothing is composed, so the sheet leaves composition and its remembered
    // state is dropped.
    if (state is RecategorizationState.Visible) {
        // skipPartiallyExpanded = true opens the sheet straight to full height, with no
        // half-expanded stop.
        val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // The system service is looked up once and kept across recompositions while the sheet
        // stays in composition.
        val accessibilityManager = remember {
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        }

        // paneTitle gives the sheet a pane title that screen readers announce when it appears; it
        // reuses the explanation string.
        val customModifier = modifier.semantics {
            paneTitle = StringValue.of(R.string.change_category_explanation).resolve(context)
        }

        val surfaceColor = LooksTheme.colors.surface

        // Keyed on its inputs, so ModalBottomSheet keeps getting the same lambda instance until
        // one of them changes.
        val onDismissRequest = remember(accessibilityManager, onDismiss, context) {
            {
                // Dismissing by swipe, scrim tap or back always passes false, the same value the
                // folder path passes after hiding.
                onDismiss(false)

                // Let screen reader users know the sheet was closed
                if (accessibilityManager.isEnabled) {
                    // The announcement text is resolved only at dismissal, against the context
                    // captured in the remembered lambda.
                    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
                        text.add(StringValue.of(R.string.category_selection_closed).resolve(context))
                    }
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
        }

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = customModifier,
            sheetState = modalBottomSheetState,
            containerColor = surfaceColor,
        ) {
            val list = state.foldersList
            RecategorizationContent(
                list = list,
                onFolderClick = remember(scope, onDismiss, modalBottomSheetState, onFolderClick) {
                    { folder ->
                        scope.launch {
                            // onFolderClick runs first, then hide() suspends until the hide
                            // animation finishes, so onDismiss is called only after the sheet has
                            // slid away; if the scope is cancelled during hide, onDismiss is not
                            // reached.
                            onFolderClick(folder)
                            modalBottomSheetState.hide()
                            onDismiss(false)
                        }
                    }
                },
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}

/**
 * Lays out a centred title, an explanation line and a lazy list of radio rows, where each pair's
 * Boolean marks a folder as selected.
 */
@Composable
private fun RecategorizationContent(
    list: List<Pair<Boolean, FolderType.SmartFolder>>,
    onFolderClick: (type: FolderType.SmartFolder) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.change_category),
            modifier = Modifier
                .padding(bottom = 10.dp)
                .semantics {
                    // Marking the title as a heading lets screen-reader users reach it with
                    // heading navigation.
                    heading()
                },
            color = LooksTheme.colors.onBackground,
            style = LooksTheme.typography.h5,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.change_category_explanation),
            modifier = Modifier.padding(bottom = 12.dp),
            color = LooksTheme.colors.onBackground,
            style = LooksTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        // The list builder is remembered on the list and the callback, so LazyColumn receives the
        // same content lambda until either one changes.
        LazyColumn(
            content = remember(list, onFolderClick) {
                {
                    // Each row is keyed by its folder's value, so rows keep their state when the
                    // list reorders; LazyColumn throws if two folders share a value.
                    items(
                        count = list.size,
                        key = { index -> list[index].second.value },
                    ) { index ->
                        val (selected, folder) = list[index]
                        RadioButtonTextRow(
                            selected = selected,
                            type = folder,
                            onClick = {
                                onFolderClick(folder)
                            },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Builds one full-width clickable row holding a radio button and the folder's display name; the
 * row and the radio button share the same onClick.
 */
@Composable
internal fun RadioButtonTextRow(
    selected: Boolean,
    type: FolderType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val resources = LocalResources.current
    val context = LocalContext.current

    // remember has no keys, so the name is computed once per row; this holds because the list keys
    // each row by its folder. The cast needs type to be a SmartFolder and throws for any other
    // FolderType.
    val folderText = remember {
        BaseFolderHelper.virtualFolderNameFor(
            resources,
            type,
            (type as FolderType.SmartFolder).name,
        )
    }

    val moveMailToFolderText = StringValue.of(R.string.move_mail_to_category, folderText).text

    val baseModifier = modifier.fillMaxWidth().clickable(
        onClick = onClick,
    )

    // Rebuilt when selection, context, label or callback changes, so the spoken state follows the
    // selected flag.
    val combinedSemantics: SemanticsPropertyReceiver.() -> Unit =
        remember(selected, context, moveMailToFolderText, onClick) {
            {
                // With selected = true, the row reads the category_selected string filled with the
                // folder name; otherwise it reads the not-selected variant.
                stateDescription = if (selected) {
                    StringValue.of(R.string.category_selected, folderText).resolve(context)
                } else {
                    StringValue.of(R.string.category_not_selected, folderText).resolve(context)
                }
                // The click action carries the spoken label and performs the row's click.
                onClick(label = moveMailToFolderText) {
                    onClick()
                    true
                }
                // Offers the same move action, with the same label, in the screen reader's custom
                // actions menu.
                customActions = listOf(
                    CustomAccessibilityAction(moveMailToFolderText) {
                        onClick()
                        true
                    },
                )
            }
        }

    // clearAndSetSemantics drops the semantics of the radio button and the text inside the row, so
    // the row is read as one element with only the properties set above.
    val customModifier = baseModifier.clearAndSetSemantics(combinedSemantics)

    Row(
        modifier = customModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Tapping the radio button calls the same onClick as tapping the row.
        LooksRadioButton(
            selected = selected,
            onClick = onClick,
        )
        Text(
            text = folderText,
            color = LooksTheme.colors.onBackground,
            style = LooksTheme.typography.body1,
        )
    }
}

/**
 * Renders only the content with an empty list, so just the title and explanation appear across
 * light/dark, language and orientation previews.
 */
@LightDarkPreview
@MultipleLanguagePreview
@PortraitLandscapePreview
@Composable
private fun RecategorizationBottomSheetPreview() {
    PreviewLayout(preview_brand) {
        RecategorizationContent(
            list = emptyList(),
            onFolderClick = {},
        )
    }
}
