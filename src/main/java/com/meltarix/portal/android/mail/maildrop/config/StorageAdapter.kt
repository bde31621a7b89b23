package com.meltarix.portal.android.mail.maildrop.config

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

/**
 * An adapter providing information about storage quota of the account identified with [accountId].
 */
interface StorageAdapter {
    /** Returns the [DigitalStorage] corresponding to the maximum size of a mail for the account with [accountId]. */
    fun getMaxMailSizeInDigitalStorage(accountId: String): DigitalStorage
}
