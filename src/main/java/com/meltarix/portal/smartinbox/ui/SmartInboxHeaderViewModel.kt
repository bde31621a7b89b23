/*
 * Backs the smart inbox header by telling observers whether an account holds a valid smart inbox
 * permission and by sending tracking events for header and link taps. The permission check
 * resolves the account id through preferences, reads the permission by the account uuid, and posts
 * the result into LiveData for the UI to observe. Each tracking method launches its own coroutine
 * in viewModelScope, so pending work is cancelled when the ViewModel is cleared. The two
 * unsubscribe trackers share getMailMessageInfo to attach mail details when the mail can be found.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SmartInboxHeaderViewModel(
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val preferences: Preferences,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val tracker: MailModuleTracker,
    private val mailRepository: MailRepository,
    private val folderManager: FolderManager,
) : ViewModel() {

    /**
     * Written only from checkSIPermission; it stays unset until a stored permission is found.
     */
    private val _isSIPermissionsGivenLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    val isSIPermissionsGivenLiveData: LiveData<Boolean>
        get() = _isSIPermissionsGivenLiveData

    /**
     * Runs on the IO dispatcher because both the account lookup and the permission read happen off
     * the main thread.
     */
    fun checkSIPermission(accountId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val account = preferences.getAccount(accountId)
            // An unknown account id ends the check silently, and the LiveData keeps whatever value
            // it had before.
            account?.let {
                val permission = smartInboxPermissionStore
                    .readPermission(
                        it.uuid,
                        PermissionType.SI_SMART_INBOX,
                    )
                // A missing permission record also posts nothing, so observers cannot tell "not
                // found" apart from "not checked yet".
                permission?.let {
                    // postValue is required because this runs on a background thread. The value is
                    // true only when the record is the smart inbox type and its state is VALID, so
                    // a stored but expired or revoked permission yields false.
                    _isSIPermissionsGivenLiveData.postValue(
                        it.type == PermissionType.SI_SMART_INBOX &&
                            it.state == PermissionStatus.VALID,
                    )
                }
            }
        }
    }

    suspend fun getFolderType(folder: Folder): FolderType {
        return folderManager.getFolderType(folder)
    }

    /**
     * Returns the launched Job so callers can join or cancel it.
     */
    fun onSmartHeaderClicked(folder: Folder, mailId: Long, accountId: Long): Job {
        return viewModelScope.launch(backgroundDispatcher) {
            val folderType = folderManager.getFolderType(folder)
            // The tracking2 payload is sent only for smart folders. A SmartFolder gets both the
            // header tap and the virtual folder list info, while any other folder type sends an
            // empty list and only the legacy section is tracked.
            tracker.trackSingleMailAction(
                trackerSection = MailTrackerSections.SMART_SERVICE_CATEGORY_CLICK,
                folderType = folderType,
                mailId = mailId,
                accountId = accountId,
                additionalLabels = "",
                tracking2Info = listOf(
                    UserInteractionInfo(
                        componentPath = "header.smartcategories",
                        eventType = "tap",
                    ),
                    MailListInfo(
                        "virtualfolder",
                        folderType = folderType.toFolderName(),
                    ),
                ).takeIf { folderType is FolderType.SmartFolder } ?: emptyList(),
            )

            // Runs after the single-mail action inside the same coroutine, so the two events are
            // submitted in this order.
            tracker.onSmartHeaderClicked(folderType)
        }
    }

    fun trackNlUnsubscribeForTracking2(mailId: Long, accountId: Long) {
        viewModelScope.launch {
            tracker.submitPixel(
                accountId = accountId,
                trackerSection = MailTrackerSections.SMART_SERVICE_LINK_NL_UNSUBSCRIBE_CLICK,
                label = null,
                tracking2Info = listOfNotNull(
                    UserInteractionInfo(
                        componentPath = "header.nextbestaction.link.newsletter-unsubscribe",
                        eventType = "tap",
                    ),
                    getMailMessageInfo(mailId),
                ),
            )
        }
    }

    /**
     * Returns null when the repository has no mail for the id. listOfNotNull then drops it, and
     * the pixel carries only the interaction info.
     */
    private suspend fun getMailMessageInfo(mailId: Long): MailMessageInfo? {
        val mail = mailRepository.getMail(mailId)
        return mail?.toMailMessageInfo()
    }

    fun trackSocialUnsubscribe(mailId: Long, accountId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.submitPixel(
                accountId = accountId,
                trackerSection = MailTrackerSections.SMART_SERVICE_NOTIFICATION_MANAGEMENT_CLICK,
                label = null,
                tracking2Info = listOfNotNull(
                    UserInteractionInfo(
                        componentPath = "header.nextbestaction.link.manage-notifications",
                        eventType = "tap",
                    ),
                    getMailMessageInfo(mailId),
                ),
            )
        }
    }
}
