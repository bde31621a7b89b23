/*
 * Makes square JPEG thumbnails of local images in a cache folder and builds scaled cloud thumbnail
 * URLs, both sized from one dimension resource. generateImageThumbnail decodes the image and crops
 * and scales it with ThumbnailUtils. It then turns the result upright using the EXIF orientation
 * and writes it to a file named by the MD5 of the image path. The same path therefore always maps
 * to the same thumbnail file, and a later call overwrites it.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.meltarix.portal.android.mail.compose.R
import dagger.Reusable
import java.io.File
import java.io.FileNotFoundException
import java.math.BigInteger
import java.security.MessageDigest
import timber.log.Timber

@Reusable
class ThumbnailGenerator(
    context: Context,
    private val contentResolver: ContentResolver,
) {
    private val thumbnailDir = File(context.cacheDir, "thumbnails")
    /**
     * Edge length in pixels, used both for local thumbnails and for cloud requests.
     */
    private val thumbnailSize =
        context.resources.getDimension(R.dimen.compose_attachment_item_icon_size).toInt()

    private fun createThumbnailFile(identifier: String): File {
        thumbnailDir.mkdirs()
        return File(thumbnailDir, "$identifier.jpg")
    }

    /**
     * Reads the EXIF orientation tag from the file at the URI's path; it returns normal
     * orientation when the URI has no path or the tag is absent.
     */
    private fun exifOrientation(uri: Uri): Int {
        return uri.path?.let {
            val tag = ExifInterface.BITS_PER_SAMPLE_RGB
            val exifInterface = ExifInterface(uri.path!!)
            exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } ?: ExifInterface.ORIENTATION_NORMAL
    }

    private fun exifRotationToDegrees(exifRotation: Int): Float {
        return when (exifRotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            // A 270-degree turn one way equals a -90-degree turn, so both give the same result.
            ExifInterface.ORIENTATION_ROTATE_270 -> -90f
            else -> 0f
        }
    }

    /**
     * BigInteger drops leading zero bytes, so padStart restores a fixed 32-hex-character name; a
     * hash starting with byte 0x0a prints as "a…" until it is padded.
     */
    private fun generateMd5(path: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(path.toByteArray())
        val number = BigInteger(1, hashBytes)
        val hashText = number.toString(16)
        return hashText.padStart(32, '0')
    }

    private fun rotate(source: Bitmap, exifRotation: Int): Bitmap {
        val matrix = Matrix()
            .apply { preRotate(exifRotationToDegrees(exifRotation)) }
        // The source is recycled only when createBitmap returned a new bitmap, so the bitmap that
        // is returned is never freed here.
        return Bitmap
            .createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            .also { if (it != source) source.recycle() }
    }

    /**
     * Appends the scale parameters with &, so thumbUrl must already carry a query string.
     */
    fun completeCloudThumbnailUrl(thumbUrl: String): Uri =
        Uri.parse("$thumbUrl&cmd=scale&width=$thumbnailSize&height=$thumbnailSize")

    fun generateImageThumbnail(fileUri: Uri): Uri =
        when (fileUri.path) {
            null, "" -> Uri.EMPTY
            else -> try {
                val file: File = createThumbnailFile(generateMd5(fileUri.path!!))
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                ThumbnailUtils
                    .extractThumbnail(bitmap, thumbnailSize, thumbnailSize)
                    .let {
                        when (val exifOrientation = exifOrientation(fileUri)) {
                            // Undefined orientation is left as it is; every other value goes
                            // through rotate, where unrecognized values turn by 0 degrees.
                            ExifInterface.ORIENTATION_UNDEFINED -> it
                            else -> rotate(it, exifOrientation)
                        }
                    }
                    .also {
                        // Written at JPEG quality 100.
                        file.outputStream().use { outStream ->
                            it.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        }
                    }
                Uri.fromFile(file)
            } catch (e: Exception) {
                Timber.d("Couldn't find file for uri: $fileUri")
                // Every failure is logged; missing files and null results give an empty URI, and
                // any other exception is rethrown.
                if (e is FileNotFoundException || e is NullPointerException) {
                    Uri.EMPTY
                } else {
                    throw e
                }
            }
        }
}
