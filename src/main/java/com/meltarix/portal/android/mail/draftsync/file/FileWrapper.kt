package com.meltarix.portal.android.mail.draftsync.file

import java.io.File
import java.net.URI

/**
 * Creates the File objects of the draft storage (a seam for tests).
 */
class FileWrapper {

    fun fileFromURI(uri: URI): File = File(uri)

    fun fileFromPath(path: String): File = File(path)

    fun file(parent: File, child: String): File = File(parent, child)
}
