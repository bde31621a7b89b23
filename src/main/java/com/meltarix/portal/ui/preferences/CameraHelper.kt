/*
 * Prepares image destinations for camera and gallery launchers and copies a chosen image into
 * app-private storage as a JPEG. takePicture and pickImageFromGallery first insert a MediaStore
 * entry and return its Uri. saveImageToInternalStorage reads a content Uri, decodes it through the
 * injected BitmapFactoryWrapper, and corrects rotation from EXIF. It then writes the result under
 * filesDir/Images and returns a file Uri that deleteImageFromAppStorage can later remove. IO
 * failures are logged and surface as null.
 */
package com.meltarix.portal.ui.preferences

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class CameraHelper(
    private val bitmapFactory: BitmapFactoryWrapper,
    private val context: Context
) {

    private val imageDirectoryName = "Images"

    /**
     * The launcher receives the inserted MediaStore Uri as its target; if the insert returns null,
     * nothing is launched.
     */
    fun takePicture(launcher: ActivityResultLauncher<Uri>): Uri? =
        createImageUri()?.also { uri -> launcher.launch(uri) }

    fun pickImageFromGallery(launcher: ActivityResultLauncher<String>): Uri? =
        createImageUri()?.also {
            launcher.launch("image/*")
        }

    /**
     * The Uri path is used as a filesystem path, which fits the file Uris saveBitmapToFile
     * returns; a null Uri, null path or missing file gives false.
     */
    fun deleteImageFromAppStorage(uri: Uri?): Boolean {
        uri?.let {
            uri.path?.let { uriPath ->
                val file = File(uriPath)
                if (file.exists()) {
                    return file.delete()
                }
            }
        }
        return false
    }

    fun doesFileExist(file: File?): Boolean {
        return file?.exists() ?: false
    }

    /**
     * Null comes from an unopenable or undecodable stream, or from an IOException, including the
     * one raised when Images exists but is not a directory.
     */
    fun saveImageToInternalStorage(imageUri: Uri): Uri? =
        try {
            context.grantUriPermission(context.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val bitmap = readImageFromStream(imageUri)
            if (bitmap == null) {
                Timber.w("Failed to decode image")
                null
            } else {
                saveBitmapToFile(bitmap)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

    private fun readImageFromStream(imageUri: Uri): Bitmap? {
        val inputStream =
            context.contentResolver.openInputStream(imageUri) ?: return null

        // Decoding consumes the stream, so fixImageRotation opens the Uri a second time to read
        // EXIF.
        var bitmap = bitmapFactory.decodeStream(inputStream)
        if (bitmap != null) {
            bitmap = fixImageRotation(bitmap, imageUri)
        }
        inputStream.close()
        return bitmap
    }

    private fun getOrCreateImagesDirectory(): File {
        val directory = File(context.filesDir, imageDirectoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        } else if (!directory.isDirectory) {
            throw IOException("Path $imageDirectoryName already exists but is not a directory")
        }
        return directory
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        val imageDirectory = getOrCreateImagesDirectory()
        val file = File(imageDirectory, generateImageName())
        // Names come from the current millisecond, so a clash means two saves within one
        // millisecond; the existing file is kept and its Uri returned anyway.
        if (!file.exists()) {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } else {
            Timber.w("Tried to write ProfileImage to File that already exists")
        }
        return Uri.fromFile(file)
    }

    private fun createImageUri(): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, generateImageName())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun fixImageRotation(image: Bitmap, imageUri: Uri): Bitmap {
        // Rotates the bitmap according to the EXIF orientation of the source image
        try {
            val inputStream = context.contentResolver.openInputStream(imageUri)
            if (inputStream != null) {
                val ei = ExifInterface(inputStream)
                val orientation =
                    ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // Only the three pure rotations are handled; mirrored or transposed orientations
                // and a missing tag give 0. ROTATE_90 gives 90, turning a 4000x3000 bitmap into
                // 3000x4000.
                val degree =
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            90
                        }

                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            180
                        }

                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            270
                        }

                        else -> {
                            0
                        }
                    }
                inputStream.close()
                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(degree.toFloat())
                    return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    private fun generateImageName() = "IMG_${System.currentTimeMillis()}.jpg"
}
