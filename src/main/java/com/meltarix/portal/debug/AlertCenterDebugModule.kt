/*
 * Provides a debug-drawer panel that runs alert-center repository calls for the default account
 * and toggles two debug switches. onCreateActionView inflates the view and wires every button and
 * switch. Each click launches a coroutine on the class's own scope, which runs on the injected
 * dispatcher (IO by default), and the results are logged through Timber. Any code that touches
 * views switches to the Main dispatcher. onStop cancels whatever is still running, but the scope
 * stays usable, so clicks after the panel is shown again still work.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.mail.databinding.DebugModuleAlertCenterBinding
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Debug drawer module for the alert center.
 */
class AlertCenterDebugModule(
    private val preferences: Preferences,
    private val alertCenterRepository: AlertCenterRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DebugDrawerActionAdapter() {

    /**
     * Assigned on each onCreateActionView, so it always holds the most recently inflated view.
     */
    private var binding: DebugModuleAlertCenterBinding? = null

    /**
     * The SupervisorJob keeps one failed request from cancelling the scope, so the other buttons
     * keep working after an error.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The view is inflated without the parent, and the drawer adapter owns adding the returned
        // root.
        val binding = DebugModuleAlertCenterBinding.inflate(inflater)
        onAlertCenterGetMetaInfoClick(binding)
        onAlertCenterGetAlertItemsClick(binding)
        onAlertCenterUpdateFirstUnarchivedItemClick(binding)
        onAlertCenterArchiveButtonClick(binding)
        onAlertCenterMakeAllUnreadButtonClick(binding)
        onAlertCenterInsertFakeHeader(binding)

        binding.debugEnableAlertcenter.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                // The write is launched on the module scope, so it runs off the main thread on the
                // injected dispatcher.
                alertCenterRepository.setDebugDrawerAlertCenterFeatureEnabled(isChecked)
            }
        }

        // Reflect the current debug setting in the switch
        scope.launch {
            // Only the first emission is read, so later changes to the setting do not move the
            // switch.
            val isEnabled = alertCenterRepository.getDebugDrawerAlertCenterFeatureEnabledFlow().first()
            withContext(Dispatchers.Main) {
                // The listener is already attached at this point. If the stored value differs from
                // the switch's current state, the listener fires and writes that same value back
                // to the repository.
                binding.debugEnableAlertcenter.isChecked = isEnabled
            }
        }

        this.binding = binding
        return binding.root
    }

    override fun onStop() {
        // Only running children are cancelled, not the scope's job, so later launches from click
        // listeners still start.
        scope.coroutineContext.cancelChildren()
    }

    private fun onAlertCenterGetMetaInfoClick(binding: DebugModuleAlertCenterBinding) {
        binding.alertCenterGetMetaInfo.setOnClickListener {
            // With no default account, the click does nothing.
            preferences.defaultAccount?.let { account ->
                scope.launch {
                    val accountId = account.toAccountId()
                    val metaInfoResponse = alertCenterRepository.getMetaInfo(account = accountId)
                    // The response itself is always logged, including a null response. The body is
                    // appended only for a successful response, and an empty string otherwise.
                    Timber.d("Alert Center Meta info response: ${metaInfoResponse} ${
                        if (metaInfoResponse != null && metaInfoResponse.isSuccessful) {
                            metaInfoResponse.body()?.toString()
                        } else {
                            ""
                        }
                    }")
                }
            }
        }
    }

    private fun onAlertCenterGetAlertItemsClick(binding: DebugModuleAlertCenterBinding) {
        binding.alertCenterGetAlertItems.setOnClickListener {
            preferences.defaultAccount?.let { account ->
                scope.launch {
                    val accountId = account.toAccountId()
                    // Same logging pattern as the meta-info button, applied to the alert-items
                    // response.
                    val metaInfoResponse = alertCenterRepository.getAlertItems(account = accountId)
                    Timber.d("Alert Center Meta info response: ${metaInfoResponse} ${
                        if (metaInfoResponse != null && metaInfoResponse.isSuccessful) {
                            metaInfoResponse.body()?.toString()
                        } else {
                            ""
                        }
                    }")
                }
            }
        }
    }

    private fun onAlertCenterUpdateFirstUnarchivedItemClick(binding: DebugModuleAlertCenterBinding) {
        binding.alertCenterUpdateAlertItems.setOnClickListener {
            preferences.defaultAccount?.let { account: Account ->
                scope.launch {
                    val accountId = account.toAccountId()
                    val response = alertCenterRepository.getAlertItems(account = accountId)
                    // takeIf turns an unsuccessful response into null, so a failed, null or empty
                    // fetch reaches the check below as null or empty, and no update is sent.
                    val alertItems = response?.takeIf { it.isSuccessful }?.body()?.content
                    if (!alertItems.isNullOrEmpty()) {
                        // Only the first item in the returned list is set to "unread", whatever
                        // its current state.
                        alertItems.first().let { item ->
                            alertCenterRepository.updateAlertItems(
                                account = accountId,
                                updateAlertStateRequest = UpdateAlertStateRequest(
                                    name = item.name, target = item.target, state = "unread"
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onAlertCenterArchiveButtonClick(binding: DebugModuleAlertCenterBinding) {
        binding.alertCenterArchiveAlertItems.setOnClickListener {
            preferences.defaultAccount?.let { account ->
                scope.launch {
                    val accountId = account.toAccountId()
                    // The chain ends in a plain let rather than ?.let, so the block runs even when
                    // the content is null. This lets the else branch log the empty case.
                    alertCenterRepository.getAlertItems(account = accountId)
                        ?.takeIf { it.isSuccessful }
                        ?.body()?.content.let { alertItems ->
                            if (!alertItems.isNullOrEmpty()) {
                                alertItems.first().let { firstAlertItem ->
                                    val response = alertCenterRepository.updateAlertItems(
                                        account = accountId,
                                        updateAlertStateRequest = UpdateAlertStateRequest(
                                            name = firstAlertItem.name, target = firstAlertItem.target, state = "archived"
                                        ),
                                    )
                                    // Only the HTTP status code of the archive call is logged. It
                                    // is null when the repository returns no response.
                                    Timber.d("Alert Center Meta info response: ${response?.code()}")
                                }
                            } else {
                                // A failed fetch, a null body and an empty list all end here,
                                // because takeIf and the safe calls reduce each of them to null.
                                Timber.d("Alert Center Meta info response: content is empty or null: archive first item")
                            }
                        }
                }
            }
        }
    }

    private fun onAlertCenterMakeAllUnreadButtonClick(binding: DebugModuleAlertCenterBinding) {
        binding.alertCenterMakeAllUnread.setOnClickListener {
            preferences.defaultAccount?.let { account ->
                scope.launch {
                    val accountId = account.toAccountId()
                    alertCenterRepository.getAlertItems(account = accountId)
                        ?.takeIf { it.isSuccessful }
                        ?.body()?.content.let { alertItemList ->
                            if (!alertItemList.isNullOrEmpty()) {
                                // The updates run one after another inside a single coroutine. For
                                // example, 3 items cost 1 fetch plus 3 update calls. If a call
                                // throws, the remaining items are skipped.
                                alertItemList.forEach { item ->
                                    alertCenterRepository.updateAlertItems(
                                        account = accountId,
                                        updateAlertStateRequest = UpdateAlertStateRequest(
                                            name = item.name, target = item.target, state = "unread"
                                        ),
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Loads the fake-header flag into the switch, then persists each toggle through the
     * repository.
     */
    private fun onAlertCenterInsertFakeHeader(binding: DebugModuleAlertCenterBinding) {
        // Reflect the current fake header setting in the switch
        scope.launch {
            // The read runs on the module scope's dispatcher, and only the assignment to the view
            // moves to Main.
            val insertFakeHeader = alertCenterRepository.isFakeHeaderEnabled()
            withContext(Dispatchers.Main) {
                binding.alertCenterInsertFakeHeader.isChecked = insertFakeHeader
            }
        }
        // The listener is registered right after the load is launched and may be attached before
        // the load finishes. In that case, the loaded value fires it whenever it differs from the
        // switch's state, and the same value is written back.
        binding.alertCenterInsertFakeHeader.setOnCheckedChangeListener { _, isChecked ->
            scope.launch {
                alertCenterRepository.setFakeHeaderEnabled(isChecked)
            }
        }
    }
}
