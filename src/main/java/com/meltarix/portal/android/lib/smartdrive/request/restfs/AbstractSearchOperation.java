/*
 * Base for search requests: each instance is sent as a POST to the "search" operation path, is
 * marked automatic, and gets its request body from the builder a subclass returns. The string
 * constants are the namespaces, property keys, comparison modes and the "and" operator a subclass
 * can use to compose a query body. The parceling, preparation, cleanup, URL conversion and local
 * database hooks are overridden with empty bodies, so at this level a search writes no builder
 * state to a parcel and changes no local data.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.util.Map;

public abstract class AbstractSearchOperation<T> extends AbstractRestFSOperation<T> {

    public static final String SEARCH_CUSTOM_PROP_NAMESPACE = "WEBDE:";

    public static final String SEARCH_UI_FS_NAMESPACE = "ui:fs";

    public static final String SEARCH_CUSTOM_PROP_TYPE = "type";

    public static final String SEARCH_CUSTOM_PROP_DEVICENAME = "devicename";

    public static final String SEARCH_RESOURCE_TYPE = "resourceType";

    public static final String SEARCH_RESOURCE_NAME = "name";

    public static final String SEARCH_PROP_RESOURCE_URI = "resourceURI";

    public static final String SEARCH_COMPARISION_MODE_EXACT_MATCH = "exact_match";

    public static final String SEARCH_COMPARISION_MODE_LIKE_MATCH = "like_match";

    public static final String SEARCH_COMPARISION_MODE_PREFIX_MATCH = "prefix_match";

    public static final String SEARCH_AND_OPERATOR = "and";

    public static final String SEARCH_PROP_REF = "ref";

    public static final String SEARCH_PROP_ANCESTOR = "ancestor";

    public static final String SEARCH_PROP_ONLY_PARENT = "onlyParent";

    public AbstractSearchOperation(AccountId accountId) {
        // The path is fixed to "search" and no resource id is set by this constructor.
        super("search", AbstractRestFSOperation.Method.POST, null, accountId);
        // Every search is flagged automatic here, so subclasses and callers need not set it.
        setIsAutomaticOperation(true);
    }

    /**
     * Restores inherited state only; writeBuilder writes nothing, so no builder is read back at
     * this level.
     */
    protected AbstractSearchOperation(Parcel in) {
        super(in);
    }

    /**
     * Declared abstract again so each concrete search supplies the builder that holds its query.
     */
    @Override
    public abstract AbstractBodyBuilder builder();

    @Override
    protected void writeBuilder(Parcel dest) {
    }

    @Override
    protected void readBuilder(Parcel in) {
    }

    @Override
    public void convertURLsToInternalKeys(T result) {
    }

    @Override
    public void syncLocalDB(Context context, T result, Map<String, String> serverToLocalHashMap) throws LocalDataSyncFailedException {
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException, SmartDriveException {
    }

    @Override
    protected void onCleanUp(Context context) {
    }

}
