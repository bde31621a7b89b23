package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.common.base.Strings;
import com.meltarix.portal.android.android.lib.R;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.request.ErrorType;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;
import com.meltarix.portal.android.lib.smartdrive.utils.HttpHeaderHelper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.JacksonUtils;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;
import com.meltarix.portal.android.lib.util.UriHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

import org.chalup.microorm.MicroOrm;

import timber.log.Timber;

/**
 * Base class for one RestFS request. It builds URL, headers and body, dispatches the response by
 * status code, stores the parsed result and applies it to the local content provider. It is
 * Parcelable, so the field order in writeToParcel and readFromParcel must stay identical.
 */
public abstract class AbstractRestFSOperation<T> implements Parcelable {

	public static final String PLACEHOLDER_RESID = "__RESID__";

	protected static final int FIRST_HTTP_ERROR_CODE = 400;

	private boolean mPerformedPrepare = false;
	private boolean mPerformedCleanup = false;

	private boolean isAutomaticOperation;
	String mOldETag = null;
	String resultETag;
	String mPath;
	String resourceId = "";
	int mRequestStatusLine = 0;
	AccountId accountId;
	private Uri mNotificationURI;

	/**
	 * The result of the operation.
	 * Should be set on all children.
	 */
	T result;
	/**
	 * This object is never written to the parcel. A fresh instance exists after unparcelling.
	 */
	final MicroOrm mMicroORM = new MicroOrm();
	Method requestMethod;

	protected AbstractRestFSOperation(Parcel in) {
		// readFromParcel is overridable, and subclass overrides run before the subclass's own
		// field initializers.
		readFromParcel(in);
	}

	protected AbstractRestFSOperation(Method method, AccountId accountId) {
		this.requestMethod = method;
		this.accountId = accountId;
	}

	protected AbstractRestFSOperation(@NonNull String path, @NonNull Method method, String ETag, AccountId accountId) {
		this.mPath = path;
		this.requestMethod = method;
		this.mOldETag = ETag;
		this.accountId = accountId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean requiresNetwork() {
		return requestMethod != Method.NONE;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPath);
		dest.writeString(mOldETag);
		dest.writeString(resourceId);
		// -1 marks a null method. Storing the ordinal means that reordering or inserting Method
		// constants breaks already-parcelled operations.
		if (requestMethod != null)
			dest.writeInt(requestMethod.ordinal());
		else
			dest.writeInt(-1);
		dest.writeParcelable(mNotificationURI, 0);
		// The prepare and cleanup flags survive parcelling, so a restored operation does not
		// repeat onPrepare or onCleanUp.
		dest.writeInt(mPerformedPrepare ? 1 : 0);
		dest.writeInt(mPerformedCleanup ? 1 : 0);
		dest.writeParcelable(accountId, flags);
		dest.writeInt(isAutomaticOperation ? 1 : 0);
		// Subclass builder data is written last and must be read last, through readBuilder.
		writeBuilder(dest);
	}

	public void readFromParcel(@NonNull Parcel in) {
		mPath = in.readString();
		mOldETag = in.readString();
		resourceId = in.readString();
		int method = in.readInt();
		if (method < 0)
			requestMethod = null;
		else
			requestMethod = Method.values()[method];
		mNotificationURI = in.readParcelable(Uri.class.getClassLoader());
		mPerformedPrepare = (in.readInt() > 0);
		mPerformedCleanup = (in.readInt() > 0);
		accountId = in.readParcelable(AccountId.class.getClassLoader());
		isAutomaticOperation = in.readInt() > 0 ;
		readBuilder(in);
	}

	/**
	 * @return the key or resourceURI of the resource this operation is associated with
	 */
	public String getResourceKey() {
		return resourceId;
	}

	protected abstract void readBuilder(@NonNull Parcel in);

	protected abstract void writeBuilder(@NonNull Parcel out);

	/**
	 * Specifies a content provider URI to be notified on completion of the data synchronization.
	 *
	 * @param notificationURI content provider URI to notify on completion
	 */
	public void setNotificationOnSyncURI(@Nullable Uri notificationURI) {
		this.mNotificationURI = notificationURI;
	}

	public AccountId getAccountId() {
		return accountId;
	}

