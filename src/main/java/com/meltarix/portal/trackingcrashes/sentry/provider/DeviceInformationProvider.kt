/*
 * Collects device facts for reporting: emulator heuristics from Build strings, the model's family,
 * Build identifiers, the screen orientation and the ANDROID_ID secure setting. isEmulator combines
 * three private Build checks. getOrientation reads the context's resources, and
 * getDeviceIdentifier reads its content resolver. The other members read static Build fields.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings

import timber.log.Timber

class DeviceInformationProvider(
    private val context: Context
) {

    /**
     * Checks the fingerprint first, then the model, then device, brand and product, and stops at
     * the first match. An exception is logged and treated as not an emulator.
     */
    fun isEmulator(): Boolean {
        return try {
            checkFingerPrint() ||
                checkBuildModel() ||
                checkDevice()
        } catch (ex: Exception) {
            Timber.e(ex, "Error checking whether application is running in an emulator.")
            false
        }
    }

    /**
     * Matches a manufacturer containing "Genymotion", a brand and device that both start with
     * "generic", or a product exactly equal to "google_sdk".
     */
    private fun checkDevice(): Boolean {
        return Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            "google_sdk" == Build.PRODUCT
    }

    /**
     * Case-sensitive substring matches, so "Android SDK built for x86_64" also matches the x86
     * constant.
     */
    private fun checkBuildModel(): Boolean {
        return Build.MODEL.contains(ANDROID_SDK_MODEL_GOOGLE_SDK) ||
            Build.MODEL.contains(ANDROID_SDK_MODEL_EMULATOR) ||
            Build.MODEL.contains(ANDROID_SDK_MODEL_BUILT_FOR_X86)
    }

    /**
     * Takes the first space-separated token of MODEL, so "Pixel 7 Pro" gives "Pixel". An empty
     * model leaves an empty array, and indexing it throws. That exception is caught, logged and
     * returned as "".
     */
    fun getFamily(): String {
        return try {
            Build.MODEL
                .split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting device family.")
            ""
        }
    }

    private fun checkFingerPrint(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown")
    }

    /**
     * Joins the supported ABIs with ", ", for example "arm64-v8a, armeabi-v7a".
     */
    val cpuArchitecture: String
        get() = Build.SUPPORTED_ABIS.joinToString()

    val buildId: String
        get() = Build.ID

    fun getModel(): String {
        return Build.MODEL
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Values other than portrait or landscape, such as an undefined orientation, map to "unknown".
     */
    fun getOrientation(): String {
        return try {
            when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> ORIENTATION_LANDSCAPE
                else -> UNKNOWN
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting device orientation.")
            UNKNOWN
        }
    }
    /**
     * May return null, and it is not wrapped in try, so exceptions reach the caller.
     */
    fun getDeviceIdentifier(): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object {
        private const val ANDROID_SDK_MODEL_GOOGLE_SDK = "google_sdk"
        private const val ANDROID_SDK_MODEL_EMULATOR = "Emulator"
        private const val ANDROID_SDK_MODEL_BUILT_FOR_X86 = "Android SDK built for x86"
        private const val ORIENTATION_PORTRAIT = "portrait"
        private const val ORIENTATION_LANDSCAPE = "landscape"
        private const val UNKNOWN = "unknown"
    }
}
