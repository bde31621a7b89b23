/*
 * Sends REST file-system operations to the server over OkHttp and turns their failures into
 * SmartDriveException. performOperation runs an operation's prepare step, then either its local
 * action (method NONE) or an HTTP request built from the operation's method, URL, headers and
 * entity, hands the response to the operation, and runs cleanup in a finally block. Requests go
 * through OkHttpRequestFlow with the shared login session, which supplies the access token and the
 * REST scope. Each response's traffic hint header switches the shared backoff on or off.
 * downloadUserInfosAndSystemFolders loads user info, creates the user on a 404, and replaces the
 * process-wide aliases held in the companion.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import android.accounts.Account
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.requestflow.OkHttpRequestFlow
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract.SystemFolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo.Aliases
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractLocalOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractOptimisticOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation.Method
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateUserOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UserinfoOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions.PrepareOperationException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.HttpHeaderHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThrowableHelper
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import java.io.IOException
import java.security.cert.CertificateException

import javax.net.ssl.SSLHandshakeException

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink

import timber.log.Timber

open class SmartDriveCommunicator(
    context: Context,
    @JvmField val accountId: AccountId,
    androidAccount: Account,
    contextEndpoint: String?,
    @JvmField val backoff: LinearBackoff,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Built from the application context, so the session does not hold on to an activity; it also
     * supplies the scope and token for every request this communicator sends.
     */
    val loginSession: SmartDriveLoginSession = SmartDriveLoginSession(
        context.applicationContext!!,
        androidAccount,
        contextEndpoint
    )
    @JvmField
    val context: Context = context.applicationContext
    /**
     * Shares this communicator's OkHttp client and is asked for the API entry point again on every
     * request built in createRequest.
     */
    private val endPointResolver = RestFsEndPointResolver(okHttpClient)
    /**
     * Set only by downloadUserInfosAndSystemFolders. If a call there throws, the value stays as it
     * was before the throw, which may be the null result of the first lookup.
     */
    var lastUserInfo: Userinfo? = null
        private set

    @JvmOverloads
    fun downloadUserInfosAndSystemFolders(isAutoUpload: Boolean = false): Userinfo? {
        val userInfoOperation: AbstractRestFSOperation<Userinfo> = UserinfoOperation(null, accountId, isAutoUpload)
        try {
            performOperation(userInfoOperation)
            lastUserInfo = userInfoOperation.result

            // A null result together with status 404 is read as a user not yet set up on the
            // server. The user is then created with the device's first configured locale.
            if (lastUserInfo == null && userInfoOperation.statusCode == 404) {
                Timber.w("User seems not to be initialized yet. Will request initialization now")
                val createUserOperation: AbstractRestFSOperation<Userinfo> = CreateUserOperation(
                    context.resources.configuration.locales.get(0)!!,
                    accountId
                )
                performOperation(createUserOperation)
                lastUserInfo = createUserOperation.result
            }
            // Falls back to the default aliases when the server sends none, so aliases is never
            // left without a mapping.
            aliases = if (lastUserInfo?.aliases != null) lastUserInfo?.aliases!! else initDefaultAliases()
        } catch (e: SmartDriveException) {
            Timber.w(e, "Error downloading Userinfo")
        }

        return lastUserInfo
    }

    @Throws(SmartDriveException::class)
    fun performOptimisticOperationRequest(operation: AbstractOptimisticOperation<*>) {
        try {
            try {
                operation.performPrepareOnce(context)
                operation.optimisticSyncLocalDB(context)
            } catch (e: LocalDataSyncFailedException) {
                throw SmartDriveException("Optimistic sync failed", e)
            } catch (e: PrepareOperationException) {
                throw SmartDriveException("Preparation error", e)
            }
            performOperation(operation)
        } finally {
            operation.performCleanupOnce(context)
        }
    }

    @Throws(SmartDriveException::class)
    open fun performOperation(operation: AbstractRestFSOperation<*>) {
        try {
            operation.performPrepareOnce(context)

            // Operations with Method.NONE must be AbstractLocalOperation instances, because they
            // are cast without a check and never reach the network.
            if (operation.requestMethod === Method.NONE) {
                (operation as AbstractLocalOperation).performLocalOperation(context)
            } else {
                try {
                    // use closes the response after onResponse returns or throws. The hint is read
                    // first, so the backoff is updated even if onResponse fails.
                    executeRequest(operation).use { response ->
                        reactToTrafficControlHint(response)
                        operation.onResponse(context, response)
                    }
                } catch (e: LocalDataSyncFailedException) {
                    Timber.e(e, "Error performing operation. Problem with local DB sync%s", operation)
                } catch (e: RequestException) {
                    handleRequestException(e)
                }
            }
        } catch (e: PrepareOperationException) {
            throw SmartDriveException("Preparation error", e)
        } finally {
            operation.performCleanupOnce(context)
        }
    }

        @Throws(RequestException::class)
        private fun executeRequest(operation: AbstractRestFSOperation<*>): Response {
            return object : OkHttpRequestFlow(loginSession, loginSession.accessTokenProvider) {
                @Throws(IOException::class)
                override fun request(accessToken: String): Response {
                    // The accessToken parameter is not used here: createRequest adds the
                    // Authorization header itself through createHeadersAndAddAuthHeader.
                    return okHttpClient.newCall(createRequest(operation)!!).execute()
                }

                /**
                 * Read from the session on every request. It throws ServiceNotInitializedException
                 * while no mobile context has been loaded.
                 */
                override val oAuthScope: String
                    get() = loginSession.restFsScope
            }.execute()

        }

        private fun handleRequestException(e: RequestException) {
            Timber.w("Problem during doing the request: %s", e.localizedMessage)
            // Always throws. Callers of performOperation receive a SmartDriveException whose error
            // type comes from the request's inner cause.
            throw SmartDriveException(mapToErrorType(e.innerException), e)
        }

        /**
         * The checks run from the most specific case to the least. Examples: an
         * SSLHandshakeException with a CertificateException anywhere in its cause chain maps to
         * SSL_CERTIFICATE_EXCEPTION. An IOException whose message starts with "invalid_grant" maps
         * to BAD_CREDENTIALS. A null or unrecognised cause maps to UNKNOWN.
         */
        private fun mapToErrorType(innerException: Throwable?): ErrorType {
            if (innerException is ServiceUnavailableException) {
                return ErrorType.GENERAL_NETWORK_SERVICE_UNAVAILABLE
            } else if (innerException is IOException) {
                if (innerException is SSLHandshakeException) {
                    if (ThrowableHelper.containsCause(innerException, CertificateException::class.java)) {
                        return ErrorType.GENERAL_NETWORK_SSL_CERTIFICATE_EXCEPTION
                    }
                    return ErrorType.GENERAL_NETWORK_SSL_HANDSAKE_EXCEPTION
                } else if (innerException.message != null && innerException.message!!.startsWith("invalid_grant")) {
                    return ErrorType.GENERAL_BAD_CREDENTIALS
                }
                return ErrorType.GENERAL_NETWORK_CONNECTION_ERROR
            } else if (innerException is LoginException) {
                return ErrorType.GENERAL_BAD_CREDENTIALS
            }
            return ErrorType.UNKNOWN
        }

        private fun reactToTrafficControlHint(response: Response) {
            val hintHeader = HttpHeaderHelper.getHeadersFromResponse(response)["X-UI-TRAFFIC-HINT"]
            // A missing header gives null and turns the backoff off. Any case of "reduce-requests"
            // turns it on, so each response sets the state again.
            backoff.setBackoffEnabled(REDUCE_REQUESTS.equals(hintHeader, ignoreCase = true))
        }

        private fun createRequest(operation: AbstractRestFSOperation<*>): Request? {
            // The operation's headers must include X-UI-API-KEY, because the entry point is
            // resolved from it and the !! throws if it is absent.
            val headers = operation.getHeaders(context).toMutableMap()
            val apiEntryPoint = endPointResolver.getApiEntryPoint(loginSession, headers["X-UI-API-KEY"]!!)

            val requestBuilder =
                Request.Builder()
                    .url(operation.getUrl(apiEntryPoint))

            when (operation.requestMethod) {
                Method.GET -> requestBuilder.get()
                Method.PATCH -> requestBuilder.patch(createPostOrPutRequestBody(operation))
                Method.PUT -> requestBuilder.put(createPostOrPutRequestBody(operation))
                Method.POST -> requestBuilder.post(createPostOrPutRequestBody(operation))
                Method.DELETE -> requestBuilder.delete()
                else -> {
                    Timber.w(
                        "Can not create Request for Method: %s (%s)",
                        operation.requestMethod,
                        operation
                    )
                    return null
                }
            }
            // headers() replaces any headers already on the builder with the operation's headers
            // plus Authorization.
            requestBuilder.headers(createHeadersAndAddAuthHeader(headers))
            return requestBuilder.build()
        }

        /**
         * Used for PATCH, PUT and POST. The entity is written straight into the sink when OkHttp
         * sends the body, so nothing is buffered here. The content type stays null when the entity
         * declares none.
         */
        private fun createPostOrPutRequestBody(operation: AbstractRestFSOperation<*>): RequestBody {
            return object : RequestBody() {
                override fun contentType(): MediaType? {
                    val contentType = operation.entity.contentType
                    return if (contentType != null) {
                        contentType.toMediaTypeOrNull()
                    } else {
                        null
                    }
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    operation.entity.writeTo(sink.outputStream())
                }
            }
        }

        private fun createHeadersAndAddAuthHeader(requestHeaders: Map<String, String>): Headers {
            val builder = Headers.Builder()

            for ((key, value) in requestHeaders) {
                builder.add(key, value)
            }

            try {
                // Token or scope failures are only logged, so the request is still sent, just
                // without an Authorization header. The token is added as returned, with no scheme
                // prefix.
                val accessToken = loginSession.accessTokenProvider.provideAccessToken((loginSession).restFsScope)
                if (accessToken != null) {
                    builder.add("Authorization", accessToken)
                }
            } catch (e: AuthenticatorException) {
                Timber.e(e, ERROR_MESSAGE)
            } catch (e: OperationCanceledException) {
                Timber.e(e, ERROR_MESSAGE)
            } catch (e: IOException) {
                Timber.e(e, ERROR_MESSAGE)
            } catch (e: ServiceNotInitializedException) {
                Timber.e(e, ERROR_MESSAGE)
            }
            return builder.build()
        }

        companion object {
            private const val ERROR_MESSAGE = "Authorization error"
            private const val REDUCE_REQUESTS = "REDUCE-REQUESTS"

            @JvmField
            var aliases: Aliases = initDefaultAliases()

            /**
             * Maps every SystemFolder entry name to "resourceAlias/" plus that name, so an entry
             * NAME maps to "resourceAlias/NAME".
             */
            private fun initDefaultAliases(): Aliases {
                val systemFolderMap: MutableMap<String, String> = HashMap()
                for (folder in SystemFolder.entries) {
                    systemFolderMap[folder.name] = "resourceAlias/" + folder.name
                }

                return Aliases(systemFolderMap)
            }
        }
    }
