/*
 * Interaction data passed as AdditionalTracking2Info, where only componentPath must be given.
 * Label, name, target URL, result state, event type, action, variant, badge and status default to
 * null and can be set by name.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class UserInteractionInfo(
    val componentPath: String,
    val componentLabel: String? = null,
    val componentName: String? = null,
    val targetUrl: String? = null,
    val componentResultState: String? = null,
    val eventType: String? = null,
    val userAction: String? = null,
    val userActionObject: String? = null,
    val componentVariant: String? = null,
    val componentBadge: String? = null,
    val componentStatus: ComponentStatus? = null,
) : AdditionalTracking2Info
