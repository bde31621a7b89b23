/*
 * Backs a screen tied to one smart folder of one account. It keeps the chosen smart folder in the
 * saved state so the choice survives the process being recreated, and it exposes two boolean flows
 * for the UI. At creation it looks up the account's onboarding flow to set the wizard-disabled
 * flag. The smart inbox permission flag is filled only when checkSmartInboxPermissionGranted is
 * called. SmartFolderData is parcelable so it can be stored under DATA_KEY.
 */
package com.meltarix.portal.smartinbox.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlow
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CategoryRejectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    val initialSmartFolderData: SmartFolderData,
    val accountId: Long,
    private val backgroundDispatcher: CoroutineDispatcher,
    val mailListModuleAdapter: MailListModuleAdapter,
    private val onboardingFlowRepository: OnboardingFlowRepository,
    private val preferences: Preferences,
    private val selectedStateRepository: SelectedStateRepository

) : ViewModel() {

    /**
     * Starts false and stays false until checkSmartInboxPermissionGranted emits a value.
     */
    private val _smartInboxPermissionStateFlow = MutableStateFlow(false)
    val smartInboxPermissionStateFlow: Flow<Boolean> = _smartInboxPermissionStateFlow

    private val _isWizardDisabled = MutableStateFlow(false)
    val isWizardDisabled: Flow<Boolean> = _isWizardDisabled

    /**
     * If preferences return no account for accountId, no lookup runs and the wizard flag stays
     * false.
     */
    init {
        account?.let {
            viewModelScope.launch {
                _isWizardDisabled
                    .emit(onboardingFlowRepository.flowByAccount(it.uuid) == OnboardingFlow.WIZARD_DISABLED)
            }
        }
    }

    /**
     * Reads from the saved state first, so a value set before the process was recreated wins;
     * until one is set, the constructor value is returned.
     */
    var smartFolderData: SmartFolderData
        get() = savedStateHandle.get<SmartFolderData>(DATA_KEY) ?: initialSmartFolderData
        set(data) {
            savedStateHandle[DATA_KEY] = data
        }

    val account: Account? get() = preferences.getAccount(accountId)

    /**
     * Returns the launched Job so callers can wait for or cancel the check; an unknown account
     * uuid emits false instead of querying the feature.
     */
    fun checkSmartInboxPermissionGranted(): Job {
        return viewModelScope.launch(backgroundDispatcher) {
            _smartInboxPermissionStateFlow.emit(
                mailListModuleAdapter.getAccountUuid(accountId)?.let { accountUuid ->
                    mailListModuleAdapter.isSmartFolderFeatureActivatedForAccount(accountUuid)
                } ?: false
            )
        }
    }

    /**
    * Stores the given folder as the selected folder of this account.
    */
    fun setFolderInDrawer(folder: Folder) = viewModelScope.launch {
        selectedStateRepository.updateSelectedAccountAndFolder(accountId = accountId, folder = folder)
    }

    companion object {
        const val DATA_KEY = "DATA_KEY"
    }

    data class SmartFolderData(
        val folder: Folder.VirtualFolder,
        val folderType: FolderType.SmartFolder
    ) : Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them; a missing folder or an unknown
         * type value throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Folder.VirtualFolder>(Folder.VirtualFolder::class.java.classLoader)!!,
            FolderType.SmartFolder.fromValue(parcel.readInt())!!
        )

        /**
         * The folder is written before the type, the order the parcel constructor reads them back
         * in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(folder, flags)
            // the folder type is stored by its int value
            parcel.writeInt(folderType.value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SmartFolderData> {
            override fun createFromParcel(parcel: Parcel): SmartFolderData = SmartFolderData(parcel)

            override fun newArray(size: Int): Array<SmartFolderData?> = arrayOfNulls(size)
        }
    }
}
