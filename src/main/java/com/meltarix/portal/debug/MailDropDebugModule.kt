/*
 * Drives a debug drawer panel for MailDrop: it inflates the view, shows whether the default
 * account is eligible for the upload size picked on the slider, mirrors the feature flag onto a
 * toggle and plays a demo of the live notification. All background work runs in one IO-bound
 * scope, and view changes switch to a main dispatcher. onCreateActionView must store the binding
 * before collectFlag can start. onStart and onStop restart and cancel the flag collection and
 * pending fetches as the panel is shown and hidden, and collectJob keeps at most one flag
 * collector alive at a time.
 */
package com.meltarix.portal.debug

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig
import com.meltarix.portal.android.mail.maildrop.notification.EmailState
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandler
import com.meltarix.portal.mail.databinding.DebugModuleMailDropBinding
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity

import de.alritor.mobile.android.mail.R

import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
internal class MailDropDebugModule(
    internal val config: MailDropFeatureConfig,
    internal val context: Context,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) internal val mainDispatcher: CoroutineContext,
    private val mailDropNotificationFactory: MailDropNotificationHandler.Factory,
    internal val mailDropEligibilityRepo: MailDropEligibilityRepo,
    internal val preferences: Preferences,
) : DebugDrawerActionAdapter() {

    /**
     * One scope per module instance, bound to the IO dispatcher; onStop cancels its work.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Set once the action view is inflated; until then collectFlag does nothing.
     */
    private var binding: DebugModuleMailDropBinding? = null
    /**
     * Tracks the running flag collector so a second one is not launched while it is still active.
     */
    private var collectJob: Job? = null

    /**
     * Wires each control of the panel and starts an eligibility fetch straight away, so a result
     * appears without pressing refresh.
     */
    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = DebugModuleMailDropBinding.inflate(inflater)

        binding.debugMailDropLiveNotification.text = getLiveNotificationButtonText()

        fetchEligibility(binding)
        binding.refreshMailDropEligibilityButton.setOnClickListener { fetchEligibility(binding) }

        // Stored before collectFlag, which returns early while the field is null.
        this.binding = binding
        collectFlag()

        binding.debugEnableMailDrop.setOnCheckedChangeListener { _, isChecked ->
            scope.launch(block = MailDropDebugModuleOnCreateActionViewClosure1x3x1(this, isChecked))
        }

        binding.debugMailDropLiveNotification.setOnClickListener {
            // NonCancellable keeps the demo running after onStop cancels the scope's work, so the
            // notification still reaches stop() instead of staying stuck in an intermediate state.
            scope.launch(NonCancellable, block = MailDropDebugModuleOnCreateActionViewClosure1x4x1(this))
        }

        // The label follows the slider: a value of 12.7 is truncated to 12 by toLong, converted to
        // 12 MB, and shown as 12.
        binding.mailDropUploadSpeedSlider.addOnChangeListener { _, value, _ ->
            binding.mailDropUploadSizeText.text = context.getString(
                R.string.argument_mb,
                value.toLong().toStorageSize(DigitalStorageUnit.MEGABYTES).inMegabytes.roundToInt(),
            )
        }

        return binding.root
    }

    private fun fetchEligibility(binding: DebugModuleMailDropBinding) {
        scope.launch {
            // The slider value is read as megabytes, so each fetch uses whatever size is set when
            // it starts or when refresh is pressed.
            val uploadSpeed =
                binding.mailDropUploadSpeedSlider.value.toLong().toStorageSize(DigitalStorageUnit.MEGABYTES)
            val account = preferences.defaultAccount
            // Null when no default account is set; isAvailable receives that null as is.
            val accountId = account?.toAccountId()?.uuid
            val isEligible =
                mailDropEligibilityRepo.isAvailable(accountId, uploadSpeed)
            // View updates must run on the main thread, while this coroutine runs in the IO scope.
            withContext(mainDispatcher) {
                binding.isMailDropEligibleText.text = context.getString(R.string.is_mail_drop_eligible, isEligible.toString())
                binding.isMailDropEligibleText.visibility = View.VISIBLE
            }

            // The attachment check runs only for an eligible account, so no toast appears when the
            // result is false.
            if (!isEligible) return@launch

            val isEligibleSendAsAttachment =
                mailDropEligibilityRepo.canSendAsAttachment(accountId!!, uploadSpeed)
            withContext(Dispatchers.Main.immediate) {
                if (isEligibleSendAsAttachment) {
                    Toast.makeText(
                        context,
                        "Mail can be sent as Attachment or MailDrop",
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        "Mail must be sent as MailDrop",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }

    private fun getLiveNotificationButtonText(): String {
        // Only API levels strictly above VANILLA_ICE_CREAM get the standard label; that level and
        // older get the legacy one.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            context.getString(R.string.mail_drop_show_live_notification_button)
        } else {
            context.getString(R.string.mail_drop_show_live_notification_legacy_button)
        }
    }

    /**
     * Shows a toast, then starts a notification whose tap opens GeneralSettingsActivity and walks
     * it through the states.
     */
    internal suspend fun runMailDropNotificationDemo() {
        withContext(mainDispatcher) {
            Toast.makeText(context, R.string.mail_drop_live_notification_toast, Toast.LENGTH_LONG).show()
        }
        val mailDropNotification =
            mailDropNotificationFactory.create(Intent(context, GeneralSettingsActivity::class.java))
        mailDropNotification.start()

        // Step through every state, then keep the last one visible before stopping.
        EmailState.entries.forEach {
            mailDropNotification.updateState(it)
            // Each state stays for three seconds, and the extra delay below holds the last one, so
            // with three states the demo lasts twelve seconds before stop.
            delay(3_000)
        }
        delay(3_000)
        mailDropNotification.stop()
    }

    override fun onStart() {
        super.onStart()
        // Resumes flag collection after onStop cancelled it; when the view has not been created
        // yet, this does nothing.
        collectFlag()
    }

    override fun onStop() {
        // Cancels every pending eligibility fetch and flag collection; the scope stays usable and
        // onStart collects the flag again.
        scope.coroutineContext.cancelChildren()
        super.onStop()
    }

    private fun collectFlag() {
        val binding = binding ?: return
        // Prevents a duplicate collector when onStart follows onCreateActionView while the first
        // collection is still running.
        if (collectJob?.isActive == true) return
        // Collects the flag until onStop; each emission updates the toggle.
        collectJob = scope.launch {
            config.isEnabled().collect(
                MailDropDebugModuleOnCreateActionViewClosure1x2x1(this@MailDropDebugModule, binding),
            )
        }
    }
}