	/**
	 * Returns the ResourceId of this request.
	 * The ResourceId is used to generate the substitute path for the request.
	 *
	 * @return Value for the placeholder-PLACEHOLDER_RESID
	 */
	@Nullable
	public String getResourceId() {
		return resourceId;
	}

	protected String getSubstitutedPath() {
		if (mPath != null)
			return mPath.replace(PLACEHOLDER_RESID, TextUtils.isEmpty(resourceId) ? "" : resourceId);
		return "";
	}

	public String convertToResourceId(String nextResource) {
		// Only the last two path segments form the key. Example: a merged path "a/b/c" gives
		// "b/c". A merged path with fewer than two segments makes the index negative and throws.
		final String fullNextKey[] = UriHelper.mergeRelativePath(getSubstitutedPath(), nextResource).split("/");
		final String nextKey = fullNextKey[fullNextKey.length - 2] + "/" + fullNextKey[fullNextKey.length - 1];
		final String[] tokens = nextKey.split("/");
		if (tokens.length > 2) {
			Timber.e("wrong key: %s", nextKey);
		}

		return nextKey;
	}

	public Method getRequestMethod() {
		return requestMethod;
	}

	public String getUrl(String host) {
		return host + getSubstitutedPath();
	}

	/**
	 * Returns a {@link OperationBody} of this current operation which builds and writes
	 * a JSON body from this current request.
	 *
	 * @return an implementation of {@link OperationBody}.
	 */
	@NonNull
	public OperationBody getEntity() {
		return new OperationBody() {

			/**
			 * Serializes the request body and write it to the given {@link OutputStream}.
			 *
			 * @param os the output stream.
			 */
			@Override
			public void writeTo(final OutputStream os) {
				try {
					//Creates a JSON body with our builder and writes to output stream of this service.
					ContainerNode body = builder().build();
					if (body != null) {
						SafeObjectMapper mapper = new SafeObjectMapper();
						mapper.writeValue(os, body);
					}
				} catch (Exception e) {
					Timber.e(e, "Error building payload entity for request " + this);
					throw new IllegalStateException("Error building payload entity", e);
				}
			}

			/**
			 * Returns the content type of this current operation.
			 *
			 * @return "application/json"
			 */
			@Override
			public String getContentType() {
				return "application/json";
			}
		};
	}

	public interface OperationBody {
		void writeTo(OutputStream os);

		String getContentType();
	}

	/**
	 * Returns a map of headers for current operations being them standards HTTP headers an apikey header.
	 *
	 * @param context a context to retrieve specific authentication strings.
	 * @return a collection of headers.
	 */
	public Map<String, String> getHeaders(@NonNull Context context) {
		// Case-insensitive keys, so a later put with different casing replaces an existing header.
		Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

		// Automatic operations are sent with a separate API key resource.
		if (isAutomaticOperation) {
			headers.put("X-UI-API-KEY", context.getResources().getString(R.string.restfs_auto_backup_api_key));
		} else {
			headers.put("X-UI-API-KEY", context.getResources().getString(R.string.restfs_api_key));
		}
		// The old ETag makes the request conditional. A matching server copy yields 304, which
		// only notifies listeners.
		if (!Strings.isNullOrEmpty(mOldETag)) {
			headers.put("If-None-Match", HttpHeaderHelper.wrapWithQuotes(mOldETag));
		}
		headers.put("Accept", "application/json");
		headers.put("Accept-Charset", "utf-8");
		return headers;
	}

	@CallSuper
	public void onResponse(Context context, Response response) throws LocalDataSyncFailedException, SmartDriveException {
		// The ETag and status are stored before dispatch, so they are set even when the handlers
		// below throw.
		Contract.initBaseUris(context);
		storeETag(response);
		storeStatusLine(response.code());
		switch (response.code()) {
			case 207:
				onMultipartResponse(context, response);
				break;
			case 304:
				// not modified, only notify listeners
				notifyParent(context);
				break;
			case 404:
				// A 404 removes the local row for this resource instead of parsing a body.
				deleteResource(context);
				break;
			// Every other status goes here. Non-2xx codes are rejected inside by
			// assertResponseIsCorrect.
			default:
				onMonolithicResponse(context, response);
				break;
		}
	}

