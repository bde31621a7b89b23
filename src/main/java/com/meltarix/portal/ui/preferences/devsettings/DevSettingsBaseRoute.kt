/*
 * Serializable object with no properties, usable as a type-safe navigation destination.
 */
package com.meltarix.portal.ui.preferences.devsettings

import kotlinx.serialization.Serializable

@Serializable
data object DevSettingsBaseRoute
