package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.os.Parcel;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceParameter;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialMultiResource;

import java.util.Map;

/**
 * Abstract class for CRUD operations that operates on folder children - retrieving, adding, removing etc.
 * 
 * @param <PR> the type of the used {@link ResponsePartialMultiResource}
 */
public abstract class AbstractChildrenOperation<PR extends ResponsePartialMultiResource>
extends AbstractCRUDOperation<PR> {

	/**
	 * The resource id placeholder is replaced elsewhere to form the children path of a folder.
	 */
	public static final String PATH = "__RESID__/children";

	/**
	 * Constructs an AbstractChildrenOperation.
	 */
	public AbstractChildrenOperation(Method method, AccountId accountId) {
		this(PATH, method, accountId);
	}
	
	/**
	 * Constructs an AbstractChildrenOperation.
	 */
	public AbstractChildrenOperation(String path, Method method, AccountId accountId) {
		super(path, method, null, accountId);
	}
	
	/**
	 * Constructs an AbstractChildrenOperation considering parcel as source to copy attributes from.
	 */
	protected AbstractChildrenOperation(Parcel in) {
		super(in);
	}

	/**
	 * The temp id depends only on the hash code of the resource, so two resources with equal
	 * hashes share one temp id.
	 */
	public String getTempResourceId(ResourceParameter resource) {
		return "resourceTemp/temp_" + resource.hashCode();
	}
	
	@Override
	public void convertURLsToInternalKeys(Map<String,PR> response) {
		if (response != null) {
			for (PR pr : response.values()) {
				pr.convertURLsToInternalKeys(this);
			}
		}
	}
	
	/**
	 * Any overall status other than 200 means some parts failed. For example 5 expected parts with
	 * 3 counted at 200 or 201 gives 2 errors; with a 200 overall this is always 0.
	 */
	public int countMultipartErrors(Map<String, PR> response) {
		int errorCount = 0;
		if (getStatusCode() != 200) { // the error status is primary
			int success = countStatus(200, response);
			success += countStatus(201, response);
            errorCount = builder().getExpectedResultPartsCount() - success;
		}
		return errorCount;
	}
}
