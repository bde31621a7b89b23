/*
 * Defines the state, outgoing events and incoming user actions of the share link access settings
 * screen, and the composables that draw that state. Data moves one way: the caller passes an
 * AccessSettingsState in, and every tap becomes an AccessSettingsUiAction sent through onAction,
 * so nothing on screen changes until the caller supplies a new state. Taps on permission,
 * expiration and stop-sharing controls log an analytics interaction first and then dispatch their
 * action. The password text lives in one TextFieldState created inside the scaffold and is shared
 * by the password dialog and a launched effect that also receives onMessage.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.moments.create.SnackbarMessage
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareLinkAction
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriodState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PasswordState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PermissionState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.toggle.NovaRadioButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsActivatePasswordContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsContentName
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsContributorPermissionsContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsEditorPermissionsContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsMonthExpirationContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsNoChangeExpirationContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsStopSharingContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsViewerPermissionsContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsWeekExpirationContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper.Companion.shareAccessSettingsYearExpirationContentPath
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod.Unchanged
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission.Contributor
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission.Editor
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission.Viewer
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.CloseSettings
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.DismissPasswordInputDialog
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.ShowPasswordInputDialog
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.StopSharing
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.UpdateExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction.UpdatePermissions
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.compose.AnalyticsContext
import com.meltarix.portal.apps.android.core.analytics.compose.TrackScreenViewEvent
import java.time.Instant

/**
 * A collection of sealed interfaces and classes that handle the state, events and actions
 * for upper lvl Sharing Settings Screen Compose
 */
object ShareAccessSettingsScreen {

    /**
     * This class holds the current state of our access settings
     */
    data class AccessSettingsState(
        val permissionState: PermissionState,
        val passwordState: PasswordState,
        val expirationPeriodState: ExpirationPeriodState,
        val showStopSharingOption: Boolean,
        val isEditMode: Boolean = false,
    ) {
        /**
         * Holds the default state so callers can start the screen before real share data is
         * loaded.
         */
        companion object {
            /**
             * A single manager instance shared by the companion; initial below is built with it,
             * for both the week expiry info and the option list.
             */
            val shareExpirationPeriodManager = ShareExpirationPeriodManager()
            /**
             * Built once, when the companion is first used, so the values it computes are fixed
             * from then on and every reader gets the same instance. Only Viewer is offered, the
             * password is off with no dialog or error, Week is preselected, the stop-sharing
             * button is hidden and isEditMode keeps its default of false.
             */
            val initial = AccessSettingsState(
                permissionState = PermissionState(
                    selected = Permission.Viewer,
                    options = persistentListOf(
                        Permission.Viewer,
                    ),
                ),
                passwordState = PasswordState(
                    hasPassword = false,
                    isPasswordMandatory = false,
                    showInputDialog = false,
                    errorState = null,
                ),
                expirationPeriodState = ExpirationPeriodState(
                    expiryInfo = shareExpirationPeriodManager.getExpiryInfoForAccessSettings(
                        ExpirationPeriod.Week,
                    ),
                    selected = ExpirationPeriod.Week,
                    options = shareExpirationPeriodManager.getExpirationPeriodOptions(),
                ),
                showStopSharingOption = false,
            )
        }
    }

    /**
     * Events that can be fired as side effects to our UI // Flow collection.
     */
    sealed interface AccessSettingsEvent {
        /**
         * Closes the settings screen
         */
        data object Close : AccessSettingsEvent

        /**
         * Emitted once the access settings were saved successfully
         */
        data class AccessSettingsSavedSuccessfully(val shareLinkAction: ShareLinkAction?) : AccessSettingsEvent

        /**
         * Shows [message] as a Snackbar
         */
        data class ShowSnackbar(val message: SnackbarMessage) : AccessSettingsEvent

        /**
         * Sharing of the link shall be stopped
         */
        data object StopSharing : AccessSettingsEvent
    }

    /**
     * UI events that shall be dispatched from the Compose UI
     */
    sealed interface AccessSettingsUiAction {
        /**
         * User wants to close the settings
         */
        data object CloseSettings : AccessSettingsUiAction

        /**
         * User selected a new [Permission]
         */
        data class UpdatePermissions(val selection: Permission) : AccessSettingsUiAction

        /**
         * User entered a new password
         */
        data class UpdatePassword(val newPassword: String) : AccessSettingsUiAction

        /**
         * Dismisses the password input dialog
         */
        data object DismissPasswordInputDialog : AccessSettingsUiAction

        /**
         * User decided to remove password protection
         */
        data object RemovePassword : AccessSettingsUiAction

