/*
 * Holds one widget's saved settings (widget id, account id, remote folder uid, folder type and
 * compact flag) and can be written to and rebuilt from a Parcel. The folder type is kept as its
 * integer value and turned back into a FolderType only in getFolderType, so both the parcel code
 * and the converter deal in plain ints. Fields are package-private, so the converter in this
 * package fills them directly rather than through setters.
 */
package com.meltarix.portal.ui.appwidget.config.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.mail.types.FolderType;

public class AppWidgetConfiguration implements Parcelable {

	int id;
	int accountId;
	String remoteFolderUid;
	/**
	 * Integer code of a FolderType, not the object, so getFolderType maps it back on each call.
	 */
	int folderType;
	boolean isCompact;

	public static final Creator<AppWidgetConfiguration> CREATOR = new Creator<AppWidgetConfiguration>() {
		@Override
		public AppWidgetConfiguration createFromParcel(Parcel parcel) {
			return new AppWidgetConfiguration(parcel);
		}

		@Override
		public AppWidgetConfiguration[] newArray(int size) {
			return new AppWidgetConfiguration[size];
		}
	};

	/**
	 * Used by the converter, which assigns the fields afterwards; until then the ints are 0,
	 * compact is false and the uid is null.
	 */
	public AppWidgetConfiguration() {
		// EMPTY
	}

	/**
	 * folderType must not be null here, since its value is read at once.
	 */
	public AppWidgetConfiguration(int id, int accountId, String remoteFolderUid, FolderType folderType, boolean isCompact) {
		this.id = id;
		this.accountId = accountId;
		this.remoteFolderUid = remoteFolderUid;
		this.folderType = folderType.getValue();
		this.isCompact = isCompact;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: id, account id, uid, type,
	 * compact. Compact is true only when the stored int is 1, so 0 or any other number gives
	 * false.
	 */
	public AppWidgetConfiguration(Parcel parcel) {
		id = parcel.readInt();
		accountId = parcel.readInt();
		remoteFolderUid = parcel.readString();
		folderType = parcel.readInt();
		isCompact = parcel.readInt() == 1;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getRemoteFolderUid() {
		return remoteFolderUid;
	}

	public void setRemoteFolderUid(String remoteFolderUid) {
		this.remoteFolderUid = remoteFolderUid;
	}

	public boolean isCompact() {
		return isCompact;
	}

	public void setCompact(boolean compact) {
		isCompact = compact;
	}

	/**
	 * A stored code with no matching type comes back as the fallback, Undefined.
	 */
	public FolderType getFolderType() {
		return FolderType.Companion.fromValue(folderType, FolderType.ImapFolder.Undefined.INSTANCE);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeInt(accountId);
		parcel.writeString(remoteFolderUid);
		parcel.writeInt(folderType);
		// The flag goes in as 1 or 0, the form the parcel constructor compares against.
		parcel.writeInt(isCompact ? 1 : 0);
	}
}
