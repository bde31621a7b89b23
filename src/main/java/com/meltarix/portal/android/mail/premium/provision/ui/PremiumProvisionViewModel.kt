/*
 * Runs a blocking premium-provisioning screen: it builds one ViewState from the launch params,
 * localized remote config text and a feature toggle, then feeds it into a one-second countdown
 * that keeps the button disabled until time runs out. The UI reads two StateFlows, state for
 * rendering and effect for navigation. A button click refreshes the quota and sets FinishActivity,
 * and the UI must send Handled afterwards to return effect to None.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.util.CountdownState
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.lib.util.countdownFlow
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PremiumProvisionViewModel(
    params: Params,
    featureToggleAdapter: PremiumFeatureToggleAdapter,
    remoteConfigsRepository: RemoteConfigsRepository,
    private val timeProvider: TimeProvider,
    private val quotaRefresher: QuotaRefresher,
) : ViewModel() {

    /**
     * Until the config flow emits, collectors see the initialValue below, built from params and
     * the default config, with premium look and feel switched off.
     */
    val state: StateFlow<ViewState>

    /**
     * Kept as a StateFlow, so an effect stays set across re-collection until Handled replaces it.
     */
    private val _effect = MutableStateFlow<PremiumProvisionEffect>(PremiumProvisionEffect.None)
    val effect = _effect.asStateFlow()

    init {
        // The delay is chosen in order: params, then remote config, then the fallback. For
        // example, null params with a config of 5000 gives 5000. flatMapLatest then turns this
        // single state into a ticking stream.
        state = flow {
            val premiumConfig = remoteConfigsRepository.getAppConfig(PremiumProvisioningConfig::class)
            emit(
                ViewState(
                    brandName = params.brandName,
                    isMailcom = params.isMailcom,
                    // Initial delay is filled here, decreased delay is kept in CountdownState
                    initialDelayMillis = params.blockingTimeMillis
                        ?: premiumConfig.delayMilliseconds
                        ?: FALLBACK_DELAY_MILLIS,

                    title = premiumConfig.localizedTitle(params.deviceLanguage)?.let(StringValue::of),
                    subtitle = premiumConfig.localizedSubtitle(params.deviceLanguage)?.let(StringValue::of),
                    content = premiumConfig.localizedContent(params.deviceLanguage)?.map {
                        // Each localized string becomes one checkmark row; null content leaves the
                        // list null.
                        BenefitCheckmark(it.let(StringValue::of))
                    },
                    hasPremiumLookAndFeel = featureToggleAdapter.isPremiumLookAndFeelEnabled(),
                )
            )
        }
            .flatMapLatest { updatePremiumFeatureState(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = ViewState(
                    brandName = params.brandName,
                    isMailcom = params.isMailcom,
                    hasPremiumLookAndFeel = false,
                    initialDelayMillis = params.blockingTimeMillis
                        ?: PremiumProvisioningConfig.default().delayMilliseconds
                        ?: FALLBACK_DELAY_MILLIS
                ),
            )
    }

    /**
     * Each call starts a fresh countdown from the full initial delay. With WhileSubscribed(5000),
     * if collectors are gone for more than five seconds the upstream stops, and the next
     * subscriber fetches the config again and restarts the countdown from the full delay.
     */
    internal fun updatePremiumFeatureState(viewState: ViewState): Flow<ViewState> {
        val tickFlow: Flow<CountdownState> = timeProvider.countdownFlow(
            initialDelay = viewState.initialDelayMillis,
            interval = 1.seconds.inWholeMilliseconds
        )
        // Every tick copies the base state; buttonEnabled follows isFinished, so it stays false
        // until the remaining time reaches the end.
        return tickFlow.map { countdownState ->
            viewState.copy(
                remainingMillis = countdownState.remainingMillis,
                buttonEnabled = countdownState.isFinished,
            )
        }
    }

    fun processAction(action: PremiumProvisionAction) {
        when (action) {
            PremiumProvisionAction.OnButtonClick -> {
                // The quota refresh is requested before the finish effect is published.
                quotaRefresher.refreshQuota()
                _effect.value = PremiumProvisionEffect.FinishActivity
            }

            PremiumProvisionAction.Handled -> {
                _effect.value = PremiumProvisionEffect.None
            }
        }.exhaust()
    }

    sealed interface PremiumProvisionAction {
        data object OnButtonClick : PremiumProvisionAction
        data object Handled : PremiumProvisionAction
    }

    sealed interface PremiumProvisionEffect {
        data object FinishActivity : PremiumProvisionEffect
        data object None : PremiumProvisionEffect
    }

    /**
     * A null blockingTimeMillis lets the remote config or the fallback decide the delay.
     */
    data class Params(
        val brandName: String,
        val isMailcom: Boolean,
        val deviceLanguage: String,
        val blockingTimeMillis: Long?,
    )

    private companion object {
        // Countdown used when neither params nor remote config provide one - 12 seconds
        const val FALLBACK_DELAY_MILLIS = 12000L
    }
}
