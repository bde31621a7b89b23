/*
 * Fetches the account's user info with a GET on "userinfo" and stores the Userinfo response in the
 * per-account content provider tables. syncLocalDB first initializes the Contract base URIs, then
 * syncs account, aliases, limits and quotas in that order. Account and limits are replaced by a
 * delete followed by one insert. Aliases and quotas are inserted as applyBatch batches, and each
 * successful result is counted. Any step that fails throws LocalDataSyncFailedException, which
 * skips the steps after it.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.QuotaDefinition;
import com.meltarix.portal.android.lib.smartdrive.business.Userinfo;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.EmptyBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

public class UserinfoOperation extends AbstractRestFSOperation<Userinfo> {
    public static final String PATH = "userinfo";

    public static final Parcelable.Creator<UserinfoOperation> CREATOR = new Parcelable.Creator<UserinfoOperation>() {
        public UserinfoOperation createFromParcel(Parcel source) {
            return new UserinfoOperation(source);
        }

        public UserinfoOperation[] newArray(int size) {
            return new UserinfoOperation[size];
        }
    };

    public UserinfoOperation(AccountId accountId) {
        super(PATH, Method.GET, null, accountId);
    }

    /**
     * Lets the caller supply the substituted path instead of leaving it null.
     */
    public UserinfoOperation(String substitutedPath, AccountId accountId) {
        super(PATH, Method.GET, substitutedPath, accountId);
    }

    /**
     * Protected so subclasses can reuse the "userinfo" path with another HTTP method.
     */
    protected UserinfoOperation(Method method, AccountId accountId) {
        super(PATH, method, null, accountId);
    }

    private UserinfoOperation(Parcel in) {
        super(in);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructType(Userinfo.class);
    }

    @Override
    public AbstractBodyBuilder builder() {
        // A new EmptyBodyBuilder is returned on every call, so no builder state is kept, and
        // readBuilder and writeBuilder have nothing to parcel.
        return new EmptyBodyBuilder();
    }

    @Override
    public void syncLocalDB(Context context, Userinfo collector, Map<String, String> internalKeys) throws LocalDataSyncFailedException {
        // Runs before any Contract URI getter used by the sync helpers below.
        Contract.initBaseUris(context);
        ContentResolver contentResolver;
        contentResolver = context.getContentResolver();

        // The four overloads are chosen by the static type of each Userinfo part.
        sync(contentResolver, collector.getAccount());
        sync(contentResolver, collector.getAliases());
        sync(contentResolver, collector.getLimits());
        sync(contentResolver, collector.getQuotas());
    }

    private void sync(ContentResolver contentResolver, Userinfo.Account userAccount) throws LocalDataSyncFailedException {
        ContentValues contentValues = getOrm().toContentValues(userAccount);
        try {
            // Deleting every row at the account URI before inserting leaves exactly one fresh
            // account row when both calls succeed; any exception from either call is wrapped.
            contentResolver.delete(Contract.getBaseAccountUri(accountId), null, null);
            contentResolver.insert(Contract.getBaseAccountUri(accountId), contentValues);

        } catch (Exception e) {
            throw new LocalDataSyncFailedException("Error syncing Account", e);
        }
    }

    private int sync(ContentResolver contentResolver, Userinfo.Quotas quotas) throws LocalDataSyncFailedException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>(Contract.QUOTA_TYPES.values().length);

        // Adds one insert per QUOTA_TYPES value, each carrying that type's QuotaDefinition from
        // the response.
        for (Contract.QUOTA_TYPES quotaType : Contract.QUOTA_TYPES.values()) {
            ContentProviderOperation insertOperation = buildOperation(quotaType.getName(), quotas.get(quotaType));
            ops.add(insertOperation);
        }

        // If applyBatch throws, the exception is only logged, results stays null and success stays
        // 0, so the count check below decides whether to throw.
        ContentProviderResult[] results = null;
        try {
            results = contentResolver.applyBatch(Contract.getProviderAuthority(), ops);
        } catch (OperationApplicationException e) {
            Timber.e(e, "Error during Transaction of inserting aliases. Will rollback transaction");
        } catch (RemoteException e) {
            Timber.e(e, "Unexpected Error during Transaction of inserting aliases. Will rollback transaction");
        }

        int success = 0;

        if (results != null) {
            for (ContentProviderResult result : results) {
                // A result with a null uri counts as a failed insert.
                if (result.uri == null) {
                    Timber.w("Inserting Quotas UserInfo failed: " + result);
                } else {
                    success++;
                }
            }
        }

        if (success < Contract.SystemFolder.values().length) {
            throw new LocalDataSyncFailedException("Syncing with insert mode failed. No fallback strategy implemented");
        }

        return success;
    }

    private void sync(ContentResolver contentResolver, Userinfo.Limits limits) throws LocalDataSyncFailedException {
        ContentValues contentValues = getOrm().toContentValues(limits);
        try {
            contentResolver.delete(Contract.getBaseLimitsUri(accountId), null, null);
            contentResolver.insert(Contract.getBaseLimitsUri(accountId), contentValues);
        } catch (Exception e) {
            throw new LocalDataSyncFailedException("Error syncing Limits", e);
        }
    }

    private int sync(ContentResolver contentResolver, Userinfo.Aliases aliases) throws LocalDataSyncFailedException {
        // Only system folders whose feature is enabled get an alias row, so ops can be shorter
        // than the enum or empty.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>(Contract.SystemFolder.values().length);

        for (Contract.SystemFolder systemFolder : Contract.SystemFolder.values()) {
            if (aliases.isFeatureEnabled(systemFolder)) {
                ContentProviderOperation insertOperation = buildOperation(systemFolder.name(), aliases.getResourceKey(systemFolder));
                ops.add(insertOperation);
            }
        }

        ContentProviderResult[] results = null;
        try {
            results = contentResolver.applyBatch(Contract.getProviderAuthority(), ops);
        } catch (OperationApplicationException e) {
            Timber.e(e, "Error during Transaction of inserting aliases. Will rollback transaction");
        } catch (RemoteException e) {
            Timber.e(e, "Unexpected Error during Transaction of inserting aliases. Will rollback transaction");
        }

        int success = 0;

        if (results != null) {
            for (ContentProviderResult result : results) {
                if (result.uri == null) {
                    Timber.w("Inserting Userinfo Aliases failed: " + result);
                } else {
                    success++;
                }
            }
        }

        // With 2 enabled folders and 1 non-null result, this throws with "1/2". With no enabled
        // folders, 0 is not less than 0, so nothing is thrown and 0 is returned.
        if (success < ops.size()) {
            throw new LocalDataSyncFailedException("Syncing Aliases with insert mode failed " + success + "/" + ops.size() + ". No fallback strategy implemented");
        }
        return success;

    }

    /**
     * Resolves to the String overload of buildInsertOperation; the QuotaDefinition overload below
     * is chosen by its second parameter type.
     */
    private ContentProviderOperation buildOperation(String systemFolder, String resourceKey) {
        return buildInsertOperation(systemFolder, resourceKey);
    }

    private ContentProviderOperation buildOperation(String quotaType, QuotaDefinition quotaDefinition) {
        return buildInsertOperation(quotaType, quotaDefinition);
    }

    private ContentProviderOperation buildInsertOperation(String systemFolder, String resourceKey) {
        ContentValues alias = new ContentValues();
        // The "key" column holds the SystemFolder constant name, and "resource" holds the resource
        // key the server reported for it.
        alias.put("key", systemFolder);
        alias.put("resource", resourceKey);
        return ContentProviderOperation.newInsert(Contract.getBaseAliasUri(accountId)).withValues(alias).build();
    }

    private ContentProviderOperation buildInsertOperation(String quotaType, QuotaDefinition quotaDefinition) {
        // The ORM supplies the quota columns; the "quota" column is then added with the type name,
        // which tells the rows for each type apart.
        ContentValues quota = getOrm().toContentValues(quotaDefinition);
        Uri uri = Contract.getBaseQuotaUri(accountId).buildUpon().build();
        quota.put("quota", quotaType);
        return ContentProviderOperation.newInsert(uri).withValues(quota).build();
    }

    @Override
    public void convertURLsToInternalKeys(Userinfo collector) {
        //nothing to do
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {
        //Not needed
    }

    @Override
    protected void onCleanUp(Context context) {
        // not needed
    }

    @Override
    protected void readBuilder(Parcel in) {
        //nothing to do.
    }

    @Override
    protected void writeBuilder(Parcel dest) {
        //nothing to do.
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