	private void onMonolithicResponse(Context context, Response response) throws SmartDriveException,
			LocalDataSyncFailedException {
		try {
			assertResponseIsCorrect(response);
			T parsed = parseResponse(response);
			// Here keys are converted before setResult. The multipart path below stores the result
			// before checking and converting it, so getResult sees raw URLs on multipart errors.
			convertURLsToInternalKeys(parsed);
			setResult(parsed);
			syncLocalDB(context, parsed, HttpHeaderHelper.getHeadersFromResponse(response));
			notifyParent(context);
		} catch (IOException e) {
			Timber.e(e, "Error parsing response");
			rollbackSync(context);
		} catch (LocalDataSyncFailedException e) {
			Timber.w(e, "Sync with local DB failed");
			rollbackSync(context);
			throw e;
		} catch (SmartDriveException e) {
			Timber.w(e, "SmartDriveException, probably http response error");
			e.setOperation(this);
			rollbackSync(context);
			throw e;
		}
	}

	private void onMultipartResponse(Context context, Response response) throws SmartDriveException,
			LocalDataSyncFailedException {
		try {
			assertResponseIsCorrect(response);
			T parsed = parseResponse(response);
			// The result is set before the multipart check, so callers can still inspect per-part
			// statuses through getResult when the check throws.
			setResult(parsed);
			assertMultipartResponseIsCorrect(parsed);
			convertURLsToInternalKeys(parsed);
			syncLocalDB(context, parsed, HttpHeaderHelper.getHeadersFromResponse(response));
			notifyParent(context);
		} catch (IOException e) {
			Timber.e(e, "Error parsing response");
			rollbackSync(context);
			throw new SmartDriveException(ErrorType.COMMAND_FAILED_EXCEPTION, "Error parsing multipart response");
		} catch (LocalDataSyncFailedException e) {
			Timber.w(e, "Sync with local DB failed");
			rollbackSync(context);
			throw e;
		} catch (SmartDriveException e) {
			Timber.w(e, "SmartDriveException, probably http response error");
			rollbackSync(context);
			throw e;
		}
	}

	public T getResult() {
		return result;
	}

	/**
	 * Returns the number of status calls. Including this request call and
	 * stored subrequests calls of the server response.
	 *
	 * @param statusCode a status code to be checked.
	 * @return an integer with the number of subrequests.
	 */
	public int countStatus(final int statusCode, @Nullable T result) {
		final int requestStatus = getStatusCode();

		// With no parsed result, only the request status itself counts, giving 0 or 1. Multipart
		// subclasses add per-part counts.
		if (requestStatus > 0 && result == null) {
			return (getStatusCode() == statusCode) ? 1 : 0;
		}
		return 0;
	}

	/**
	 * Returns the first error of the Multipart Response. The field first of the
	 * returned Pair contains the status code. 200 means no error, else it returns the error code.
	 * The human readable error message is in the field second.
	 *
	 * @param result - the response from the endpoint
	 * @return an integer pair with the error code. Error code 200 means no error occurred.
	 */
	public Pair<Integer, String> getMultipartError(T result) {
		throw new UnsupportedOperationException("All Operations with multipart response have to implement it.");
	}

	protected void setResult(@Nullable T result) {
		this.result = result;
	}

	/**
	 * Returns the HTTP status code of this current request, or 0 if no response was received yet.
	 *
	 * @return the status code of the request.
	 */
	public int getStatusCode() {
		return mRequestStatusLine;
	}

	/**
	 * Called immediately before communicating with SmartDrive.
	 *
	 * <p>Notice that if {@link #performPrepareOnce} is called
	 * more than once, all subsequent calls are ignored.</p>
	 */
	protected abstract void onPrepare(Context context) throws PrepareOperationException, SmartDriveException;

	/**
	 * Run {@link com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation#onPrepare} just once.
	 */
	public void performPrepareOnce(Context context) throws PrepareOperationException, SmartDriveException {
		// The flag is set in finally, so a throwing onPrepare is still marked done and is never
		// retried.
		if (!mPerformedPrepare) {
			try {
				onPrepare(context);
			} finally {
				mPerformedPrepare = true;
			}
		}
	}

