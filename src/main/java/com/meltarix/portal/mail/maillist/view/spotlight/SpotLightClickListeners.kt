/*
 * Callbacks the spotlight overlay's parent fragment implements to receive its clicks.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

interface SpotLightClickListeners {
    fun onSpotLightIconClick(spotLightText: String)

    fun onSpotLightTextClick()

    fun onSpotLightHolderClick()
}
