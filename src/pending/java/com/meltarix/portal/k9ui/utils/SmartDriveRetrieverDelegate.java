/*
 * Parcelable holder of an account UUID that lazily builds a SmartDriveCommunicator for that
 * account. On init, it downloads user info and system folders only when the content provider has
 * no row for the user. Only the UUID crosses a parcel, so the communicator is rebuilt after
 * unparceling.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.UserId;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.smartdrive.SmartDriveDialogFragment;

import timber.log.Timber;

public class SmartDriveRetrieverDelegate implements Parcelable, SmartDriveDialogFragment.SmartDriveRetriever {
    public static final Parcelable.Creator<SmartDriveRetrieverDelegate> CREATOR
            = new Parcelable.Creator<SmartDriveRetrieverDelegate>() {
        @Override
        public SmartDriveRetrieverDelegate createFromParcel(Parcel source) {
            return new SmartDriveRetrieverDelegate(source);
        }

        @Override
        public SmartDriveRetrieverDelegate[] newArray(int size) {
            return new SmartDriveRetrieverDelegate[size];
        }
    };
    private final String mAccountUuid;
    /**
     * Cached communicator. It stays null until creation succeeds and is never written to the
     * parcel.
     */
    private SmartDriveCommunicator mSmdc;

    public SmartDriveRetrieverDelegate(String uuid) {
        mAccountUuid = uuid;
    }

    @Override
    public SmartDriveCommunicator getSmartDriveCommunicator(Context context) {
        // Returns null when the account is unknown or has no login logic. Because the field stays
        // null, the next call tries again.
        if (mSmdc == null) {
            final Preferences preferences = Preferences.getPreferences(context);
            final Account account = preferences.getAccount(mAccountUuid);
            if (account != null) {
                final LoginLogic loginLogic = ComponentProvider.getApplicationComponent().getMailApplication()
                        .getLoginLogicFromAccount(account);
                if (loginLogic != null) {
                    mSmdc = new SmartDriveCommunicator(context, loginLogic, mAccountUuid);
                }
            }
        }
        return mSmdc;
    }

    /**
     * Needs mSmdc to be non-null. The only caller, initSmartDrive, checks this first. Any row at
     * the user's base account URI counts as downloaded. A null cursor counts as not downloaded,
     * which leads initSmartDrive to start the download.
     */
    private boolean isUserInfoDownloaded(Context context) {
        UserId internalUserId = mSmdc.getInternalUserId();
        Uri baseAccountUri = Contract.getBaseAccountUri(internalUserId);
        Cursor query = context.getContentResolver().query(baseAccountUri, null, null, null, null);

        boolean isUserInfoDownloaded = false;
        if (query != null) {
            try {
                isUserInfoDownloaded = query.getCount() > 0;
            } finally {
                Io.closeQuietly(query);
            }
        } else {
            Timber.w("cursor is null");
        }
        return isUserInfoDownloaded;
    }

    @Override
    public SmartDriveCommunicator initSmartDrive(Context context) {
        if (mSmdc == null) {
            getSmartDriveCommunicator(context);
        }
        // The download is skipped when no communicator could be created, and null is returned.
        if (mSmdc != null && !isUserInfoDownloaded(context)) {
            mSmdc.downloadUserInfosAndSystemFolders();
        }
        return mSmdc;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the UUID; the private constructor must read it back in the same order.
        dest.writeString(this.mAccountUuid);
    }

    private SmartDriveRetrieverDelegate(Parcel in) {
        this.mAccountUuid = in.readString();
    }
}
