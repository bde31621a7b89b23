/*
 * Asks the server to create file resources under a target container, one builder entry per
 * external resource string, and records what came back instead of writing local rows. syncLocalDB
 * sorts each response part three ways. Parts with status 201 or 200 and an entity give an upload
 * URI, stored under the part key. Parts with 409 add the key to the conflicted list. Anything else
 * is only logged. Callers read the results through getUploadUris and getConflictedFiles.
 * writeToParcel and readFromParcel carry these collections and the overwrite flag in one fixed
 * order ahead of the base state, so the two methods must change together.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialChildren;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceParameterBuilder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CreateFilesFromExternalUrisOperation extends AbstractChildrenOperation<ResponsePartialChildren> {

    public static final Parcelable.Creator<CreateFilesFromExternalUrisOperation> CREATOR = new Parcelable.Creator<CreateFilesFromExternalUrisOperation>() {
        public CreateFilesFromExternalUrisOperation createFromParcel(Parcel in) {
            return new CreateFilesFromExternalUrisOperation(in);
        }

        public CreateFilesFromExternalUrisOperation[] newArray(int size) {
            return new CreateFilesFromExternalUrisOperation[size];
        }
    };

    /**
     * Created on first use by builder(), or replaced by the instance read from a parcel.
     */
    private ResourceParameterBuilder mBuilder;

    /**
     * Maps each response part key to the parsed upload URI the server returned for it.
     */
    private HashMap<String, Uri> mNameToUploadUri = new HashMap<>();

    /**
     * Holds the caller's list by reference, as assigned in the constructor.
     */
    private List<String> mUploadingResources = new ArrayList<>();

    /**
     * Filled only with keys whose part came back as HTTP 409.
     */
    private List<String> mConflictedResources = new ArrayList<>();

    private boolean mForceOverwrite;

    private CreateFilesFromExternalUrisOperation(Parcel in) {
        super(in);
    }

    public CreateFilesFromExternalUrisOperation(String targetResourceId, List<String> externalResources, boolean forceOverwrite, AccountId accountId) {
        super(Method.POST, accountId);
        this.resourceId = targetResourceId;
        // The list is stored, not copied, so later changes by the caller show through here.
        this.mUploadingResources = externalResources;
        this.mForceOverwrite = forceOverwrite;

        // Each string becomes one builder entry in list order; an empty list gives a body with no
        // files.
        for (String externalResource : mUploadingResources) {
            builder().addUriFile(externalResource);
        }
    }

    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialChildren> result, Map<String, String> serverToLocalHashMap) throws LocalDataSyncFailedException {
        for (Map.Entry<String, ResponsePartialChildren> entry : result.entrySet()) {
            String externalResource = entry.getKey();
            ResponsePartialChildren response = entry.getValue();
            final int status = response.statusCode;
            if ((status == HttpURLConnection.HTTP_CREATED
                    || status == HttpURLConnection.HTTP_OK)
                    && response.entity != null) {
                // A part needs both a success status and a non-null entity to count; the upload
                // URI string is parsed into a Uri.
                Uri uploadUri = Uri.parse(response.entity.uploadURI);
                mNameToUploadUri.put(externalResource, uploadUri);
            } else if (status == HttpURLConnection.HTTP_CONFLICT) {
                Timber.w("status: is conflicted:%s", response);
                mConflictedResources.add(externalResource);
            } else {
                Timber.w("status: is not created:%s", response);
            }
        }
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructMapType(Map.class, String.class, ResponsePartialChildren.class);
    }

    @Override
    public ResourceParameterBuilder builder() {
        // Lazy creation means the constructor loop and any later caller share one builder
        // instance.
        if (mBuilder == null) {
            mBuilder = new ResourceParameterBuilder();
        }
        return mBuilder;
    }

    @Override
    protected void readBuilder(Parcel in) {
        mBuilder = in.readParcelable(ResourceParameterBuilder.class.getClassLoader());
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        dest.writeParcelable(mBuilder, 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order: the map size, the key/Uri pairs, the upload list, the conflict
        // list, a 1 or 0 byte for the flag, and finally the base class state.
        dest.writeInt(mNameToUploadUri.size());
        for (Map.Entry<String, Uri> entry : mNameToUploadUri.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeStringList(mUploadingResources);
        dest.writeStringList(mConflictedResources);
        dest.writeByte((byte) (mForceOverwrite ? 1 : 0));
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        int size = source.readInt();
        // A LinkedHashMap keeps the pairs in the order they were read from the parcel.
        mNameToUploadUri = new LinkedHashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            Uri value = source.readParcelable(Uri.class.getClassLoader());
            mNameToUploadUri.put(key, value);
        }
        // Fresh lists are needed because readStringList fills an existing list.
        mUploadingResources = new ArrayList<>();
        mConflictedResources = new ArrayList<>();
        source.readStringList(mUploadingResources);
        source.readStringList(mConflictedResources);
        // Only the byte 1 reads back as true.
        mForceOverwrite = source.readByte() == 1;
        super.readFromParcel(source);
    }

    public List<String> getConflictedFiles() {
        // Returns the live list, not a copy.
        return mConflictedResources;
    }

    public Map<String, Uri> getUploadUris() {
        return mNameToUploadUri;
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {

    }

    @Override
    protected void onCleanUp(Context context) {

    }

}
