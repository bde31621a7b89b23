package com.meltarix.portal.android.database.openhelper

import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import timber.log.Timber

/**
 * Runs SQL scripts stored in the app assets against the given database.
 */
class SqlScriptExecutor @JvmOverloads constructor(
    private val database: SQLiteDatabase,
    private val assetManager: AssetManager,
    private val fileNamePrefix: String = "sql/"
) {
    fun executeSqlScript(fileName: String) {
        // A blank name is only logged and nothing runs.
        if (fileName.isBlank()) {
            Timber.d("SQL script file name is empty")
        } else {
            try {
                // The prefix is joined as is, so "v2.sql" opens "sql/v2.sql"; the reader is closed
                // even if a statement fails.
                assetManager.open(fileNamePrefix + fileName).bufferedReader().use { reader ->
                    executeSqlScript(database, reader)
                }
            } catch (exception: FileNotFoundException) {
                // A version step without a script has nothing to run, as in the per-version
                // lookup of PCLSQLiteDatabase.runUpdateScripts.
                Timber.d(exception, "No sql update script %s", fileName)
            } catch (exception: IOException) {
                // A read error can leave earlier statements applied, so it is not swallowed.
                Timber.e(exception, "Exception while reading sql update script")
                throw IllegalStateException("Exception while reading sql update script", exception)
            }
        }
    }

    /**
     * Executes sql statements from a buffered reader.
     *
     * A statement is executed once a line ends with ';'.
     *
     * @param reader the reader to read the script from.
     * @throws IOException in case the reader cannot be read from.
     */
    private fun executeSqlScript(
        db: SQLiteDatabase,
        reader: BufferedReader
    ) {
        var sqlStatement = StringBuilder()
        for (line in reader.lineSequence()) {
            // Lines are kept with their line breaks so multi-line statements run as written.
            sqlStatement.append(line).append("\n")
            // A semicolon inside a line does not split it; text after the last semicolon-ended
            // line never runs.
            if (line.endsWith(";")) {
                db.execSQL(sqlStatement.toString())
                sqlStatement = StringBuilder()
            }
        }
    }
}
