/*
 * Builds and sends analytics events for the story slideshow. Each method creates a fresh
 * AnalyticsEventBuilder and fills it with one event: a tap on close, next or previous, or a screen
 * view. Every event gets the cloudArea application area and the same CloudListInfo describing a
 * virtual reminder album list. The built event goes to analytics, which comes from AnalyticsHelper
 * because the constructor parameter is not stored here. The methods keep no state of their own, so
 * they can be called in any order.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType.ReminderAlbum
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType.Tap
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListContext.Virtual
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class StoryAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    /**
     * Tap events use the screen name as parent so they group under the same content as the screen
     * view.
     */
    internal fun logCloseStoryUserActionEvent() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            applicationArea = cloudArea,
            parent = CONTENT_NAME_STORY,
        ) {
            // The path names the tapped component and the attributes mark the interaction as a
            // tap; the other two tap methods differ only in this path.
            userInteraction(path = path(COMPONENT_PATH_CLOSE_STORY)) {
                attributes(interactionType = Tap)
            }
            cloudListInfo(listInfo)
        }
        analytics.logEvent(builder.build())
    }

    internal fun logNextStoryUserActionEvent() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            applicationArea = cloudArea,
            parent = CONTENT_NAME_STORY,
        ) {
            userInteraction(path = path(COMPONENT_PATH_NEXT_STORY)) {
                attributes(interactionType = Tap)
            }
            cloudListInfo(listInfo)
        }
        analytics.logEvent(builder.build())
    }

    internal fun logPreviousStoryUserActionEvent() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            applicationArea = cloudArea,
            parent = CONTENT_NAME_STORY,
        ) {
            userInteraction(path = path(COMPONENT_PATH_PREVIOUS_STORY)) {
                attributes(interactionType = Tap)
            }
            cloudListInfo(listInfo)
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Screen views are named with the same slideshow content name the tap events use as their
     * parent.
     */
    internal fun logScreenViewEvent() {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(
            applicationArea = cloudArea,
            name = CONTENT_NAME_STORY,
        ) {
            cloudListInfo(listInfo)
        }
        analytics.logEvent(builder.build())
    }

    companion object {

        /**
         * A single instance shared by all four events, so they all report the same folder and list
         * type.
         */
        private val listInfo = CloudListInfo(
            folderType = ReminderAlbum.value,
            listType = Virtual.value,
        )

        private const val CONTENT_NAME_STORY = "cloud.slideshow"
        /**
         * The component paths are namespaced under CONTENT_NAME_STORY.
         */
        private const val COMPONENT_PATH_CLOSE_STORY = "cloud.slideshow.close"
        private const val COMPONENT_PATH_NEXT_STORY = "cloud.slideshow.next"
        private const val COMPONENT_PATH_PREVIOUS_STORY = "cloud.slideshow.previous"
    }
}
