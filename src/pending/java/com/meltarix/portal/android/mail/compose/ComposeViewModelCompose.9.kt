package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pgp.db.PGPProviderClientHelper
import com.meltarix.portal.android.mail.compose.ComposeActivityCompose.UiUserInput
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SEND
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

@OptIn(ExperimentalCoroutinesApi::class)
class ComposeViewModelCompose(
    private val storageStateMonitor: StorageStateMonitor,
    internal val tracker: Tracker,
    private val identityRepository: IdentityRepository,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val pgpProviderClientHelper: PGPProviderClientHelper,
    private val amtCategoryTracker: AmtCategoryTracker,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val addressParser: AddressParser
) : ViewModel() {

    enum class ErrorState {
        NO_IDENTITY,
        NO_ERROR,
        NO_INTERNET,
        LENGTHY_SUBJECT
    }

    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val errorLiveData = MutableLiveData<Event<ErrorState>>()

    private val sendMailFlow = MutableSharedFlow<UiUserInput>()

    init {
        composeMailPlugin.addViewModel(this)

        initSendMailFlow()
    }

    private fun initSendMailFlow() = viewModelScope.launch {
        // Send requests are debounced, so repeated taps within 500 ms collapse into one send; only
        // the last input of a burst reaches the collector.
        sendMailFlow.debounce(DEBOUNCE_PERIOD.milliseconds)
            .collect(
                ComposeViewModelComposeInitSendMailFlowClosure1x1(this@ComposeViewModelCompose)
            )
    }

    fun sendMail(userInput: UiUserInput) = viewModelScope.launch {
        when {
            // The attachment quota is checked before the mailbox quota, so when both are exceeded
            // only the attachment message is shown.
            isTotalAttachmentSizeOverQuota() -> {
                showAttachmentQuotaExceeded()
            }
            isMailStorageOverQuota() -> {
                showMailboxQuotaExceeded()
            }
            else -> {
                // Emission goes through the debounced flow, yet the send-click tracking call below
                // runs on every accepted tap, even ones the debounce drops.
                sendMailFlow.emit(userInput)
                tracker.callTracker(mailData.accountId, COMPOSE_CLICK_SEND)
            }
        }
    }

    fun onRemoveInvalidAddresses(userInput: UiUserInput, invalidEmails: List<String>?) {

        // A null list leaves all three recipient fields unchanged; an empty list still rewrites
        // them in normalized form.
        if (invalidEmails == null) return

        val filteredToAddressed = userInput.toAddresses.filterNot { invalidEmails.contains(it.to) }
        val filteredCcAddressed = userInput.ccAddresses.filterNot { invalidEmails.contains(it.to) }
        val filteredBccAddressed = userInput.bccAddresses.filterNot { invalidEmails.contains(it.to) }

        // Addresses are filtered twice: once on the raw input entries and again after parsing,
        // since one raw entry can parse into several addresses.
        val filteredTo =
            addressParser
                .parseUnencoded(filteredToAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredToAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        val filteredCc =
            addressParser
                .parseUnencoded(filteredCcAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredCcAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        val filteredBcc =
            addressParser
                .parseUnencoded(filteredBccAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredBccAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        // Each field is rebuilt as a ", "-separated string; addresses that parseToString cannot
        // render are dropped silently.
        toAddressesLiveData.value = filteredTo.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
        carbonCopyAddressesLiveData.value = filteredCc.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
        blindCarbonCopyAddressesLiveData.value = filteredBcc.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    internal fun sendMailPgp(userInput: UiUserInput) {

        // Check if PGP account/keys are set up properly
        when (pgpError) {
            PgpError.NONE -> checkPublicKeysAndSendPgpMail(userInput)
            else -> showPgpError()
        }
    }

    private fun checkPublicKeysAndSendPgpMail(userInput: UiUserInput) {
        // Offline sends fail fast here because the public directory lookup below needs the
        // network.
        if (!composeMailPlugin.isConnectedToInternet()) {
            errorLiveData.postValue(Event(ErrorState.NO_INTERNET))
            return
        }
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val allAddress = getAllRecipientEmailAddresses(userInput)
            val addressesWithKeysOnDevice =
                pgpProviderClientHelper.getEmailAddressesValidForEncryption(accountIdOrDefault)
            // Only recipients without a usable key on the device are looked up; the hash set
            // removes duplicates across To, Cc and Bcc.
            val filteredAddresses = allAddress.filterNot { addressesWithKeysOnDevice.contains(it) }
            val addressHashSet: HashSet<String> = filteredAddresses.toHashSet()

            addressHashSet.forEach {
                publicDirectoryUpdater?.checkEmail(it)
            }

            val publicDirectoryUpdater = publicDirectoryUpdater
            // An empty key list counts as no keys found, so the mail is sent directly instead of
            // showing an empty import dialog.
            val publicKeysForImport = publicDirectoryUpdater?.getKeysInfoDropOthers(addressHashSet)?.takeIf { it.isNotEmpty() }
            if (publicKeysForImport != null) {
                // Sending stops here until the user confirms the import, which resumes through
                // onImportKeyConfirm.
                publicKeysImportDialogLiveData.postValue(Event(Pair(accountIdOrDefault, publicKeysForImport)))
            } else {
                validateAndSendPgpMail(userInput)
            }
        }
    }

    fun onImportKeyConfirm(userInput: UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // Keys are imported before validation so that the newly imported recipients count as
            // encryptable.
            publicDirectoryUpdater?.importKeys()
            validateAndSendPgpMail(userInput)
        }
    }

    companion object {
        /**
         * Debounce window for send requests, in milliseconds.
         */
        const val DEBOUNCE_PERIOD = 500
    }
}
