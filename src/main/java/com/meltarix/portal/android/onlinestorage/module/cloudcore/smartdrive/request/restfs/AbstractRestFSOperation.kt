package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.Context
import android.content.OperationApplicationException
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Pair
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions.ParsingException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions.PrepareOperationException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.HttpHeaderHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.JacksonUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UriHelper
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.TreeMap

/**
 * Base class for all of the RESTfs operations.
 * - It describes the request sent to SmartDrive.
 * - It communicates status and makes local updates.
 * - All responses get parsed into Pojos.
 *
 * Parses and builds DTO objects.
 */
abstract class AbstractRestFSOperation<T : Any?> : Parcelable {

    /**
     * The http method which should be used for this operation.
     */
    @JvmField
    val requestMethod: Method?

    private var path: String?

    var headerETag: String? = null
        private set

    /**
     * ETag indicates which version we have cached locally and sends that to the server.
     */
    var oldETag: String? = null

    /**
     * HTTP-Response status code.
     */
    var statusCode = 0
        private set

    /**
     * The accountId
     */
    @JvmField
    val accountId: AccountId

    /**
     * The resourceId of this operation, could be the parent of the resource being acted upon
     */
    var resourceId: String? = null
        private set

    /**
     * Depending on the type of the operation at the end it notifies its parent directory with these Uris
     */
    private var notificationURIs: MutableList<Uri> = ArrayList()
    @JvmField
    var result: T? = null
    private var resultHeaders: Map<String, String> = LinkedHashMap()

    val orm: MicroOrm = MicroOrm()
    private var performedPrepare: Boolean = false
    private var performedCleanup: Boolean = false

    /**
     * This flag indicates if this request has been initiated from automatic code.
     * It selects the API key sent with the request.
     */
    private var isAutomaticOperation: Boolean = false

    /**
     * This flag which indicates if this request should be sync with the DB.
     */
    private var shouldSync: Boolean = true

    /**
     * Describes HTTP operation mode
     */
    enum class Method {
        /**
         * The ordinal of each constant is written to the Parcel, so constants may only be
         * appended, never reordered or removed.
         */
        GET,
        POST,
        PUT,
        PATCH,
        DELETE,
        NONE
    }

    companion object {
        /**
         * First HTTP error code.
         */
        const val FIRST_HTTP_ERROR_CODE = 400

        /**
         * Placeholder for resourceId. Used with resourceId field.
         * The String will be replaced by the value of [resourceId] (the original String serve purely for readability).
         */
        const val PLACEHOLDER_RESID = "__RESID__"
    }

    interface OperationBody {
        val contentType: String
        fun writeTo(output: OutputStream)
    }

    /**
     * Create a request without a path or resource id.
     *
     * @param reqMethod       request method
     * @param accountIdParcel account id
     */
    constructor(reqMethod: Method?, accountIdParcel: AccountId) : this(null, reqMethod, accountIdParcel)

    /**
     * Create a request with the full path rather than resource id, to infer it.
     *
     * @param requestPath
     * @param reqMethod
     * @param accountIdParcel
     */
    constructor(requestPath: String?, reqMethod: Method?, accountIdParcel: AccountId) {
        this.path = requestPath
        this.requestMethod = reqMethod
        this.accountId = accountIdParcel
    }

    /**
     * Create a request.
     *
     * @param requestPath , the path of the request
     * @param reqMethod   , the request method, e.g. PUT, POST etc
     * @param eTag        , the optional ETag, for the request
     * @param id          , the AccountId with the user id on the smartDrive service
     * @param resId       , the resource id
     */
    constructor(requestPath: String?, reqMethod: Method?, eTag: String?, id: AccountId, resId: String?) {
        this.path = requestPath
        this.requestMethod = reqMethod
        this.oldETag = eTag
        this.accountId = id
        this.resourceId = resId
    }

    /**
     * @param parcel incoming Parcel
     */
    constructor(parcel: Parcel) {
        // Fields are read in exactly the order writeToParcel writes them; adding, removing or
        // reordering one on either side shifts every later read.
        path = parcel.readString()
        oldETag = parcel.readString()
        resourceId = parcel.readString()
        val requestMethodInt = parcel.readInt()
        // -1 is what writeToParcel writes for a null method; any other value is an ordinal, so
        // reordering or inserting Method constants changes what a parcelled operation decodes to.
        requestMethod = if (requestMethodInt < 0) {
            null
        } else {
            Method.entries[requestMethodInt]
        }
        notificationURIs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readArrayList(Uri::class.java.classLoader, Uri::class.java) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            parcel.readArrayList(Uri::class.java.classLoader) as? MutableList<Uri> ?: arrayListOf()
        }
        // The two "performed" flags travel with the parcel so that prepare and cleanup are not
        // repeated after the operation is recreated from it.
        performedPrepare = parcel.readInt() > 0
        performedCleanup = parcel.readInt() > 0

