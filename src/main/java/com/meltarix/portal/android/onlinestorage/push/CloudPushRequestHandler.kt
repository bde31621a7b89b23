package com.meltarix.portal.android.onlinestorage.push

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import com.meltarix.portal.android.onlinestorage.network.PushNetworkExecutor

import java.util.Objects

import timber.log.Timber

/**
 * Responsible for registering the FCM token for push notifications for the account passed as
 * argument to{@link #register(OnlineStorageAccount, String)}.
 * It's also responsible for unregistering the FCM registration.
 */
class CloudPushRequestHandler(val hostApi: HostApi,
                              private val pushNetworkExecutor: PushNetworkExecutor,
                              private val pushUrnProvider: CloudPushUrnProvider) {

    /**
     * Register the CloudPush notifications
     *
     * @param account Account on which to register the notifications.
     * @param token   The FCM Registration Token required for push notifications request.
     * @return {@code true} if the registration has successful, {@code false} otherwise.
     */
    fun register(account: OnlineStorageAccount, token: String): Boolean {
        // An empty token or a missing service id ends the call with no request sent; a null
        // service id also counts as empty here, which is what makes the requireNonNull calls below
        // pass.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(account.userAccountInfoManager.osServiceId)) {
            return false
        }

        // The URN and the applicationType both depend on isAllInOne, so the body and the URN
        // always agree on the host type.
        val registrationBody = CloudPushRegistrationBody(
                pushUrnProvider.getPushUrn(hostApi.isAllInOne,
                        account.getBrand(),
                        token),
                Objects.requireNonNull(account.accountId.value),
                Objects.requireNonNull(account.userAccountInfoManager.osServiceId),
                getApplicationType())

        try {
            val response = pushNetworkExecutor.registerPush(
                    account.userAccountInfoManager.osServiceId,
                    account.accountId.value,
                    registrationBody)
            // Only 204 No Content counts as success; any other status, including 200, returns
            // false.
            return response.code() == 204
        } catch (exception: Exception) {
            // Every exception, including runtime ones such as the requireNonNull failures, is
            // logged and turns into a false result.
            Timber.e(exception, PUSH_REGISTER_ERROR, account.loginName)
        }
        return false
    }

    /**
     * Unregister the CloudPush notifications for the account
     *
     * @param account Account on which to unregister the notifications.
     * @param token   The FCM Registration Token required for push notifications request.
     * @return {@code true} if the unregistration has successful, {@code false} otherwise.
     */
    fun unregister(account: OnlineStorageAccount, token: String): Boolean {
        //TODO check if we need to guard against account.userAccountInfoManager.getOsServiceId() being null
        if (StringUtils.isEmpty(token)) {
            return false
        }
        // Unlike register, this path does not check the service id, and it passes the login
        // session along.
        try {
            val response = pushNetworkExecutor.unregisterPush(
                    account.userAccountInfoManager.osServiceId,
                    account.accountId.value,
                    pushUrnProvider.getPushUrn(hostApi.isAllInOne,
                            account.getBrand(),
                            token),
                    account.smartDriveCommunicator.loginSession)
            // As in register, only a 204 status is treated as success.
            return response.code() == 204
        } catch (cause: RequestException) {
            Timber.e(cause, PUSH_UNREGISTER_ERROR, account.loginName)
        } catch (cause: ServiceUnavailableException) {
            Timber.e(cause, PUSH_UNREGISTER_ERROR, account.loginName)
        } catch (cause: LoginException) {
            Timber.e(cause, PUSH_UNREGISTER_ERROR, account.loginName)
        }
        return false
    }

    /**
     * @return the application type based on the current host application
     */
    private fun getApplicationType(): String =
            if (hostApi.isAllInOne) "ALL_IN_ONE" else "STANDALONE"

    /**
     * %s in both messages is filled with the account login name.
     */
    companion object {
        private const val PUSH_REGISTER_ERROR = "Could not register push: %s"
        private const val PUSH_UNREGISTER_ERROR = "Could not unregister push: %s"
    }
}
