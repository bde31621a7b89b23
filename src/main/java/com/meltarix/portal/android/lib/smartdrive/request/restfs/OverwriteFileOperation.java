package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseMetaInfo;
import com.meltarix.portal.android.lib.smartdrive.business.UploadType;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.SingleResourceParameterBuilder;

import java.util.Map;

/**
 * Operation for overwriting the content of the file.
 */
public class OverwriteFileOperation extends AbstractResourceOperation<ResponseMetaInfo> {

    /**
     * Creator used to instantiate a list of this operation.
     */
    public static final Parcelable.Creator<OverwriteFileOperation> CREATOR = new Parcelable.Creator<OverwriteFileOperation>() {

        @Override
        public OverwriteFileOperation createFromParcel(Parcel source) {
            // This operation cannot be restored from a parcel. Any path that unparcels it fails at
            // runtime.
            throw new UnsupportedOperationException("Please remove parcelable from root class declaration");
        }

        @Override
        public OverwriteFileOperation[] newArray(int size) {
            return new OverwriteFileOperation[size];
        }
    };

    SingleResourceParameterBuilder builder;

    /**
     * Instantiates a new operation.
     *
     * @param resourceIdentifier the resource identifier
     * @param size               the size
     * @param useChunking        the chunking flag
     * @param id                 the account ID
     * @param autobackupFolder   flag marking the operation as automatic
     */
    public OverwriteFileOperation(String resourceIdentifier, long size, boolean useChunking, AccountId id,
            boolean autobackupFolder) {
        // There is no request template beyond the resource id, so the POST goes straight to the
        // file being overwritten.
        super("__RESID__", Method.POST, null, id);
        // This must be set before the request runs, so the operation is treated as automatic when
        // autobackupFolder is true.
        setIsAutomaticOperation(autobackupFolder);
        this.resourceId = resourceIdentifier;
        // Chunked upload is chosen only by the caller's flag; the size is passed through
        // unchanged.
        UploadType uploadType = useChunking ? UploadType.CHUNKED : UploadType.SIMPLE;
        builder().setResource(size, uploadType);
    }

    /**
     * Returns associated body builder.
     */
    @Override
    public SingleResourceParameterBuilder builder() {
        // The builder is created lazily because the constructor uses builder() before any other
        // setup has run.
        if (builder == null) {
            builder = new SingleResourceParameterBuilder();
        }
        return builder;
    }

    @Override
    protected void readBuilder(Parcel source) {
        // Both builder parcel hooks throw, so writeToParcel on this operation fails as well.
        throw new UnsupportedOperationException("Please remove parcelable from root class declaration");
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        throw new UnsupportedOperationException("Please remove parcelable from root class declaration");
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException, SmartDriveException {
        // nothing to prepare here
    }

    @Override
    protected void onCleanUp(Context context) {
        // nothing to clean here
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructType(ResponseMetaInfo.class);
    }

    @Override
    public void convertURLsToInternalKeys(ResponseMetaInfo result) {
        // nothing to convert here
    }

    @Override
    public void syncLocalDB(Context context, ResponseMetaInfo result, Map<String, String> oldToNew)
            throws LocalDataSyncFailedException {
        // nothing to sync here
    }

}
