/*
 * Builds RestFS resource requests whose query string is assembled from a set of chosen option
 * parameters appended to the substituted path. Options are added before the request is sent and
 * read back by getSubstitutedPath when the URL is formed. The option set is written after the base
 * class fields when parceled and read back in the same order, so the two parcel methods must stay
 * in step.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseInfo;
import com.meltarix.portal.android.lib.util.UiStringUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractResourceOperation<T> extends AbstractRestFSOperation<T> {
	/**
	 * Holds each option's parameter text in insertion order; adding an option twice keeps one
	 * copy.
	 */
	private Set<String> mOptions;

	/**
	 * Each constant carries a ready-made query parameter, already URI-escaped, that is added to
	 * the request unchanged.
	 */
	public enum OPTION {
		QUERY_OFFSET("offset=0"),
		QUERY_MAX("length=5000"),
		ENABLE_THUMBNAIL("option=thumbnails"),
		ENABLE_DOWNLOAD_URI("option=download"),
		ENABLE_METADATA("option=metadata&"
				+ "fields=" //the fields to include. Uri escaped...
				+ "ui%3Afs%2C"
				+ "ui%3Alink%2C"
				+ "ui%3Ameta%3Aexif%2C"
				+ "ui%3Ameta%3Adocument.latitude%2C"
				+ "ui%3Ameta%3Adocument.longitude%2C"
				+ "ui%3Ameta%3Adocument.height%2C"
				+ "ui%3Ameta%3Adocument.width%2C"
				+ "ui%3Ameta%3Aexif.10F%2C"
				+ "ui%3Ameta%3Aexif.110%2C"
				+ "ui%3Ameta%3Aexif.819A%2C"
				+ "ui%3Ameta%3Aexif.9201%2C"
				+ "%2Cui%3Ameta%3Aexif.9202%2C"
				+ "ui%3Ameta%3Aexif.829D%2C"
				+ "ui%3Ameta%3Aexif.8827%2C"
				+ "ui%3Ameta%3Aexif.920A%2C"
				+ "ui%3Ameta%3Auser.created%2C"
				+ "ui%3Ameta%3Aresource.mimetype");

		final String mParameter;

		OPTION(String param) {
			mParameter = param;
		}

		public String getParameter() {
			return mParameter;
		}
	}

	protected AbstractResourceOperation(String path, Method method, String ETag, AccountId accountId) {
		super(path, method, ETag, accountId);
		mOptions = new LinkedHashSet<>();
	}

	/**
	 * The base constructor calls the overridden readFromParcel, which creates and fills mOptions.
	 */
	protected AbstractResourceOperation(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		String[] opts = new String[mOptions.size()];
		dest.writeStringArray(mOptions.toArray(opts));
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		String[] opts = in.createStringArray();

		// Needed because readFromParcel runs from the base constructor before this class has
		// created the set.
		if (mOptions == null) {
			mOptions = new LinkedHashSet<>();
		}
		mOptions.clear();
		if (opts != null) {
			Collections.addAll(mOptions, opts);
		}
	}

	@Override
	public JavaType getResponseType(@NonNull TypeFactory typeFactory) {
		return typeFactory.constructType(ResponseInfo.class);
	}

	public void addOption(@NonNull OPTION opt) {
		mOptions.add(opt.getParameter());
	}

	public boolean hasOption(@NonNull OPTION opt) {
		return mOptions.contains(opt.getParameter());
	}

	/**
	 * True when any option at all has been added, not only metadata.
	 */
	public boolean hasMetedataOptions() {
		return mOptions.size() > 0;
	}

	@Override
	protected String getSubstitutedPath() {
		// With PATH "__RESID__", resource id "a/b" and QUERY_OFFSET then QUERY_MAX added, this
		// gives "a/b?offset=0&length=5000".
		if (mOptions.size() > 0) {
			return super.getSubstitutedPath() + "?" + UiStringUtils.join(mOptions, "&");
		} else {
			return super.getSubstitutedPath();
		}
	}
}
