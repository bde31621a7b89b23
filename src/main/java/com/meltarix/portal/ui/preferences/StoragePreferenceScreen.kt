/*
 * A settings preference row that hosts three Compose views from its layout: an account header with
 * avatar, a storage usage bar and an upgrade prompt. On first bind it finds those views and calls
 * the listener back, so the host can then call the setup methods; each setup writes into its view
 * through a null-safe call and does nothing if binding has not happened yet. setupStorageInfo
 * computes a traffic-light status from the quota percentage, which colours the storage bar and is
 * passed to the upgrade callbacks. Avatar sheet state and entry-point configuration come from the
 * two view models' flows, and user actions go out through Listener.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.AccountInfo
import com.meltarix.portal.android.looksui.components.accountspicker.StorageInfo
import com.meltarix.portal.android.looksui.components.accountspicker.UpgradeInfo
import com.meltarix.portal.core.restmail.MailAccountQuota
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModel
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Each visible part is a ComposeView whose content is supplied later by the setup methods, not by
 * binding itself.
 */
class StoragePreferenceScreen : Preference {

    /**
     * Starts as GREEN in every constructor and changes only in setupStorageInfo. Compositions read
     * it when they run, and it is a plain property rather than Compose state, so changing it does
     * not by itself recompose content already on screen.
     */
    var status: Status
        private set

    /**
     * Stays null until setListener is called. Every callback goes through a safe call, so events
     * fired before then are dropped.
     */
    private var listener: Listener? = null

    /**
     * Holds the storage bar host. It is null until onBindViewHolder finds it, and a setup call
     * made while it is null does nothing.
     */
    private var storageInfoView: ComposeView? = null

    /**
     * Holds the upgrade prompt host. clearUp disposes and empties this view.
     */
    private var upgradeInfoView: ComposeView? = null

    /**
     * Holds the account header host, which setupAccountInfo fills.
     */
    private var accountInfoView: ComposeView? = null

    /**
     * Makes onUpgradePreferenceLoaded fire once per instance, even when the RecyclerView binds
     * this row again.
     */
    private var loaded = false

    /**
     * All four constructors follow the standard Preference overloads so the row can be inflated
     * from XML, and each sets the same layout and the GREEN default.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.account_settings_storage_view
        status = Status.GREEN
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.account_settings_storage_view
        status = Status.GREEN
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.account_settings_storage_view
        status = Status.GREEN
    }

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.account_settings_storage_view
        status = Status.GREEN
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The cast is to a nullable ComposeView, so a missing id gives null rather than an
        // exception. A view of another type would still fail the cast.
        this.accountInfoView = holder.findViewById(R.id.account_settings_account_info) as ComposeView?
        this.storageInfoView = holder.findViewById(R.id.account_settings_storage_info) as ComposeView?
        this.upgradeInfoView = holder.findViewById(R.id.account_settings_upgrade_info) as ComposeView?
        upgradeInfoView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // With this strategy each composition is released when its view detaches from the window.
        // It is then rebuilt only if setContent is called again.
        storageInfoView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        accountInfoView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // On the first bind the views now exist, so this is when the host is told it can run the
        // setup methods.
        if (!loaded) {
            listener?.onUpgradePreferenceLoaded(this)
            loaded = true
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setupAccountInfo(
        account: Account,
        accountSettingsAvatarViewModel: AccountSettingsAvatarViewModel
    ) {
        // Replaces any earlier content of the account header, so calling this again rebuilds it
        // with the new account.
        accountInfoView?.setContent {
            val avatarUri by accountSettingsAvatarViewModel.avatarUri.collectAsState()
            // Keyed on the current URI, so observeAvatarUri runs on first composition and again
            // each time the collected URI changes.
            LaunchedEffect(avatarUri) {
                accountSettingsAvatarViewModel.observeAvatarUri()
            }
            LooksTheme {
                // Trims surrounding whitespace and control characters, so an empty last name turns
                // "Jo " into "Jo".
                val fullName = "${account.firstName} ${account.lastName}".trim { it <= ' ' }
                // A null email is shown as an empty hint.
                val email = account.email ?: ""
                AccountInfo(
                    visible = fullName,
                    accountHint = email,
                    canRemoveAccounts = true,
                    onRemoveAccountClick = { listener?.onRemoveAccountClicked() },
                    onDeleteAccountClick = { listener?.onDeleteAccountClicked() },
                    avatarUri = avatarUri
                )
                // The avatar sheet sits in the same theme and appears only while the view model
                // reports it open.
                BottomSheet(accountSettingsAvatarViewModel)
            }
        }
    }

    /**
     * Returns the total-space label together with the lowercase status string. The status comes
     * from the local percentage, never from the entry-point criticality.
     */
    fun setupStorageInfo(
        quota: MailAccountQuota,
        accountSettingsViewModel: AccountSettingsViewModel
    ): AccountStorageInfo {
        // Despite the variable name, this formats quota.maxSize, which is the total capacity.
        val spaceInUse =
            context.getString(
                R.string.account_settings_storage_total_space,
                DigitalStorageFormatter.format(quota.maxSize.asQuotaFormat())
            )
        // The free space is maxSize minus currentSize; for example, 1000 and 250 give 750 before
        // formatting.
        val spaceAvailable =
            context.getString(
                R.string.account_settings_storage_space_available,
                DigitalStorageFormatter.format((quota.maxSize - quota.currentSize).asQuotaFormat())
            )
        // A null percentage counts as 0, which gives GREEN.
        val storage = quota.mailStorageFullPercentageFormatted ?: 0f
        // Both bounds are inclusive: 90 gives GREEN, 90.5 and 97 give YELLOW, and 97.1 gives RED.
        // The status is set before setContent, so the first composition sees the new value.
        this.status = when {
            storage <= 90f -> Status.GREEN
            storage <= 97f -> Status.YELLOW
            else -> Status.RED
        }
        storageInfoView?.setContent {
            val entryPointInfo by
            accountSettingsViewModel.entryPointInfo.collectAsStateWithLifecycle()
            // The configuration or its criticality can be null. In that case the colour falls back
            // to the local status below.
            val configCriticality = entryPointInfo.configuration?.criticality
            LooksTheme {
                // A criticality from the entry point configuration overrides the locally computed status
                val backgroundWarningColor = when (configCriticality) {
                    1L -> LooksTheme.colors.success
                    2L -> LooksTheme.colors.warning
                    3L -> LooksTheme.colors.error
                    else -> when (status) {
                        Status.GREEN -> LooksTheme.colors.success
                        Status.YELLOW -> LooksTheme.colors.warning
                        Status.RED -> LooksTheme.colors.error
                    }
                }
                // toInt truncates the percentage, so 97.8 is shown as 97.
                StorageInfo(
                    spaceInUse,
                    spaceAvailable,
                    storage.toInt(),
                    backgroundWarningColor
                )
            }
        }

        return AccountStorageInfo(spaceInUse, status.value)
    }

