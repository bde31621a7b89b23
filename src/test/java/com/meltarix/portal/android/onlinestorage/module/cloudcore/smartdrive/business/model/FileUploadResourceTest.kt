/*
 * Sends a FileUploadResource through an Android Parcel and reads it back through its CREATOR. The
 * test checks that the key, upload address and name survive the trip, and that the wrapped
 * UploadFile's displayed name and path survive too.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.os.Parcel
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working Parcel, which a plain JVM test lacks.
 */
@RunWith(RobolectricTestRunner::class)
class FileUploadResourceTest {

    /** An upload target handed on in a parcel keeps its key, upload address, name and file. */
    @Test
    fun parcelKeepsTheTargetAndItsFile() {
        val file = UploadFile(File("/data/photo.jpg"), "Photo.jpg", null)
        val parcel = Parcel.obtain()
        FileUploadResource("resource/7", "https://upload.example/7", "Photo.jpg", file).writeToParcel(parcel, 0)
        // Rewinds the parcel to its start; without this, createFromParcel would begin reading at
        // the end of the written data.
        parcel.setDataPosition(0)

        val copy = FileUploadResource.CREATOR.createFromParcel(parcel)

        assertEquals(listOf("resource/7", "https://upload.example/7", "Photo.jpg"), listOf(copy.finalResourceKey, copy.uploadUri, copy.fileName))
        assertEquals("Photo.jpg" to file.path, copy.file.displayedName to copy.file.path)
        parcel.recycle()
    }
}
