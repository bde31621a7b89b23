/*
 * Draws the storage upgrade prompt for the storage preference screen, as a function object that
 * takes a composer and a change mask. It collects the view model's entry point info as
 * lifecycle-aware state and starts a launched effect keyed on that info. Only when the info says
 * to display does it draw the prompt inside the Looks theme. When a configuration is present it
 * picks the button styling and passes the content to a nested lambda. Without one, the text comes
 * from string resources and a click reports the screen's status to its listener.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.component.button.DefaultNovaButtonOverride
import com.meltarix.portal.android.designsystem.component.button.LocalNovaButtonOverride
import com.meltarix.portal.android.designsystem.component.button.PremiumNovaButtonOverride
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.UpgradeInfo
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel

import de.alritor.mobile.android.mail.R

import kotlinx.coroutines.CoroutineScope

internal class StoragePreferenceScreenSetupUpgradeInfoClosure(
    private val viewModel: AccountSettingsViewModel,
    private val screen: StoragePreferenceScreen
) : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The low two bits of changed equal 2 when the caller reports no changed arguments. Only
        // in that case, and only while the composer is skipping, is the body skipped through the
        // else branch below.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1309859419, changed, -1,
                    "com.meltarix.portal.ui.preferences.StoragePreferenceScreen.setupUpgradeInfo.<anonymous> (StoragePreferenceScreen.kt:201)"
                )
            }
            // The mask 7 marks the three leading null arguments as defaulted, so the lifecycle
            // owner, minimum active state and context all keep their defaults.
            val entryPointInfoState = viewModel.entryPointInfo.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            val entryPointInfo by entryPointInfoState
            // The configuration is read here, so the themed lambda below captures this value
            // instead of reading the state itself.
            val configuration = entryPointInfo.configuration
            composer.startReplaceGroup(-1450844850)
            // The effect lambda is rebuilt only when the state object or the screen instance
            // differs from the last composition. Empty marks the first composition, when nothing
            // has been remembered yet.
            val invalid = composer.changed(entryPointInfoState)
                .or(composer.changedInstance(screen))
            var remembered = composer.rememberedValue()
            if (invalid || remembered == Composer.Companion.Empty) {
                remembered = StoragePreferenceScreenSetupUpgradeInfoClosure1x1x1(screen, entryPointInfoState)
                composer.updateRememberedValue(remembered)
            }
            val upgradeInfoEffect = remembered as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            // entryPointInfo is the first key, so each new info value cancels the running effect
            // and starts it again. A rebuilt lambda also restarts it, because the lambda is the
            // second key.
            LaunchedEffect(entryPointInfo, upgradeInfoEffect, composer, EntryPointInfo.`$stable`)
            // When display is false nothing is drawn, but the effect above still runs.
            if (entryPointInfo.display) {
                LooksTheme(
                    null,
                    rememberComposableLambda(
                        -1263094653, true,
                        { contentComposer: Composer, contentChanged: Int ->
                            if ((contentChanged and 3) != 2 || !contentComposer.skipping) {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        -1263094653, contentChanged, -1,
                                        "com.meltarix.portal.ui.preferences.StoragePreferenceScreen.setupUpgradeInfo.<anonymous>.<anonymous> (StoragePreferenceScreen.kt:212)"
                                    )
                                }
                                // A missing configuration falls back to the fixed texts in the
                                // else branch.
                                if (configuration != null) {
                                    contentComposer.startReplaceGroup(362084353)
                                    CompositionLocalProvider(
                                        LocalNovaButtonOverride provides when (configuration.premiumColors) {
                                            true -> PremiumNovaButtonOverride
                                            false -> DefaultNovaButtonOverride
                                        },
                                        rememberComposableLambda(
                                            -2071826914, true,
                                            StoragePreferenceScreenSetupUpgradeInfoClosure1x2x1(screen, configuration),
                                            contentComposer, 54
                                        ) as Function2<Composer, Int, Unit>,
                                        contentComposer, ProvidedValue.`$stable` or 0x30
                                    )
                                } else {
                                    contentComposer.startReplaceGroup(364442647)
                                    // These three lookups run again on every recomposition of this
                                    // branch.
                                    val title = screen.context
                                        .getString(R.string.account_settings_storage_upgrade_title)
                                    val description = screen.context
                                        .getString(R.string.account_settings_storage_upgrade_description)
                                    val mainAction = screen.context
                                        .getString(R.string.account_settings_storage_upgrade_action)
                                    contentComposer.startReplaceGroup(704505532)
                                    val changedInstance = contentComposer.changedInstance(screen)
                                    var onClick = contentComposer.rememberedValue()
                                    // The click handler is reused until the screen instance
                                    // changes. Because it reads status when the click happens, it
                                    // reports the screen's current status, not the one at
                                    // composition. If listener is null, the click does nothing.
                                    if (changedInstance || onClick == Composer.Companion.Empty) {
                                        onClick = {
                                            screen.listener?.onUpgradeClicked(screen.status)
                                            Unit
                                        }
                                        contentComposer.updateRememberedValue(onClick)
                                    }
                                    val onUpgradeClick = onClick as Function0<Unit>
                                    contentComposer.endReplaceGroup()
                                    UpgradeInfo(
                                        title,
                                        description,
                                        mainAction,
                                        onUpgradeClick,
                                        contentComposer, 0
                                    )
                                }
                                // This closes whichever replace group the branch opened, either
                                // 362084353 or 364442647, so both paths leave the group structure
                                // balanced.
                                contentComposer.endReplaceGroup()
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            } else {
                                contentComposer.skipToGroupEnd()
                            }
                        },
                        composer, 54
                    ) as Function2<Composer, Int, Unit>,
                    composer, 48, 1
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When nothing changed, the composer keeps the previous output and skips everything up
            // to the end of this group.
            composer.skipToGroupEnd()
        }
    }
}
