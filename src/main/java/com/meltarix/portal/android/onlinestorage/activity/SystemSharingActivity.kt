/*
 * Gates this sharing activity behind cloud access for the current account. On creation it checks
 * access once and, if access is missing, opens the upsell screen a single time. When that screen
 * returns, the activity finishes unless access has been granted since. A flag kept in the saved
 * instance state stops the upsell from opening again after the activity is recreated.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SystemSharingActivity : TargetOperationActivity() {

    @Inject
    lateinit var cloudAccessGate: CloudAccessGate

    /**
     * Runs whenever the upsell screen returns, whatever its result code, and checks access again
     * instead of trusting the result.
     */
    private val austriaLevyExitUpsellLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch {
            if (!hasCloudAccess()) {
                finish()
            }
        }
    }

    private var hasLaunchedAustriaLevyExitUpsell = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so cloudAccessGate is already set while the
        // base class's onCreate runs.
        ComponentProvider.getApplicationComponent().inject(this)

        // Read before the check below, so a recreated activity does not open the upsell a second
        // time.
        hasLaunchedAustriaLevyExitUpsell = savedInstanceState?.getBoolean(HAS_LAUNCHED_AUSTRIA_LEVY_EXIT_UPSELL, false) ?: false

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            if (!hasCloudAccess() && !hasLaunchedAustriaLevyExitUpsell) {
                // Set before launching, so the flag is saved even if the activity is recreated
                // while the upsell is showing.
                hasLaunchedAustriaLevyExitUpsell = true
                austriaLevyExitUpsellLauncher.launch(cloudAccessGate.getCloudUpsellIntent(this@SystemSharingActivity))
            }
        }
    }

    private suspend fun hasCloudAccess(): Boolean {
        // Takes only the first emitted value, so this is a one-time check and not a lasting
        // subscription.
        return cloudAccessGate.cloudAccessFlow(accountId.value).first()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(HAS_LAUNCHED_AUSTRIA_LEVY_EXIT_UPSELL, hasLaunchedAustriaLevyExitUpsell)
        super.onSaveInstanceState(outState)
    }

    private companion object {
        const val HAS_LAUNCHED_AUSTRIA_LEVY_EXIT_UPSELL = "SystemSharingActivity.hasLaunchedAustriaLevyExitUpsell"
    }
}
