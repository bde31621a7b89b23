/*
 * Holds composable lambdas that are each created once, as a property of a nested object, and that
 * draw app bar content from hard-coded values. The AppbarsComposableKt lambdas build a
 * GenericTopAppBar with a drawer button, a Mail title with one dropdown item, and filter and
 * search actions; its third and fourth lambdas differ only in the title's isListExpanded flag.
 * OneInboxDropdownComposableKt wraps its bodies with composableLambdaInstance: lambda_1 delegates
 * to a separate closure object, while lambda_2 and lambda_3 draw a "Classic" OptionCard, selected
 * or unselected, with a remembered no-op callback.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.filter
import com.meltarix.portal.android.designsystem.icon.outlined.search
import com.meltarix.portal.android.designsystem.icon.outlined.check
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.R
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

/**
 * The suppression is needed because members use backtick names with hyphens, such as `lambda-1`,
 * which the property naming rule would reject.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    /**
     * Shared composable lambdas used by the app bar composables and their previews.
     */
    object AppbarsComposableKt {
        // Animated title text: single line, ellipsized.
        internal val `lambda-1`: @Composable AnimatedContentScope.(String) -> Unit =
            { title ->
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

        /**
         * The check icon has a null contentDescription, so accessibility services treat it as
         * decorative; the RowScope receiver means it can only be placed in a Row-scoped slot.
         */
        internal val `lambda-2`: @Composable RowScope.() -> Unit =
            {
                Icon(imageVector = NovaIcons.Outlined.check, contentDescription = null)
            }

        /**
         * Remember keeps the dropdown flag across recompositions. Nothing in this lambda sets it,
         * and onEvent ignores every event, so the bar always renders with the dropdown collapsed.
         */
        internal val `lambda-3`: @Composable ColumnScope.() -> Unit =
            {
                var isDropDownExpanded by remember { mutableStateOf(false) }
                GenericTopAppBar(
                    startNavigation = TopAppBarNavigation.Drawer(
                        drawerEvent = TopAppBarEvent.Drawer()
                    ),
                    centerContent = TopAppBarText.Mail(
                        mailAppName = StringValue.of(value = "Inbox"),
                        items = persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of(value = "title"),
                                subtitle = StringValue.of(value = "subtitle"),
                                icon = R.drawable.ic_material_info,
                                roleToIcon = R.drawable.ic_material_info,
                                itemType = TitleDropDownItemType.CLASSIC
                            )
                        ),
                        filterLabel = StringValue.of(value = "nach Kategorie & Datum")
                    ),
                    actions = buildList {
                        // buildList keeps insertion order, so the Filter action comes before
                        // Search in the list passed as actions; each action gets a freshly
                        // constructed event as its id.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.filter,
                            contentDescription = StringValue.of(value = "Filter")
                        ))
                        // The Search action is built like Filter and differs only in its event
                        // type, icon and description.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.search,
                            contentDescription = StringValue.of(value = "Search")
                        ))
                    },
                    isDropDownExpanded = isDropDownExpanded,
                    onEvent = {  }
                )
            }

        /**
         * This is identical to `lambda-3` except that the Mail title is built with isListExpanded
         * = true, which gives the expanded-list variant of the same bar.
         */
        internal val `lambda-4`: @Composable ColumnScope.() -> Unit =
            {
                var isDropDownExpanded by remember { mutableStateOf(false) }
                GenericTopAppBar(
                    startNavigation = TopAppBarNavigation.Drawer(
                        drawerEvent = TopAppBarEvent.Drawer()
                    ),
                    centerContent = TopAppBarText.Mail(
                        mailAppName = StringValue.of(value = "Inbox"),
                        items = persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of(value = "title"),
                                subtitle = StringValue.of(value = "subtitle"),
                                icon = R.drawable.ic_material_info,
                                roleToIcon = R.drawable.ic_material_info,
                                itemType = TitleDropDownItemType.CLASSIC
                            )
                        ),
                        isListExpanded = true,
                        filterLabel = StringValue.of(value = "nach Kategorie & Datum")
                    ),
                    actions = buildList {
                        // The actions are the same as in `lambda-3`, so the two variants differ
                        // only in the title's list state.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.filter,
                            contentDescription = StringValue.of(value = "Filter")
                        ))
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.search,
                            contentDescription = StringValue.of(value = "Search")
                        ))
                    },
                    isDropDownExpanded = isDropDownExpanded,
                    onEvent = {  }
                )
            }
    }

    /**
     * Each property here is built once, when the object is first initialised, through
     * composableLambdaInstance with a fixed integer key and false as its second argument. The cast
     * to Function3 lets callers invoke it with the scope, the Composer and the changed flags.
     */
    internal object OneInboxDropdownComposableKt {
        /**
         * The body comes from the ComposableSingletonsOneInboxDropdownComposableKtClosure object
         * rather than an inline lambda, so the row layout lives in that object.
         */
        internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                -1827400573,
                false,
                ComposableSingletonsOneInboxDropdownComposableKtClosure,
            ) as Function3<RowScope, Composer, Int, Unit>

        /**
         * The body runs only if the masked changed flags differ from 16 or the composer is not
         * skipping. Otherwise the else branch skips the group and keeps the previous output.
         */
        @Suppress("ktlint:standard:function-naming")
        internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
            composableLambdaInstance(
                650410719,
                false,
            ) { _: ColumnScope, composer: Composer, changed: Int ->
                if (changed and 17 != 16 || !composer.skipping) {
                    // Tracing is optional: traceEventStart runs only while a trace is active, and
                    // the matching traceEventEnd below is guarded the same way, so starts and ends
                    // stay paired.
                    if (isTraceInProgress()) {
                        // The first argument repeats this lambda's key, and the string labels the
                        // trace event with the lambda and its source location.
                        traceEventStart(
                            650410719,
                            changed,
                            -1,
                            "com.meltarix.portal.mail.maillist.view.appbar.ComposableSingletons" +
                                "\$OneInboxDropdownComposableKt.lambda-2.<anonymous> (OneInboxDropdownComposable" +
                                ".kt:427)",
                        )
                    }
                    // The selected card uses the classic selected icon to match its "Classic" title.
                    val oneInboxIcon = R.drawable.one_inbox_illustrations_classic_selected
                    // no-op selection callback, remembered across recompositions
                    composer.startReplaceGroup(-626845152)
                    // On the first composition rememberedValue returns the Composer.Empty
                    // sentinel, which the identity check below detects.
                    var onSelect = composer.rememberedValue()
                    if (onSelect === Composer.Empty) {
                        // Storing the empty lambda means later recompositions get back the same
                        // instance, so OptionCard receives an unchanged onSelect.
                        onSelect = {}
                        composer.updateRememberedValue(onSelect)
                    }
                    // The replace group must close here, before OptionCard, so that it exactly
                    // wraps the remember logic opened by startReplaceGroup.
                    composer.endReplaceGroup()
                    // Because the Composer and the changed flags are passed explicitly, OptionCard
                    // is called with the same calling convention this lambda itself receives.
                    OptionCard(
                        optionTitle = "Classic",
                        selected = true,
                        iconRes = oneInboxIcon,
                        onSelect = onSelect as () -> Unit,
                        composer,
                        3126,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // skipToGroupEnd lets the composer reuse what this group produced last time,
                    // without running OptionCard again.
                    composer.skipToGroupEnd()
                }
            } as Function3<ColumnScope, Composer, Int, Unit>

        @Suppress("ktlint:standard:function-naming")
        internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> =
            composableLambdaInstance(
                -2138140380,
                false,
            ) { _: ColumnScope, composer: Composer, changed: Int ->
                if (changed and 17 != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2138140380,
                            changed,
                            -1,
                            "com.meltarix.portal.mail.maillist.view.appbar.ComposableSingletons" +
                                "\$OneInboxDropdownComposableKt.lambda-3.<anonymous> (OneInboxDropdownComposable" +
                                ".kt:440)",
                        )
                    }
                    // This mirrors lambda_2 but uses the unselected illustration and selected =
                    // false. Its trace and replace-group keys are different, so the two lambdas
                    // keep separate composition groups.
                    val oneInboxIcon = R.drawable.one_inbox_illustrations_classic_unselected
                    // no-op selection callback, remembered across recompositions
                    composer.startReplaceGroup(880716609)
                    // The remember-once pattern is the same as in lambda_2: the empty callback is
                    // created on the first pass only.
                    var onSelect = composer.rememberedValue()
                    if (onSelect === Composer.Empty) {
                        onSelect = {}
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    // The same title with selected = false lets the selected and unselected cards
                    // be compared side by side.
                    OptionCard(
                        optionTitle = "Classic",
                        selected = false,
                        iconRes = oneInboxIcon,
                        onSelect = onSelect as () -> Unit,
                        composer,
                        3126,
                    )
                    // The trace is closed only when one was started above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function3<ColumnScope, Composer, Int, Unit>
    }
}
