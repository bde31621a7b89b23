/*
 * Actions a host activity provides so the settings dialog can control it.
 */
package com.meltarix.portal.ui.smartinbox

interface SmartInboxSettingsOverviewActivityCallback {
    fun resetPermissions()

    fun discardDialog()

    fun goBack()
}
