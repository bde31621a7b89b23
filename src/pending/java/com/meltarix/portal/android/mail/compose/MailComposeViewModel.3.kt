package com.meltarix.portal.android.mail.compose

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligible
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.MutableStateFlow

class MailComposeViewModel(
    private val addressParser: AddressParser,
    private val accountManager: AccountManager,
    private val mailDropEligibilityRepo: MailDropEligibilityRepo,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
) : ViewModel() {

    private val subjectLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * The body starts as an empty BodyData so collectors always have a value before any intent is
     * handled.
     */
    private val _composeMailBodyFlow: MutableStateFlow<BodyData> = MutableStateFlow(BodyData(""))

    // Request codes passed to postAddresses: 1 = to, 2 = cc, 3 = bcc
    private fun handleActionIntentExtras(intent: Intent) {
        // Each recipient string keeps only its first parsed address, and strings that parse to
        // nothing are skipped. If nothing usable remains, postAddresses is not called for that
        // field.
        intent.extras?.getStringArray(Intent.EXTRA_EMAIL)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(1, *addressList.toTypedArray())
            }
        }

        intent.extras?.getStringArray(Intent.EXTRA_CC)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(2, *addressList.toTypedArray())
            }
        }

        intent.extras?.getStringArray(Intent.EXTRA_BCC)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(3, *addressList.toTypedArray())
            }
        }

        // An absent subject or text extra leaves the current value untouched instead of clearing
        // it.
        intent.extras?.getString(Intent.EXTRA_SUBJECT)?.let {
            subjectLiveData.value = it
        }

        intent.extras?.getString(Intent.EXTRA_TEXT)?.let {
            _composeMailBodyFlow.value = BodyData(it)
        }
    }

    /**
     * Any failure while looking up the account or fetching eligibility is caught and mapped to
     * NotEligible, so callers never see an exception from this check. The mail size is passed in
     * bytes.
     */
    suspend fun isMailDropEligible(): MailDropEligible {
        return runCatching {
            mailDropEligibilityRepo.fetchEligibility(
                accountManager.getAccount(accountIdOrDefault).accountId.uuid,
                mailSize.toStorageSize(DigitalStorageUnit.BYTES)
            )
        }
            .getOrDefault(MailDropEligible.NotEligible)
    }

    /**
     * Uploads run concurrently through flatMapMerge on the IO dispatcher, so the results come back
     * in completion order, not attachment order. Only successful uploads are kept, and failed or
     * in-progress states are dropped silently. An empty input list gives an empty result.
     */
    suspend fun uploadAttachmentsAsMaildrop(
        attachments: List<ComposeAttachmentRepresentation>
    ): List<MailDropUploadState.Success> =
        attachments.asFlow().map { it.uri }
            .flatMapMerge { uri -> composeMailPlugin.uploadViaMaildrop(uri) }
            .flowOn(Dispatchers.IO)
            .filterIsInstance<MailDropUploadState.Success>()
            .toList()
}