    /**
     * The whole prompt depends on entryPointInfo, and it reports the current status. Calling
     * setupStorageInfo first means the status is the computed one rather than the GREEN default.
     */
    fun setupUpgradeInfo(accountSettingsViewModel: AccountSettingsViewModel) {
        upgradeInfoView?.setContent {
            val entryPointInfo by
            accountSettingsViewModel.entryPointInfo.collectAsStateWithLifecycle()
            val premiumColors by
            accountSettingsViewModel.premiumLookAndFeelEnabled.collectAsStateWithLifecycle()
            val configuration = entryPointInfo.configuration
            with(entryPointInfo) {
                // Restarts for each new entryPointInfo value, so every emission with display true
                // reports the prompt as shown again.
                LaunchedEffect(entryPointInfo) {
                    if (display) {
                        this@StoragePreferenceScreen.listener?.onUpgradeOptionsShown(this@StoragePreferenceScreen.status)
                    }
                }
                // When display is false, this composition emits nothing and the view stays empty.
                if (display) {
                    LooksTheme {
                        // A server configuration gets a custom layout, and without one the generic
                        // UpgradeInfo is used with local strings.
                        if (configuration != null) {
                            // Premium styling needs both the configuration flag and the view
                            // model's look-and-feel flag to be true.
                            val premiumColor = configuration.premiumColors && premiumColors
                            // Building the row once as a lambda lets the same content be shown
                            // plain or wrapped in the premium theme.
                            val ui = @Composable {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically),
                                        verticalArrangement = Arrangement.spacedBy(5.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            text = context.getString(R.string.account_settings_storage_upgrade_title),
                                            color = LooksTheme.colors.textColorPrimary,
                                            style = LooksTheme.typography.subtitle1
                                        )
                                        Text(
                                            text =
                                            context.getString(R.string.account_settings_storage_upgrade_description),
                                            color = LooksTheme.colors.textColorSecondary,
                                            style = LooksTheme.typography.caption
                                        )
                                    }
                                    // With no anaUri configured, the button shows an error toast
                                    // and the listener is not called.
                                    NovaButton(
                                        onClick = {
                                            val anaUri = configuration.anaUri
                                            if (anaUri == null) {
                                                Toast.makeText(
                                                    context,
                                                    R.string.entry_points_ana_uri_error,
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                            } else {
                                                listener?.onAnaUriLaunch(anaUri)
                                            }
                                        },
                                        modifier = Modifier.align(Alignment.Bottom)
                                    ) {
                                        // Uses the button's content colour, so the label follows
                                        // whichever theme wraps the button.
                                        Text(configuration.buttonText, color = LocalContentColor.current)
                                    }
                                }
                            }
                            if (premiumColor) {
                                NovaTheme {
                                    ProvideButtonFeature(premiumColor) {
                                        ui()
                                    }
                                }
                            } else {
                                ui()
                            }
                        } else {
                            // The click reads status when it happens, not when the content is
                            // composed.
                            UpgradeInfo(
                                context.getString(R.string.account_settings_storage_upgrade_title),
                                context.getString(R.string.account_settings_storage_upgrade_description),
                                context.getString(R.string.account_settings_storage_upgrade_action)
                            ) {
                                listener?.onUpgradeClicked(this@StoragePreferenceScreen.status)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the upgrade view is torn down here. The other two views rely on their detach strategy.
     */
    fun clearUp() {
        upgradeInfoView?.disposeComposition()
        upgradeInfoView?.removeAllViews()
    }

    /**
     * value is the lowercase form that setupStorageInfo returns in AccountStorageInfo.
     */
    enum class Status(val value: String) {
        GREEN("green"),
        YELLOW("yellow"),
        RED("red")
    }

    /**
     * Whether the sheet is open is held in the view model. Dismissing it calls hideSheet, so the
     * flow and the sheet stay in step.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheet(accountSettingsAvatarViewModel: AccountSettingsAvatarViewModel) {
        val isSheetOpen by accountSettingsAvatarViewModel.isSheetOpen.collectAsState()

        val sheetState = rememberModalBottomSheetState()
        // While the flag is false, the ModalBottomSheet leaves the composition entirely.
        if (isSheetOpen) {
            ModalBottomSheet(
                onDismissRequest = { accountSettingsAvatarViewModel.hideSheet() },
                sheetState = sheetState,
                containerColor = LooksTheme.colors.surface
            ) {
                BottomSheetContent(
                    onTakePhoto = { listener?.onCameraClicked() },
                    onUpload = { listener?.onGalleryClicked() },
                    onRemove = { listener?.onRemoveAvatarClicked() },
                    hasAvatarFlow = accountSettingsAvatarViewModel.hasAvatar
                )
            }
        }
        // Keyed on the flag, this animates the sheet to match it, and calls show or hide only when
        // the visible state differs from the flag.
        LaunchedEffect(isSheetOpen) {
            if (isSheetOpen && !sheetState.isVisible) {
                sheetState.show()
            } else if (!isSheetOpen && sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }

    /**
     * Builds a list of icon, label and action entries and draws one row per entry.
     */
    @Composable
    fun BottomSheetContent(
        onTakePhoto: () -> Unit = {},
        onUpload: () -> Unit = {},
        onRemove: () -> Unit = {},
        hasAvatarFlow: StateFlow<Boolean>? = null
    ) {
        // With no flow passed in, hasAvatar stays null and the remove option is never added.
        val hasAvatar = hasAvatarFlow?.collectAsState()

        val items =
            mutableListOf(
                Triple(
                    Icons.Filled.CameraAlt,
                    R.string.account_settings_avatar_dialog_action_take_photo,
                    onTakePhoto
                ),
                Triple(
                    Icons.Filled.Upload,
                    R.string.account_settings_avatar_dialog_action_upload,
                    onUpload
                )
            )

        // The remove entry is added last, and only while the flow reports an avatar.
        if (hasAvatar?.value == true) {
            items.add(
                Triple(
                    Icons.Filled.Delete,
                    R.string.account_settings_avatar_dialog_action_remove_photo,
                    onRemove
                )
            )
        }

        LooksTheme {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Each row is 56dp tall and clickable across its full width. The label string
                // doubles as the icon's content description.
                items.forEach { (icon, textRes, onClick) ->
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable(onClick = onClick)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = stringResource(textRes),
                            modifier = Modifier.size(24.dp),
                            tint = LooksTheme.colors.onSurface
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = stringResource(textRes),
                            modifier = Modifier.weight(1f),
                            color = LooksTheme.colors.onSurface,
                            fontSize = LooksTheme.typography.body1.fontSize
                        )
                    }
                }
            }
        }
    }

    /**
     * The host implements these callbacks, and this class calls them from binding, from
     * composables and from click handlers.
     */
    interface Listener {

        fun onDeleteAccountClicked()

        fun onRemoveAccountClicked()

        fun onAccountProfileClicked()

        fun onCameraClicked()

        fun onRemoveAvatarClicked()

        fun onGalleryClicked()

        fun onUpgradeClicked(status: Status?)

        fun onUpgradeOptionsShown(status: Status)

        fun onUpgradePreferenceLoaded(storagePreferenceScreen: StoragePreferenceScreen)

        fun onAnaUriLaunch(uri: Uri)
    }
}
