/*
 * Covers the Intent extensions for cloud deeplinks. A deeplink is attached from a Uri or from a
 * path plus parameter map. It is read back as a DeeplinkRoute and removed by consuming it. A path
 * without a route name, an unknown name and a non-cloud first segment all yield null.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud deeplinks put their route on the intent; the host reads it once and consumes it. */
@RunWith(RobolectricTestRunner::class)
class CloudDeeplinkTest {

    /**
     * Attaches the Uri and reads its route straight back, so a test can compare the result or
     * expect null.
     */
    private fun route(uri: String) = Intent().addCloudDeeplink(Uri.parse(uri)).extractCloudDeeplinkRoute()

    @Test
    fun uriRoutesAreParsedFromTheSecondPathSegment() {
        val intent = Intent().addCloudDeeplink(Uri.parse("app://host/cloud/showPhotoBackup"))
        assertTrue(intent.hasCloudDeeplink())
        // In the Uri form the host is skipped, cloud is the first path segment and showPhotoBackup
        // the second.
        assertEquals(DeeplinkRoute.PhotoBackup, intent.extractCloudDeeplinkRoute())

        // After consuming, hasCloudDeeplink reports false on the same intent.
        intent.consumeCloudDeeplink()
        assertFalse(intent.hasCloudDeeplink())
    }

    @Test
    fun timelineRouteTakesTheAlbumOnlyWhenNotBlank() {
        assertEquals(DeeplinkRoute.PhotoTimelineAlbum("album/1"), route("app://h/cloud/showPhotoReminder?albumURI=album/1"))
        // %20 decodes to a space, so the blank album falls back to the plain timeline route.
        assertEquals(DeeplinkRoute.PhotoTimeline, route("app://h/cloud/showPhotoReminder?albumURI=%20"))
    }

    @Test
    fun unknownRoutesAndOtherDomainsGiveNoRoute() {
        assertNull(route("app://h/cloud/unknown"))
        // With only the cloud segment there is no route name to read.
        assertNull(route("app://h/cloud"))
        // In the map form the path has no host. A mail first segment gives no route, even for a
        // name that maps to ShowStartView under cloud.
        assertNull(Intent().addCloudDeeplink("mail/showStartView", emptyMap()).extractCloudDeeplinkRoute())
        assertEquals(
            DeeplinkRoute.ShowStartView,
            Intent().addCloudDeeplink("cloud/showStartView", emptyMap()).extractCloudDeeplinkRoute(),
        )
    }
}
