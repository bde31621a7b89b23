/*
 * Asks a target container to create one file entry for upload, described by its relative path,
 * size, overwrite flag and chunked or simple upload type. Results are handled in onCleanUp rather
 * than syncLocalDB. onCleanUp reads the first response entry. On 201 or 200 it builds a Resource
 * from the Location header converted to a resource id, the upload URI and the entry name. On 409
 * it sets the conflicted flag, and on any other status the failed flag. Callers then query
 * getResource, isConflicted and isFailed, which keep null, false and false when there is no
 * result. writeBuilder and readBuilder throw UnsupportedOperationException.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialChildren;
import com.meltarix.portal.android.lib.smartdrive.business.UploadType;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceParameterBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.util.Resource;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * An operation to create a (temporary) file resource for upload.
 */
public class CreateSingleFileOperation extends AbstractChildrenOperation<ResponsePartialChildren> {

    public static final Parcelable.Creator<CreateSingleFileOperation> CREATOR = new Parcelable.Creator<CreateSingleFileOperation>() {
        public CreateSingleFileOperation createFromParcel(Parcel in) {
            return null;
        }

        public CreateSingleFileOperation[] newArray(int size) {
            return new CreateSingleFileOperation[size];
        }
    };

    /**
     * Set only by onCleanUp when the first part returns HTTP 409.
     */
    private boolean isConflicted;

    /**
     * Set only by onCleanUp for a status other than 201, 200 or 409.
     */
    private boolean isFailed;

    private ResourceParameterBuilder builder;
    /**
     * Stays null until onCleanUp sees a successful first part.
     */
    private Resource resource;

    public CreateSingleFileOperation(String targetResourceId,
                                     String relativeResourcePath,
                                     long fileSizeInByte,
                                     boolean overwrite,
                                     boolean isChunkedUpload,
                                     boolean automaticRequest, AccountId accountId) {
        super(Method.POST, accountId);
        this.resourceId = targetResourceId;
        // The automatic flag comes from the caller here, not a fixed value.
        setIsAutomaticOperation(automaticRequest);
        // Example: isChunkedUpload true selects UploadType.CHUNKED; false selects
        // UploadType.SIMPLE.
        UploadType uploadType = isChunkedUpload ? UploadType.CHUNKED : UploadType.SIMPLE;
        builder().addFile(relativeResourcePath, overwrite, fileSizeInByte, uploadType);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructMapType(Map.class, String.class, ResponsePartialChildren.class);
    }

    @Override
    public ResourceParameterBuilder builder() {
        // Created on first use, so the constructor's addFile call and later callers share one
        // builder.
        if (builder == null) {
            builder = new ResourceParameterBuilder();
        }
        return builder;
    }

    @Override
    protected void readBuilder(Parcel in) {
        // Any attempt to read the builder from a parcel fails with this exception.
        throw new UnsupportedOperationException("Please remove parcelable from root class declaration");
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        throw new UnsupportedOperationException("Please remove parcelable from root class declaration");
    }

    @Override
    public void assertMultipartResponseIsCorrect(Map<String, ResponsePartialChildren> result) throws SmartDriveException {

    }

    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialChildren> result, Map<String, String> serverToLocalHashMap)
            throws LocalDataSyncFailedException {
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException, SmartDriveException {

    }

    @Override
    protected void onCleanUp(Context context) {
        // getResult comes from the base class; a null result leaves all three outcome fields at
        // their defaults.
        Map<String, ResponsePartialChildren> result = getResult();
        if (result != null) {
            Iterator<Map.Entry<String, ResponsePartialChildren>> iterator = result.entrySet().iterator();
            // Only the first entry is examined; any further entries are ignored, and which entry
            // is first depends on the map's iteration order.
            if (iterator.hasNext()) {
                Map.Entry<String, ResponsePartialChildren> temporaryFile = iterator.next();
                ResponsePartialChildren responsePart = temporaryFile.getValue();
                if (responsePart.statusCode == HttpURLConnection.HTTP_CREATED || responsePart.statusCode == HttpURLConnection.HTTP_OK) {
                    String name = temporaryFile.getKey();
                    // The Location header of the part is converted into the internal resource id.
                    String resourceId = convertToResourceId(responsePart.headers.Location);
                    // A missing entity gives an empty upload URI instead of null.
                    String uploadUri = responsePart.entity != null ? responsePart.entity.uploadURI : "";
                    resource = new Resource(resourceId, uploadUri, name);
                } else if (responsePart.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                    Timber.w("status: is conflicted:" + responsePart);
                    isConflicted = true;
                } else {
                    Timber.w("status: is not created:" + responsePart);
                    isFailed = true;
                }
            }
        }
    }

    public Resource getResource() {
        return resource;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public boolean isConflicted() {
        return isConflicted;
    }

}
