package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEvent

/**
 * Manage communication of events happened in one fragment
 * that could be consumed in another fragment
 */
class FragmentsSharedViewModel : ViewModel() {
    /**
     * SingleLiveData holds one-shot events, while the two MutableLiveData fields below keep state
     * that late observers still receive.
     */
    private val _mailSendingEventLiveData = SingleLiveData<MailSendingEvent>()
    private val _localPCLWorkLiveData = SingleLiveData<Boolean>()
    private val _folderClearedLiveData = SingleLiveData<Unit>()
    private val _oneInboxActivatedLiveData = SingleLiveData<ExternalOneInboxActivationState>()
    private val _currentFragmentIsMain = MutableLiveData<Boolean>()
    private val _oneInboxIsEnabled = MutableLiveData<Boolean>()
    private val _uppLayerMadeVisible = SingleLiveData<Unit>()
    private val _threeWaySpamRemoved = SingleLiveData<String>()

    /**
     * This LiveData exposes the mail sending events.
     */
    val mailSendingEventLiveData: LiveData<MailSendingEvent>
        get() = _mailSendingEventLiveData

    /**
     * This LiveData exposes an event that is fired when the local PCL worker is finished.
     * The data of the event is the result (success / failure) of the work.
     */
    val localPCLWorkLiveData: LiveData<Boolean>
        get() = _localPCLWorkLiveData

    /**
     * This LiveData exposes an event that is fired after all the mail data in a folder is cleared.
     */
    val folderClearedLiveData: LiveData<Unit>
        get() = _folderClearedLiveData

    val oneInboxActivatedLiveData: LiveData<ExternalOneInboxActivationState>
        get() = _oneInboxActivatedLiveData

    /**
     * Elevation is shown unless both the current fragment is the main one and One Inbox is
     * enabled. Each source reads the other's latest value; a source that has never emitted counts
     * as not-true, so the first emission alone can already set elevation.
     */
    val hasAppBarElevation = MediatorLiveData<Boolean>().apply {
        addSource(_oneInboxIsEnabled) {
            value = !it || _currentFragmentIsMain.value != true
        }
        addSource(_currentFragmentIsMain) {
            value = !it || _oneInboxIsEnabled.value != true
        }
    }
    val uppLayerMadeVisible: LiveData<Unit>
        get() = _uppLayerMadeVisible

    val threeWaySpamRemoved: LiveData<String>
        get() = _threeWaySpamRemoved

    /**
     * A public field variable indicating if the PPPs layer is currently visible or not
     */
    var isUppLayerVisible = false
        private set

    /**
     * postValue is used so callers on any thread can report; delivery to observers happens later
     * on the main thread.
     */
    fun onMailSentEvent(mailSentEvent: MailSendingEvent) {
        _mailSendingEventLiveData.postValue(mailSentEvent)
    }

    fun onLocalPClWorkFinished(isLocalPclWorkFinished: Boolean) {
        _localPCLWorkLiveData.postValue(isLocalPclWorkFinished)
    }

    fun onFolderCleared() {
        _folderClearedLiveData.postValue(Unit)
    }

    fun onOneInboxActivation(event: ExternalOneInboxActivationState) {
        _oneInboxActivatedLiveData.postValue(event)
    }

    fun onThreeWaySpamRemoved(accountUuid: String) {
        _threeWaySpamRemoved.postValue(accountUuid)
    }

    /**
     * The flag is set synchronously, so isUppLayerVisible is already true before observers get the
     * posted event.
     */
    fun onPPPVisible() {
        isUppLayerVisible = true
        _uppLayerMadeVisible.postValue(Unit)
    }

    fun onPPPClosed() {
        isUppLayerVisible = false
    }

    /**
     * Assigning value directly must happen on the main thread; it updates hasAppBarElevation at
     * once.
     */
    fun toggleOneInboxIsEnabled(isEnabled: Boolean) {
        _oneInboxIsEnabled.value = isEnabled
    }

    fun toggleCurrentFragmentIsMain(isMainFragment: Boolean) {
        _currentFragmentIsMain.value = isMainFragment
    }

    /**
     * @property accountUUID account's uuid to look for.
     */
    data class ExternalOneInboxActivationState(val accountUUID: String, val source: ExternalOneInboxActivationSource)
    enum class ExternalOneInboxActivationSource {
        UPP
    }
}
