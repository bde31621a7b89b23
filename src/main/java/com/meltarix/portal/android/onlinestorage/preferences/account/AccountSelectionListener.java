/*
 * Callback that receives a chosen online storage account, or null when selection is cancelled.
 */
package com.meltarix.portal.android.onlinestorage.preferences.account;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

public interface AccountSelectionListener {

    void onAccountSelected(OnlineStorageAccount onlineStorageAccount);
}
