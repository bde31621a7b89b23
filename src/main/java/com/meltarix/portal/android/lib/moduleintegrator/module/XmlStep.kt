package com.meltarix.portal.android.lib.moduleintegrator.module

import android.view.View
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest

/**
 * Wizard step drawn with an XML layout; every optional hook defaults to null or a no-op, so only
 * getRequiredPermissions must be implemented.
 */
interface XmlStep : LoginWizardStep {
    /**
     * This method provides an optional disclaimer text underneath a subline.
     */
    fun getDisclaimer(): String? = null

    /**
     * This method provides an optional layout resource for a custom view in the dialog.
     *
     * @return layout resource
     */
    fun getLayoutResource(): Int? = null

    /**
     * This method provides an optional animation resource to be played along the default icon in the dialog.
     *
     * @return animation resource
     */
    fun getAnimationResource(): Int? = null

    /**
     * This method provides an optional way to customise the custom dialog view.
     */
    fun customLayoutViewCallback(customView: View) { }

    /**
     * This method provides an optional way to hide the custom view.
     */
    fun hideCustomView() { }

    /**
     * This method lists the permissions which are required for the module to work as expected.
     */
    fun getRequiredPermissions(): List<PermissionRequest>
}