        // A missing account decodes as AccountId.EMPTY rather than null, because accountId is
        // non-null.
        accountId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(AccountId::class.java.classLoader, AccountId::class.java) ?: AccountId.EMPTY
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable(AccountId::class.java.classLoader) ?: AccountId.EMPTY
        }

        isAutomaticOperation = parcel.readInt() > 0
        shouldSync = parcel.readInt() > 0
    }

    /**
     * Get substituted path: replace the placeholder with the actual resource id (if available), return path otherwise.
     *
     * @return substituted request path.
     */
    open fun getSubstitutedPath(): String {
            // With no resource id the placeholder is replaced by an empty string, e.g.
            // "__RESID__/children" becomes "/children".
            val resId: String = if (resourceId != null) {
                resourceId!!
            } else {
                ""
            }

            // A null path yields "", so getUrl then returns just the entry point.
            return path?.replace(PLACEHOLDER_RESID, resId) ?: ""
    }

    fun convertToResourceId(uriRelativeToRequestPath: String): String {
        val mergedPath = UriHelper.mergeRelativePath(getSubstitutedPath(), uriRelativeToRequestPath)

        val splitList = mutableListOf<String>()
        for (segment in mergedPath.orEmpty().split("/")) {
            if (segment.isNotEmpty()) {
                splitList.add(segment)
            }
        }
        // Keeps the last two non-empty segments, e.g. "a/b/c/" becomes "b/c"; a path with one
        // segment gives just that segment and an empty path gives "".
        val key = splitList.takeLast(2).joinToString("/")

        // A key built by joining at most two segments can still split into more parts only if this
        // check is reached with unexpected input; it is logged, not rejected.
        if (key.split("/").size > 2) {
            Timber.e("wrong key: %s", key)
        }
        return key
    }

    abstract fun builder(): AbstractBodyBuilder

    val entity: OperationBody
        get() = object : OperationBody {
            override val contentType: String
                get() = "application/json"

            // Failures while building or writing the body are logged and rethrown, so the request
            // fails instead of going out with a partial or empty body; a null root node writes nothing.
            override fun writeTo(output: OutputStream) {
                try {
                    val rootNode = builder().build()
                    if (rootNode != null) {
                        val objectMapper = SafeObjectMapper()
                        objectMapper.writeValue(output, rootNode)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error building payload entity for request %s", this@AbstractRestFSOperation)
                    throw IllegalStateException("Error building payload entity", e)
                }
            }
        }

    /*
     * Constructs the url for this request, by concatenating the baseUrl and the
     * resource path (+ substituted resource id)
     */
    open fun getUrl(apiEntryPoint: String): String {
        return apiEntryPoint + getSubstitutedPath()
    }

    open fun getHeaders(context: Context): Map<String, String> {
        // Case-insensitive keys let a subclass override a header such as "accept" without leaving
        // a duplicate beside "Accept".
        val headers = TreeMap<String, String>(java.lang.String.CASE_INSENSITIVE_ORDER)

        val apiKeyRes =
            if (this.isAutomaticOperation) R.string.restfs_auto_backup_api_key else R.string.cloud_restfs_api_key
        headers["X-UI-API-KEY"] = context.resources.getString(apiKeyRes)

        oldETag?.let {
            // The stored ETag has its quotes removed in storeETag, so they are added back here for
            // If-None-Match.
            headers["If-None-Match"] = HttpHeaderHelper.wrapWithQuotes(it)
        }

        headers["Accept"] = "application/json"
        headers["Accept-Charset"] = "utf-8"

        return headers
    }

    open fun countStatus(code: Int, resultPojo: T?): Int {
        // Returns 1 only when this operation ended with the given status and produced no parsed
        // result; statusCode stays 0 until onResponse runs, which always counts 0.
        return if (statusCode > 0 && resultPojo == null && statusCode == code) {
            1
        } else {
            0
        }
    }

    /**
     * This method extracts statusCode and response body from the Multipart response.
     * Default implementation throws an exception, so it needs to be overridden where used.
     *
     * @param response the parsed response to execute operation upon
     * @return status code and body.
     */
    open fun getMultipartError(response: T?): Pair<Int?, String?> {
        throw UnsupportedOperationException("All Operations with multipart response have to implement it.")
    }

    /**
     * Handle the response of the request. The response is verified for correctness, and
     * then updates the local db (i.e. create/update/delete). The data from the response is also parsed.
     * If an error happens during this process, the local db should be rolled back and an exception is
     * thrown so the caller can react accordingly.
     *
     * @param context  a context object
     * @param response the response of the operation
     * @throws SmartDriveException if something unexpected for our api happens
     */
    @Throws(LocalDataSyncFailedException::class, SmartDriveException::class)
    open fun onResponse(context: Context, response: Response) {
        // Base URIs must be initialised before any sync or delete builds a content URI from
        // Contract.
        Contract.initBaseUris(context)
        storeETag(response)
        // statusCode is recorded before dispatch, so it is set even when handling then throws.
        statusCode = response.code

        try {
            when (response.code) {
                HttpURLConnection.HTTP_OK -> onMonolithicResponse(context, response)
                HttpURLConnection.HTTP_CREATED -> onMonolithicResponse(context, response)
                HttpURLConnection.HTTP_ACCEPTED -> onMonolithicResponse(context, response)
                // 304 means the cached copy is current: nothing is parsed or synced, only
                // observers are notified.
                HttpURLConnection.HTTP_NOT_MODIFIED -> notifyParent(context)
                // 404 removes the local copy of resourceId instead of throwing; any other error
                // code reaches assertResponseIsCorrect via onMonolithicResponse and throws.
                HttpURLConnection.HTTP_NOT_FOUND -> deleteResource(context)
                207 -> onMultipartResponse(context, response) // 207 Multi-Status
                else -> { // all other HTTP status codes are routed through assertResponseIsCorrect, where an
                    // exception is thrown
                    onMonolithicResponse(context, response)
                }
            }
        } catch (ldsf: LocalDataSyncFailedException) {
            Timber.e(ldsf, "Sync with local DB failed")
            rollbackSync(context)
            throw ldsf
        } catch (sde: SmartDriveException) {
            Timber.e(sde, "SmartDriveException, probably http response error")
            rollbackSync(context)
            throw sde
        } catch (pe: ParsingException) {
            Timber.e(pe, "parsingException, parsing exception")
            rollbackSync(context)
            throw SmartDriveException(ErrorType.UNKNOWN, pe)
        }
    }

    @Throws(SmartDriveException::class, LocalDataSyncFailedException::class, ParsingException::class)
    private fun onMonolithicResponse(context: Context, response: Response) {
        assertResponseIsCorrect(response)
        result = parseResponse(response)
        resultHeaders = HttpHeaderHelper.getHeadersFromResponse(response)

        // Server URLs are converted to internal ids before syncing, so syncLocalDB sees only
        // internal ids.
        convertURLsToInternalIds(result)
        if (shouldSync) {
            syncLocalDB(context, result, resultHeaders)
        }
        notifyParent(context)
    }

    @Throws(SmartDriveException::class, LocalDataSyncFailedException::class, ParsingException::class)
    private fun onMultipartResponse(context: Context, response: Response) {
        assertResponseIsCorrect(response)
        result = parseResponse(response)
        resultHeaders = HttpHeaderHelper.getHeadersFromResponse(response)

        // The multipart check runs after parsing so a failing inner part throws before any local
        // DB change.
        assertMultipartResponseIsCorrect(result)
        convertURLsToInternalIds(result)
        if (shouldSync) {
            syncLocalDB(context, result, resultHeaders)
        }
        notifyParent(context)
    }

    /**
     * Template method, which enables each implementation of AbstractRestFSOperation to convert the response URl's
     * (which contain server uri's) to locally internal uri's.
     *
     * @param responseWithRelativePaths the parsed response with remote uri's
     */
    abstract fun convertURLsToInternalIds(responseWithRelativePaths: T?)

    @Throws(ParsingException::class)
    open fun parseResponse(response: Response): T? {
        val mapper = SafeObjectMapper()

        // enum constants read and written using `toString()` instead of `name()`
        mapper.enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)

        val typeFactory = mapper.typeFactory
        val javaType = getResponseType(typeFactory)
        return try {
            val stream = response.body?.byteStream()
            if (stream == null) {
                null
            } else {
                stream.use { inputStream ->
                    JacksonUtils.readValueOrNull(mapper, inputStream, javaType)
                }
            }
        } catch (e: IOException) {
            // Only IOException is mapped to ParsingException; other failures propagate unchanged.
            throw ParsingException("Network response parsing error", e)
        }
    }

    abstract fun getResponseType(parserTypeFactory: TypeFactory): JavaType?

    @Throws(LocalDataSyncFailedException::class)
    abstract fun syncLocalDB(context: Context, result: T?, resultHeaders: Map<String, String>)

    @Throws(PrepareOperationException::class)
    fun performPrepareOnce(context: Context) {
        // The flag is set in finally, so a failed onPrepare is never retried on this instance.
        if (!performedPrepare) {
            try {
                onPrepare(context)
            } finally {
                performedPrepare = true
            }
        }
    }

    /**
     * Called first before actual HTTP request is executed.
     * Check local DB whether this resource already exists, if yes extract the etag and sent this to the server
     *
     * @param context context
     */
    open fun onPrepare(context: Context) {
        // default no local actions
    }

    fun performCleanupOnce(context: Context) {
        if (!performedCleanup) {
            // Cleanup failures are only logged and the flag is still set, so cleanup runs at most
            // once and never throws.
            try {
                onCleanUp(context)
            } catch (e: Exception) {
                Timber.e(e, "Unexpected exception during performCleanupOnce()")
            }
            performedCleanup = true
        }
    }

    open fun onCleanUp(context: Context) {
        // default no action to be taken
    }

    fun notifyParent(context: Context) {
        for (nuri in notificationURIs) {
            // Notifies only the URIs set through setNotificationOnSyncUris; with none set this
            // does nothing.
            context.contentResolver.notifyChange(nuri, null)
        }
    }

    private fun storeETag(response: Response) {
        headerETag = if (response.header("ETag") != null) {
            HttpHeaderHelper.returnValueWithoutExcitingQuotes(response.header("ETag")!!)
        } else {
            null
        }
    }

    /**
     * If the response status code is not 200, 201, 202 or 207 throws exceptions derived from SmartDriveException.
     *
     * @param response the response retrieved from a request
     * @throws SmartDriveException thrown from the response status code
     */
    @Throws(SmartDriveException::class)
    private fun assertResponseIsCorrect(response: Response) {
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {}
            HttpURLConnection.HTTP_ACCEPTED -> {}
            HttpURLConnection.HTTP_CREATED -> {}
            207 -> {}
            // throws exceptions
            else -> throw SmartDriveException.createFromApacheResponse(response)
        }
    }

    /**
     * Asserts that the parsed multipart response is correct. Only called when response was parsed correctly.
     *
     * @param response the parsed response to execute operation upon
     * @throws SmartDriveException thrown from the response status code
     */
    @Throws(SmartDriveException::class)
    open fun assertMultipartResponseIsCorrect(response: T?) {
        if (response == null) {
            throw SmartDriveException(ErrorType.GENERAL_COMMAND_FAILED_EXCEPTION, "Parsed response is null")
        }
        val multipartError = getMultipartError(response)
        // A null status from getMultipartError counts as 200, i.e. no error.
        val status = multipartError.first ?: HttpURLConnection.HTTP_OK
        val body = multipartError.second

        if (status != HttpURLConnection.HTTP_OK) {
            throw SmartDriveException.createFromApacheMultiResponse(status, "Multipart error", body)
        }
    }

    /**
     * Try to synchronize local DB based on the results stored from this run of the operation.
     *
     * @param context
     * @throws LocalDataSyncFailedException if the local sync fails
     */
    @Throws(LocalDataSyncFailedException::class)
    fun syncLocalDbBasedOnPreviousResult(context: Context) {
        try {
            // Reuses result and headers stored by the last onResponse; before any response these
            // are null and empty.
            this.syncLocalDB(context, result, resultHeaders)
            this.notifyParent(context)
        } catch (ldsf: LocalDataSyncFailedException) {
            Timber.w(ldsf, "Sync with local DB failed")
            this.rollbackSync(context)
            throw ldsf
        }
    }

    /**
     * Locally roll back any changes, which were done during syncLocalDB. E.g. used if the request was successfully
     * performed, but for some reason syncLocalDB verification fails and we have to roll back local DB changes.
     *
     * Only Operations, which perform sync actions, implement the rollback functionality.
     *
     * @param ctx context
     */
    open fun rollbackSync(ctx: Context) {
        Timber.w("Base class rollbackSync called. Override if needed")
    }

    fun buildDeleteOperation(resId: String): ContentProviderOperationWrapper {

        val deletion = ContentProviderOperation.newDelete(Contract.getBaseResourceUri(accountId))
            .withSelection("resourceURI = ?", arrayOf(resId))
            .build()
        // Expects between 0 and Int.MAX_VALUE rows, so deleting a row that is already gone is not
        // reported as a failure.
        return ContentProviderOperationWrapper("DELETE $resId", deletion, 0, Int.MAX_VALUE)
    }

    /**
     * Deletes resource from the local db.
     *
     * @param ctx the context
     */
    private fun deleteResource(ctx: Context) {
        val resId = this.resourceId

        // Without a resource id nothing can be matched, so a 404 leaves the local DB untouched.
        if (resId == null || resId.isEmpty()) {
            return
        }
        try {
            val contentResolver = ctx.contentResolver
            execute(contentResolver, buildDeleteOperation(resId))
        } catch (ldsf: LocalDataSyncFailedException) {
            // A failed local delete after a 404 is only logged; onResponse still completes
            // normally.
            Timber.e(ldsf, "Could not rollback sync")
        }
    }

    fun requiresNetwork(): Boolean {
        // NONE marks a purely local operation that needs no HTTP request.
        return requestMethod !== Method.NONE
    }

    fun setNotificationOnSyncUris(vararg notifications: Uri?) {
        // Null URIs are dropped, and the list replaces any earlier one rather than adding to it.
        this.notificationURIs = notifications.filterNotNull().toMutableList()
    }

    fun setShouldSync(shouldSync: Boolean) {
        this.shouldSync = shouldSync
    }

    fun setIsAutomaticOperation(automaticOperation: Boolean) {
        this.isAutomaticOperation = automaticOperation
    }

    override fun toString(): String {
        return "Request: $requestMethod ${getSubstitutedPath()}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(oldETag)
        out.writeString(resourceId)
        requestMethod?.let {
            out.writeInt(it.ordinal)
        } ?: out.writeInt(-1)
        out.writeList(notificationURIs)
        out.writeInt(if (performedPrepare) 1 else 0)
        out.writeInt(if (performedCleanup) 1 else 0)
        out.writeParcelable(accountId, flags)
        out.writeInt(if (isAutomaticOperation) 1 else 0)
        out.writeInt(if (shouldSync) 1 else 0)
    }

    /**
     * Execute single
     *
     * @param resolver  ContentResolver
     * @param operation ContentProviderOperationWrapper to apply
     * @return array of results given back from the applying the operations to the content provider.
     * @throws LocalDataSyncFailedException if an error occurs.
     */
    @Throws(LocalDataSyncFailedException::class)
    fun execute(
        resolver: ContentResolver,
        operation: ContentProviderOperationWrapper
    ): Array<ContentProviderResult> {
        return execute(resolver, listOf(operation))
    }

    /**
     * Execute a bulk of operations.
     *
     * @param resolver   ContentResolver
     * @param operations list of ContentProviderOperationWrapper to apply
     * @return array of results given back from the applying the operations to the content provider.
     * @throws LocalDataSyncFailedException if an error occurs.
     */
    @Throws(LocalDataSyncFailedException::class)
    fun execute(
        resolver: ContentResolver,
        operations: List<ContentProviderOperationWrapper>
    ): Array<ContentProviderResult> {
        // An empty list returns at once without calling the content provider.
        if (operations.isEmpty()) {
            return arrayOf()
        }

        try {
            val ops = operations.map { it.operation }

            val results = resolver.applyBatch(Contract.getProviderAuthority(), ArrayList(ops))

            var opNr = 0
            for (res in results) {
                // applyBatch returns one result per operation in order, so results are matched to
                // wrappers by index.
                val wrOper = operations[opNr]
                if (!wrOper.isExpectedResult(res)) {
                    // An unexpected row count is logged only; the batch is not rolled back and no
                    // exception is thrown.
                    Timber.e("$opNr FAIL: $wrOper")
                }
                if (wrOper.deletedSomething(res)) {
                    Timber.d("Deleted something: %s", wrOper.operation)
                }
                opNr++
            }
            return results
        } catch (e: RemoteException) {
            throw LocalDataSyncFailedException(e)
        } catch (e: OperationApplicationException) {
            throw LocalDataSyncFailedException(e)
        }
    }
}
