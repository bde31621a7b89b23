/*
 * Checks that the RestFS database helper upgrades a version-17 database. The test writes the old
 * tables by hand at the path named for an account and stamps version 17. It then opens the
 * database through the helper, whose upgrade must add the later resource_info columns.
 */
package com.meltarix.portal.android.lib.smartdrive.business

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestFSDatabaseHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun upgradeFromVersion17AddsTheLaterResourceColumns() {
        val account = AccountId("v17@example.com")
        // The same file the helper opens for this account, so the helper sees the old schema.
        val file = app.getDatabasePath(RestFSDatabaseHelper.getDatabaseName(account))
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // resource_info as it was before headerETag, sort_order, display_mode and mimetype
            db.execSQL("CREATE TABLE resource_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentETag TEXT, " +
                    "metaETag TEXT, name TEXT, name_normalized TEXT, resourceURI TEXT KEY UNIQUE, " +
                    "resourceType TEXT)")
            db.execSQL("CREATE TABLE resource_container (resource_container_id INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT, child_id BIGINTEGER, parent_id TEXT)")
            // Sets SQLite's user_version, which the helper compares with its own version to decide
            // whether to upgrade.
            db.version = 17
        }

        val db = RestFSDatabaseHelper.getInstance(app, account).writableDatabase

        // The query throws if any column is missing. The count is 0 because no rows were written.
        db.rawQuery("SELECT headerETag, sort_order, display_mode, mimetype FROM resource_info", null).use { c ->
            assertEquals(0, c.count)
        }
    }
}
