/*
 * Extends a children operation with local database changes made before the server answers.
 * optimisticSyncLocalDB inserts a temporary resource row and a parent-child row for each resource
 * in the builder, keeps the insert results, and notifies the parent. If onResponse fails, or
 * rollbackSync is called, the rows named by those result URIs are deleted again. Rollback only has
 * rows to remove if optimisticSyncLocalDB ran first. The builder, the results, the names and the
 * performed flag are all written to Parcel, so a restored operation can still roll back.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceParameter;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialMultiResource;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.ResourceParameterBuilder;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import timber.log.Timber;

/**
 * Abstract class for children operations that reflect their changes in the local database
 * before the server responds, and roll them back on failure.
 * 
 * @param <PR> the type of the used {@link ResponsePartialMultiResource}
 */
public abstract class AbstractOptimisticOperation<PR extends ResponsePartialMultiResource>
extends AbstractChildrenOperation<PR> {

	/**
	 * One entry per insert, in the order optimisticSync built them. It is null until the sync
	 * runs.
	 */
	protected ContentProviderResult[] mOptimisticSyncResults;

	/**
	 * A set, so two resources with the same name are recorded once.
	 */
	protected Set<String> mOptimisticResourceNames;

	/**
	 * Set after the first optimisticSyncLocalDB call even when a conflict skipped the inserts, so
	 * later calls neither retry nor insert twice.
	 */
	private boolean mPerformedOptimisticSync;

	private ResourceParameterBuilder mBuilder;


	public AbstractOptimisticOperation(Method method, AccountId accountId) {
		super(method, accountId);
		// Restored instances get their set from readFromParcel instead.
		if (mOptimisticResourceNames == null) {
			mOptimisticResourceNames = new HashSet<>();
		}
	}

	/**
	 * Constructs an AbstractOptimisticOperation considering parcel as source to copy attributes from.
	 */
	protected AbstractOptimisticOperation(Parcel in) {
		super(in);
	}

	@Override
	public ResourceParameterBuilder builder() {
		// Created once and cached, so every caller adds to and reads the same resource set.
		// readBuilder replaces it on restore.
		if (mBuilder == null) {
			mBuilder = new ResourceParameterBuilder();
		}
		return mBuilder;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is results, names, flag, then superclass fields. readFromParcel must
		// read them back in exactly this order.
		dest.writeTypedArray(mOptimisticSyncResults, flags);
		dest.writeStringList(new ArrayList<>(mOptimisticResourceNames));
		dest.writeInt(mPerformedOptimisticSync ? 1 : 0);
		super.writeToParcel(dest, flags);
	}

	@Override
	public void readFromParcel(Parcel in) {
		mOptimisticSyncResults = in.createTypedArray(ContentProviderResult.CREATOR);
		ArrayList<String> aux = new ArrayList<String>();
		in.readStringList(aux);
		mOptimisticResourceNames = new HashSet<>();
		mOptimisticResourceNames.addAll(aux);
		mPerformedOptimisticSync = in.readInt() == 1;
		super.readFromParcel(in);
	}

	@Override
	protected void readBuilder(Parcel in) {
		// A null builder written by writeBuilder reads back as null, and builder() then lazily
		// creates an empty one.
		mBuilder = in.readParcelable(ResourceParameterBuilder.class.getClassLoader());
	}

	@Override
	protected void writeBuilder(Parcel dest) {
		dest.writeParcelable(mBuilder, 0);
	}

	@Override
	public int countMultipartErrors(Map<String, PR> response) {
		int errorCount = 0;
		if (getStatusCode() != 200) { // the error status is primary
			int success = countStatus(200, response);
			success += countStatus(201, response);
			errorCount = builder().getExpectedResultPartsCount() - success;
		}
		return errorCount;
	}

	/**
	 * Names are normalized and checked cumulatively. Each step adds one name and queries the
	 * target folder for conflicts with all names seen so far, returning false on the first hit. An
	 * empty resource set gives true.
	 */
	public boolean hasNoConflicts(Context context) throws NameConflictException {
		Set<String> resourceNames = new HashSet<>();
		for (ResourceParameter rp : builder().getResources()) {
			resourceNames.add(ResourceHelper.normalizeFileName(rp.name));
			if (!ResourceHelper.getConflictedItems(context.getContentResolver(), getResourceId(), resourceNames, accountId).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void onResponse(Context context, Response response)
			throws LocalDataSyncFailedException, SmartDriveException {
		// Only these two exception types trigger the rollback. The original exception is rethrown
		// so the caller still sees the server or sync failure; runtime exceptions pass through
		// without a rollback.
		try {
			super.onResponse(context, response);
		}catch (SmartDriveException | LocalDataSyncFailedException e){
			rollbackOptimisticSync(context);
			throw e;
		}
	}
	
	public void optimisticSyncLocalDB(Context context)
			throws LocalDataSyncFailedException {
		if (mPerformedOptimisticSync) {
			Timber.w("optimisticSyncLocalDB() was already called. Will ignore!");
		} else {
			// When a conflict is found nothing is inserted, the results stay as they were, and the
			// parent is not notified.
			if (hasNoConflicts(context)) {
				Set<ResourceParameter> resourceParameters = builder().getResources();
				mOptimisticSyncResults = execute(context.getContentResolver(), optimisticSync(resourceParameters));
				Timber.d(" did optimistic sync");
				notifyParent(context);
			}
			mPerformedOptimisticSync = true;
		}
	}

	/**
	 * Each resource adds a temp resource insert followed by its link insert, so the results
	 * alternate between the two kinds of row.
	 */
	protected List<ContentProviderOperationWrapper> optimisticSync(Set<ResourceParameter> resources) {
		List<ContentProviderOperationWrapper> contentOperations = new ArrayList<>();
		for (ResourceParameter resourceParameter : resources) {
			contentOperations.add(buildCreateTmpResource(resourceParameter));
			mOptimisticResourceNames.add(resourceParameter.name);
			contentOperations.add(buildInsertTmpChildResource(getResourceId(), resourceParameter));
		}
		return contentOperations;
	}

	protected void rollbackOptimisticSync(Context context) {
		List<ContentProviderOperationWrapper> operations = new LinkedList<>();
		if (mOptimisticSyncResults != null) {
			// Each non-null result URI becomes a delete keyed on "resourceTemp/" plus its last
			// segment. With no results, an empty batch is still executed and the parent is still
			// notified.
			for (ContentProviderResult result : mOptimisticSyncResults) {
				Uri uri = result.uri;
				if (uri != null) {
					operations.add(buildDeleteTempResourceOperation(uri));
				}
			}
		}
		try {
			execute(context.getContentResolver(), operations);
			notifyParent(context);
		} catch (LocalDataSyncFailedException e) {
			Timber.e(e, "Error rolling back optimistic sync");
		}
	}


	protected ContentProviderOperationWrapper buildCreateTmpResource(ResourceParameter resource) {
		// The id comes from getTempResourceId, for example "resourceTemp/temp_42" for hash code
		// 42. buildInsertTmpChildResource computes the same id for the same resource, which links
		// the child row to this temp row.
		String resourceId = getTempResourceId(resource);
		ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
			Contract.getBaseResourceUri(accountId)
				.buildUpon()
				.appendEncodedPath("resourceTemp")
				.build())
			.withValue("resourceURI", resourceId)
			.withValue("resourceType", resource.resourceType.getValue())
			.withValue("name", resource.name);
		return new ContentProviderOperationWrapper("INSERT resource " + resourceId + " (a tmp resource)", builder.build());
	}

	protected ContentProviderOperationWrapper buildInsertTmpChildResource(String parentResourceId, ResourceParameter resource) {
		String resourceId = getTempResourceId(resource);
		ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
			Contract.getBaseResourceContainerUri(accountId))
			.withValue("parent_id", parentResourceId)
			.withValue("child_id", resourceId);
		return new ContentProviderOperationWrapper("INSERT tmp child " + getResourceId() + " -> " + resourceId, builder.build());
	}

	protected ContentProviderOperationWrapper buildDeleteTempResourceOperation(Uri uri) {
		// the last segment of a temp resource uri is its id; the stored resourceURI is "resourceTemp/" + id
		String tmpResourceUri = "resourceTemp/" + uri.getLastPathSegment();
		ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
				Contract.getBaseResourceUri(accountId))
				.withSelection("resourceURI = ? ", new String[]{tmpResourceUri});
		return new ContentProviderOperationWrapper("DELETE " + uri + " (resource=" + tmpResourceUri + ")", builder.build(), 1, 1);
	}

	/**
	 * Has the same shape as the temp link insert, but points the parent at a real resource id
	 * instead of a temp one.
	 */
	protected ContentProviderOperationWrapper buildInsertFinalChildResource(String parentResourceId, String resourceId) {
		ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
				Contract.getBaseResourceContainerUri(accountId))
				.withValue("parent_id", parentResourceId)
				.withValue("child_id", resourceId);
		return new ContentProviderOperationWrapper("INSERT final child " + parentResourceId + " -> " + resourceId, builder.build());
	}

	@Override
	public void rollbackSync(Context context) {
		rollbackOptimisticSync(context);
	}

	@Override
	public String getTempResourceId(ResourceParameter resource) {
		return "resourceTemp/temp_" + resource.hashCode();
	}



}
