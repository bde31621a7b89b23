/*
 * Describes one tracking event and rejects, at construction, field combinations that its business
 * event type does not allow. Validation runs in init, so an invalid instance cannot be created,
 * and copy() re-runs these checks.
 */
package com.meltarix.portal.android.mail.tracking2.model

/**
 * Main data about an event
 */
data class EventData(
    val businessEventType: BusinessEventType,
    val contentName: String,
    val pageType: PageType,
    val applicationArea: ApplicationArea,
    val componentPath: String? = null,
    val belongsToScreenView: String? = null
) : TrackingDataSource {
    /**
     * error() throws IllegalStateException, so construction fails at once.
     */
    init {
        when (businessEventType) {
            // E.g. SCREEN_VIEW with belongsToScreenView = "x" throws, while the same event with
            // null passes.
            BusinessEventType.SCREEN_VIEW -> {
                if (belongsToScreenView != null) {
                    error("ScreenViewEvent cannot have belongsToScreenView because this parameter only applies to ExposeEvent and UserEvent")
                }
            }
            BusinessEventType.USER_ACTION -> {
                if (componentPath != null) {
                    // A user action with componentPath throws too, since that path comes from
                    // UserInteractionInfo.
                    error("for useraction event, componentPath is only expected to be set via UserInterActionInfo - value within EventData would not be used")
                }
            }
            else -> { /* ExposeEvent */
            }
        }
    }
}
