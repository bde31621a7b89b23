/*
 * Reads the package info that Robolectric builds from the app's manifest and compares it, field by
 * field, with the generated BuildConfig constants.
 */
package com.meltarix.portal.mail

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest the build hands to Robolectric carries what BuildConfig says of the app. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    @Test
    fun manifestMatchesBuildConfig() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Covers the deprecated getPackageInfo overload that takes an Int for its flags.
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        assertEquals(BuildConfig.APPLICATION_ID, context.packageName)
        assertEquals(BuildConfig.VERSION_NAME, info.versionName)
        // longVersionCode is a Long, so the Int VERSION_CODE is widened to give assertEquals the
        // same type on both sides.
        assertEquals(BuildConfig.VERSION_CODE.toLong(), info.longVersionCode)
        assertEquals(BuildConfig.APP_TARGET_SDK_VERSION, context.applicationInfo.targetSdkVersion)
    }
}
