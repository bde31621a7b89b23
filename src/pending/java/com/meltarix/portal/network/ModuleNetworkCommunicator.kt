/*
 * Base for per-module network communicators: executeNetworkCallable makes sure the subclass's
 * services exist, then hands the callable to the shared MailCommunicator with the scope provider,
 * while subclasses define readiness and how services are built.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import retrofit2.Response

abstract class ModuleNetworkCommunicator(
    protected val mailCommunicator: MailCommunicator,
    private val serviceScopeProvider: ServiceScopeProvider
) {

    @Throws(RequestException::class, LoginException::class)
    fun <T> executeNetworkCallable(callable: NetworkCallable<T>): Response<T> {
        // Services are built lazily, and initService runs only when the communicator is not ready
        // and requestPAC returns non-null.
        if (!isCommunicatorReady()) {
            mailCommunicator.requestPAC()?.run {
                initService(mailCommunicator.context)
            }
        }

        // Checked again because initService can leave the communicator unready, for example when
        // no PAC was available.
        if (!isCommunicatorReady()) {
            throw RequestException("Communicator not ready maybe the restService is not initialized yet")
        }

        return mailCommunicator.executeNetworkCall(callable, serviceScopeProvider)
    }

    abstract fun isCommunicatorReady(): Boolean

    abstract fun initService(context: Context)
}
