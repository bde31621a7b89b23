package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.os.Parcel;
import android.util.Pair;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialMultiResource;

import java.util.Map;

/**
 * Abstract class for operations that creates (post, put) , reads (get), updates (put), deletes (delete) Objects from server 
 * and reflects the result in the local database.
 */
public abstract class AbstractCRUDOperation<PR extends ResponsePartialMultiResource>
extends AbstractRestFSOperation<Map<String,PR>> {
	
	
	protected AbstractCRUDOperation(String path, Method method, String resourceId, AccountId accountId) {
		super(path, method, resourceId, accountId);
	}
	
	/**
	 * Constructs an AbstractCRUDOperation considering parcel as source to copy attributes from.
	 */
	protected AbstractCRUDOperation(Parcel in) {
		super(in);
	}

	/**
	 * Counts parts with the given status, including the parent's own count.
	 */
	@Override
	public int countStatus(int status, Map<String,PR> response) {
		int result = 0;
		// With a status but no parsed multipart body, the overall status stands for a single
		// result: 1 on a match, otherwise 0.
		if (getStatusCode() > 0 && response == null) {
			result = getStatusCode() == status ? 1 : 0;
		} else {
			result = super.countStatus(status, response);
			if (response != null) {
				for (PR pr : response.values()) {
					if (pr.statusCode == status) {
						result++;
					}
				}
			}
		}
		return result;
	}

	@Override
	public Pair<Integer, String> getMultipartError(Map<String, PR> response) {
		for (PR pr : response.values()) {
			if (pr.statusCode >= 400) {
				return new Pair<>(pr.statusCode, pr.entityString);
			}
		}
		// No failing part yields a 200 pair with an empty entity.
		return new Pair<>(200,"");
	}
	
}
