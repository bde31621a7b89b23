/*
 * Base for operations that work only on local state and make no HTTP exchange. The method is NONE,
 * the builder is a fresh empty body on each call, and the response type is null. The URL
 * conversion, DB sync and builder parcel hooks are final no-ops, so subclasses cannot reintroduce
 * network handling. Their only job is performLocalOperation.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.EmptyBodyBuilder;

import java.util.Map;

public abstract class AbstractLocalOperation extends AbstractRestFSOperation<Void> {

	/**
	 * Constructs an AbstractLocalOperation.
	 */
	protected AbstractLocalOperation(AccountId accountId) {
		super(Method.NONE, accountId);
	}

	/**
	 * Constructs an AbstractLocalOperation considering parcel as source to copy attributes from.
	 */
	protected AbstractLocalOperation(Parcel in) {
		super(in);
	}

	/**
	 * Subclasses do their local work here and report success through the returned flag.
	 */
	public abstract boolean performLocalOperation(Context context);

	@Override
	public final AbstractBodyBuilder builder() {
		return new EmptyBodyBuilder();
	}

	@Override
	public final void convertURLsToInternalKeys(Void response) {}

	@Override
	public final void syncLocalDB(Context context, Void response, Map<String, String> keyToUrl)
	throws LocalDataSyncFailedException {
	}

	@Override
	protected final void readBuilder(Parcel in) {}

	@Override
	protected final void writeBuilder(Parcel dest) {
	}

	@Override
	public final JavaType getResponseType(TypeFactory typeFactory){
		return null;
	}
}
