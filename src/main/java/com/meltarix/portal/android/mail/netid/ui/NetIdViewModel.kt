/*
 * Runs a NetID login request that arrives as an intent URI and reports the outcome through three
 * flows. init must be called first: it parses the query parameters into the lateinit map that
 * almost every other method reads, then checks the feature flag and the required parameters, and
 * starts either a soft or a hard login. A hard login first fetches the relying party's name and
 * may show an account picker; both kinds then request a shared login URL and publish it in a
 * loading state. Errors go to errorState, and redirect URLs for the partner app go to openUrl.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter
import com.meltarix.portal.android.mail.netid.getDefaultOrFirst
import com.meltarix.portal.android.mail.netid.model.NetIdAccount
import com.meltarix.portal.android.mail.netid.model.NetIdTextsProvider
import com.meltarix.portal.android.mail.netid.network.FollowUriBuilder
import com.meltarix.portal.android.mail.netid.network.NetIdModuleNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.netid.network.NetIdQueryParameters
import com.meltarix.portal.android.mail.netid.network.QueryParser
import com.meltarix.portal.android.mail.netid.timing.LoginTimer
import com.meltarix.portal.android.mail.netid.ui.contactbadge.ColorGenerator
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import com.meltarix.portal.android.mail.account.data.AccountId

internal class NetIdViewModel(
    private val moduleAdapter: NetIdModuleAdapter,
    private val textsProvider: NetIdTextsProvider,
    private val queryParser: QueryParser,
    private val followUriBuilder: FollowUriBuilder,
    private val netIdModuleNetworkCommunicatorProvider: NetIdModuleNetworkCommunicatorProvider,
    private val accountManager: AccountManager,
    private val loginTimer: LoginTimer
) : ViewModel() {

    private val netIdBrand = moduleAdapter.netIdBrand
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var queryParameters: Map<NetIdQueryParameters, String>
    /**
     * Cleared at the start of each login flow and set by the first successful redirect, so a
     * repeated success emits no second redirect and a later back press reports no interruption.
     */
    private var isAuthenticationComplete = false

    /**
     * Filled by hardLogin; the hard-login loading state dereferences it with !!, so it must be set
     * before a hard-login flow starts.
     */
    private var relyingPartyName: String? = null

    private val _netIdState: MutableStateFlow<NetIdState?> = MutableStateFlow(null)
    val netIdState: StateFlow<NetIdState?> = _netIdState

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent error.
     */
    private val _errorState: MutableSharedFlow<NetIdError> = MutableSharedFlow(replay = 1)
    val errorState: SharedFlow<NetIdError> = _errorState

    /**
     * There is no replay or buffer, so emit waits for current subscribers, and a URL emitted while
     * nobody collects is dropped.
     */
    private val _openUrl: MutableSharedFlow<String> = MutableSharedFlow()
    val openUrl: SharedFlow<String> = _openUrl

    /**
     * The checks run in a fixed order and stop at the first failure with exactly one error. For
     * example, a disabled feature yields FEATURE_DISABLED even when every parameter is present.
     */
    fun init(intentUri: Uri) {
        queryParameters = queryParser.parseQueryParameters(intentUri)
        if (moduleAdapter.isNetIdFeatureEnabled) {
            if (areRequiredParametersReceived()) {
                val netIdAccounts = getNetIdAccounts()
                val defaultAccount = netIdAccounts.getDefaultOrFirst()
                if (defaultAccount != null) {
                    when (getLoginType()) {
                        LoginType.SOFT_LOGIN -> softLogin(queryParameters, defaultAccount)

                        // With exactly one NetID account the picker is skipped and that account is
                        // used directly.
                        LoginType.HARD_LOGIN -> hardLogin(defaultAccount, netIdAccounts.size == 1)
                    }
                } else {
                    onError(NetIdError.NETID_NO_ACCOUNTS)
                }
            } else {
                onError(NetIdError.NETID_ERROR_MISSING_REQUIRED_PARAMETERS)
            }
        } else {
            onError(NetIdError.NETID_ERROR_FEATURE_DISABLED)
        }
    }

    /**
     * The !! is reached only after containsKey, so a missing key returns false instead of
     * throwing. A present but empty value also fails the check.
     */
    private fun areRequiredParametersReceived() = queryParameters.isNotEmpty() && REQUIRED_QUERY_PARAMETERS.all {
        queryParameters.containsKey(it) && queryParameters[it]!!.isNotEmpty()
    }

    // The permission management scope requests a soft login, anything else a hard login.
    private fun getLoginType(): LoginType {
        // A missing scope becomes the string "null" through toString, so it leads to a hard login.
        val scope = queryParameters[NetIdQueryParameters.SCOPE].toString().trim()
        return if (scope == "permission_management") {
            LoginType.SOFT_LOGIN
        } else {
            LoginType.HARD_LOGIN
        }
    }

    /**
     * LoginTimer decides when each lambda runs: the first starts the login flow and the second
     * reports a connection error.
     */
    private fun softLogin(queryParameters: Map<NetIdQueryParameters, String>, selectedAccount: NetIdAccount) =
        viewModelScope.launch {
            loginTimer.startSoftLoginTimer({
                startLoginFlow(queryParameters, selectedAccount)
            }) {
                onError(NetIdError.NETID_ERROR_CONNECTION)
            }
        }

    /**
     * If the name lookup fails, queryRelyingPartyName has already emitted an error and nothing
     * else happens here.
     */
    private fun hardLogin(defaultAccount: NetIdAccount, skipAccountScreen: Boolean) = viewModelScope.launch {
        relyingPartyName = queryRelyingPartyName(defaultAccount)

        relyingPartyName?.let { name ->
            if (!skipAccountScreen) {
                _netIdState.emit(
                    NetIdState.AccountPickerScreen(
                        netIdBrand,
                        getLoginType(),
                        textsProvider.getHardLoginHeadline(name),
                        getNetIdAccounts()
                    )
                )
            } else {
                onAccountSelected(defaultAccount)
            }
        }
    }

    private suspend fun startLoginFlow(
        queryParameters: Map<NetIdQueryParameters, String>,
        selectedAccount: NetIdAccount
    ) {
        // Cleared so that a new flow, such as one started again from the picker, can emit its
        // redirect.
        isAuthenticationComplete = false
        try {
            // The UI first receives the loading state with a null sharedLoginUrl; the copy
            // carrying the URL follows only after the request succeeds.
            val currentState = createLoadingState(selectedAccount)
            _netIdState.emit(currentState)

            val followUri = followUriBuilder.buildFollowUri(selectedAccount, queryParameters)
            if (followUri.isNullOrEmpty()) {
                Timber.e("Could not build followUri due to PACs misconfiguration.")
                onError(NetIdError.NETID_ERROR_PACS_MISCONFIGURATION)
                return
            }

            val response = netIdModuleNetworkCommunicatorProvider
                .getNetIdModuleNetworkCommunicator(AccountId(selectedAccount.uuid, selectedAccount.id))
                .requestSharedLoginUrl(
                    followUrl = followUri,
                    email = selectedAccount.email,
                )
            // Success needs both a successful HTTP status and a non-empty body value; a 200
            // response with an empty value is treated as a request failure.
            if (response.isSuccessful && !response.body()?.value.isNullOrEmpty()) {
                _netIdState.emit(
                    currentState.copy(sharedLoginUrl = response.body()?.value)
                )
            } else {
                Timber.e("Request for sharedLoginUri failed with HTTP error ${response.code()}")
                // Status codes inside HTTP_CODE_ACCESS_DENIED get their own error; every other
                // failed status maps to the generic shared-login error.
                if (response.code() in HTTP_CODE_ACCESS_DENIED) {
                    onError(NetIdError.NETID_ERROR_SHARED_LOGIN_ACCESS_DENIED)
                } else {
                    onError(NetIdError.NETID_ERROR_SHARED_LOGIN_REQUEST)
                }
            }
        } catch (e: Exception) {
            Timber.e("Login request failed with exception: $e")
            // This also catches exceptions thrown while building the state. For example, the
            // IllegalArgumentException from requireNotNull on a missing redirect URI maps to
            // PACS_MISCONFIGURATION.
            mapExceptionToNetIDError(e, NetIdError.NETID_ERROR_SHARED_LOGIN_REQUEST)
        }
    }

    /**
     * Returns the partner name, or null after an error has already been emitted, so callers only
     * need to check for null.
     */
    private suspend fun queryRelyingPartyName(account: NetIdAccount): String? {
        try {
            // A missing client id throws NullPointerException here, which the catch below maps to
            // NETID_ERROR_UNKNOWN.
            val clientId = queryParameters[NetIdQueryParameters.CLIENT_ID]!!
            val response =
                netIdModuleNetworkCommunicatorProvider
                    .getNetIdModuleNetworkCommunicator(AccountId(account.uuid, account.id))
                    .getClientInfo(clientId)
            if (response.isSuccessful && !response.body()?.partnerName.isNullOrEmpty()) {
                return response.body()!!.partnerName
            } else {
                Timber.e("Request for client name failed with HTTP error ${response.code()}")
                if (response.code() in HTTP_CODE_ACCESS_DENIED) {
                    onError(NetIdError.NETID_ERROR_CLIENT_INFO_ACCESS_DENIED)
                } else {
                    onError(NetIdError.NETID_ERROR_CLIENT_INFO_REQUEST)
                }
            }
        } catch (e: Exception) {
            Timber.e("Client-name request failed with exception: $e")
            mapExceptionToNetIDError(e, NetIdError.NETID_ERROR_CLIENT_INFO_REQUEST)
        }
        return null
    }

    /**
     * Both branches read the redirect URI with requireNotNull, which throws
     * IllegalArgumentException when it is absent, and they differ only in their headline and text.
     */
    private fun createLoadingState(account: NetIdAccount) = when (getLoginType()) {
        LoginType.SOFT_LOGIN -> {
            NetIdState.LoadingScreenState(
                brand = netIdBrand,
                loginType = getLoginType(),
                accountName = account.email,
                title = textsProvider.getSoftLoginHeadline(),
                subTitlePlaceholder = textsProvider.getSoftLoginText(account.email),
                sharedLoginUrl = null,
                redirectUriBase = requireNotNull(queryParameters[NetIdQueryParameters.REDIRECT_URI]) {
                    "RedirectUri is mandatory"
                }
            )
        }

        LoginType.HARD_LOGIN -> {
            NetIdState.LoadingScreenState(
                brand = netIdBrand,
                loginType = getLoginType(),
                accountName = account.email,
                title = textsProvider.getHardLoginHeadline(relyingPartyName!!),
                subTitlePlaceholder = textsProvider.getHardLoginText(),
                sharedLoginUrl = null,
                redirectUriBase = requireNotNull(queryParameters[NetIdQueryParameters.REDIRECT_URI]) {
                    "RedirectUri is mandatory"
                }
            )
        }
    }

    /**
     * A RequestException is classified by its cause and falls back to the given default. A bare
     * exception that is neither an IOException nor an IllegalArgumentException becomes UNKNOWN
     * instead.
     */
    private fun mapExceptionToNetIDError(e: Exception, defaultNetIdError: NetIdError) = when (e) {
        is RequestException -> when (e.cause) {
            is IOException -> onError(NetIdError.NETID_ERROR_CONNECTION)
            is IllegalArgumentException -> onError(NetIdError.NETID_ERROR_PACS_MISCONFIGURATION)
            else -> onError(defaultNetIdError)
        }

        is IOException -> onError(NetIdError.NETID_ERROR_CONNECTION)
        is IllegalArgumentException -> onError(NetIdError.NETID_ERROR_PACS_MISCONFIGURATION)
        else -> onError(NetIdError.NETID_ERROR_UNKNOWN)
    }

    /**
     * Called from the picker screen and from hardLogin when there is a single account; it reuses
     * the parameters stored by init.
     */
    fun onAccountSelected(selectedAccount: NetIdAccount) = viewModelScope.launch {
        startLoginFlow(queryParameters, selectedAccount)
    }

    fun openRedirectUri(
        netIdFlowSucceeded: Boolean,
        netIdError: NetIdError?,
        redirectUri: String
    ) = viewModelScope.launch {
        // Only soft login goes through the timer's minimum waiting time before redirecting; hard
        // login redirects at once.
        when (getLoginType()) {
            LoginType.SOFT_LOGIN -> {
                loginTimer.ensureMinimumWaitingTime {
                    redirectToRelyingParty(netIdFlowSucceeded, redirectUri, netIdError)
                }
            }

            LoginType.HARD_LOGIN -> {
                redirectToRelyingParty(netIdFlowSucceeded, redirectUri, netIdError)
            }
        }
    }

    private suspend fun redirectToRelyingParty(
        netIdFlowSucceeded: Boolean,
        redirectUri: String,
        netIdError: NetIdError?
    ) {
        // A success emits the plain redirect URI at most once per flow, while a failure emits an
        // error URL every time it is reported.
        if (netIdFlowSucceeded) {
            if (!isAuthenticationComplete) {
                isAuthenticationComplete = true
                _openUrl.emit(redirectUri)
            }
        } else {
            if (netIdError != null) {
                val errorUrl = buildRedirectUriWithErrorCode(netIdError)
                _openUrl.emit(errorUrl)
            } else {
                // A failed flow must carry an error, because the error URL is built from its code
                // and description.
                throw IllegalStateException("Need a non-null error-code to redirect to partner app in case of failure.")
            }
        }
    }

    fun onError(error: NetIdError) = viewModelScope.launch {
        _errorState.emit(error)
    }

    fun handleOnBackPress() {
        // Once the redirect has been emitted, a back press is ignored.
        if (!isAuthenticationComplete) onError(NetIdError.NETID_ERROR_USER_INTERRUPTED)
    }

    private fun buildRedirectUriWithErrorCode(netIdError: NetIdError): String {
        val uriBuilder = Uri.parse(queryParameters[NetIdQueryParameters.REDIRECT_URI]!!).buildUpon()
        uriBuilder.appendQueryParameter(
            "error",
            netIdError.errorCode
        )
        uriBuilder.appendQueryParameter(
            "error_description",
            netIdError.errorDescription
        )
        queryParameters[NetIdQueryParameters.STATE]?.let {
            uriBuilder.appendQueryParameter(
                NetIdQueryParameters.STATE.value,
                it
            )
        }
        return uriBuilder.build().toString()
    }

    private fun getNetIdAccounts(): List<NetIdAccount> {
        // Accounts are compared by accountId with the manager's default account, so at most one of
        // the resulting items can be marked as the default when ids are unique.
        val netIdAccountId = accountManager.getDefaultAccount()?.accountId
        return accountManager.accounts
            .filter {
                // Accounts without the NetID capability are left out, so the list can be empty,
                // which init reports as NETID_NO_ACCOUNTS.
                it.capabilities.canUseNetId()
            }.map {
                NetIdAccount(
                    it.accountId.databaseId,
                    it.accountId.uuid,
                    accountManager.getAccountDisplayName(it.email.orEmpty()),
                    it.email.orEmpty(),
                    ColorGenerator.generateContactColor(it.email.orEmpty()),
                    it.accountId == netIdAccountId
                )
            }
    }
}
