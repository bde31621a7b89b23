/*
 * Room DAO that bulk-writes domain rows and looks up a single domain's trusted flag.
 */
package com.meltarix.portal.android.mail.emig.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DomainDao {
    /**
     * A row with an existing domain key is overwritten, so re-inserting updates isTrusted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(domains: List<Domain>)

    /**
     * An unknown domain returns false, because no matching row is read as untrusted.
     */
    @Query("SELECT isTrusted FROM domain WHERE domain = :domain")
    fun isDomainTrusted(domain: String): Boolean
}
