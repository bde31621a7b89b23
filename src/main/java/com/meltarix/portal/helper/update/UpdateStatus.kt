/*
 * The states an update reports to status and availability listeners.
 */
package com.meltarix.portal.helper.update

enum class UpdateStatus {
    IN_PROGRESS,
    DOWNLOADED,
    CANCELED,
    FAILED,
    IGNORED;
}
