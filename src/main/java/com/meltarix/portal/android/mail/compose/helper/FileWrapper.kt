package com.meltarix.portal.android.mail.compose.helper

import java.io.File
import java.net.URI
import javax.inject.Inject

/**
 * File access behind a class, so that callers can be tested without the file system.
 */
class FileWrapper @Inject constructor() {

    fun readFileText(uri: URI): String = File(uri).readText()

    fun copyFile(source: File, target: File) {
        source.copyTo(target, overwrite = true)
    }
}
