package com.meltarix.portal.android.mail.contracts

import android.content.Context

/**
 * An interface which indicates that a component holds data associated with an account.
 */
interface AccountDataHolder {

    /**
     * Clears any data associated with the given account.
     *
     * @param context an instance of a [Context].
     * @param cleaningData an instance of a [AccountCleaningData].
     */
    fun cleanAccountData(context: Context, cleaningData: AccountCleaningData)
}