        /**
         * User decided to Delete Share Link
         */
        data object StopSharing : AccessSettingsUiAction

        /**
         * Requests the password input dialog
         */
        data object ShowPasswordInputDialog : AccessSettingsUiAction

        /**
         * User selected a new expiration period [selection]
         */
        data class UpdateExpirationPeriod(val selection: ExpirationPeriod) : AccessSettingsUiAction
    }
}

/**
 * Stateless entry point: it renders the given state and reports user intent through onAction.
 * onMessage is passed only to the launched password effect, and analyticsHelper defaults to the
 * helper from AnalyticsContext so tests or previews can supply another.
 */
@Composable
fun ShareAccessSettingsScreen(
    state: AccessSettingsState,
    onAction: (AccessSettingsUiAction) -> Unit,
    onMessage: (String) -> Unit,
    analyticsHelper: AnalyticsHelper = AnalyticsContext.helper,
) {
    // The top bar has only a close control; the body is a lazy list of sections laid out inside
    // the scaffold padding.
    NovaScaffold(topBar = {
        NovaTopAppBar(
            title = { Text(stringResource(id = R.string.cloud_sharing_settings)) },
            navigationIcon = {
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                    tooltip = { PlainTooltip { Text(stringResource(R.string.action_close)) } },
                    state = rememberTooltipState(),
                ) {
                    // Closing is not done here: CloseSettings is dispatched and the caller decides
                    // how to leave the screen. No analytics event is logged for it.
                    IconButton(onClick = { onAction(CloseSettings) }) {
                        // The content description uses the same string as the tooltip, so screen
                        // readers announce the button as close.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cloud_ds_close),
                            contentDescription = stringResource(id = R.string.action_close),
                        )
                    }
                }
            },
        )
    }) { paddingValues ->
        val passwordState = rememberTextFieldState()
        // With Unit as the key the effect starts once when this content enters composition and is
        // not restarted on recomposition. It is cancelled when the content leaves composition.
        LaunchedEffect(Unit) {
            // Receives the same TextFieldState that PasswordSection hands to the dialog, so it
            // sees whatever the user types there.
            shareAccessSettingsScreenEffect(passwordState, onMessage)
        }
        // Modifier order matters: padding(paddingValues) applies the scaffold padding, and
        // consumeWindowInsets(paddingValues) marks those insets as used, so windowInsetsPadding
        // adds only the horizontal safe-drawing insets the scaffold did not already cover. The
        // final top and bottom padding is extra spacing on top of that.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.l, Alignment.Top),
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                .padding(top = NovaTheme.spacing.m, bottom = NovaTheme.spacing.l),
        ) {
            // Permission section: each selection logs an analytics tap and then dispatches
            // UpdatePermissions.
            item {
                SharePermissionsSection(state.permissionState, { permission ->
                    analyticsHelper.analytics.logEvent {
                        // Every interaction on this screen is logged under the CLOUD area with the
                        // same content name; only the interaction path differs.
                        userActionEvent(ApplicationArea.CLOUD, shareAccessSettingsContentName.value) {
                            // The when is used as an expression with no else branch, so adding a
                            // Permission value stops compilation until a content path is mapped
                            // here.
                            userInteraction(
                                when (permission) {
                                    Viewer -> shareAccessSettingsViewerPermissionsContentPath
                                    Contributor -> shareAccessSettingsContributorPermissionsContentPath
                                    Editor -> shareAccessSettingsEditorPermissionsContentPath
                                },
                            ) {
                                // Each logged interaction is marked as a tap.
                                attributes(AnalyticsInteractionType.Tap)
                            }
                        }
                    }
                    // Dispatched after logging, so the event is recorded even if the action
                    // handler fails.
                    onAction(UpdatePermissions(permission))
                })
            }
            // Password section: the button opens the input dialog, and dismissing the dialog
            // dispatches DismissPasswordInputDialog.
            item {
                PasswordSection(
                    state = state.passwordState,
                    onAction = onAction,
                    passwordState = passwordState,
                    onPasswordInputDialogEdit = {
                        // Only activating a password is tracked, not editing an existing one
                        if (!state.passwordState.hasPassword) {
                            // Reached only while hasPassword is false, so pressing "edit password"
                            // logs nothing but still opens the dialog below.
                            analyticsHelper.analytics.logEvent {
                                userActionEvent(ApplicationArea.CLOUD, shareAccessSettingsContentName.value) {
                                    userInteraction(shareAccessSettingsActivatePasswordContentPath) {
                                        attributes(AnalyticsInteractionType.Tap)
                                    }
                                }
                            }
                        }
                        onAction(ShowPasswordInputDialog)
                    },
                    onPasswordInputDialogDismiss = { onAction(DismissPasswordInputDialog) },
                )
            }
            // Expiration section: each choice logs a tap for its period and then dispatches
            // UpdateExpirationPeriod.
            item {
                ExpirationDurationsSection(state.expirationPeriodState, { selectedExpiration ->
                    analyticsHelper.analytics.logEvent {
                        userActionEvent(ApplicationArea.CLOUD, shareAccessSettingsContentName.value) {
                            // Exhaustive when over ExpirationPeriod, so a new period type must be
                            // given a content path here before the code compiles.
                            userInteraction(
                                when (selectedExpiration) {
                                    // Week, Month and Year are matched by value, while Unchanged
                                    // is a class carrying data and is therefore matched with is.
                                    ExpirationPeriod.Week -> shareAccessSettingsWeekExpirationContentPath
                                    ExpirationPeriod.Month -> shareAccessSettingsMonthExpirationContentPath
                                    ExpirationPeriod.Year -> shareAccessSettingsYearExpirationContentPath
                                    is ExpirationPeriod.Unchanged -> shareAccessSettingsNoChangeExpirationContentPath
                                },
                            ) {
                                attributes(AnalyticsInteractionType.Tap)
                            }
                        }
                    }
                    // The chosen period is passed on unchanged, including the data held by an
                    // Unchanged instance.
                    onAction(UpdateExpirationPeriod(selectedExpiration))
                })
            }
            // The item is added only when the flag is set, so in the initial state, where the flag
            // is false, the list has three items.
            if (state.showStopSharingOption) {
                item {
                    // Tapping logs the stop-sharing interaction and then dispatches StopSharing.
                    // No confirmation is shown at this level.
                    StopSharingButton {
                        analyticsHelper.analytics.logEvent {
                            userActionEvent(ApplicationArea.CLOUD, shareAccessSettingsContentName.value) {
                                userInteraction(shareAccessSettingsStopSharingContentPath) {
                                    attributes(AnalyticsInteractionType.Tap)
                                }
                            }
                        }
                        onAction(StopSharing)
                    }
                }
            }
        }
    }
    // Placed after the scaffold at the top level of this composable, so the screen view is tracked
    // as part of the screen's composition, separate from the list contents.
    TrackScreenViewEvent(
        ApplicationArea.CLOUD,
        shareAccessSettingsContentName,
    )
}

