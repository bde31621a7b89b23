/*
 * Declares one accessor per DAO, so anything holding this component can obtain the account,
 * folder, mail and identity DAOs.
 */
package com.meltarix.portal.android.database

import com.meltarix.portal.android.database.dao.AccountDao
import com.meltarix.portal.android.database.dao.FolderDao
import com.meltarix.portal.android.database.dao.MailDao
import com.meltarix.portal.android.database.dao.MailIdentitiesDao

interface DatabaseComponent {
    fun getAccountDao(): AccountDao
    fun getFolderDao(): FolderDao
    fun getMailDao(): MailDao
    fun getMailIdentitiesDao(): MailIdentitiesDao
}
