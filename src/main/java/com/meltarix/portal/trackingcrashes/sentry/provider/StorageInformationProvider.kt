/*
 * Measures free and total bytes on the data partition and on external storage with StatFs,
 * multiplying a block count by the block size. Every method logs and returns -1 on failure. The
 * external-storage methods also return -1 unless external storage is mounted and not emulated.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider

import android.os.Environment
import android.os.StatFs

import timber.log.Timber

class StorageInformationProvider {

    fun getUnusedInternalStorage(): Long {
        return try {
            StatFs(Environment.getDataDirectory().path).run {
                // For example, 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes.
                availableBlocksLong * blockSizeLong
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting unused internal storage amount.")
            UNKNOWN_STORAGE_AMOUNT
        }
    }

    fun getTotalInternalStorage(): Long {
        return try {
            StatFs(Environment.getDataDirectory().path).run {
                blockCountLong * blockSizeLong
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting total internal storage amount.")
            UNKNOWN_STORAGE_AMOUNT
        }
    }

    /**
     * Returns -1 when isExternalStorageMounted is false, so emulated external storage is reported
     * as unknown rather than measured.
     */
    fun getUnusedExternalStorage(): Long {
        return try {
            if (isExternalStorageMounted) {
                Environment.getExternalStorageDirectory().path.let { internalDirStr ->
                    StatFs(internalDirStr).run {
                        blockSizeLong * availableBlocksLong
                    }
                }
            } else UNKNOWN_STORAGE_AMOUNT
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting unused external storage amount.")
            UNKNOWN_STORAGE_AMOUNT
        }
    }

    fun getTotalExternalStorage(): Long {
        return try {
            if (isExternalStorageMounted) {
                Environment.getExternalStorageDirectory().path.let { internalDirStr ->
                    StatFs(internalDirStr).run {
                        blockSizeLong * blockCountLong
                    }
                }
            } else UNKNOWN_STORAGE_AMOUNT
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting total external storage amount.")
            UNKNOWN_STORAGE_AMOUNT
        }
    }

    /**
     * Both conditions must hold: the state must be MEDIA_MOUNTED, and the storage must not be
     * emulated on internal flash.
     */
    private val isExternalStorageMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
            !Environment.isExternalStorageEmulated()

    companion object {
        // -1 marks an unknown amount, which keeps it apart from a real reading of zero bytes.
        private const val UNKNOWN_STORAGE_AMOUNT = -1L
    }
}
