/*
 * Marks a component as either active or inactive for tracking.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class ComponentStatus {
    ACTIVE,
    INACTIVE
}
