/*
 * Drives a webview screen that opens a web page carrying a one-time token for a mail account. Each
 * of the three entry points (setAccount, handleActivationUrl and handleTANUrl) resolves an account
 * on backgroundDispatcher, calls requestPAC through the mail communicator, gets a token from
 * ottProvider and posts the result of postAviseWebpageUrlManager.createUrl to urlLiveData. When no
 * account resolves, the screen is closed or the link is handed to startBrowserLiveData, and
 * exceptions go through handleException to errorEventLiveData. The resolved account stays in the
 * shared account field, which accountUuid and callTracker read later. campaign must be assigned
 * before any of these calls.
 */
package com.meltarix.portal.ui.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.util.viewmodel.Event

import de.alritor.mobile.android.mail.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import timber.log.Timber

class PostAviseWebviewViewModel(
    private val postAviseWebpageUrlManager: PostAviseWebpageUrlManager,
    private val preferences: Preferences,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val ottProvider: OTTProvider,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val featureManager: FeatureManager,
    private val postAviseAccountBrandMatcher: PostAviseAccountBrandMatcher,
    private val identityRepo: IdentityRepo,
    private val headerProvider: HeaderProvider
) : ViewModel() {

    /**
     * Overwritten by every load method, so it always holds the account from the most recent
     * lookup, or null.
     */
    var account: Account? = null
    /**
     * Yields an empty string while no account has been resolved.
     */
    val accountUuid: String get() = account?.uuid ?: ""

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Inside the load
     * methods' try blocks that surfaces as the generic error, and in callTracker it is not caught.
     */
    lateinit var campaign: String

    val showProgressDialogLiveData = MutableLiveData<Boolean>()

    val urlLiveData = MutableLiveData<String>()
    val startBrowserLiveData = MutableLiveData<String>()
    val closeLiveData = MutableLiveData<Event<Unit>>()
    val errorEventLiveData = MutableLiveData<Event<Int>>()
    /**
     * Rebuilt on every read, so it reflects the current value of the header provider.
     */
    val additionalWebViewHeaders: Map<String, String>
            get() = mapOf("X-UI-APP" to headerProvider.xuiAppHeader.value)


    fun setAccount (
        accountId: Long,
    ) {
        // postValue is used here, so unlike the two handle methods this may be called from any
        // thread.
        showProgressDialogLiveData.postValue(true)
        viewModelScope.launch(backgroundDispatcher) {
            account = preferences.getAccount(accountId)

            if (account == null) {
                // An unknown account id closes the screen instead of showing an error.
                closeLiveData.postValue(Event(Unit))
            } else {
                try {
                    val exposer = mailCommunicatorProvider.getMailCommunicator(account!!.uuid)
                            .requestPAC()
                    // A null exposer or a null URI throws NullPointerException, which the catch
                    // below turns into the generic error message.
                    val url = exposer!!.postAviseWebpageUri
                    val ott = ottProvider.provideOneTimeToken(account!!)
                    urlLiveData.postValue(postAviseWebpageUrlManager.createUrl(url!!, ott, campaign))
                } catch (exception: Exception) {
                    handleException(exception)
                }
            }
            showProgressDialogLiveData.postValue(false)
        }
    }

    private fun handleException(exception: Exception) {
        Timber.w(exception, "we got a problem while doing the OTT Jump ")
        // A logged out user gets a dedicated message, every other problem a generic one
        if (exception is LoginException && exception.status == 0) {
            errorEventLiveData.postValue(Event(R.string.account_settings_post_avise_error_user_logged_out))
        } else {
            errorEventLiveData.postValue(Event(R.string.account_settings_post_avise_error_try_later))
        }
    }

    /**
     * Example: with campaign "spring" and label "x", the tracked string is
     * "campaign=spring&variant=PostAvise_Sunrise&x". A null label adds nothing, and a missing
     * account is reported with id -1.
     */
    fun callTracker(mailTrackerSections: HostTrackerSection, label: String? = null) {
        val variant = "campaign=$campaign&variant=PostAvise_Sunrise"
        val appendLabel = label?.let { "&$it" } ?: ""
        tracker.callTracker(account?.id ?: -1, mailTrackerSections, "$variant$appendLabel")
    }

    fun handleActivationUrl(urlString: String) {
        // Setting value directly requires the main thread.
        showProgressDialogLiveData.value = true

        viewModelScope.launch(backgroundDispatcher) {
            // Picks the first stored account that matches the app brand and also has the
            // POST_AVISE feature enabled.
            val account = preferences.accounts.filter {
                postAviseAccountBrandMatcher.isAccountFromAppBrand(
                    it
                )
            }.firstOrNull { account ->
                featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.POST_AVISE
                )
            }

            // Stored in the field so that the callTracker call below reports this account's id.
            this@PostAviseWebviewViewModel.account = account

            if (account == null) {
                startBrowserLiveData.postValue(urlString)
            } else {
                try {
                    // The result is not read here, and the page opened is the incoming link
                    // itself.
                    mailCommunicatorProvider.getMailCommunicator(account.uuid).requestPAC()
                    val ott = ottProvider.provideOneTimeToken(account)
                    urlLiveData.postValue(
                        postAviseWebpageUrlManager.createUrl(
                            urlString,
                            ott,
                            campaign
                        )
                    )
                } catch (exception: Exception) {
                    handleException(exception)
                }
            }
            // Runs on every path, including the browser fallback and errors, after the account has
            // been stored.
            callTracker(MailTrackerSections.POST_AVISE_DEEPLINK_POST_ACTIVATION)
            showProgressDialogLiveData.postValue(false)
        }
    }


    fun handleTANUrl(urlString: String) {
        showProgressDialogLiveData.value = true

        viewModelScope.launch(backgroundDispatcher) {
            // A link without an email parameter is looked up with an empty string.
            val email = postAviseWebpageUrlManager.getEmailAddress(urlString) ?: ""
            val accountId = identityRepo.getAccountIdForEmailAddress(email)
            account = preferences.getAccount(accountId)

            if (account == null) {
                // The tracker section tells apart having no accounts at all from the link's
                // address not matching any stored account.
                if (preferences.accounts.isEmpty()) {
                    callTracker(MailTrackerSections.POST_AVISE_DEEPLINK_NO_USER_LOGGED_IN)
                } else {
                    callTracker(MailTrackerSections.POST_AVISE_DEEPLINK_ACCOUNT_NOT_LOGGED_IN)
                }
                startBrowserLiveData.postValue(urlString)
            } else {
                try {
                    mailCommunicatorProvider.getMailCommunicator(account!!.toAccountId())
                        .requestPAC()
                    val ott = ottProvider.provideOneTimeToken(account!!)
                    urlLiveData.postValue(
                        postAviseWebpageUrlManager.createUrl(
                            urlString,
                            ott,
                            campaign
                        )
                    )
                } catch (exception: Exception) {
                    handleException(exception)
                }
            }
            showProgressDialogLiveData.postValue(false)
        }
    }
}
