/*
 * Copies one or more resources into a destination container by sending a POST with a resource list
 * to the container's children/copy path, with the caller's conflict resolution mode added as a
 * query parameter. The destination id is kept in resourceId, and the source ids go into a
 * ResourceListBuilder as paths relative to the copy endpoint. The builder is written to and read
 * from parcels through writeBuilder and readBuilder, so a restored operation keeps its request
 * body. After the response arrives, convertURLsToInternalKeys rewrites each part's entity string
 * into an internal resource id, and syncLocalDB runs the resulting operation list against the
 * content resolver.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceListBuilder;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CopyResourcesOperation extends AbstractChildrenOperation<ResponsePartialInfoCompact> {

    public static final Parcelable.Creator<CopyResourcesOperation> CREATOR = new Parcelable.Creator<CopyResourcesOperation>() {
        public CopyResourcesOperation createFromParcel(Parcel in) {
            return new CopyResourcesOperation(in);
        }

        public CopyResourcesOperation[] newArray(int size) {
            return new CopyResourcesOperation[size];
        }
    };

    /**
     * __RESID__ is a placeholder token in the path and is not replaced in this class.
     */
    private static final String PATH = "__RESID__/children/copy";

    /**
     * The caller's mode is appended as given; for example, "rename" gives
     * "__RESID__/children/copy?conflictResolution=rename".
     */
    private static final String PATH_WITH_CONFLICT_RESOLUTION = PATH + "?conflictResolution=";

    /**
     * Holds the source paths; it is set in initialize, passed in by the builder-taking
     * constructor, or read back from a parcel.
     */
    private ResourceListBuilder mBuilder;

    public CopyResourcesOperation(String[] resources, String destResource, AccountId accountId, String conflictResolution) {
        super(PATH_WITH_CONFLICT_RESOLUTION + conflictResolution, AbstractRestFSOperation.Method.POST, accountId);
        initialize(resources, destResource);
    }

    private void initialize(String[] resources, String destResource) {
        // The destination container, not a source, becomes this operation's resource id.
        this.resourceId = destResource;
        mBuilder = new ResourceListBuilder();
        // resources are addressed relative to the copy endpoint
        String[] relativePaths = new String[resources.length];
        // Example: source id "abc" becomes "../../../abc". The output array keeps the input order,
        // one entry per source.
        for (int i = 0; i < resources.length; i++) {
            relativePaths[i] = "../../../" + resources[i];
        }
        // builder() returns the mBuilder created two lines above, so the relative paths go into
        // this operation's own body.
        builder().addResources(relativePaths);
    }

    public CopyResourcesOperation(Parcel in) {
        super(in);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        // The response is a map from part key to one compact info object per copied resource.
        return typeFactory.constructMapType(Map.class, String.class, ResponsePartialInfoCompact.class);
    }

    @Override
    public ResourceListBuilder builder() {
        return mBuilder;
    }

    @Override
    protected void readBuilder(Parcel in) {
        mBuilder = in.readParcelable(ResourceListBuilder.class.getClassLoader());
    }

    @Override
    public void convertURLsToInternalKeys(Map<String, ResponsePartialInfoCompact> map) {
        // A null map is skipped. Entries whose entity string is null or empty keep it unchanged,
        // and every other entry is replaced by its converted resource id.
        if (map != null) {
            for (ResponsePartialInfoCompact copyResponse : map.values()) {
                if (!TextUtils.isEmpty(copyResponse.entityString)) {
                    copyResponse.entityString = convertToResourceId(copyResponse.entityString);
                }
            }
        }
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        dest.writeParcelable(mBuilder, 0);
    }

    /**
     * Uses the given builder as is; this constructor sets neither a destination id nor a conflict
     * mode.
     */
    public CopyResourcesOperation(Method method, ResourceListBuilder builder, AccountId accountId) {
        super(method, accountId);
        this.mBuilder = builder;
    }

    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialInfoCompact> result, Map<String, String> serverToLocalHashMap) throws LocalDataSyncFailedException {
        // The operation list comes from syncInsertCopiedResources and is passed to execute with
        // the context's content resolver.
        execute(context.getContentResolver(), syncInsertCopiedResources(result));

    }

    private List<ContentProviderOperationWrapper> syncInsertCopiedResources(final Map<String, ResponsePartialInfoCompact> result) {
        List<ContentProviderOperationWrapper> operations = new LinkedList<ContentProviderOperationWrapper>();

        return operations;
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {

    }

    @Override
    protected void onCleanUp(Context context) {

    }
}
