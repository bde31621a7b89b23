/*
 * Renders the settings page for an online-storage share as a Compose screen driven by a
 * SettingsState snapshot and one onAction callback. ShareSettingsScreen lays out a top bar and a
 * lazy list of section items, and adds a stop-sharing item only when the state allows it. The
 * section composables read their own slice of the state and report choices back as UiAction
 * values. They never change state themselves, so the caller must supply a new SettingsState before
 * a choice shows on screen. The password text lives in a TextFieldState that the screen remembers
 * and hands both to a launched effect and to a list item.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.util.fastForEach
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriodState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PasswordState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PermissionState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import java.time.Instant
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Groups the contracts the screen exchanges with its caller: Event signals going outward, UiAction
 * inputs from the user, and the SettingsState snapshot it renders.
 */
object ShareSettingsScreen {
    /**
     * Holds one-off signals, such as closing the UI, rather than state that has to be kept and
     * re-rendered.
     */
    sealed interface Event {
        data object CloseUi : Event
    }

    /**
     * Every user interaction on this screen is expressed as one of these values. Choices carry the
     * picked Permission, ExpirationPeriod or password text, while dialog and sharing commands
     * carry no data.
     */
    sealed interface UiAction {
        data object CloseSettings : UiAction
        data object ShowPasswordInputDialog : UiAction
        data object DismissPasswordInputDialog : UiAction
        data object RemovePassword : UiAction
        data class UpdatePassword(val newPassword: String) : UiAction
        data object StopSharing : UiAction
        data class UpdatePermissions(val selection: Permission) : UiAction
        data class UpdateExpirationPeriod(val selection: ExpirationPeriod) : UiAction
    }

    /**
     * Immutable snapshot of the whole screen; showStopSharingOption alone decides whether the
     * final list item is emitted.
     */
    data class SettingsState(
        val permissionState: PermissionState,
        val passwordState: PasswordState,
        val expirationPeriodState: ExpirationPeriodState,
        val showStopSharingOption: Boolean,
    ) {
        companion object {
            /**
             * Companion members are initialized once, so this manager and the expiry info baked
             * into Initial below are computed on first access and not refreshed afterwards.
             */
            val shareExpirationPeriodManager = ShareExpirationPeriodManager()

            /**
             * Default state: Viewer as the only permission option, no password dialog and no
             * errors, a one-week expiry with its info text, and the stop-sharing button hidden.
             */
            val Initial: SettingsState = SettingsState(
                permissionState = PermissionState(
                    selected = Permission.Viewer,
                    options = persistentListOf(Permission.Viewer)
                ),
                passwordState = PasswordState(
                    showPassword = false,
                    allowRemove = false,
                    showPasswordInputDialog = false,
                    errors = null,
                ),
                expirationPeriodState = shareExpirationPeriodManager.getExpiryInfo(ExpirationPeriod.Week).let { expireInfoString ->
                    ExpirationPeriodState(
                        selected = ExpirationPeriod.Week,
                        expiryInfo = expireInfoString,
                        options = shareExpirationPeriodManager.getExpirationPeriodOptions(),
                    )
                },
                showStopSharingOption = false,
            )
        }
    }
}

/**
 * Stateless entry point that renders settingsState and routes all input through callbacks.
 * validatePassword is not called here directly; it is passed, together with the remembered
 * password field state, into the effect launched in the content slot.
 */
@Composable
fun ShareSettingsScreen(
    settingsState: ShareSettingsScreen.SettingsState,
    onAction: (ShareSettingsScreen.UiAction) -> Unit,
    validatePassword: (String) -> Unit
) {
    // The app bar's actions are built from onAction, so top-bar buttons report through the same
    // channel as the list. In the list modifier chain, padding(innerPadding) comes before
    // consumeWindowInsets(innerPadding), so the horizontal safe-drawing padding that follows
    // applies only the part of the insets not already covered by the scaffold.
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = {
                    Text(text = stringResource(R.string.cloud_action_share))
                },
                actions = ShareSettingsScreenShareSettingsScreenClosure1x1(onAction)
            )
        },
        content = { innerPadding ->
            val passwordFieldState = rememberTextFieldState()

            LaunchedEffect(
                Unit,
                ShareSettingsScreenShareSettingsScreenClosure2x1x1(passwordFieldState, validatePassword)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                    .padding(top = NovaTheme.spacing.m, bottom = NovaTheme.spacing.l),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.l, Alignment.Top)
            ) {
                // Each item's content closure captures the current settingsState and onAction. The
                // second item also receives passwordFieldState, the same instance given to the
                // effect above, so both see the same text.
                item(content = ShareSettingsScreenShareSettingsScreenClosure2x2x1x1(settingsState, onAction))
                item(
                    content = ShareSettingsScreenShareSettingsScreenClosure2x2x1x2(
                        settingsState,
                        onAction,
                        passwordFieldState
                    )
                )
                item(content = ShareSettingsScreenShareSettingsScreenClosure2x2x1x3(settingsState, onAction))
                // When the flag is false the item is not emitted at all, so the list then has
                // three items instead of four.
                if (settingsState.showStopSharingOption) {
                    item(content = ShareSettingsScreenShareSettingsScreenClosure2x2x1x4(onAction))
                }
            }
        }
    )
}

/**
 * Full-width outlined button whose only behaviour is the passed onClick.
 */
