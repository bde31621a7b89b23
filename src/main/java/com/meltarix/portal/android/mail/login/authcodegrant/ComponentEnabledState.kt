/*
 * Maps an on/off choice to the package manager's enabled and disabled component-state integers.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.pm.PackageManager

enum class ComponentEnabledState(val value: Int) {
    ON(value = PackageManager.COMPONENT_ENABLED_STATE_ENABLED),
    OFF(value = PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
}
