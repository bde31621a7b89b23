/*
 * Creates a folder (container) under a target resource using the optimistic-operation base class.
 * The constructor records the target id, registers the target's container URI for change
 * notification, and adds the folder name to the base class's builder. When the server replies,
 * syncLocalDB turns the per-name results into content provider operations. For each name that was
 * synced optimistically, the temporary local entry is deleted. For each name the server created
 * with 201 or 200, a final container row and a child link under the target are inserted. The whole
 * list goes to the content resolver in one execute call. mOptimisticSyncResults and
 * mOptimisticResourceNames are supplied by the base class.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialMultiResource;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;

import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CreateContainerOperation extends AbstractOptimisticOperation<ResponsePartialInfoCompact> {

    public static final Parcelable.Creator<CreateContainerOperation> CREATOR = new Parcelable.Creator<CreateContainerOperation>() {
        public CreateContainerOperation createFromParcel(Parcel in) {
            return new CreateContainerOperation(in);
        }

        public CreateContainerOperation[] newArray(int size) {
            return new CreateContainerOperation[size];
        }
    };

    public CreateContainerOperation(String targetResourceId, String folderName, AccountId accountId) {
        super(AbstractRestFSOperation.Method.POST, accountId);
        // The parent of the new folder; later used as the parent side of the child link.
        this.resourceId = targetResourceId;

        // Example: target "r1" appends "r1" to the account's base container URI; appendEncodedPath
        // uses the id without further encoding.
        setNotificationOnSyncURI(Contract.getBaseResourceContainerUri(accountId).buildUpon().appendEncodedPath(targetResourceId).build());
        builder().addContainer(folderName);
    }

    private CreateContainerOperation(Parcel in) {
        super(in);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        // The response maps each folder name to its own result part.
        return typeFactory.constructMapType(Map.class, String.class, ResponsePartialInfoCompact.class);
    }

    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialInfoCompact> result, Map<String, String> serverToLocalHashMap) throws LocalDataSyncFailedException {
        // Any LocalDataSyncFailedException from the size check propagates before anything is
        // executed.
        execute(context.getContentResolver(), syncTmpIdsWithResponse(result));
    }

    private List<ContentProviderOperationWrapper> syncTmpIdsWithResponse(final Map<String, ResponsePartialInfoCompact> result) throws LocalDataSyncFailedException {
        // When optimistic results exist, there must be exactly two per response part. For example,
        // 3 parts need 6 results; any other count throws before any operation is built.
        if (mOptimisticSyncResults != null && mOptimisticSyncResults.length != result.size() * 2) {
            throw new LocalDataSyncFailedException("received result size does not match number of resources which were synced optimistically");
        }

        List<ContentProviderOperationWrapper> operations = new LinkedList<ContentProviderOperationWrapper>();

        // Counts the names handled so far, so the first of the two results for name n is found at
        // index 2n. For example, the second name uses index 2.
        int i = 0;
        for (String key : mOptimisticResourceNames) {
            ResponsePartialMultiResource response = result.get(key);
            // The Location header of the part is taken as the server URI of the new folder.
            String originalResourceURI = response.headers.Location;
            if (mOptimisticSyncResults != null){
                //Each resource has two optimistic sync results;
                //the temp entry to delete is the first of them.
                operations.add(buildDeleteTempResourceOperation(mOptimisticSyncResults[i * 2].uri));
                // Advanced only when optimistic results exist, keeping the index paired with the
                // current name.
                i+=1;
            }
            // The temporary entry is queued for deletion before this check, so a part that is
            // neither 201 nor 200 leaves neither a temporary row nor a final row.
            if (response.statusCode != HttpURLConnection.HTTP_CREATED && response.statusCode != HttpURLConnection.HTTP_OK) {
                Timber.w("status is not created. Temp entry purged:" + response);
                continue;
            }

            // The map key is used as the folder name. The final resource row is inserted first,
            // then the child row linking the target resourceId to the new URI.
            operations.add(buildFinalContainerResource(originalResourceURI, key));
            operations.add(buildInsertFinalChildResource(resourceId, originalResourceURI));

        }
        return operations;
    }

    /**
     * Builds an insert into the account's "resourceTemp" resource path carrying the server URI,
     * the container type value and the name. The first wrapper argument is descriptive text only.
     */
    private ContentProviderOperationWrapper buildFinalContainerResource(String originalResourceURI, String key) {
        return new ContentProviderOperationWrapper(
                "INSERT resource " + originalResourceURI + " (a resource on server)", ContentProviderOperation
                .newInsert(Contract.getBaseResourceUri(accountId).buildUpon().appendEncodedPath("resourceTemp").build())
                .withValue("resourceURI", originalResourceURI)
                .withValue("resourceType", ResourceType.CONTAINER.getValue())
                .withValue("name", key)
                .build()
        );
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {

    }

    @Override
    protected void onCleanUp(Context context) {

    }
}
