package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceListBuilder;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class will execute a POST to REST-FS api in order to move resources from one parent to a target id.
 */

public class MoveResourcesOperation extends AbstractChildrenOperation<ResponsePartialInfoCompact> {

    /**
     * The __RESID__ placeholder is substituted with resourceId, which for a move is the target
     * container, so the request goes to the target's children.
     */
    private static final String PATH = "__RESID__/children/move";
    private static final String PATH_WITH_CONFLICT_RESOLUTION = PATH + "?conflictResolution=";

    public static final Parcelable.Creator<MoveResourcesOperation> CREATOR = new Parcelable.Creator<MoveResourcesOperation>() {

        @Override
        public MoveResourcesOperation createFromParcel(Parcel p) {
            return new MoveResourcesOperation(p);
        }

        @Override
        public MoveResourcesOperation[] newArray(int size) {
            return new MoveResourcesOperation[size];
        }
    };


    private ResourceListBuilder mBuilder;
    private String mSourceParentContainer;

    /**
     * Instantiates a new move resources operation.
     *
     * @param sourceParentContainer the source parent container
     * @param resources             the resources
     * @param target                the target
     * @param id                    the account id
     * @param conflictResolution    the conflictResolution
     */
    public MoveResourcesOperation(String sourceParentContainer, String[] resources, String target, AccountId id,
                                  String conflictResolution) {
        // The conflict resolution value is appended unencoded to the query string; a null value
        // produces the literal text "null".
        super(PATH_WITH_CONFLICT_RESOLUTION + conflictResolution, Method.POST, id);
        initialize(sourceParentContainer, resources, target);
    }

    private void initialize(String parentResource, String[] resourcesToMove, String target) {
        this.resourceId = target;
        mSourceParentContainer = parentResource;

        mBuilder = new ResourceListBuilder();

        String[] destinationPaths = new String[resourcesToMove.length];
        for (int i = 0; i < resourcesToMove.length; i++) {
            // Each resource is addressed relative to the request path, three levels up. For
            // example "abc/123" becomes "../../../abc/123".
            destinationPaths[i] = "../../../" + resourcesToMove[i];
        }
        builder().addResources(destinationPaths);
    }

    public String getTarget() {
        return resourceId;
    }

    /**
     * Instantiates a new move resources operation using a parcel.
     *
     * @param p the parcel
     */
    public MoveResourcesOperation(Parcel p) {
        // The builder is restored through readBuilder, and the source parent through
        // readFromParcel; the target stays in resourceId from the superclass.
        super(p);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This is written after the superclass fields, and readFromParcel reads it back in the
        // same position, so the two orders must match.
        dest.writeString(mSourceParentContainer);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        mSourceParentContainer = source.readString();
    }

    @Override
    protected void readBuilder(Parcel source) {
        mBuilder = (ResourceListBuilder) source.readParcelable(ResourceListBuilder.class.getClassLoader());
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        dest.writeParcelable(mBuilder, 0);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        // The response maps each request path to its own partial result, which makes per-resource
        // status codes possible.
        return typeFactory.constructMapType(Map.class, String.class, ResponsePartialInfoCompact.class);
    }

    /**
     * Gets the builder.
     *
     * @return the builder
     */
    @Override
    public ResourceListBuilder builder() {
        return mBuilder;
    }

    /**
     * Gets the source parent.
     *
     * @return the source parent
     */
    public String getSourceParent() {
        return mSourceParentContainer;
    }

    /**
     * Depending on the response from the server, this method will fix the local data.
     *
     * @param context  the context
     * @param result   the result
     * @param oldToNew the old to new map
     * @throws com.meltarix.portal.android.lib.smartdrive.request.restfs.LocalDataSyncFailedException if local
     *                                                                                                     data
     *                                                                                                     cannot be
     *                                                                                                     updated
     */
    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialInfoCompact> result,
                            Map<String, String> oldToNew) throws LocalDataSyncFailedException {

        // The local database is only updated after the server has replied; nothing is changed
        // locally before the move.
        execute(context.getContentResolver(), syncMovesResources(result));
    }

    private List<ContentProviderOperationWrapper> syncMovesResources(
            Map<String, ResponsePartialInfoCompact> result) {

        List<ContentProviderOperationWrapper> ops = new LinkedList<>();

        // If the result is not OK, remove from the source parent only the resources that have been moved
        if (result != null && countMultipartErrors(result) != 0) {
            for (Map.Entry<String, ResponsePartialInfoCompact> entry : result.entrySet()) {
                String requestPath = entry.getKey();
                ResponsePartialInfoCompact resource = entry.getValue();

                // Remove only resources which have a Moved status
                String resourceId = this.convertToResourceId(requestPath);

                // Only 301 counts as moved; any other status leaves the local parent link in
                // place.
                if ((resource.statusCode == 301)) {
                    ops.add(buildRemoveFromParent(resourceId, mSourceParentContainer));
                }
            }
        } else {

            for (String resourcePath : builder().getResources()) {
                String[] splitPath = resourcePath.split("/");
                // This keeps the last two path segments. For example "../../../abc/123" gives
                // "abc/123". A path with fewer than two segments throws
                // ArrayIndexOutOfBoundsException.
                String resource = splitPath[splitPath.length - 2] + "/" + splitPath[splitPath.length - 1];
                ops.add(buildRemoveFromParent(resource, mSourceParentContainer));
            }
        }
        return ops;
    }

    /**
     * Builds the operation to delete local resource id from parent
     *
     * @param resourceId the resource id
     * @param parentId   the parent id
     * @return the operation used as parameter for the content provider
     */
    private ContentProviderOperationWrapper buildRemoveFromParent(String resourceId, String parentId) {
        // Only the parent link row is deleted, matched on both child and parent; the resource row
        // itself stays.
        return new ContentProviderOperationWrapper("DELETE resource " + resourceId + " from " + parentId,
            ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                .withSelection("child_id = ? AND parent_id = ?", new String[] { resourceId, parentId })
                .build(), 1, 1);
    }

    @Override
    protected void onCleanUp(Context context) {
        // not needed here
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {
        // not needed here
    }
}
