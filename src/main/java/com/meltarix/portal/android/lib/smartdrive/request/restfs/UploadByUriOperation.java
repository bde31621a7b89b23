/*
 * Uploads content by reference: it POSTs a key/value body whose "uri" entry is the target URI to a
 * caller-supplied API URI. getUrl returns that request URI unchanged, so the base path stays null
 * and the substituted path empty. The response is parsed as ResponseUriInfo, and nothing is
 * written to the local database. When parcelled, the two URIs come first, followed by the
 * superclass state, which includes the builder through readBuilder and writeBuilder.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseUriInfo;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.KeyValueBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceParameterBuilder;

import java.util.Map;

public class UploadByUriOperation extends AbstractRestFSOperation<ResponseUriInfo> {

    public static final Parcelable.Creator<UploadByUriOperation> CREATOR = new Parcelable.Creator<UploadByUriOperation>() {
        @Override
        public UploadByUriOperation createFromParcel(Parcel source) {
            return new UploadByUriOperation(source);
        }

        @Override
        public UploadByUriOperation[] newArray(int size) {
            return new UploadByUriOperation[size];
        }
    };

    /**
     * Full endpoint URI; it replaces the path-based URL built by the superclass.
     */
    private Uri mRequestUri;
    private Uri mUriToUpload;
    /**
     * Created lazily by builder(), or restored from the parcel by readBuilder.
     */
    private KeyValueBodyBuilder mBuilder;

    /**
     * Creates new instance.
     *
     * @param requestUri  the Api Uri  for the request.
     * @param uriToUpload the Uri to upload using the request.
     * @param accountId   the AccountId which is making the request.
     */
    public UploadByUriOperation(Uri requestUri, Uri uriToUpload, AccountId accountId) {
        // Path and substituted path are null because getUrl ignores them and returns mRequestUri.
        super(null, AbstractRestFSOperation.Method.POST, null, accountId);
        mRequestUri = requestUri;
        mUriToUpload = uriToUpload;
        // uriToUpload must not be null, since toString is called on it here. This call creates
        // mBuilder through the lazy getter.
        builder().put("uri", mUriToUpload.toString());
    }

    @Override
    public void convertURLsToInternalKeys(ResponseUriInfo collector) {
    }

    @Override
    public String getUrl(String substitutedPath) {
        return mRequestUri.toString();
    }

    @Override
    protected String getSubstitutedPath() {
        return "";
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructType(ResponseUriInfo.class);
    }


    @Override
    public void syncLocalDB(Context context, ResponseUriInfo collector, Map<String, String> internalKeys) throws LocalDataSyncFailedException {
    }

    @Override
    public KeyValueBodyBuilder builder() {
        // Lazy creation lets the constructor call builder() without a separate setup step, and
        // lets a builder restored by readBuilder be reused.
        if (null == mBuilder) {
            mBuilder = new KeyValueBodyBuilder();
        }
        return mBuilder;
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {
        //Not needed
    }

    @Override
    protected void onCleanUp(Context context) {
        //Not needed
    }

    @Override
    protected void readBuilder(Parcel in) {
        mBuilder = in.readParcelable(ResourceParameterBuilder.class.getClassLoader());
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        // Writes with flags 0, whatever flags the caller passed to writeToParcel.
        dest.writeParcelable(mBuilder, 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two URIs are written before the superclass data and read back in the same order in
        // readFromParcel; both methods must be changed together.
        dest.writeParcelable(mRequestUri, flags);
        dest.writeParcelable(mUriToUpload, flags);
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        mRequestUri = in.readParcelable(Uri.class.getClassLoader());
        mUriToUpload = in.readParcelable(Uri.class.getClassLoader());
        super.readFromParcel(in);
    }

    private UploadByUriOperation(Parcel in) {
        super(in);
    }
}
