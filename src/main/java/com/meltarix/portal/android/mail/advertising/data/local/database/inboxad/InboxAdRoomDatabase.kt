/*
 * Declares the Room database that stores inbox, endless inbox, banner and smart header ad data,
 * their images, and the per-folder ad positions. Room generates the implementation, and callers
 * reach the tables through the DAO accessors declared here.
 */
package com.meltarix.portal.android.mail.advertising.data.local.database.inboxad

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.InboxAdPositioningData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity

/**
 * Version 29 must be raised whenever a listed entity's schema changes. With autoMigrations empty,
 * upgrades from older versions depend on what the database builder is given. exportSchema has Room
 * write each version's schema as JSON at build time.
 */
@Database(
    entities = [
        InboxAdData::class,
        InboxAdImageEntity::class,
        BannerAdData::class,
        InboxAdPositioningData::class,
        EndlessInboxAdDataEntity::class,
        EndlessInboxAdImageEntity::class,
        SmartHeaderAdEntity::class
    ],
    version = 29,
    autoMigrations = [],
    exportSchema = true
)
/**
 * These converters apply to every entity and DAO in this database, so List, Map and MessageType
 * columns are stored as text.
 */
@TypeConverters(InboxAdsDatabaseConverter::class)
abstract class InboxAdRoomDatabase : RoomDatabase() {

    /**
     * Each abstract accessor is implemented by Room and returns the DAO for one group of the
     * entities above.
     */
    abstract fun inboxAdDao(): InboxAdDao
    abstract fun endlessInboxAdDao(): EndlessInboxAdDao
    abstract fun inboxAdImageDao(): InboxAdImageDao
    abstract fun endlessInboxAdImageDao(): EndlessInboxAdImageDao
    abstract fun bannerAdDao(): BannerAdDao
    abstract fun smartHeaderAdDao(): SmartHeaderAdDao
    abstract fun inboxAdPositioningDao(): InboxAdPositioningDao
}
