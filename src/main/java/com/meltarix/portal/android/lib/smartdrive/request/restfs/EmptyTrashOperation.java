/*
 * Empties the trash with a POST to "__RESID__/empty" that has no body. The constructor stores the
 * trash root container as resourceId. Builder parceling and response conversion are no-ops,
 * because the builder is stateless and the ResponseInfo is never read. After the server call,
 * syncLocalDB issues one content provider delete for the local rows whose parent_id equals that
 * container id.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseInfo;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.EmptyBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;

import java.util.Map;

/**
 * Operation to empty the Trash.
 */
public class EmptyTrashOperation extends AbstractResourceOperation<ResponseInfo> {

    public static final String PATH = "__RESID__/empty";

    /**
     * Default constructor.
     *
     * @param rootContainer the id of the container whose children are deleted.
     * @param accountId     the unique identifier of the selected account.
     */
    public EmptyTrashOperation(final String rootContainer, final AccountId accountId) {
        super(PATH, AbstractRestFSOperation.Method.POST, null, accountId);
        // syncLocalDB later uses this value as the parent id for the local delete.
        this.resourceId = rootContainer;
    }

    public EmptyTrashOperation(final Parcel in) {
        super(in);
    }

    @Override
    protected void onPrepare(final Context context) throws PrepareOperationException {
        // Intentionally Left Blank
    }

    @Override
    protected void readBuilder(final Parcel in) {
        // Intentionally Left Blank
    }

    @Override
    protected void writeBuilder(final Parcel dest) {
        // Intentionally Left Blank
    }

    @Override
    public AbstractBodyBuilder builder() {
        return new EmptyBodyBuilder();
    }

    /**
     * The response is never read by syncLocalDB, so there are no URLs to convert.
     */
    @Override
    public void convertURLsToInternalKeys(final ResponseInfo resp) {
        // Intentionally Left Blank
    }

    @Override
    public void syncLocalDB(final Context context, final ResponseInfo response, final Map<String, String> keyHelper) throws LocalDataSyncFailedException {
        // The response is ignored. What gets deleted locally depends only on resourceId.
        execute(context.getContentResolver(), buildDeleteChildrenOperation(resourceId));
    }

    private ContentProviderOperationWrapper buildDeleteChildrenOperation(final String containerId) {
        // Only direct children match, and containerId is bound as a selection argument rather than
        // pasted into the SQL. For example, with trash T holding folder A and A holding file B,
        // row A is deleted, but B's parent_id is A, so this statement does not select B. The label
        // string only describes the operation.
        return new ContentProviderOperationWrapper("DELETE children of " + containerId, ContentProviderOperation
                .newDelete(Contract.getBaseResourceContainerUri(accountId))
                .withSelection("parent_id = ?",
                               new String[]{containerId}).build());
    }

    @Override
    protected void onCleanUp(final Context context) {
        // intentionally left blank
    }
	
    public static final Parcelable.Creator<EmptyTrashOperation> CREATOR = new Parcelable.Creator<EmptyTrashOperation>() {
        @Override
        public EmptyTrashOperation createFromParcel(final Parcel in) {
            return new EmptyTrashOperation(in);
        }

        @Override
        public EmptyTrashOperation[] newArray(final int size) {
            return new EmptyTrashOperation[size];
        }
    };
}