/**
 * Full-width outlined button whose whole click handling is the onClick passed in.
 */
@Composable
private fun StopSharingButton(
    onClick: () -> Unit,
) {
    NovaOutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m, vertical = NovaTheme.spacing.xxs),
    ) {
        Text(text = stringResource(R.string.cloud_sharing_link_stop_sharing))
    }
}

/**
 * Shows the password title, a button whose label reflects whether a password is set, and, while
 * requested, the input dialog. It shares the caller's TextFieldState with that dialog.
 */
@Composable
internal fun PasswordSection(
    state: PasswordState,
    onAction: (AccessSettingsUiAction) -> Unit,
    passwordState: TextFieldState,
    onPasswordInputDialogEdit: () -> Unit,
    onPasswordInputDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // selectableGroup groups the section's children for accessibility, in the same way as the
    // other sections.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Password Section
        Text(
            text = stringResource(R.string.cloud_shares_settings_password_section_title),
            style = NovaTheme.typography.titleSmallEmphasized,
            color = NovaTheme.colorScheme.onSurfaceVariant,
        )
        // The button always calls onPasswordInputDialogEdit, whether a password is being added or
        // changed; only the label differs.
        NovaOutlinedButton(
            onClick = onPasswordInputDialogEdit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = NovaTheme.spacing.xs),
        ) {
            // For example, hasPassword true gives the edit label and false gives the activate
            // label.
            Text(
                text = stringResource(
                    if (state.hasPassword) {
                        R.string.cloud_sharing_edit_password
                    } else {
                        R.string.cloud_sharing_activate_password
                    },
                ),
                textAlign = TextAlign.Center,
            )
        }
        // The dialog's visibility is driven entirely by state: it stays up until the caller sends
        // a state with showInputDialog set to false, for example after DismissPasswordInputDialog.
        if (state.showInputDialog) {
            // isMandatory and hasPassword are passed through so the dialog can adapt its options.
            // inputError is null when errorState is null, so no error is shown without an error
            // state.
            InputPasswordDialog(
                state = passwordState,
                hasPassword = state.hasPassword,
                isMandatory = state.isPasswordMandatory,
                inputError = state.errorState?.message,
                onAction = onAction,
                onDismiss = onPasswordInputDialogDismiss,
            )
        }
    }
}

