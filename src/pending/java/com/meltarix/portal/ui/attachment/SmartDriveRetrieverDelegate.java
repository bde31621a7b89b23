/*
 * Lazily builds and caches a SmartDriveCommunicator for one account, which is identified only by
 * its UUID. getSmartDriveCommunicator looks the account up in the application Preferences on first
 * use. initSmartDrive also queries the content resolver and starts the user info and system folder
 * download when no row exists for the account. Only the UUID goes into a Parcel, so a delegate
 * rebuilt from a Parcel starts without a communicator and creates one on its next call.
 */
package com.meltarix.portal.ui.attachment;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.smartdrive.SmartDriveDialogFragment;

import timber.log.Timber;

/**
 * Delegate to simplify handling of {@link SmartDriveCommunicator}.
 */
public class SmartDriveRetrieverDelegate implements Parcelable, SmartDriveDialogFragment.SmartDriveRetriever {

    private final String mAccountUuid;

    public SmartDriveRetrieverDelegate(String accountUuid) {
        mAccountUuid = accountUuid;
    }

    private SmartDriveCommunicator mSmdc;

    @Override
    public SmartDriveCommunicator getSmartDriveCommunicator(Context context) {
        // If the account is not found, mSmdc stays null and the lookup is tried again on the next
        // call, so callers must handle a null return.
        if (mSmdc == null) {
            final Preferences preferences = ComponentProvider.getApplicationComponent().getPreferences();
            final Account account = preferences.getAccount(mAccountUuid);
            if (account != null) {
                mSmdc = new SmartDriveCommunicator(context, new AccountId(mAccountUuid), account.getAndroidAccount(), account.getMobileContextEndpoint(), null);
            }
        }
        return mSmdc;
    }

    private boolean isUserInfoDownloaded(Context context) {
        // Dereferences mSmdc without a check; initSmartDrive calls this only after confirming the
        // communicator exists.
        final AccountId accountId = mSmdc.getAccountId();
        final Cursor cursor = context.getContentResolver().query(Contract.getBaseAccountUri(accountId), null, null, null, null);
        if (cursor != null) {
            try {
                // Any row under the account URI counts as downloaded. The finally block closes the
                // cursor after the count has been read.
                return (cursor.getCount() > 0);
            } finally {
                Io.closeQuietly(cursor);
            }
        } else {
            // A null cursor is treated as not downloaded, so initSmartDrive then starts a
            // download.
            Timber.w("cursor is null");
            return false;
        }
    }

    @Override
    public SmartDriveCommunicator initSmartDrive(Context context) {
        if (mSmdc == null) {
            // The return value is ignored because the call fills mSmdc as a side effect.
            getSmartDriveCommunicator(context);
        }

        if (mSmdc != null && !isUserInfoDownloaded(context)) {
            mSmdc.downloadUserInfosAndSystemFolders();
        }

        return mSmdc;
    }

    /**
     * Parcelable methods
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountUuid);
    }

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

    /**
     * Reads the single string that writeToParcel wrote, in the same order it was written.
     */
    private SmartDriveRetrieverDelegate(Parcel in) {
        mAccountUuid = in.readString();
    }
}
