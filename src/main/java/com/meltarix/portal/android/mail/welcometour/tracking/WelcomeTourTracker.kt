/*
 * Records welcome tour analytics for screen views, button clicks by ActionId, permission dialog
 * shows and outcomes, and permission error toasts. Every event is keyed by the ScreenId where it
 * happened.
 */
package com.meltarix.portal.android.mail.welcometour.tracking

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult

interface WelcomeTourTracker {

    fun trackScreenShown(screenId: ScreenId)
    fun trackButtonClicked(screenId: ScreenId, actionId: ActionId)
    fun trackPermissionDialogShown(screenId: ScreenId)
    fun trackPermissionDialogAction(screenId: ScreenId, permissionResult: PermissionResult)
    fun trackPermissionErrorToastExpose(screenId: ScreenId)
}
