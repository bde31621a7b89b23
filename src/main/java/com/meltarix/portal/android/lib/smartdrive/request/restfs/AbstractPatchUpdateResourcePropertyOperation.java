package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.os.Parcel;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PropertyUpdateBuilder;

import java.util.Map;

/**
 * Patch operation whose response is parsed as a map of per-key partial results. Its count and
 * error logic reads the status stored in each map entry.
 */
public abstract class AbstractPatchUpdateResourcePropertyOperation
		extends AbstractResourceOperation<Map<String, ResponsePartialInfoCompact>> {

	public static final String KEY_UPDATE = "update";
	/**
	 * The path is only the resource-id placeholder, so the whole request path comes from the
	 * resource id set on the operation.
	 */
	public static final String PATH = AbstractRestFSOperation.PLACEHOLDER_RESID;

	PropertyUpdateBuilder mBuilder;

	protected AbstractPatchUpdateResourcePropertyOperation(
			@NonNull final AccountId accountId) {
		// No ETag is passed, so getHeaders never adds If-None-Match for this operation.
		super(PATH, Method.PATCH, null, accountId);
	}

	protected AbstractPatchUpdateResourcePropertyOperation(Parcel in) {
		super(in);
	}

	@Override
	public PropertyUpdateBuilder builder() {
		// The builder is created lazily on first use. After unparcelling, it is whatever instance
		// was read from the parcel.
		if (mBuilder == null) {
			mBuilder = new PropertyUpdateBuilder();
		}
		return mBuilder;
	}

	@Override
	protected void readBuilder(@NonNull Parcel in) {
		mBuilder = in.readParcelable(PropertyUpdateBuilder.class.getClassLoader());
	}

	@Override
	protected void writeBuilder(@NonNull Parcel dest) {
		dest.writeParcelable(mBuilder, 0);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The super call already writes the builder once through writeBuilder. This line writes it
		// a second time, so the parcel holds the builder twice. readFromParcel must read both
		// copies in the same order, or every later field shifts.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(mBuilder, 0);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		// This reads the second copy. The first copy was already read by readBuilder inside
		// super.readFromParcel.
		mBuilder = in.readParcelable(PropertyUpdateBuilder.class.getClassLoader());
	}

	/**
	 * Returns current {@link JavaType} for this operation.
	 *
	 * @param typeFactory a factory to build our response as an instance.
	 * @return an instance of {@link JavaType}.
	 */
	@Override
	public JavaType getResponseType(@NonNull TypeFactory typeFactory) {
		// Matches the 207 body shape: a JSON object whose keys map to ResponsePartialInfoCompact
		// entries.
		return typeFactory.constructMapType(Map.class, String.class, ResponsePartialInfoCompact.class);
	}

	@Override
	public int countStatus(int status, @Nullable Map<String, ResponsePartialInfoCompact> result) {
		// With no parsed map, only the request status counts: the base count (0 or 1) is returned
		// as is. With a map the base count is 0, so the total is the number of map entries whose
		// status equals the given one.
		int count = super.countStatus(status, result);
		if (result == null) {
			return count;
		}
		for (ResponsePartialInfoCompact partialInfo : result.values()) {
			if (partialInfo.statusCode == status) {
				count++;
			}
		}
		return count;
	}

	@Override
	public Pair<Integer, String> getMultipartError(Map<String, ResponsePartialInfoCompact> result) {
		// The first entry with a status of 400 or above is reported, in the map's iteration order.
		// With no such entry, the result is the 200 "no error" pair.
		for (ResponsePartialInfoCompact partialInfo : result.values()) {
			if (partialInfo.statusCode >= 400) {
				return new Pair<>(partialInfo.statusCode, partialInfo.entityString);
			}
		}
		return new Pair<>(200, null);
	}
}
