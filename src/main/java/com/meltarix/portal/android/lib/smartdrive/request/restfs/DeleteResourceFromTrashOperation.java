/*
 * Deletes one resource from the trash with a DELETE request that has no body. PATH holds only the
 * placeholder, and the target id goes into the inherited resourceId field. After the call, any
 * non-empty entityString values in the response map are converted from URLs to resource ids.
 * syncLocalDB then removes the local record for resourceId.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.EmptyBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.util.Map;

/**
 * Operation to delete resource from trash.
 */
public class DeleteResourceFromTrashOperation extends AbstractResourceOperation<Map<String, ResponsePartialInfoCompact>> {

    public static final String PATH = "__RESID__";

    /**
     * Default constructor.
     * @param resourceId : resource id of resource to be deleted from trash.
     * @param accountId the unique identifier of the selected account.
     */
    public DeleteResourceFromTrashOperation(final String resourceId, final AccountId accountId) {
        super(PATH, AbstractRestFSOperation.Method.DELETE, null, accountId);
        this.resourceId = resourceId;
    }

    protected DeleteResourceFromTrashOperation(final Parcel in) {
        super(in);
    }

    /**
     * The builder is a stateless EmptyBodyBuilder, so readBuilder and writeBuilder both stay
     * empty; they must agree so the parcel order holds.
     */
    @Override
    protected void readBuilder(final Parcel in) {
        // Intentionally Left Blank
    }

    @Override
    protected void writeBuilder(final Parcel dest) {
        // Intentionally Left Blank
    }

    @Override
    protected void onPrepare(final Context context) throws PrepareOperationException {
        // Intentionally Left Blank
    }

    @Override
    public EmptyBodyBuilder builder() {
        return new EmptyBodyBuilder();
    }

    @Override
    public void convertURLsToInternalKeys(final Map<String, ResponsePartialInfoCompact> resp) {
        // A null map is skipped. Entries with a null or empty entityString are left as they are,
        // because TextUtils.isEmpty treats both as empty.
        if (resp != null) {
            for (final ResponsePartialInfoCompact el : resp.values()) {
                if (!TextUtils.isEmpty(el.entityString)) {
                    el.entityString = convertToResourceId(el.entityString);
                }
            }
        }
    }

    @Override
    public void syncLocalDB(final Context context, final Map<String, ResponsePartialInfoCompact> response,
                            final Map<String, String> keyHelper) throws LocalDataSyncFailedException {
        // The local delete is keyed only on the resourceId given at construction. The response map
        // is not consulted, so the delete runs even when the map is empty.
        execute(context.getContentResolver(), buildDeleteOperation(resourceId));
    }

    @Override
    protected void onCleanUp(final Context context) {
        // intentionally left blank
    }
	
    public static final Parcelable.Creator<DeleteResourceFromTrashOperation> CREATOR = new Parcelable.Creator<DeleteResourceFromTrashOperation>() {
        @Override
        public DeleteResourceFromTrashOperation createFromParcel(final Parcel in) {
            return new DeleteResourceFromTrashOperation(in);
        }

        @Override
        public DeleteResourceFromTrashOperation[] newArray(final int size) {
            return new DeleteResourceFromTrashOperation[size];
        }
    };
}
