/*
 * Runs SQL scripts stored as assets under a prefix ("sql/" unless given). The file is read line by
 * line and built into statements, and each finished statement goes to execSQL in order. A missing
 * file is logged and skipped. Any other read error becomes an IllegalStateException.
 */
package com.meltarix.android.pcl.persistance.migration

import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import timber.log.Timber

open class SqlScriptExecutor @JvmOverloads constructor(private val database: SQLiteDatabase, private val assetManager: AssetManager,
                             private val fileNamePrefix: String = "sql/") {

    fun executeSqlScript(fileName: String) {
        // A blank name logs and returns without opening anything.
        if (fileName.isNullOrBlank()) {
            Timber.d("SQL script file name is empty")
            return
        }

        // FileNotFoundException is a subclass of IOException, so it must be caught first to stay a
        // logged skip rather than a thrown error.
        try {
            assetManager.open(fileNamePrefix + fileName).bufferedReader()
                .use { bufferedReader -> executeSqlScript(database, bufferedReader) }
        }
        catch(e: FileNotFoundException) {
            // A version step without a script has nothing to run (PCLSQLiteDatabase looks for one
            // at each step).
            Timber.d(e, "No sql update script %s", fileName)
        }
        catch(e: IOException) {
            Timber.e(e, "Exception while reading sql update script")
            throw IllegalStateException("Unable to read sql update script $fileName", e)
        }
    }

    private fun executeSqlScript(db: SQLiteDatabase, reader: BufferedReader) {
        var query = StringBuilder()
        // Each line keeps its newline, so "CREATE TABLE t (", "a INT", ");" run as one three-line
        // statement.
        reader.lineSequence().forEach {
            query.append(it).append("\n")

            // A statement ends only when a line ends exactly with ";"; lines after the last such
            // line are never executed.
            if (it.endsWith(";")) {
                db.execSQL(query.toString())
                query = StringBuilder()
            }
        }
    }

}
