/*
 * Lists a directory's regular files in the order of the timestamp parsed from each file name,
 * concatenates a list of files into one output file, and converts a LocalDateTime to a log file
 * name. toLogFileName and creationDateTime share one pattern, so a name produced by the first
 * parses back with the second; files whose names do not parse are left out of logFiles.
 */
package com.meltarix.portal.util.logging.file

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.PrintWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun File.logFiles(): List<File> {
    // listFiles returns null when this is not a directory or cannot be read, which gives an empty
    // result.
    val files = listFiles() ?: emptyArray()
    return files
        .filter { it.isFile }
        .mapNotNull { file ->
            try {
                // A name that does not match the pattern throws here and the file is dropped.
                file to file.creationDateTime()
            } catch (e: Exception) {
                null
            }
        }
        .sortedBy { (_, dateTime) -> dateTime }
        .map { (file) -> file }
}

internal fun List<File>.mergeInto(outputFile: File) {
    // PrintWriter(File) truncates any existing output before the first file is written.
    PrintWriter(outputFile).use { writer ->
        forEach { file ->
            require(!file.isDirectory) { "Cannot merge directories: ${file.name}" }

            BufferedReader(FileReader(file)).use { reader ->
                writer.println("Contents for ${file.name}")
                var line: String? = reader.readLine()
                while (line != null) {
                    writer.println(line)
                    line = reader.readLine()
                }
                writer.flush()
            }
        }
    }
}

internal fun File.creationDateTime(): LocalDateTime {
    // Keeps the text before the first dot, which strips the log extension, since the pattern
    // itself contains no dot.
    val logFileName = name.split("/").last().substringBefore(".")

    val dateTime = LocalDateTime.parse(
        logFileName,
        DateTimeFormatter.ofPattern(LOG_FILE_NAME_FORMAT),
    )

    return dateTime
}

internal fun LocalDateTime.toLogFileName(): String = format(DateTimeFormatter.ofPattern(LOG_FILE_NAME_FORMAT)) + LOG_FILE_EXTENSION

private const val LOG_FILE_NAME_FORMAT = "yyyy-MM-dd_HH:mm:ss"

private const val LOG_FILE_EXTENSION = ".log"
