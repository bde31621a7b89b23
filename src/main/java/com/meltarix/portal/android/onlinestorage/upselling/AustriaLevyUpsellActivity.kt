/*
 * Runs an activity that, once started, reads the selected online storage account and opens the
 * in-app purchase screen for the Austria levy campaign, or finishes if upsell is disabled or
 * account data is missing. The purchase result goes to CloudUpsellManager and CloudAccessGate, and
 * becomes RESULT_OK or RESULT_CANCELED for the caller. A flag saved across recreation and a stored
 * job keep the purchase screen from being launched twice. The activity finishes on a non-success
 * result or when the "iap_result_dialog_dismissed" fragment result arrives.
 */
package com.meltarix.portal.android.onlinestorage.upselling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.tracking2.util.resolveAnalyticsBrand
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class AustriaLevyUpsellActivity : AppCompatActivity() {

    companion object {
        internal fun getIntent(context: Context) = Intent(context, AustriaLevyUpsellActivity::class.java)
        /**
         * Bundle key under which hasStartedUpsellFlow survives activity recreation.
         */
        private const val HAS_STARTED_UPSELL_FLOW_KEY = "has_started_upsell_flow"
    }

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    lateinit var cloudAccessGate: CloudAccessGate

    @Inject
    @Dispatcher(UipDispatchers.IO)
    lateinit var ioDispatcher: CoroutineContext

    @Inject
    internal lateinit var cloudUpsellManager: CloudUpsellManager

    /**
     * Set to true just before the purchase screen is launched, and restored in onCreate, so a
     * recreated activity does not launch it again.
     */
    private var hasStartedUpsellFlow: Boolean = false
    /**
     * Non-null after the first onStart and never cleared, so later onStart calls on the same
     * instance skip launching.
     */
    private var launchJob: Job? = null

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val iapLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
        cloudUpsellManager.handleUpsellResult(result, supportFragmentManager)
        val purchaseCompleted = result is InAppPurchaseActivityResult.PurchaseSuccess
        cloudAccessGate.setPurchaseCompleted(purchaseCompleted)
        // On success the activity stays open and finishes only through the fragment result
        // listener set up in onCreate.
        if (purchaseCompleted) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onStart and the result callback, which read the lateinit
        // fields.
        ComponentProvider.getApplicationComponent().inject(this)

        // A null bundle on first creation gives false.
        hasStartedUpsellFlow = savedInstanceState?.getBoolean(HAS_STARTED_UPSELL_FLOW_KEY) ?: false
        enableEdgeToEdge()

        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // On R and later the cutout mode is ALWAYS; on older versions it is SHORT_EDGES.
            val targetCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            if (attributes.layoutInDisplayCutoutMode != targetCutoutMode) {
                // The changed attributes are set again on the window so the new cutout mode is applied.
                attributes.layoutInDisplayCutoutMode = targetCutoutMode
                attributes = attributes
            }
            // The contrast-enforcement properties exist only from Q onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        // Bound to this activity's lifecycle, so the result is delivered only while the activity
        // is at least started.
        supportFragmentManager.setFragmentResultListener(
            "iap_result_dialog_dismissed",
            this,
        ) { _, _ -> finish() }
    }

    override fun onStart() {
        super.onStart()
        if (hasStartedUpsellFlow || launchJob != null) {
            return
        }
        launchJob = lifecycleScope.launch {
            val selectedAccount = onlineStorageAccountManager.selectedAccount
            // An empty id is treated like a missing one, so it becomes null and leads to the error
            // branch.
            val accountOid = selectedAccount?.getObfuscatedIapUserId().takeIf { !it.isNullOrEmpty() }
            val accountUuid = selectedAccount?.toHostAccount()?.uuid
            val displayName = selectedAccount?.loginName
            // The lookup yields null if the resolved brand has no entry, and that null is passed
            // on as the media code.
            val mediaCode = IapCampaign.AustriaLevyExit.mediaCodes[this@AustriaLevyUpsellActivity.resolveAnalyticsBrand()]
            // A null account also counts as disabled, so the activity finishes without logging.
            val upsellEnabled = selectedAccount?.moduleAccountCapabilities?.upsellEnabled() == true
            if (!upsellEnabled) {
                finish()
                return@launch
            }
            if (accountOid != null && accountUuid != null && displayName != null) {
                val launchRequest = InAppPurchaseActivity.newInstance(this@AustriaLevyUpsellActivity, IapLaunchRequest.Facade(
                    accountUuid = accountUuid,
                    displayName = displayName,
                    entryPointId = "premium_cloud_paywall_cloud_at",
                    obfuscatedAccountId = accountOid,
                    mediaCode = mediaCode,
                ))
                // Set before launch so a save during the purchase screen records that the flow
                // already started.
                hasStartedUpsellFlow = true
                iapLauncher.launch(launchRequest)
            } else {
                // Logs all three values so it is clear which one was null.
                Timber.e(
                    "Can not launch Austria Levy upsell, required attribute was null: " +
                        "obfuscatedAccountId=$accountOid, accountUuid=$accountUuid, displayName=$displayName",
                )
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is part of the state bundle the activity receives when
        // it is recreated.
        outState.putBoolean(HAS_STARTED_UPSELL_FLOW_KEY, hasStartedUpsellFlow)
        super.onSaveInstanceState(outState)
    }
}