@Composable
private fun StopSharingButton(
    onClick: () -> Unit
) {
    NovaOutlinedButton(
        onClick = onClick,
        content = {
            Text(
                text = stringResource(R.string.cloud_shares_settings_stop_shares_title),
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m, vertical = NovaTheme.spacing.xxs)
    )
}

/**
 * Shows the section title and one button, plus the password dialog while state.showInputDialog is
 * true. The dialog stays up only as long as the caller keeps that flag set in the state it passes
 * in.
 */
@Composable
private fun PasswordSection(
    state: PasswordState,
    onAction: (ShareSettingsScreen.UiAction) -> Unit,
    passwordFieldState: TextFieldState,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.cloud_shares_settings_password_section_title),
            color = NovaTheme.colorScheme.onSurfaceVariant,
            style = NovaTheme.typography.titleSmallEmphasized
        )
        // Clicking does not open the dialog directly; it calls onClick, and the dialog appears
        // only once a new state sets showInputDialog.
        NovaOutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = NovaTheme.spacing.xs),
            content = {
                Text(
                    text = stringResource(
                        if (state.hasPassword) {
                            // Chosen when state.hasPassword is true; otherwise the activate label
                            // below is shown.
                            R.string.cloud_sharing_edit_password
                        } else {
                            R.string.cloud_sharing_activate_password
                        }
                    ),
                    textAlign = TextAlign.Center
                )
            }
        )
        // The dialog gets the TextFieldState remembered by the screen, so typed text outlives
        // recomposition of this section.
        if (state.showInputDialog) {
            // errorState?.message yields null whenever errorState is null, and that null is what
            // the dialog receives as its error message.
            InputPasswordDialog(
                state = passwordFieldState,
                hasPassword = state.hasPassword,
                isMandatory = state.isPasswordMandatory,
                errorMessage = state.errorState?.message,
                onAction = onAction,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Lists every expiration option as a radio row under a title and the current expiry info text;
 * choosing a row only calls onOptionSelected.
 */
@Composable
private fun ExpirationDurationsSection(
    state: ExpirationPeriodState,
    onOptionSelected: (ExpirationPeriod) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.cloud_shares_settings_expiry_section_title),
            color = NovaTheme.colorScheme.onSurfaceVariant,
            style = NovaTheme.typography.titleSmallEmphasized
        )
        // Gap inserts fixed xs spacing between the title, the info text and the option rows.
        Gap(NovaTheme.spacing.xs)
        Text(
            text = state.expiryInfo.text,
            color = NovaTheme.colorScheme.onSurfaceVariant,
            style = NovaTheme.typography.bodyMedium
        )
        Gap(NovaTheme.spacing.xs)
        // fastForEach walks the list by index without allocating an iterator. A row counts as
        // selected when its id equals the id of state.selected, so two different period objects
        // with the same id are treated as the same choice.
        state.options.fastForEach { item: ExpirationPeriod ->
            SettingsOption(
                title = item.nameRes.text,
                description = null,
                selected = item.id == state.selected.id,
                onClick = { onOptionSelected(item) }
            )
        }
    }
}

/**
 * Same layout as the expiration section, but each row also shows a description.
 */
@Composable
private fun SharePermissionsSection(
    state: PermissionState,
    onPermissionSelected: (Permission) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.m)
            .selectableGroup(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.cloud_shares_settings_permissions_section_title),
            color = NovaTheme.colorScheme.onSurfaceVariant,
            style = NovaTheme.typography.titleSmallEmphasized
        )
        Gap(NovaTheme.spacing.xs)
        // Selection is matched by name, not by object equality, so whether a row shows as selected
        // depends only on Permission.name.
        state.options.fastForEach { item: Permission ->
            SettingsOption(
                title = item.nameRes.text,
                description = item.descriptionRes.text,
                selected = item.name == state.selected.name,
                onClick = { onPermissionSelected(item) }
            )
        }
    }
}

/**
 * One radio row. The selectable modifier makes the whole row clickable with radio-button
 * semantics, and the RadioButton is given the same onClick, so tapping either one reaches the same
 * callback.
 */
@Composable
private fun SettingsOption(
    title: String,
    description: String?,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.s)
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick
        )
        Column(
            modifier = Modifier.padding(vertical = NovaTheme.spacing.xs),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = NovaTheme.typography.bodyLarge
            )
            // Permission rows pass a description and expiration rows pass null, and a null
            // description leaves only the title line.
            description?.let { desc ->
                Text(
                    text = desc,
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                    style = NovaTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Design-time preview with three permission options, no password, an Unchanged expiry period, and
 * the stop-sharing button shown.
 */
@Preview
@Composable
private fun ShareShareSettingsPreview() {
    val permissions: PersistentList<Permission> =
        persistentListOf(Permission.Viewer, Permission.Contributor, Permission.Editor)
    val expirationPeriodManager = ShareExpirationPeriodManager()
    // One timestamp is shared by the selected Unchanged period and by the options list, so both
    // are built from the same instant.
    val currentTime = Instant.now().toEpochMilli()
    val updateExpirationPeriod: ExpirationPeriod.Unchanged =
        ExpirationPeriod.Unchanged(currentTime)
    // Wrapped in NovaTheme with the current brand because every section reads its spacing, colors
    // and typography from NovaTheme.
    NovaTheme(LocalNovaBrand.current) {
        // remember keeps each no-op lambda the same instance across recompositions of the preview.
        ShareSettingsScreen(
            settingsState = ShareSettingsScreen.SettingsState(
                permissionState = PermissionState(
                    selected = Permission.Viewer,
                    options = permissions
                ),
                passwordState = PasswordState(false, false, false, null),
                expirationPeriodState = ExpirationPeriodState(
                    selected = updateExpirationPeriod,
                    expiryInfo = expirationPeriodManager.getExpiryInfo(updateExpirationPeriod),
                    options = expirationPeriodManager.getExpirationPeriodOptions(currentTime)
                ),
                showStopSharingOption = true
            ),
            onAction = remember { {} },
            validatePassword = remember { {} }
        )
    }
}
