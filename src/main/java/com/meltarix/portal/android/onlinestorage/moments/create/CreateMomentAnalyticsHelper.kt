/*
 * Logs analytics expose events for the title errors on the moment-creation screen. Both public log
 * methods go through one private builder. That builder wraps an expose event in the cloud area
 * with a single load interaction on the error-message path. The two calls differ only in the
 * component name attribute.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class CreateMomentAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    companion object {
        const val MomentsContentName = "moments"
        const val MomentsOnboardingContentName = "moments-explanation"
        private const val MOMENTS_TITLE_MISSING_COMPONENT_NAME = "title-missing"
        private const val MOMENTS_TITLE_EXISTS_COMPONENT_NAME = "title-already-existing"

        /**
         * Each path joins a content name and a suffix with a dot, for example "moments.enter".
         */
        val MomentsEnterComponentPath = path("$MomentsContentName.enter")
        val MomentsCreationComponentPath = path("$MomentsContentName.creation")
        val MomentsOnboardingStartComponentPath = path("$MomentsOnboardingContentName.start")
        val MomentsErrorMessageComponentPath = path("$MomentsContentName.error-message")
        val MomentsOnboardingCheckboxComponentPath = path("$MomentsOnboardingContentName.not-show-again")
    }

    /**
     * Reports the title-missing case on the same error-message path as the name-taken case.
     */
    fun logTextFieldInvalidNameExposeEvent() {
        trackExposeEvent(MomentsContentName, MomentsErrorMessageComponentPath, MOMENTS_TITLE_MISSING_COMPONENT_NAME)
    }

    /**
     * For example, this logs an expose event named "moments" on path "moments.error-message" with
     * component "title-already-existing".
     */
    fun logTextFieldNameTakenExposeEvent() {
        trackExposeEvent(MomentsContentName, MomentsErrorMessageComponentPath, MOMENTS_TITLE_EXISTS_COMPONENT_NAME)
    }

    // Logs a load interaction on the given component within the cloud area
    private fun trackExposeEvent(name: String, componentPath: AnalyticsEvent.ComponentPath, componentName: String) {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(cloudArea, name) {
            userInteraction(componentPath) {
                attributes(AnalyticsInteractionType.Load)
                component {
                    attributes(componentName)
                }
            }
        }
        // Nothing is deduplicated here, so each call logs one event, even when the same error is
        // shown again.
        analytics.logEvent(builder.build())
    }
}
