/*
 * Records analytics for the auto-upload settings screen through the inherited logEvent. Each event
 * method makes a fresh builder and fills it through an AnalyticsScope under one content name. It
 * then builds the event, logs it and returns it to the caller. The permission events all share one
 * component name. They differ only in component path and in whether they record an exposure or a
 * tap. Legacy section tracking is passed straight to the base class.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.onlinestorage.config.features.FeatureFlagsConfigStore
import com.meltarix.portal.apps.android.core.analytics.Analytics
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType
import com.meltarix.portal.apps.android.core.analytics.model.TrackerSection
import com.meltarix.portal.apps.android.core.analytics.model.named

@StabilityInferred(parameters = 1)
class AutoUploadSettingsAnalyticsHelper(
    analytics: Analytics,
    featureFlagsConfigStore: FeatureFlagsConfigStore
) : AnalyticsHelper(analytics, featureFlagsConfigStore) {

    /**
     * The screen view and the brain event carrying the given labels go into one builder, so both
     * end up in the single event that is built and logged.
     */
    fun logScreenViewEvent(labels: String): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        val scope = AnalyticsScope(builder)
        scope.screenViewEvent(CONTENT_NAME_CAMERA_UPLOAD.named())
        scope.brainEvent("pi.cloud.settings.autoupload".named()) {
            labels(labels)
        }
        val event = builder.build()
        logEvent(event)
        return event
    }

    /**
     * labels defaults to null, and that value is handed to the base logEvent unchanged.
     */
    fun logLegacyEvent(section: TrackerSection, labels: String? = null) {
        logEvent(section, labels)
    }

    fun logPermissionControllerExposeEvent(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        // Records that the permission controller was shown; unlike the user-action events, it sets
        // no interaction type.
        AnalyticsScope(builder).exposeEvent(CONTENT_NAME_CAMERA_UPLOAD.named()) {
            userInteractionInfo(
                componentPath = "permission-controller",
                componentName = COMPONENT_NAME_PHOTOBACKUP_PERMISSIONS
            )
        }
        val event = builder.build()
        logEvent(event)
        return event
    }

    /**
     * The caller chooses the path, unlike the fixed paths of the other permission events; the
     * PERMISSION_CONTROLLER_* constants in the companion are strings of this form.
     */
    fun logPermissionControllerUserActionEvent(componentPath: String): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        AnalyticsScope(builder).userActionEvent(CONTENT_NAME_CAMERA_UPLOAD.named()) {
            userInteractionInfo(
                componentPath = componentPath,
                interactionType = AnalyticsInteractionType.Tap,
                componentName = COMPONENT_NAME_PHOTOBACKUP_PERMISSIONS
            )
        }
        val event = builder.build()
        logEvent(event)
        return event
    }

    fun logPermissionNeededExposeEvent(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        AnalyticsScope(builder).exposeEvent(CONTENT_NAME_CAMERA_UPLOAD.named()) {
            userInteractionInfo(
                componentPath = "permission-dialog.need-permissions",
                componentName = COMPONENT_NAME_PHOTOBACKUP_PERMISSIONS
            )
        }
        val event = builder.build()
        logEvent(event)
        return event
    }

    /**
     * Its path adds ".settings" to the need-permissions exposure path, which ties the tap to the
     * dialog that logPermissionNeededExposeEvent records.
     */
    fun logPermissionNeededUserActionEvent(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        AnalyticsScope(builder).userActionEvent(CONTENT_NAME_CAMERA_UPLOAD.named()) {
            userInteractionInfo(
                componentPath = "permission-dialog.need-permissions.settings",
                interactionType = AnalyticsInteractionType.Tap,
                componentName = COMPONENT_NAME_PHOTOBACKUP_PERMISSIONS
            )
        }
        val event = builder.build()
        logEvent(event)
        return event
    }

    companion object {
        /**
         * Content name shared by every event built here; it goes through named() before use.
         */
        const val CONTENT_NAME_CAMERA_UPLOAD = "auto-file-upload-settings"

        const val COMPONENT_NAME_PHOTOBACKUP_PERMISSIONS = "photobackup.permissions"

        /**
         * Component paths in the same "permission-controller" namespace as the controller exposure
         * path; nothing in this class uses them itself.
         */
        const val PERMISSION_CONTROLLER_REJECT = "permission-controller.reject"
        const val PERMISSION_CONTROLLER_LIMITED = "permission-controller.limited"
        const val PERMISSION_CONTROLLER_ALLOW = "permission-controller.allow"
    }
}