	/**
	 * Called immediately after communicating with SmartDrive.
	 */
	protected abstract void onCleanUp(Context context);

	/**
	 * Run {@link com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation#onCleanUp(Context)} just once.
	 */
	public void performCleanupOnce(Context context) {
		if (!mPerformedCleanup) {
			try {
				onCleanUp(context);
			} catch (Exception e) {
				Timber.e(e, "Unexpected exception during performCleanupOnce()");
			}
			mPerformedCleanup = true;
		}
	}

	/**
	 * Notify content change to this operation notification uri - {@link #setNotificationOnSyncURI(android.net.Uri)}.
	 */
	protected void notifyParent(Context context) {
		if (mNotificationURI != null) {
			context.getContentResolver().notifyChange(mNotificationURI, null);
		}
	}

	protected void storeETag(Response response) {
		String eTagHeader = response.header("ETag");
		if (eTagHeader == null) {
			resultETag = null;
		} else {
			// The stored ETag has its surrounding quotes removed. getHeaders adds them back when
			// it sends If-None-Match.
			resultETag = HttpHeaderHelper.returnValueWithoutExcitingQuotes(eTagHeader);
		}
	}

	protected void storeStatusLine(final int requestStatusCode) {
		this.mRequestStatusLine = requestStatusCode;
	}

	/**
	 * Returns the ETag of an resource. Each request holds an Etag for each resource.
	 *
	 * @return the result string of the ETag without quotes
	 */
	public String getHeaderETag() {
		return resultETag;
	}


	/**
	 * This method must be called by all the {@link AbstractRestFSOperation#onResponse(Context, Response)} methods
	 * of this class to ensure the HTTP status response is valid.
	 *
	 * @param response the {@link Response} from the server.
	 * @throws SmartDriveException if the response had a bad status.
	 */
	public void assertResponseIsCorrect(final Response response) throws SmartDriveException {
		final int statusCode = response.code();

		switch (statusCode) {
			case 200:
			case 201:
			case 202:
				// every is ok.
				break;
			// A 207 passes here regardless of part results. assertMultipartResponseIsCorrect must
			// check the parsed body.
			case 207:
				// multipart should be checked by other assert methods, if the body is ok.
				break;
			default:
				//Throws a SmartDrive exception with response status information.
				throw SmartDriveException.createFromApacheResponse(response);
		}
	}

	public void assertMultipartResponseIsCorrect(@Nullable T result) throws SmartDriveException {
		if (result == null) {
			throw new SmartDriveException(ErrorType.COMMAND_FAILED_EXCEPTION, "Parsed response is null");
		}
		final Pair<Integer, String> cmdError = getMultipartError(result);
		final int statusCode = cmdError.first;
		final String errorMessage = cmdError.second;

		if (statusCode != 200) {
			throw SmartDriveException.createFromApacheMultiResponse(statusCode, "Multipart error", errorMessage);
		}
	}

	public MicroOrm getOrm() {
		return mMicroORM;
	}

	/**
	 * Parse an HTTP response it with the type provided by this current request as result.
	 *
	 * @param response an HTTP response.
	 * @return an instance of T type.
	 * @throws IOException if the data from the JSON payload Response could not be parsed
	 */
	@Nullable
	protected T parseResponse(final Response response) throws IOException {
		SafeObjectMapper objectMapper = new SafeObjectMapper();
		// Enums are matched against their toString value, not their constant name.
		objectMapper.enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING);
		JavaType classType = getResponseType(objectMapper.getTypeFactory());