/**
 * Renders one radio option per entry in permissions.options, in list order, with each option's
 * name and description.
 */
@Composable
private fun SharePermissionsSection(permissions: PermissionState, onSelect: (Permission) -> Unit, modifier: Modifier = Modifier) {
    // selectableGroup lets accessibility services treat the radio rows below as one single-choice
    // group.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cloud_shares_settings_permissions_section_title),
            style = NovaTheme.typography.titleSmallEmphasized,
            color = NovaTheme.colorScheme.onSurfaceVariant,
        )
        Gap(height = NovaTheme.spacing.xs)
        // Selection is decided by comparing name values rather than the Permission values
        // themselves. Any option whose name equals the selected one's is shown as selected, so
        // options with duplicate names would all appear checked.
        permissions.options.forEach { permission ->
            SettingsOption(
                title = permission.nameRes.text,
                subTitle = permission.descriptionRes.text,
                selected = permission.name == permissions.selected.name,
                onClick = { onSelect(permission) },
            )
        }
    }
}

/**
 * Renders the expiry title, the current expiry info text and one radio option per available
 * period, with no subtitles.
 */
@Composable
private fun ExpirationDurationsSection(
    sharePeriod: ExpirationPeriodState,
    onSelect: (ExpirationPeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same layout as the permissions section, grouped so the period options form one single-choice
    // group.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cloud_shares_settings_expiry_section_title),
            style = NovaTheme.typography.titleSmallEmphasized,
            color = NovaTheme.colorScheme.onSurfaceVariant,
        )
        Gap(height = NovaTheme.spacing.xs)
        // Shows the expiry information held in the state; it does not change when the selection
        // changes unless the caller sends new state.
        Text(
            text = sharePeriod.expiryInfo.text,
            style = NovaTheme.typography.bodyMedium,
            color = NovaTheme.colorScheme.onSurfaceVariant,
        )
        Gap(height = NovaTheme.spacing.xs)
        // Options are matched to the selection by id rather than by equality, so a selected period
        // whose other data differs from the option's still shows as chosen when the ids match.
        sharePeriod.options.forEach { period ->
            SettingsOption(
                title = period.nameRes.text,
                subTitle = null,
                selected = (period.id == sharePeriod.selected.id),
                onClick = { onSelect(period) },
            )
        }
    }
}

/**
 * A single radio row used by both sections. A null subTitle leaves out the second line of text.
 */
@Composable
private fun SettingsOption(
    title: String,
    subTitle: String?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is selectable with the radio button role, so tapping anywhere on it calls
    // onClick and accessibility services report it as a radio choice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.s)
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button gets the same onClick, so a tap on the button itself has the same
        // effect as a tap on the row.
        NovaRadioButton(selected = selected, onClick = onClick)
        Column(
            modifier = Modifier.padding(vertical = NovaTheme.spacing.xs),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title in the large body style; when present, the subtitle sits under it in a muted,
            // smaller style.
            Text(
                text = title,
                style = NovaTheme.typography.bodyLarge,
            )
            // The expiration section always passes null here, so its rows show only a title.
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    style = NovaTheme.typography.bodyMedium,
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Design-time preview in light and dark themes with all three permissions and the stop-sharing
 * button visible.
 */
@PreviewLightDark
@Composable
private fun ShareAccessSettingsPreview() {
    // All three permissions are offered so the preview shows a full radio group, with Viewer
    // selected.
    val permissions = persistentListOf(Viewer, Contributor, Editor)
    // The current time in epoch milliseconds seeds both the Unchanged selection and the option
    // list, so the preview reflects the moment it is rendered.
    val now = Instant.now().toEpochMilli()
    // An Unchanged period built from now is preselected, so the preview shows the
    // keep-current-expiry case rather than the Week default used by initial.
    val default = Unchanged(now)
    // A fresh manager, separate from the companion's shared instance.
    val expiryManger = ShareExpirationPeriodManager()
    // The callbacks below do nothing, so taps in the preview never change the selection. The
    // password state uses four positional values: every flag false and no error.
    NovaTheme(LocalNovaBrand.current) {
        ShareAccessSettingsScreen(
            state = AccessSettingsState(
                permissionState = PermissionState(
                    selected = Viewer,
                    options = permissions,
                ),
                expirationPeriodState = ExpirationPeriodState(
                    expiryInfo = expiryManger.getExpiryInfoForAccessSettings(default),
                    selected = default,
                    options = expiryManger.getExpirationPeriodOptions(now),
                ),
                passwordState = PasswordState(false, false, false, null),
                showStopSharingOption = true,
            ),
            onAction = {},
            onMessage = {},
        )
    }
}
