package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseInfo;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.io.File;
import java.util.Map;

/**
 * Operation to get details of a resource.
 */
public class GetResourceOperation extends ListOperation {

    /**
     * This is null when no parent is known, and in that case the child link and EXIF upserts are
     * skipped.
     */
    private String mParentId;

    private GetResourceOperation(Parcel in) {
        super(in);
    }

    /**
     * Get the resource's details.
     *
     * @param parentId the resource id of the parent container; may be null.
     * @param resId the resource's id.
     * @param resName the resource's name.
     * @param accountId the unique identifier of the selected account.
     * @param cacheDir the user specific directory to store cache files.
     */
    public GetResourceOperation(String parentId, String resId, String resName, AccountId accountId, File cacheDir) {
        super(resId, resName, accountId, cacheDir);
        // Asks the server to include a download URI in the resource details.
        addOption(AbstractResourceOperation.OPTION.ENABLE_DOWNLOAD_URI);
        this.mParentId = parentId;
    }

    @Override
    protected boolean expectingChildNodes() {
        // The request targets a single resource, so the response is not treated as a listing of
        // children.
        return false;
    }

    @Override
    protected void onPrepare(final Context context) throws PrepareOperationException {
        // intentionally left blank
    }

    @Override
    public void syncLocalDB(final Context context, final ResponseInfo response, final Map<String, String> keyHelper)
            throws LocalDataSyncFailedException {
        super.syncLocalDB(context, response, keyHelper);
        // The parent link and EXIF data are written only when the parent is known, after the base
        // class has stored the resource itself.
        if (mParentId != null) {
            execute(context.getContentResolver(), buildUpsertChildOperation(mParentId, response));
            execute(context.getContentResolver(), buildUpsertExifData(response));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay in step with readFromParcel, with mParentId written after the superclass
        // fields.
        dest.writeString(mParentId);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mParentId = in.readString();
    }

    public static final Parcelable.Creator<GetResourceOperation> CREATOR
            = new Parcelable.Creator<GetResourceOperation>() {
        @Override
        public GetResourceOperation createFromParcel(Parcel in) {
            return new GetResourceOperation(in);
        }

        @Override
        public GetResourceOperation[] newArray(int size) {
            return new GetResourceOperation[size];
        }
    };

}