		@SuppressWarnings("SpellCheckingInspection") InputStream is = response.body().byteStream();
		try {
			// Unknown properties or bad values end in null after a log. The stream is closed in
			// every case.
			return JacksonUtils.readValueOrNull(objectMapper, is, classType);
		} catch (UnrecognizedPropertyException exc) {
			// Property is not defined in our response class, simply ignore it
			Timber.w(exc, "Don't know how to handle <<" + exc.getPropertyName() + ">>");
		} catch (InvalidFormatException exc) {
			// Value has an unexpected format, simply ignore it
			Timber.w(exc, "Don't know how to handle <<" + exc.getValue() + ">>");
		} finally {
			Io.closeQuietly(is);
		}
		return null;
	}

	/**
	 * Return the Type used for deserializing the JSON text we gets from the server.
	 *
	 * @param typeFactory the factory to construct Java types
	 * @return the type of the JSON text
	 */
	public abstract JavaType getResponseType(@NonNull TypeFactory typeFactory);

	/**
	 * Converts the API URLs in the parsed response to the internal keys used in the local DB.
	 *
	 * @param response the parsed response from the server
	 */
	public abstract void convertURLsToInternalKeys(T response);

	/**
	 * Applies the parsed response of the server to the local DB.
	 *
	 * @param response the parsed response
	 * @param headers  A map with all the HTTP headers passed with the HTTP response
	 * @throws LocalDataSyncFailedException status exception if failed to sync
	 */
	public abstract void syncLocalDB(Context context, T response, Map<String, String> headers) throws LocalDataSyncFailedException;

	protected ContentProviderResult[] execute(
			final ContentResolver cp,
			List<ContentProviderOperationWrapper> operations)
			throws LocalDataSyncFailedException {
		// An empty operation list returns an empty array without touching the provider.
		ContentProviderResult[] results = new ContentProviderResult[0];
		try {
			if (!operations.isEmpty()) {
				ArrayList<ContentProviderOperation> ops = new ArrayList<>(operations.size());
				for (ContentProviderOperationWrapper op : operations) {
					ops.add(op.getOperation());
				}
				results = cp.applyBatch(Contract.getProviderAuthority(), ops);
				int index = 0;

				// Results are matched to wrappers by position, which relies on applyBatch
				// returning one result per operation in the same order. Unexpected results are
				// only logged.
				for (ContentProviderResult result : results) {
					final ContentProviderOperationWrapper operationSentence = operations.get(index);

					if (!operationSentence.isExpectedResult(result)) {
						Timber.e(index + "FAIL: " + operationSentence);
					}
					if (operationSentence.deletedSomething(result)) {
						Timber.d("Deleted something:%s", operationSentence);
					}
					index++;
				}
			}
		} catch (Exception exc) {
			throw new LocalDataSyncFailedException(exc);
		}
		return results;
	}

	protected static void execute(
			final ContentResolver cp,
			final ContentProviderOperationWrapper operation)
			throws LocalDataSyncFailedException {
		try {
			ArrayList<ContentProviderOperation> ops = new ArrayList<>(1);
			ops.add(operation.getOperation());

			cp.applyBatch(Contract.getProviderAuthority(), ops);
		} catch (RemoteException | OperationApplicationException exc) {
			throw new LocalDataSyncFailedException(exc);
		}
	}

	/**
	 * Base class only logs a warning
	 */
	@SuppressWarnings("EmptyMethod")
	public void rollbackSync(Context context) {
		Timber.w("Base class rollbackSync called. Override if needed");
	}


	protected ContentProviderOperationWrapper buildDeleteOperation(String resourceKey) {
		return new ContentProviderOperationWrapper("DELETE " + resourceKey,
				ContentProviderOperation.newDelete(Contract.getBaseResourceUri(accountId))
				.withSelection("resourceURI = ?", new String[]{ resourceKey })
				.build(),
				0, Integer.MAX_VALUE);
	}

	public void deleteResource(Context context) {
		// Without a resource id there is no row to delete, so nothing happens. Failures are
		// logged, not thrown.
		if (!TextUtils.isEmpty(resourceId)) {
			try {
				execute(context.getContentResolver(), buildDeleteOperation(resourceId));
			} catch (LocalDataSyncFailedException e) {
				Timber.e(e, "Could not rollback sync");
			}
		}
	}

	@Override
	public String toString() {
		return "Request: " + getRequestMethod() + " " + getSubstitutedPath();
	}

	/**
	 * Returns the builder responsibly for build the url and current JSON body
	 * according with the contract with the service.
	 *
	 * @return an instance of {@link AbstractBodyBuilder}
	 */
	public abstract AbstractBodyBuilder builder();

	/**
	 * Available methods for RestFS.
	 */
	public enum Method {
		GET, POST, PATCH, DELETE, NONE
	}

	void setIsAutomaticOperation(boolean isAutomaticOperation) {
		this.isAutomaticOperation = isAutomaticOperation;
	}

}
