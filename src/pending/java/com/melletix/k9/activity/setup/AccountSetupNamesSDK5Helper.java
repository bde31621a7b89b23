package com.melletix.k9.activity.setup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.Settings;
import android.util.Log;

import com.meltarix.portal.k9ui.sync.contacts.syncadapter.Constants;

/**
 * Use the Contacts ContentResolver to manage accounts
 *
 */
public class AccountSetupNamesSDK5Helper extends AccountSetupNamesHelper {

	
	/**
	 * returns the number of accounts for the account type defined in {@link Constants#ACCOUNT_TYPE}
	 */
	
	@Override
	public int getAccountCount(Context context) {
		
		// Counts every account of this type on the device, not only ones created by this helper;
		// zero when none exist.
		AccountManager mAccountManager = AccountManager.get(context);
		Account[] aAccounts = mAccountManager
				.getAccountsByType(Constants.ACCOUNT_TYPE);
		return aAccounts.length;
	}

	/**
	 * Enables/disables sync for the account named by the argument email for the content authority {@link ContactsContract#AUTHORITY}
	 */
	@Override
	public boolean setSyncActive(Context context, String email, boolean doSync) {
		AccountManager mAccountManager = AccountManager.get(context);

		// loop through all accounts for the account type we defined 
		Account[] aAccounts = mAccountManager
				.getAccountsByType(Constants.ACCOUNT_TYPE);
		boolean retval = false;
		// The whole list is walked without breaking, so every account whose name matches ignoring
		// case gets the setting, and the result is true if at least one matched.
		for (Account account : aAccounts) {

			// look for the sync account
			if (account.name.equalsIgnoreCase(email)) {
				// set automatic sync on that account enabled/disabled
				ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, doSync);
				retval = true;
			}
		}
		
		return retval;
		
	}
	
	/**
	 * Reports the automatic contact sync flag of the first account whose name matches ignoring
	 * case; false when no account matches.
	 */
	@Override
	public boolean isSyncing(Context context, String email) {
		AccountManager mAccountManager = AccountManager.get(context);
		
		// loop through all accounts for the account type we defined 
		Account[] aAccounts = mAccountManager
				.getAccountsByType(Constants.getAccountType());
		for (Account account : aAccounts) {

			// look for the sync account
			if (account.name.equalsIgnoreCase(email)) {
				return ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY);
			}
		}
		
		// no account found
		Log.w("k9", "isSyncing cannot find account \"" + email +"\"");
		return false;
	}

	@Override
	public boolean createAccount(Context context, String email, String password, ContentResolver mContentResolver) {
		// Returns false when the account manager refuses the account or throws; the contacts
		// visibility step runs only after a successful add.
		AccountManager mAccountManager = AccountManager.get(context);
		String accountType = Constants.getAccountType();
		Account account = new Account(email, accountType);

		boolean success = false;
		try {
			// The account is stored with the password and no extra user data.
			success = mAccountManager.addAccountExplicitly(account, password, null);
			if (!success) {
				Log.e("k9", "addAccountExplicitly returned false!");
			}
		} catch (Throwable e) {
			// The finally block still runs before this return, so the failing email and type get
			// logged.
			return false;
		} finally {
			if (!success)
				Log.e("k9", "email=" + email + " accountType=" + accountType);
		}
		if (success) {
			try {
				// force contacts application to show ungrouped contacts of this account
				ContentProviderClient contactsProvider = mContentResolver.acquireContentProviderClient("com.android.contacts");
				ContentValues cv = new ContentValues();
				cv.put(Settings.ACCOUNT_NAME, account.name);
				cv.put(Settings.ACCOUNT_TYPE, account.type);
				cv.put(Settings.UNGROUPED_VISIBLE, true);
				
				// The caller-is-sync-adapter flag lets the row be written on behalf of the sync
				// adapter. A RemoteException here is only logged, and the account still counts as
				// created.
				try {
					contactsProvider.insert(Settings.CONTENT_URI.buildUpon()
						    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
						    .build(), cv);
				} finally {
					contactsProvider.release();
				}
			} catch (RemoteException e) {
				Log.w("k9", "email=" + email + " accountType=" + accountType, e);
			}
		}
		return success;
	}

	@Override
	public void deleteAllRawContacts(Context context, String email) {
		// The account name and type in the query restrict the delete to this account's raw
		// contacts. Marking the caller as sync adapter removes rows outright instead of only
		// flagging them deleted.
		Uri rawContactUri = RawContacts.CONTENT_URI.buildUpon()
				.appendQueryParameter(RawContacts.ACCOUNT_NAME, email)
				.appendQueryParameter(RawContacts.ACCOUNT_TYPE, Constants.ACCOUNT_TYPE)
				.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
				.build();
		context.getContentResolver().delete(rawContactUri, null, null);
	}

	
	


}
