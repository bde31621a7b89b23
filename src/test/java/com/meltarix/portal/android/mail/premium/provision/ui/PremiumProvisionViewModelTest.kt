/*
 * Tests the premium provisioning view model's countdown, button and effect flow on a virtual
 * clock. The test scheduler's time drives both the coroutine delays and the TimeProvider the model
 * reads, so advanceTimeBy moves both together. viewModel wires the model to reflective proxies for
 * the feature toggle adapter and the remote config repository, and to a QuotaRefresher that counts
 * its calls in quotaRefreshes. Each test first keeps state collected in backgroundScope and runs
 * the current tasks before reading any value.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionAction
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionEffect
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class PremiumProvisionViewModelTest {

    /**
     * The unconfined dispatcher runs launched coroutines at once; its scheduler is shared with
     * Main in init, so there is a single virtual clock.
     */
    private val scope = TestScope(UnconfinedTestDispatcher())
    private var quotaRefreshes = 0

    init {
        // Set in init, before any test builds a view model, so work the model starts on
        // Dispatchers.Main runs on the scheduler that advanceTimeBy moves.
        Dispatchers.setMain(UnconfinedTestDispatcher(scope.testScheduler))
    }

    /**
     * Restores the real Main after each test so no later test inherits this scheduler.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * The fourth Params value is the blocking time passed in from outside; null leaves the choice
     * to the remote config or the default.
     */
    private fun viewModel(blockingTimeMillis: Long?, config: PremiumProvisioningConfig) = PremiumProvisionViewModel(
        PremiumProvisionViewModel.Params("Brand", false, "en", blockingTimeMillis),
        proxy(PremiumFeatureToggleAdapter::class.java) { true },
        proxy(RemoteConfigsRepository::class.java) { config },
        object : TimeProvider() {
            // Virtual time starts at 0 and moves only when the test advances the scheduler.
            override fun getCurrentTimeMillis() = scope.testScheduler.currentTime
        },
        object : QuotaRefresher {
            override fun refreshQuota() { quotaRefreshes++ }
        },
    )

    @Test
    fun nextButtonUnlocksWhenTheBlockingTimeIsOverAndFinishesAfterTheQuotaRefresh() = scope.runTest {
        // The 3000 ms passed in wins over the config's 9000 ms.
        val vm = viewModel(3000L, PremiumProvisioningConfig(delayMilliseconds = 9000L))
        backgroundScope.launch { vm.state.collect {} }
        runCurrent()
        assertEquals(3000L, vm.state.value.remainingMillis)
        assertEquals(false, vm.state.value.buttonEnabled)
        assertEquals(true, vm.state.value.hasPremiumLookAndFeel)

        // advanceTimeBy does not run tasks due exactly at the target time, so 1001 ms lets the
        // tick due at 1000 ms run: 3000 - 1000 = 2000 remaining.
        advanceTimeBy(1001L)
        assertEquals(2000L, vm.state.value.remainingMillis)
        // The total is now 3001 ms, past the 3000 ms tick, so the countdown has reached 0 and the
        // button is enabled.
        advanceTimeBy(2000L)
        assertEquals(0L, vm.state.value.remainingMillis)
        assertEquals(true, vm.state.value.buttonEnabled)

        // One click refreshes the quota once and sets FinishActivity as the pending effect.
        vm.processAction(PremiumProvisionAction.OnButtonClick)
        assertEquals(1, quotaRefreshes)
        assertEquals(PremiumProvisionEffect.FinishActivity, vm.effect.value)
        // Handled clears the effect back to None, so the finish is not applied a second time.
        vm.processAction(PremiumProvisionAction.Handled)
        assertEquals(PremiumProvisionEffect.None, vm.effect.value)
    }

    @Test
    fun blockingTimeComesFromTheIntentElseTheRemoteConfigElseTwelveSeconds() = scope.runTest {
        // With no value passed in, the config's 9000 ms is used; an empty config falls back to
        // 12000 ms.
        listOf(
            viewModel(null, PremiumProvisioningConfig(delayMilliseconds = 9000L)) to 9000L,
            viewModel(null, PremiumProvisioningConfig()) to 12000L,
        ).forEach { (vm, expected) ->
            backgroundScope.launch { vm.state.collect {} }
            runCurrent()
            assertEquals(expected, vm.state.value.initialDelayMillis)
        }
    }

    /**
     * The handler ignores the proxy and the call's arguments and answers from the method name
     * alone; type.cast throws if the result is not a T.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}
