package com.meltarix.portal.util.logging.file

import java.io.File

/**
 * Tells the handler to switch output files or keep the current one.
 */
sealed interface LogFile {

    data class Change(val outputFile: File) : LogFile

    data object KeepCurrent : LogFile
}
